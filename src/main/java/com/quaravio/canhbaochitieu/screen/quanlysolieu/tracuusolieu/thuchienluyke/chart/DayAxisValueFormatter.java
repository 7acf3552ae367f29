/*
 * Turns x-axis positions of a chart into date labels taken from a list indexed by position. Both
 * methods truncate the float value to an int index and return an empty string when it falls
 * outside the list. getFormattedValue passes the date through CommonUtil.replaceLastThree, while
 * getFullValue returns the stored string as is.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.chart;

import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mDates;
    private BarLineChartBase<?> mChart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, List<String> dates) {
        this.mChart = chart;
        mDates = dates;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 reads index 2 and -0.5 reads index 0, which
        // passes the bounds check.
        int index = (int) value;
        String date = index >= 0 && index < mDates.size() ? mDates.get(index) : "";
        return CommonUtil.replaceLastThree(date);
    }

    @Override
    public String getFullValue(float value, AxisBase axis) {
        int index = (int) value;
        return index >= 0 && index < mDates.size() ? mDates.get(index) : "";
    }

}
