// Stands in for MPAndroidChart's XAxisRenderer: grid lines, axis line and labels of the x axis.
// drawLabels/drawLabel are the hooks CustomXAxisRenderer overrides and calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        // The grid line width is fixed at 1 here. MPAndroidChart sets it from the axis grid line
        // width.
        mGridPaint.setStrokeWidth(1f);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStrokeWidth(1f);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    private float pixelOf(float value) {
        MPPointD p = mTrans.getPixelForValues(value, 0f);
        return (float) (mTrans.isHorizontal() ? p.y : p.x);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mGridPaint.setColor(mXAxis.getGridColor());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float p = pixelOf(mXAxis.mEntries[i]);
            if (mTrans.isHorizontal()) {
                if (mViewPortHandler.isInBoundsY(p)) c.drawLine(mViewPortHandler.contentLeft(), p, mViewPortHandler.contentRight(), p, mGridPaint);
            } else if (mViewPortHandler.isInBoundsX(p)) {
                c.drawLine(p, mViewPortHandler.contentTop(), p, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        // The axis line takes the grid colour here. MPAndroidChart uses the axis line colour.
        mAxisLinePaint.setColor(mXAxis.getGridColor());
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float t = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        if (mTrans.isHorizontal()) {
            c.drawLine(l, t, l, b, mAxisLinePaint);
            return;
        }
        XAxis.XAxisPosition p = mXAxis.getPosition();
        if (p != XAxis.XAxisPosition.BOTTOM && p != XAxis.XAxisPosition.BOTTOM_INSIDE) c.drawLine(l, t, r, t, mAxisLinePaint);
        if (p != XAxis.XAxisPosition.TOP && p != XAxis.XAxisPosition.TOP_INSIDE) c.drawLine(l, b, r, b, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        if (mTrans.isHorizontal()) {
            float x = mViewPortHandler.contentLeft() - mXAxis.getXOffset();
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float v = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries[i] : mXAxis.mEntries[i];
                float y = pixelOf(v);
                if (!mViewPortHandler.isInBoundsY(y)) continue;
                drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis), x, y,
                        MPPointF.getInstance(1f, 0.5f), 0f);
            }
            return;
        }
        XAxis.XAxisPosition p = mXAxis.getPosition();
        float angle = mXAxis.getLabelRotationAngle();
        if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 1f));
        }
        if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(),
                    angle == 0f ? MPPointF.getInstance(0.5f, 0f) : MPPointF.getInstance(1f, 0.5f));
        }
        if (p == XAxis.XAxisPosition.TOP_INSIDE) {
            drawLabels(c, mViewPortHandler.contentTop() + mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 0f));
        }
        if (p == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            drawLabels(c, mViewPortHandler.contentBottom() - mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 1f));
        }
    }

    /** Draws every label whose position lies within the content, at the height pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float angle = mXAxis.getLabelRotationAngle();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float v = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries[i] : mXAxis.mEntries[i];
            float x = pixelOf(v);
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                if (i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1 && x + width / 2 > mViewPortHandler.getChartWidth()) {
                    x -= width / 2;
                } else if (i == 0) {
                    x += width / 2;
                }
            }
            drawLabel(c, label, x, pos, anchor, angle);
        }
    }

    /**
     * Draws one label so that the anchor point of its box (0..1 of its width and height) lies at
     * (x, y); a rotated label turns around (x, y) and ends (or starts) there.
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null) return;
        Paint p = mAxisLabelPaint;
        float w = p.measureText(formattedLabel);
        Paint.FontMetrics fm = p.getFontMetrics();
        float h = fm.descent - fm.ascent;
        Paint.Align old = p.getTextAlign();
        p.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees == 0f) {
            c.drawText(formattedLabel, x - w * anchor.x, y - h * anchor.y - fm.ascent, p);
        } else {
            // A rotated label ignores the anchor here. MPAndroidChart shifts the rotated text box
            // by the anchor.
            int save = c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            boolean endAtPoint = angleDegrees < 0f || angleDegrees > 180f;
            c.drawText(formattedLabel, endAtPoint ? -w : 0f, -(fm.ascent + fm.descent) / 2f, p);
            c.restoreToCount(save);
        }
        p.setTextAlign(old);
    }
}
