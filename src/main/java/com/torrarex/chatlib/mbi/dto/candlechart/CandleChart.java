/*
 * A candle-stick chart view that runs the library's normal drawing and then passes the same canvas
 * to one optional callback, so outside code can paint over the finished chart.
 */
package com.torrarex.chatlib.mbi.dto.candlechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CandleStickChart;

public class CandleChart extends CandleStickChart {


    public CandleChart(Context context) {
        super(context);
    }

    public CandleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds at most one listener. setmOnDrawListener replaces it, and setting null turns the extra
     * drawing off.
     */
    OnDrawListener mOnDrawListener;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOnDrawListener != null) {
            mOnDrawListener.onDraw(canvas);
        }
    }

    public void setmOnDrawListener(OnDrawListener mOnDrawListener) {
        this.mOnDrawListener = mOnDrawListener;
    }

    public interface OnDrawListener {
        void onDraw(Canvas canvas);
    }
}
