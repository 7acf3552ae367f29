package com.quaravio.sticktable.utils;

import android.graphics.Point;
import android.view.View;

/**
 * Measuring helpers for the sticky table.
 */
public class DimensionUtils {

    /**
     * Measures the view unconstrained and returns its wanted size (x = width, y = height).
     */
    public static Point getViewWidth(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
