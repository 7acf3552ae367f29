/*
 * Extends CombinedChart with one optional callback that runs after each library draw pass and
 * receives the same Canvas. CustomVerticalCombineChart uses this hook to redraw its highlight on
 * every frame.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

public class GemCombineChart extends CombinedChart {
    public GemCombineChart(Context context) {
        super(context);
    }

    public GemCombineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GemCombineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    OnDrawListener mOnDrawListener;

    public interface OnDrawListener {

        void onDraw(Canvas canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOnDrawListener != null) {
            mOnDrawListener.onDraw(canvas);
        }
    }

    /**
     * Replaces any earlier listener, since only one is held; passing null stops the callback.
     */
    public GemCombineChart setOnDrawListener(OnDrawListener listener) {
        this.mOnDrawListener = listener;
        return this;
    }
}
