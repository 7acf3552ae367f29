/*
 * Value label formatter for chart entries that prints grouped numbers with exactly one decimal
 * digit and a trailing đ sign.
 */
package com.torrarex.chatlib.chatkit.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {
    private DecimalFormat mFormat;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The entry, data set index and view port handler are ignored; only the value decides the
        // label.
        return mFormat.format(value) + " đ"; // append the dong sign
    }
}
