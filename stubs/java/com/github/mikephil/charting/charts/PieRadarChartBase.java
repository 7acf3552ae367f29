// Stands in for MPAndroidChart's PieRadarChartBase: round charts with a rotation angle; a tap
// selects by the angle (and distance) of the touch from the centre.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;
    protected float mMinOffset = 0f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float legend = getLegendHeight();
        float min = Utils.convertDpToPixel(mMinOffset);
        boolean top = mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP;
        mViewPortHandler.restrainViewPort(min + mExtraLeftOffset, min + mExtraTopOffset + (top ? legend : 0f),
                min + mExtraRightOffset, min + mExtraBottomOffset + (top ? 0f : legend));
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            mRenderer.drawValues(canvas);
        }
    }

    /** Radius of the round content. */
    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    /** Angle of the point around the centre, 0 at 3 o'clock, clockwise, in degrees. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double angle = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (float) ((angle + 360) % 360);
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    /** Index of the entry at the given angle (already relative to the rotation), or -1. */
    public abstract int getIndexForAngle(float angle);

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || distanceToCenter(x, y) > getRadius() * 1.1f) return null;
        // The rotation is taken off here, before getIndexForAngle is called. In the library, the
        // pie and radar getIndexForAngle take the raw touch angle and subtract the rotation
        // themselves.
        float angle = (getAngleForPoint(x, y) - mRotationAngle + 720f) % 360f;
        int index = getIndexForAngle(angle);
        if (index < 0) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        if (set == null || index >= set.getEntryCount()) return null;
        Entry e = set.getEntryForIndex(index);
        return new Highlight(index, e.getY(), 0);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }
}
