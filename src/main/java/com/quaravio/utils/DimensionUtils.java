package com.quaravio.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimension helpers.
 */
public class DimensionUtils {

    /**
     * The pixel size of a dimension resource, e.g. R.dimen.padding_normal.
     */
    public static int getValueById(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * dp to pixels for the context's density, unrounded.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
