// Stands in for MPAndroidChart's RadarChart: a web of spokes (one per entry index) and rings (the
// y axis labels), with each data set drawn as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends PieRadarChartBase<RadarData> {
    private YAxis mYAxis;
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mMinOffset = 20f;
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Sets the y range (rings) and the x range (spokes) from the data. */
    public void prepare() {
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.calculate(0f, Math.max(0, getMaxEntryCount() - 1));
    }

    public int getMaxEntryCount() {
        int max = 0;
        for (IRadarDataSet set : mData.getDataSets()) max = Math.max(max, set.getEntryCount());
        return max;
    }

    /** Angle between two spokes, in degrees. */
    public float getSliceAngle() {
        return 360f / Math.max(1, getMaxEntryCount());
    }

    @Override
    public float getRadius() {
        return super.getRadius() - (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 1.5f : 0f);
    }

    /**
     * Expects an angle already relative to the rotation, unlike the library's, which subtracts
     * getRotationAngle itself.
     */
    @Override
    public int getIndexForAngle(float angle) {
        int count = getMaxEntryCount();
        if (count == 0) return -1;
        return Math.round(angle / getSliceAngle()) % count;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }

    public float getYRange() {
        return mYAxis.mAxisRange;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }
}
