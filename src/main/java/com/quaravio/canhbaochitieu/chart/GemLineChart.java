package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's line chart: the chatlib one, which tells its OnDrawListener after each draw.
 */
public class GemLineChart extends com.torrarex.chatlib.mbi.chart.GemLineChart {

    public GemLineChart(Context context) {
        super(context);
    }

    public GemLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
