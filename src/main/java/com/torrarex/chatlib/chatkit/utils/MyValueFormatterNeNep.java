/*
 * Value label formatter that prints whole grouped numbers with no currency sign.
 */
package com.torrarex.chatlib.chatkit.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatterNeNep implements IValueFormatter{
    private DecimalFormat mFormat;

    public MyValueFormatterNeNep() {
        // With no decimal places, DecimalFormat rounds half-even, so 2.5 prints as "2" and 3.5
        // prints as "4".
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) ;
    }
}
