// Stands in for MPAndroidChart's CandleDataSet, with the fork's box-plot colours (top, middle,
// bottom line and box background).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CustomCandleStickChartRenderer;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private float mShadowWidth = 3f;
    private int mShadowColor = CustomCandleStickChartRenderer.NOT_COLOR;
    private int mIncreasingColor = Color.GREEN;
    private int mDecreasingColor = Color.RED;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private int mTopLineColor = CustomCandleStickChartRenderer.NOT_COLOR;
    private int mMiddleLineColor = CustomCandleStickChartRenderer.NOT_COLOR;
    private int mBottomLineColor = CustomCandleStickChartRenderer.NOT_COLOR;
    private int mBackgroundColor = CustomCandleStickChartRenderer.NOT_COLOR;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float entryYMin(CandleEntry e) {
        // Open and close count toward the y range here too. MPAndroidChart's CandleDataSet takes y
        // extremes from low and high only.
        return Math.min(e.getLow(), Math.min(e.getOpen(), e.getClose()));
    }

    @Override
    protected float entryYMax(CandleEntry e) {
        return Math.max(e.getHigh(), Math.max(e.getOpen(), e.getClose()));
    }

    public void setShadowWidth(float width) {
        // The width is stored as given, unlike MPAndroidChart, which converts it from dp to
        // pixels.
        mShadowWidth = width;
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public int getTopLineColor() {
        return mTopLineColor;
    }

    public void setMiddleLineColor(int color) {
        mMiddleLineColor = color;
    }

    public int getMiddleLineColor() {
        return mMiddleLineColor;
    }

    public void setBottomLineColor(int color) {
        mBottomLineColor = color;
    }

    public int getBottomLineColor() {
        return mBottomLineColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
