/*
 * Axis label formatter for MPAndroidChart that writes values as grouped numbers with one decimal
 * digit, followed by the đ sign.
 */
package com.torrarex.chatlib.chatkit.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // Groups digits in threes and always keeps one decimal, so 1234567f becomes 1,234,567.0
        // when the locale uses commas.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " đ"; // append the dong sign
    }

    @Override
    public String getFullValue(float value, AxisBase axis) {
        // Uses no grouping: 1234567f gives "1234567.0 đ", and values of 10^7 or more switch to
        // notation such as "1.0E7 đ".
        return String.valueOf(value) + " đ";
    }

}
