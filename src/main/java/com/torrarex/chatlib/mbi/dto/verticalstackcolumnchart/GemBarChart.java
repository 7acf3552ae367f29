/*
 * Extends the library bar chart with one optional draw listener that receives the canvas after
 * each normal chart draw, so callers can paint extra content over the bars.
 */
package com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * cho them phuong thuc ve
 */

public class GemBarChart extends BarChart {

    public GemBarChart(Context context){
        super(context);
    }

    public GemBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The callback runs after super.onDraw, so anything it paints is drawn on top of the
        // chart; with no listener set, drawing behaves like a plain BarChart.
        if(mOnDrawListener!=null){
            mOnDrawListener.onDraw(canvas);
        }
    }

    OnDrawListener mOnDrawListener;

    public interface OnDrawListener{
        public void onDraw(Canvas canvas);
    }


    /**
     * Holds a single listener: a later call replaces the earlier one, and passing null turns the
     * callback off.
     */
    public GemBarChart setOnDrawListener(OnDrawListener drawListener) {
        mOnDrawListener = drawListener;
        return this;
    }
}
