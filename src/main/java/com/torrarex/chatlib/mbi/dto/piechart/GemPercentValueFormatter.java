/*
 * Formats chart values as percentages with a " %" suffix, and returns an empty label for any value
 * equal to zero, so zero-sized slices and axis ticks show no text.
 */
package com.torrarex.chatlib.mbi.dto.piechart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class GemPercentValueFormatter extends PercentFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
       // Float.compare treats -0.0 as different from 0.0, so a negative zero is still labelled,
       // while positive zero gets an empty label.
       if (Float.compare(value, 0) != 0) {
            return mFormat.format(value) + " %";
       } else {
           return "";
       }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (Float.compare(value, 0) != 0) {
            return mFormat.format(value) + " %";
        } else {
            return "";
        }
    }
}
