/*
 * Turns chart values and axis labels into short strings and appends an optional text to each. In
 * the default mode a value of 1 or more in size is rounded and written in engineering notation.
 * Its exponent is replaced by a suffix from a shared table (E03 to K, E06 to M), and the result is
 * cut to at most five characters. Values between -1 and 1 keep up to three decimals, and the
 * noRound constructor prints up to two decimals with no suffix.
 */
package com.torrarex.chatlib.mbi.dto.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torrarex.chatlib.utils.Logger;

import java.text.DecimalFormat;

/**
 * Formats chart values, shortening large numbers with a K/M/B/T suffix
 * and appending an optional text.
 */
public class GemLargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String TAG = "GemLargeValueFormatter";
    private static final int MAX_LENGTH = 5;
    private DecimalFormat mFormat;
    private String mText = "";
    private      boolean noRound;

    public GemLargeValueFormatter() {
        mFormat = new DecimalFormat("###E00");
    }

    public GemLargeValueFormatter(boolean noRound) {
        this.noRound = noRound;
        mFormat = new DecimalFormat("##.##");
    }

    public GemLargeValueFormatter(String text) {
        // Chains to the default constructor, so a formatter built with text always uses the suffix
        // mode.
        this();
        mText = text;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return makePretty(value) + mText;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            return makePretty(value) + mText;
        } catch (Exception ex) {
            Logger.log(ex);
            return "";
        }

    }

    /**
     * Set an appendix text to be added at the end of the value.
     */
    public void setAppendix(String appendix) {
        this.mText = appendix;
    }

    @Override
    public String getFullValue(float value, AxisBase axis){
        try {
            return String.valueOf(value) + mText;
        } catch (Exception ex) {
            Logger.log(ex);
            return "";
        }
    }


    /**
     * Static, so setSuffix replaces the table for every instance; index n serves exponents 3n to
     * 3n+2.
     */
    private static String[] SUFFIX = new String[]{"", "K", "M", "B", "T"};

    public synchronized void setSuffix(String[] suffix) {
        SUFFIX = suffix;
    }


    private String makePretty(double number) {
        if (number < 1 && number > -1) {
            DecimalFormat formater = new DecimalFormat("##.###");
            return formater.format(number);
        }
        if (!noRound) {
            number = Math.round(number);
            String r = mFormat.format(number);
            // The last two characters are the two-digit exponent from the E00 pattern; for
            // 1,500,000 they read 0 and 6, combined is 6, and 6 / 3 = 2 picks M.
            int numericValue1 = Character.getNumericValue(r.charAt(r.length() - 1));
            int numericValue2 = Character.getNumericValue(r.charAt(r.length() - 2));
            int combined = Integer.valueOf("" + numericValue2 + numericValue1);
            r = r.replaceAll("E[0-9][0-9]", SUFFIX[combined / 3]);
            // Drops the character just before the suffix until the string fits; 123.45K becomes
            // 123.4K, then 123.K, and the replace below turns that into 123K.
            while (r.length() > MAX_LENGTH || r.matches("[0-9]+\\.[a-z]")) {
                r = r.substring(0, r.length() - 2) + r.substring(r.length() - 1); // Remove the last decimal
            }
            return r.replace(".K", "K").replace(".M", "M").replace(".B", "B").replace(".T", "T");
        } else {
            return mFormat.format(number);
        }
    }

    public int getDecimalDigits() {
        return 0;
    }
}
