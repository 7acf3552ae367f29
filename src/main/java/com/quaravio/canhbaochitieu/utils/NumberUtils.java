/*
 * Formats numbers for display with a comma for grouping, a dot for decimals and at most two
 * fraction digits. It returns "" for null and, in some variants, an n/a text for zero. The two
 * formats are built on first use behind synchronized getters and cached. It also converts dp and
 * px, rounds by digit count and parses integers.
 */
package com.quaravio.canhbaochitieu.utils;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    /**
     * Tolerance for float zero checks; isZero(double) uses its own bound of 1e-7, inclusive at
     * both ends.
     */
    public static final float EPSILON = 1.0E-8F;
    private static final double EPSILONDB = 1.0E-7D;

    public static boolean isZero(float value) {
        return Math.abs(value - 0.0F) < EPSILON;
    }

    private static DecimalFormat sCommonFormat;
    private static DecimalFormat sValueFormat;

    public static String formatValue(Float value) {
        if (value == null) return "";
        return getValueFormat().format(value);
    }

    public static String formatPercent(Float value) {
        if (value == null) return "";
        return String.format("%s%%", getCommonFormat().format(value));
    }

    public static String formatDelta(float value) {
        return getCommonFormat().format(value);
    }

    private static synchronized DecimalFormat getValueFormat() {
        if (sValueFormat == null) {
            // The pattern keeps up to two decimals without trailing zeros and groups by three:
            // 1234567.891 gives "1,234,567.89", 2.5 gives "2.5", and 0.25 gives ".25" since no
            // integer digit is required.
            sValueFormat = new DecimalFormat("#,###,###.##", getFormatSymbols());
        }
        return sValueFormat;
    }

    public static synchronized DecimalFormat getCommonFormat() {
        if (sCommonFormat == null) {
            sCommonFormat = new DecimalFormat("#,###,###.##", getFormatSymbols());
        }
        return sCommonFormat;
    }

    private static DecimalFormatSymbols getFormatSymbols() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // Set explicitly so output never follows the device locale.
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        return symbols;
    }

    public static String formatValueWithCheckEmpty(Context context, Float value) {
        if (value == null) return "";
        // A value within EPSILON of zero, such as 1e-9, shows the n/a text instead of "0".
        return isZero(value) ? context.getString(R.string.na) : getValueFormat().format(value);
    }

    public static String formatValueWithCheckEmpty(Context context, Double value) {
        if (value == null) return "";
        return isZero(value) ? context.getString(R.string.na) : getValueFormat().format(value);
    }

    public static boolean isZero(double value) {
        return value >= -EPSILONDB && value <= EPSILONDB;
    }

    public static String formatValueWithCheckEmptyAcceptZero(Context context, Double value) {
        if (value == null) return "";
        return getValueFormat().format(value);
    }

    public static String formatValueWithCheckEmptyAcceptZero(Double value) {
        if (value == null) return "";
        return getValueFormat().format(value);
    }

    public static String formatPercentWithCheckEmpty(Context context, Float value) {
        if (value == null) return "";
        // Uses an exact comparison rather than isZero: 1e-9 is not equal to zero, rounds away and
        // prints "0%", while only a true 0 prints n/a.
        return value == 0 ? context.getString(R.string.na) : String.format("%s%%", getCommonFormat().format(value));
    }

    public static String formatPercentWithCheckEmptyAcceptZero(Context context, Float value) {
        if (value == null) return "";
        return String.format("%s%%", getCommonFormat().format(value));
    }

    public static String formatPercentWithCheckEmptyAcceptZero(Float value) {
        if (value == null) return "";
        return String.format("%s%%", getCommonFormat().format(value));
    }

    public static String formatPercentWithCheckEmptyAcceptZero(Double value) {
        if (value == null) return "";
        return String.format("%s%%", getCommonFormat().format(value));
    }

    public static float dpFromPx(Context context, final float px) {
        // At density 2.0, 48 px becomes 24 dp; pxFromDp multiplies instead.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Counts the characters of the truncated integer part, sign included: 0.9 gives 1, 123.4 gives
     * 3 and -45.7 gives 3.
     */
    public static int countNumber(float number) {
        int x = (int) number;
        return String.valueOf(x).length();
        
    }

    /**
     * Adds half of ten to the power of the digit count and truncates: 123.4 has 3 digits, so 123.4
     * + 500 = 623.4, which becomes 623.
     */
    public static int roundNumber(float number) {
        int count = countNumber(number);
        double rootNumber = ((double) number + (Math.pow(10, count) / 2));
        return (int) rootNumber;
    }

    public static int parseInt(String value) {
        try {
            if(value != null) {
                return Integer.parseInt(value);
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
        // Returned for null and for any unparsable text, so it cannot be told apart from a parsed
        // "-1"; null input is not logged.
        return -1;
    }
}
