// Stands in for MPAndroidChart's Utils (the fork the code targets): the few static helpers the code calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Utils {

    /** Parses "#RRGGBB", "#AARRGGBB" or a colour name; blank or unreadable text gives black. */
    public static int parseColor(String color) {
        if (color == null || color.trim().isEmpty()) return Color.BLACK;
        String c = color.trim();
        if (!c.startsWith("#") && c.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) c = "#" + c;
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return demoText == null ? 0 : (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        if (demoText != null) paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
