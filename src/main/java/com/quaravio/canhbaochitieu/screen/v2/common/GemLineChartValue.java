/*
 * Formats line-chart numbers for the chart library to one decimal place, as an axis formatter and
 * as a value formatter. The axis path and the full-value path share the same rounding, while the
 * per-entry path returns null.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class GemLineChartValue implements IValueFormatter, IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds to the nearest tenth by scaling by 10 and dividing by a float. For example, 3.46
        // becomes round(34.6) = 35, then 3.5, and a whole 3 prints as "3.0".
        return "" + Math.round(value * 10) / 10f;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return null;
    }

    @Override
    public String getFullValue(float originalValue, AxisBase axisBase) {
        return "" + Math.round(originalValue * 10) / 10f;
    }
}
