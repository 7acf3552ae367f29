package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * Horizontal bar chart that hands its canvas to one listener after it has drawn itself.
 */
public class GemHorizontalBarChart extends HorizontalBarChart {
    OnDrawListener mOnDrawListener;

    public GemHorizontalBarChart(Context context) {
        super(context);
    }

    public GemHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOnDrawListener != null) {
            mOnDrawListener.onDraw(canvas);
        }
    }

    /**
     * A new listener replaces the old one; null removes it.
     */
    public GemHorizontalBarChart setOnDrawListener(OnDrawListener onDrawListener) {
        mOnDrawListener = onDrawListener;
        return this;
    }

    public interface OnDrawListener {
        void onDraw(Canvas canvas);
    }
}
