package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's bar chart: the chatlib one, which tells its OnDrawListener after each draw.
 */
public class GemBarChart extends com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.GemBarChart {

    public GemBarChart(Context context) {
        super(context);
    }

    public GemBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
