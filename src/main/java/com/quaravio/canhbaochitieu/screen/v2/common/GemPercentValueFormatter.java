/*
 * Extends the library's PercentFormatter so that values NumberUtils.isZero treats as zero get an
 * empty label instead of a zero percentage, for both entry values and axis values.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class GemPercentValueFormatter extends PercentFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Non-zero values go through the inherited mFormat pattern with " %" appended after a
        // space, so a zero slice or tick shows no text at all.
        if (!NumberUtils.isZero(value))
            return mFormat.format(value) + " %";
        else {
            return "";
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (!NumberUtils.isZero(value))
            return mFormat.format(value) + " %";
        else {
            return "";
        }
    }
}
