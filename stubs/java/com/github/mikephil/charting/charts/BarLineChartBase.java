// Stands in for MPAndroidChart's BarLineChartBase: charts on an x axis and two y axes. A change of
// the data computes the axis ranges from the data; each draw computes them again, the offsets from
// the label sizes, then draws grid, limit lines, data (through mRenderer), highlights, axis lines
// and labels. Holds the zoom/drag settings the touch listener follows.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected float mMinOffset = 15f;
    protected float mVisibleXRangeMinimum;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** True for the horizontal bar chart, whose x axis runs up the left side. */
    protected boolean isHorizontal() {
        return false;
    }

    /** x range of the data; bar charts widen it by half a bar on each side. */
    protected float[] getXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /**
     * y range of the data on one axis side (the whole data's when no set uses that side). It
     * takes in zero when bars are drawn against that side, as bars grow from zero.
     */
    protected float[] getYRange(AxisDependency axis) {
        float min = mData.getYMin(axis), max = mData.getYMax(axis);
        BarData bars = this instanceof BarDataProvider ? ((BarDataProvider) this).getBarData() : null;
        if (bars != null && bars.getEntryCount() > 0) {
            boolean sideUsed = false, barsOnSide = false;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) sideUsed |= set.getAxisDependency() == axis;
            for (IBarDataSet set : bars.getDataSets()) barsOnSide |= set.getAxisDependency() == axis;
            if (barsOnSide || !sideUsed) {
                min = Math.min(min, 0f);
                max = Math.max(max, 0f);
            }
        }
        return new float[]{min, max};
    }

    /** Recomputes the extremes and the axis ranges, as the library does when the data changes. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null) calcMinMax();
    }

    /** Computes the axis ranges from the data. */
    protected void calcMinMax() {
        float[] xr = getXRange();
        mXAxis.calculate(xr[0], xr[1]);
        float[] left = getYRange(AxisDependency.LEFT), right = getYRange(AxisDependency.RIGHT);
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    /** Computes axis ranges, offsets and the value-to-pixel mapping for the current size. */
    protected void prepare() {
        mData.notifyDataChanged();
        calcMinMax();
        calculateOffsets();
        mLeftAxisTransformer.setHorizontal(isHorizontal());
        mRightAxisTransformer.setHorizontal(isHorizontal());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        if (mVisibleXRangeMinimum > 0f) mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / mVisibleXRangeMinimum);
    }

    private float maxLabelWidth(AxisBase axis) {
        mAxisPaint.setTextSize(axis.getTextSize());
        float w = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) w = Math.max(w, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        return w;
    }

    private float labelHeight(AxisBase axis) {
        mAxisPaint.setTextSize(axis.getTextSize());
        return Utils.calcTextHeight(mAxisPaint, "Q");
    }

    /** Space the x labels take across the axis (their rotated extent). */
    private float xLabelExtent() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0f;
        double a = Math.toRadians(mXAxis.getLabelRotationAngle());
        float w = maxLabelWidth(mXAxis), h = labelHeight(mXAxis);
        if (isHorizontal()) return w + mXAxis.getXOffset();
        return (float) (Math.abs(w * Math.sin(a)) + Math.abs(h * Math.cos(a))) + mXAxis.getYOffset() * 2;
    }

    private float yLabelExtent(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        return isHorizontal() ? labelHeight(axis) + axis.getYOffset() * 2 + 4f : maxLabelWidth(axis) + axis.getXOffset() * 2;
    }

    protected void calculateOffsets() {
        float left = 0f, top = 0f, right = 0f, bottom = 0f;
        float x = xLabelExtent();
        if (isHorizontal()) {
            left += x;
            top += yLabelExtent(mAxisLeft);
            bottom += yLabelExtent(mAxisRight);
        } else {
            left += yLabelExtent(mAxisLeft);
            right += yLabelExtent(mAxisRight);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += x;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += x;
        }
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            top += getLegendHeight();
        } else {
            bottom += getLegendHeight();
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left + mExtraLeftOffset), Math.max(min, top + mExtraTopOffset),
                Math.max(min, right + mExtraRightOffset), Math.max(min, bottom + mExtraBottomOffset));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        mXAxisRenderer.renderGridLines(canvas);
        drawYGrid(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGrid(canvas, mAxisRight, mRightAxisTransformer);
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        drawLimitLines(canvas, false);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer);
        if (mRenderer != null) mRenderer.drawValues(canvas);
    }

    /** Pixel of a y value of this axis along the y direction (x for the horizontal chart). */
    private float yPixel(Transformer t, float v) {
        MPPointD p = t.getPixelForValues(mXAxis.mAxisMinimum, v);
        return (float) (isHorizontal() ? p.x : p.y);
    }

    private void drawYGrid(Canvas c, YAxis axis, Transformer t) {
        if (!axis.isEnabled()) return;
        mAxisPaint.setStrokeWidth(1f);
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float tp = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            for (int i = 0; i < axis.mEntryCount; i++) {
                float p = yPixel(t, axis.mEntries[i]);
                if (isHorizontal()) c.drawLine(p, tp, p, b, mAxisPaint);
                else c.drawLine(l, p, r, p, mAxisPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
            mAxisPaint.setColor(axis.getZeroLineColor());
            float p = yPixel(t, 0f);
            if (isHorizontal()) c.drawLine(p, tp, p, b, mAxisPaint);
            else c.drawLine(l, p, r, p, mAxisPaint);
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, Transformer t) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == AxisDependency.LEFT;
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float tp = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(Color.GRAY);
            mAxisPaint.setStrokeWidth(1f);
            if (isHorizontal()) c.drawLine(l, left ? tp : b, r, left ? tp : b, mAxisPaint);
            else c.drawLine(left ? l : r, tp, left ? l : r, b, mAxisPaint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setColor(axis.getTextColor());
        float h = Utils.calcTextHeight(mAxisPaint, "Q");
        int count = axis.isDrawTopYLabelEntryEnabled() ? axis.mEntryCount : axis.mEntryCount - 1;
        for (int i = 0; i < count; i++) {
            String label = axis.getFormattedLabel(i);
            float p = yPixel(t, axis.mEntries[i]);
            if (isHorizontal()) {
                if (p < l - 1 || p > r + 1) continue;
                mAxisPaint.setTextAlign(Paint.Align.CENTER);
                float y = left ? tp - axis.getYOffset() - 2f : b + axis.getYOffset() + h + 2f;
                c.drawText(label, p, y, mAxisPaint);
            } else {
                if (p < tp - 1 || p > b + 1) continue;
                boolean alignRight = left == outside;
                mAxisPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? (outside ? l - axis.getXOffset() : l + axis.getXOffset())
                        : (outside ? r + axis.getXOffset() : r - axis.getXOffset());
                c.drawText(label, x, p + h / 2f, mAxisPaint);
            }
        }
    }

    private void drawLimitLines(Canvas c, boolean behind) {
        drawLimitLines(c, mXAxis, mLeftAxisTransformer, true, behind);
        drawLimitLines(c, mAxisLeft, mLeftAxisTransformer, false, behind);
        drawLimitLines(c, mAxisRight, mRightAxisTransformer, false, behind);
    }

    private void drawLimitLines(Canvas c, AxisBase axis, Transformer t, boolean xAxis, boolean behind) {
        List<LimitLine> lines = axis.getLimitLines();
        if (lines.isEmpty() || !axis.isEnabled() && !xAxis || axis.isDrawLimitLinesBehindDataEnabled() != behind) return;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        for (LimitLine ll : lines) {
            if (!ll.isEnabled()) continue;
            p.setColor(ll.getLineColor());
            p.setStrokeWidth(ll.getLineWidth());
            p.setPathEffect(ll.getDashPathEffect());
            MPPointD px = xAxis ? t.getPixelForValues(ll.getLimit(), 0f) : t.getPixelForValues(mXAxis.mAxisMinimum, ll.getLimit());
            boolean vertical = xAxis != isHorizontal();
            Path path = new Path();
            if (vertical) {
                path.moveTo((float) px.x, mViewPortHandler.contentTop());
                path.lineTo((float) px.x, mViewPortHandler.contentBottom());
            } else {
                path.moveTo(mViewPortHandler.contentLeft(), (float) px.y);
                path.lineTo(mViewPortHandler.contentRight(), (float) px.y);
            }
            c.drawPath(path, p);
            if (ll.getLabel() != null && !ll.getLabel().isEmpty()) {
                Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
                tp.setTextSize(ll.getTextSize());
                tp.setColor(ll.getTextColor());
                tp.setTextAlign(Paint.Align.RIGHT);
                if (vertical) c.drawText(ll.getLabel(), (float) px.x - 4f, mViewPortHandler.contentTop() + tp.getTextSize(), tp);
                else c.drawText(ll.getLabel(), mViewPortHandler.contentRight(), (float) px.y - 4f, tp);
            }
        }
    }

    // ---------------------------------------------------------------- highlighting

    /**
     * The entry nearest to the touch along the x axis; among sets with an entry at that x, the
     * one whose value is nearest to the touch.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mViewPortHandler.contentWidth() <= 0) return null;
        Highlight best = null;
        float bestAlong = Float.MAX_VALUE, bestAcross = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            MPPointD v = t.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) v.x, Float.NaN);
            if (e == null) continue;
            MPPointD px = t.getPixelForValues(e.getX(), e.getY());
            float along = isHorizontal() ? Math.abs((float) px.y - y) : Math.abs((float) px.x - x);
            float across = isHorizontal() ? Math.abs((float) px.x - x) : Math.abs((float) px.y - y);
            if (along < bestAlong - 0.5f || (Math.abs(along - bestAlong) <= 0.5f && across < bestAcross)) {
                bestAlong = along;
                bestAcross = across;
                best = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency());
            }
        }
        return best;
    }

    /** Pixel position of an entry. */
    public MPPointF getPosition(Entry e, AxisDependency axis) {
        if (e == null) return null;
        prepareIfNeeded();
        MPPointD p = getTransformer(axis).getPixelForValues(e.getX(), e.getY());
        return MPPointF.getInstance((float) p.x, (float) p.y);
    }

    private void prepareIfNeeded() {
        if (mData != null && mViewPortHandler.contentWidth() <= 0 && getWidth() > 0) {
            mViewPortHandler.setChartDimens(getWidth(), getHeight());
            prepare();
        }
    }

    // ---------------------------------------------------------------- zoom and drag

    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    public void translate(float dX, float dY) {
        mViewPortHandler.translate(dX, dY);
        invalidate();
    }

    public void fitScreen() {
        mViewPortHandler.resetZoom();
        invalidate();
    }

    /** Moves the view (at once) so that the given value sits in the middle of the content. */
    public void centerViewToAnimated(float xValue, float yValue, AxisDependency axis, long duration) {
        prepareIfNeeded();
        MPPointD p = getTransformer(axis).getPixelForValues(xValue, yValue);
        MPPointF c = mViewPortHandler.getContentCenter();
        translate(c.x - (float) p.x, isHorizontal() ? c.y - (float) p.y : 0f);
    }

    /**
     * Moves the view (at once) so that xValue is at the start of the x axis (left, or bottom for
     * the horizontal chart) and yValue in the middle across it.
     */
    public void moveViewTo(float xValue, float yValue, AxisDependency axis) {
        prepareIfNeeded();
        MPPointD p = getTransformer(axis).getPixelForValues(xValue, yValue);
        MPPointF c = mViewPortHandler.getContentCenter();
        if (isHorizontal()) translate(c.x - (float) p.x, mViewPortHandler.contentBottom() - (float) p.y);
        else translate(mViewPortHandler.contentLeft() - (float) p.x, c.y - (float) p.y);
    }

    /** Forgets the highlight the touch listener keeps, so the next tap starts afresh. */
    public void resetTracking() {
        mChartTouchListener.setLastHighlighted(null);
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    // ---------------------------------------------------------------- parts

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Smallest offset around the content, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }
}
