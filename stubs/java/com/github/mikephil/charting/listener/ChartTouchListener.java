// Stands in for MPAndroidChart's ChartTouchListener: turns touches on a chart into gestures for
// the OnChartGestureListener, highlights the entry under a tap (a second tap on it clears it),
// drags a zoomed chart, zooms on double tap and pinch, and highlights while dragging.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected ChartGesture mLastGesture = ChartGesture.NONE;
    protected Highlight mLastHighlighted;
    protected final Chart<?> mChart;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private boolean mScaling;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (!(mChart instanceof BarLineChartBase)) return false;
                BarLineChartBase<?> c = (BarLineChartBase<?>) mChart;
                if (!c.isScaleXEnabled() && !c.isScaleYEnabled()) return false;
                float f = d.getScaleFactor();
                float sx = c.isScaleXEnabled() ? f : 1f;
                // Without pinch zoom, y only scales when pinch zoom is on, so the y axis is never
                // zoomed alone here. MPAndroidChart then zooms x or y alone, picking by which
                // scaling is enabled or by the spread of the fingers.
                float sy = c.isPinchZoomEnabled() && c.isScaleYEnabled() ? f : 1f;
                mScaling = true;
                mLastGesture = ChartGesture.PINCH_ZOOM;
                c.zoom(sx, sy, d.getFocusX(), d.getFocusY());
                OnChartGestureListener l = mChart.getOnChartGestureListener();
                // This stub passes null as the event, while MPAndroidChart passes the touch event
                // to onChartScale.
                if (l != null) l.onChartScale(null, sx, sy);
                return true;
            }
        });
    }

    public void setLastHighlighted(Highlight high) {
        mLastHighlighted = high;
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mScaling = false;
            if (l != null) l.onChartGestureStart(event, mLastGesture);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaling) mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE && mLastGesture == ChartGesture.LONG_PRESS) {
            highlightWhileDragging(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (l != null) l.onChartGestureEnd(event, mLastGesture);
            mLastGesture = ChartGesture.NONE;
        }
        if (v.getParent() != null && mLastGesture == ChartGesture.DRAG) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        if (mChart.isHighlightPerTapEnabled()) {
            performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()));
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        if (mChart instanceof BarLineChartBase && ((BarLineChartBase<?>) mChart).isDoubleTapToZoomEnabled()) {
            BarLineChartBase<?> c = (BarLineChartBase<?>) mChart;
            float sx = c.isScaleXEnabled() ? 1.4f : 1f, sy = c.isScaleYEnabled() ? 1.4f : 1f;
            c.zoom(sx, sy, e.getX(), e.getY());
            if (l != null) l.onChartScale(e, sx, sy);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Pie and radar charts get nothing from a drag here. MPAndroidChart's touch listener for
        // them turns a drag into rotation when rotation is enabled.
        if (!(mChart instanceof BarLineChartBase)) return false;
        BarLineChartBase<?> c = (BarLineChartBase<?>) mChart;
        if (c.isDragEnabled() && !c.getViewPortHandler().isFullyZoomedOut()) {
            mLastGesture = ChartGesture.DRAG;
            c.translate(-distanceX, -distanceY);
            OnChartGestureListener l = mChart.getOnChartGestureListener();
            if (l != null) l.onChartTranslate(e2, -distanceX, -distanceY);
        } else {
            highlightWhileDragging(e2);
        }
        return true;
    }

    private void highlightWhileDragging(MotionEvent e) {
        if (!(mChart instanceof BarLineChartBase) || !((BarLineChartBase<?>) mChart).isHighlightPerDragEnabled()) return;
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    /** Highlights h, or clears the highlight when h is null or already highlighted. */
    protected void performHighlight(Highlight h) {
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
    }
}
