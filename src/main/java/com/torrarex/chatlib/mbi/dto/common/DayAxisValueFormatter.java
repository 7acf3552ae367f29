/*
 * Turns an x-axis value into a date label by truncating it to an index into the given list; values
 * outside the list give an empty string. The short label goes through CommonUtil.replaceLastThree,
 * while getFullValue returns the date unchanged.
 */
package com.torrarex.chatlib.mbi.dto.common;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torrarex.chatlib.utils.CommonUtil;

import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> mChart;
    
    private List<String> mDates;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, List<String> listDates) {
        this.mChart = chart;
        this.mDates = listDates;
    }
    
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
    	// Truncation maps both 2.7 and 2.0 to index 2, and -0.5 truncates to 0, not -1.
    	int index = (int) value;
    	
    	String retValue = "";
    	if(index < 0 || index >= mDates.size()) {
    		
    	} else {
    		retValue = mDates.get(index);
    	}
    	
        return CommonUtil.replaceLastThree(retValue);
    }
    
    @Override
    public String getFullValue(float value, AxisBase axis) {
    	int index = (int) value;
    	
    	String retValue = "";
    	if(index < 0 || index >= mDates.size()) {
    		
    	} else {
    		retValue = mDates.get(index);
    	}
    	
        return retValue;
    }
}
