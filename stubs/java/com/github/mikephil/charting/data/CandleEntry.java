// Stands in for MPAndroidChart's CandleEntry, in the fork's box-plot form: shadow high/low, box
// open/close, a median and per-entry line and background colours (NOT_COLOR = data set colours).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.renderer.CustomCandleStickChartRenderer;

/**
 * There is no copy() override here, so copy() on a CandleEntry returns a plain Entry without high,
 * low, open or close. MPAndroidChart's CandleEntry overrides copy() to return a CandleEntry.
 */
public class CandleEntry extends Entry {
    private float mShadowHigh;
    private float mShadowLow;
    private float mOpen;
    private float mClose;
    private float mMedian = Float.NaN;
    private int mLineColor = CustomCandleStickChartRenderer.NOT_COLOR;
    private int mBackgroundColor = CustomCandleStickChartRenderer.NOT_COLOR;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        mShadowHigh = shadowH;
        mShadowLow = shadowL;
        mOpen = open;
        mClose = close;
    }

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close, float median,
                       int lineColor, int backgroundColor) {
        this(x, shadowH, shadowL, open, close);
        mMedian = median;
        mLineColor = lineColor;
        mBackgroundColor = backgroundColor;
    }

    public float getHigh() {
        return mShadowHigh;
    }

    public float getLow() {
        return mShadowLow;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return mClose;
    }

    public void setClose(float close) {
        mClose = close;
    }

    public float getMedian() {
        return mMedian;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
