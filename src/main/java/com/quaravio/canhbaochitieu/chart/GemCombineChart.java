package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's combined chart: the chatlib one, which tells its OnDrawListener after each draw.
 */
public class GemCombineChart extends com.torrarex.chatlib.mbi.dto.combinechart.GemCombineChart {

    public GemCombineChart(Context context) {
        super(context);
    }

    public GemCombineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
