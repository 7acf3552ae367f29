// Stands in for MPAndroidChart's BarChartRenderer: bars from the axis base to the value, stacked
// bars segment by segment with the set's colours, shadows, value texts and the highlighted bar.
// The transformer turns the same code into horizontal bars for the horizontal chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Pixel rectangle of a bar spanning x ± width/2 and the values y0..y1. */
    protected RectF barRect(Transformer t, float x, float y0, float y1, float width) {
        float[] pts = {x - width / 2f, y0, x + width / 2f, y1};
        t.pointValuesToPixel(pts);
        RectF r = new RectF(pts[0], pts[1], pts[2], pts[3]);
        r.sort();
        return r;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float bw = data.getBarWidth();
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            // Every entry is drawn whatever the animator's phase X. MPAndroidChart's bar buffer
            // only takes the first entryCount × phaseX entries, so an x animation reveals bars
            // left to right.
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null) continue;
                if (mChart.isDrawBarShadowEnabled() && set instanceof BarDataSet) {
                    mRenderPaint.setColor(((BarDataSet) set).getBarShadowColor());
                    RectF r = barRect(t, e.getX(), 0f, 0f, bw);
                    if (t.isHorizontal()) r.set(mViewPortHandler.contentLeft(), r.top, mViewPortHandler.contentRight(), r.bottom);
                    else r.set(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom());
                    c.drawRect(r, mRenderPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawRect(barRect(t, e.getX(), 0f, e.getY() * mAnimator.getPhaseY(), bw), mRenderPaint);
                } else {
                    float pos = 0f, neg = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float v = vals[k] * mAnimator.getPhaseY();
                        float from, to;
                        if (v >= 0f) {
                            from = pos;
                            to = pos += v;
                        } else {
                            from = neg;
                            to = neg += v;
                        }
                        mRenderPaint.setColor(set.getColor(k));
                        c.drawRect(barRect(t, e.getX(), from, to, bw), mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float bw = data.getBarWidth();
        // No max-visible-count check is made. MPAndroidChart draws values only while the entry
        // count is below the chart's max visible count times the x scale.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            float gap = mValuePaint.getTextSize() * 0.4f;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null) continue;
                // For a stacked entry this draws one text with the sum (getY) at the bar's end.
                // MPAndroidChart draws each stack value at its own segment.
                RectF r = barRect(t, e.getX(), 0f, e.getY(), bw);
                boolean above = mChart.isDrawValueAboveBarEnabled();
                float x, y;
                if (t.isHorizontal()) {
                    boolean neg = e.getY() < 0f;
                    mValuePaint.setTextAlign(above != neg ? android.graphics.Paint.Align.LEFT : android.graphics.Paint.Align.RIGHT);
                    x = neg ? (above ? r.left - gap : r.left + gap) : (above ? r.right + gap : r.right - gap);
                    y = r.centerY() + mValuePaint.getTextSize() / 3f;
                } else {
                    mValuePaint.setTextAlign(android.graphics.Paint.Align.CENTER);
                    x = r.centerX();
                    boolean neg = e.getY() < 0f;
                    y = neg ? (above ? r.bottom + mValuePaint.getTextSize() : r.bottom - gap)
                            : (above ? r.top - gap : r.top + mValuePaint.getTextSize());
                }
                if (!mViewPortHandler.isInBounds(x, Math.min(y, mViewPortHandler.contentBottom()))) continue;
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, x, y, set.getValueTextColor());
            }
            mValuePaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            // The whole stack is always highlighted. MPAndroidChart, unless full-bar highlight is
            // on, highlights only the segment chosen by the highlight's stack index.
            float low = e.isStacked() ? -e.getNegativeSum() : 0f;
            float high = e.isStacked() ? e.getPositiveSum() : e.getY();
            RectF r = barRect(t, e.getX(), low, high, data.getBarWidth());
            if (set instanceof BarDataSet) {
                mRenderPaint.setColor(((BarDataSet) set).getHighLightColor());
                mRenderPaint.setAlpha(((BarDataSet) set).getHighLightAlpha());
            }
            c.drawRect(r, mRenderPaint);
            mRenderPaint.setAlpha(255);
            if (t.isHorizontal()) h.setDraw(r.right, r.centerY());
            else h.setDraw(r.centerX(), r.top);
        }
    }
}
