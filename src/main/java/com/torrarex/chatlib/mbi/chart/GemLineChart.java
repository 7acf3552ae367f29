/*
 * A LineChart that swaps in ImageLineChartRenderer during init so points can be drawn as icons. It
 * also lets one optional listener draw on the canvas after the chart has painted itself.
 */
package com.torrarex.chatlib.mbi.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.torrarex.chatlib.mbi.uihelper.ImageLineChartRenderer;

public class GemLineChart extends LineChart {

    OnDrawListener mOnDrawListener;

    public GemLineChart(Context context) {
        super(context);
    }

    public GemLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener runs after super.onDraw, so anything it draws sits on top of the chart. A
        // null listener is simply skipped.
        if(mOnDrawListener != null){
            mOnDrawListener.onDraw(canvas);
        }
    }

    /**
     * Returns this so the call can be chained. Passing null removes the listener.
     */
    public GemLineChart setOnDrawListener(OnDrawListener onDrawListener){
        mOnDrawListener = onDrawListener;
        return this;
    }

    @Override
    protected void init() {
        // The renderer is replaced after super.init so that it overrides the default renderer set
        // up there and can use the animator and view port handler.
        super.init();

        // Renderer that can draw icons as line points
        mRenderer = new ImageLineChartRenderer(this, mAnimator, mViewPortHandler, getContext());

    }

    public interface OnDrawListener{
        void onDraw(Canvas canvas);
    }
}
