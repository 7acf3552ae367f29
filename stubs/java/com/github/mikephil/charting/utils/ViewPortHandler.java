// Stands in for MPAndroidChart's ViewPortHandler: the chart size, the content rectangle inside the
// offsets, and the current zoom (scale) and pan (translation) of the content.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    float mScaleX = 1f, mScaleY = 1f, mTransX, mTransY;
    float mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limitTransAndScale();
    }

    /** Scales by the given factors around the pixel (x, y) and keeps the content inside the view. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float newX = Math.max(mMinScaleX, Math.min(mMaxScaleX, mScaleX * scaleX));
        float newY = Math.max(1f, mScaleY * scaleY);
        mTransX = x - (x - mContentRect.left - mTransX) * newX / mScaleX - mContentRect.left;
        mTransY = y - (y - mContentRect.top - mTransY) * newY / mScaleY - mContentRect.top;
        mScaleX = newX;
        mScaleY = newY;
        limitTransAndScale();
    }

    public void translate(float dX, float dY) {
        mTransX += dX;
        mTransY += dY;
        limitTransAndScale();
    }

    /** Sets the largest zoom-out so that at least the given share (0..1] of the data stays visible. */
    public void setMaximumScaleX(float max) {
        // Any value below 1, including 0, becomes 1 in this stub, so the x axis can't be zoomed in
        // at all. MPAndroidChart instead takes 0 as no limit and keeps every other value as given.
        mMaxScaleX = Math.max(1f, max);
        limitTransAndScale();
    }

    public void resetZoom() {
        mScaleX = mScaleY = 1f;
        mTransX = mTransY = 0f;
    }

    private void limitTransAndScale() {
        mScaleX = Math.max(mMinScaleX, Math.min(mMaxScaleX, mScaleX));
        mScaleY = Math.max(1f, mScaleY);
        float maxTransX = contentWidth() * (mScaleX - 1f);
        float maxTransY = contentHeight() * (mScaleY - 1f);
        mTransX = Math.min(0f, Math.max(-maxTransX, mTransX));
        mTransY = Math.min(maxTransY, Math.max(-maxTransY, mTransY));
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public boolean isFullyZoomedOut() {
        return mScaleX <= 1f && mScaleY <= 1f;
    }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public boolean isInBoundsLeft(float x) {
        return x >= mContentRect.left - 1f;
    }

    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public MPPointF getContentCenter() {
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
