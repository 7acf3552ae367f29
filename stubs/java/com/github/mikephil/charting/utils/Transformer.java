// Stands in for MPAndroidChart's Transformer: maps chart values to pixels and back, through the
// axis ranges, the content rectangle and the zoom/pan of the ViewPortHandler. For a horizontal
// bar chart x values run up the content and y values run to the right.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    protected float mXMin, mXRange = 1f, mYMin, mYRange = 1f;
    protected boolean mHorizontal;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void setHorizontal(boolean horizontal) {
        mHorizontal = horizontal;
    }

    public boolean isHorizontal() {
        return mHorizontal;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    private float xToPx(float x) {
        ViewPortHandler v = mViewPortHandler;
        return v.contentLeft() + (x - mXMin) / mXRange * v.contentWidth() * v.mScaleX + v.mTransX;
    }

    private float yToPx(float y) {
        ViewPortHandler v = mViewPortHandler;
        return v.contentBottom() - (y - mYMin) / mYRange * v.contentHeight() * v.mScaleY + v.mTransY;
    }

    /** Turns value pairs (x0, y0, x1, y1, ...) into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float x = pts[i], y = pts[i + 1];
            if (mHorizontal) {
                pts[i] = xToPxFromY(y);
                pts[i + 1] = yToPxFromX(x);
            } else {
                pts[i] = xToPx(x);
                pts[i + 1] = yToPx(y);
            }
        }
    }

    private float xToPxFromY(float y) {
        ViewPortHandler v = mViewPortHandler;
        return v.contentLeft() + (y - mYMin) / mYRange * v.contentWidth() * v.mScaleX + v.mTransX;
    }

    private float yToPxFromX(float x) {
        ViewPortHandler v = mViewPortHandler;
        return v.contentBottom() - (x - mXMin) / mXRange * v.contentHeight() * v.mScaleY + v.mTransY;
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointD(pts[0], pts[1]);
    }

    /** The chart values (x, y) under the pixel (x, y). */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        ViewPortHandler v = mViewPortHandler;
        double a = (x - v.contentLeft() - v.mTransX) / (v.contentWidth() * v.mScaleX);
        double b = (v.contentBottom() - y + v.mTransY) / (v.contentHeight() * v.mScaleY);
        if (mHorizontal) return new MPPointD(mXMin + b * mXRange, mYMin + a * mYRange);
        return new MPPointD(mXMin + a * mXRange, mYMin + b * mYRange);
    }
}
