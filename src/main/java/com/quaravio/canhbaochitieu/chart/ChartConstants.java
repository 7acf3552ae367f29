/*
 * Shared chart constants; HIGHLIGHT_COLOR is the background of the touch highlight overlays.
 */
package com.quaravio.canhbaochitieu.chart;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public interface ChartConstants {

    @ColorInt
    int HIGHLIGHT_COLOR = Color.parseColor("#25000000");

    int LINE_CHART_MAX_SHOW = 6;
}
