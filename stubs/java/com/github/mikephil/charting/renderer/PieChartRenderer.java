// Stands in for MPAndroidChart's PieChartRenderer: slices (the highlighted one pushed out by the
// selection shift), the hole with its translucent ring, the centre text, entry labels and values
// (percentages when the chart uses percent values; outside the slice with a line if asked).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    private Highlight[] mHighlights;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private boolean isHighlighted(int index) {
        if (mHighlights == null) return false;
        for (Highlight h : mHighlights) if (h != null && (int) h.getX() == index) return true;
        return false;
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        mHighlights = mChart.valuesToHighlight() ? mChart.getHighlighted() : null;
        if (set == null || !set.isVisible()) return;
        MPPointF center = mChart.getCenterOffsets();
        float radius = mChart.getRadius() - set.getSelectionShift();
        float[] angles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i];
            if (sweep <= 0f) continue;
            // Here the selected slice is pushed out while all slices are drawn. MPAndroidChart
            // draws the shifted slice in drawHighlighted.
            float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cx = center.x + (float) Math.cos(mid) * shift, cy = center.y + (float) Math.sin(mid) * shift;
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            mRenderPaint.setColor(set.getColor(i));
            float gap = angles.length > 1 && set.getSliceSpace() > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            c.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, mRenderPaint);
            angle += sweep;
        }
        if (mChart.isDrawHoleEnabled()) {
            float hole = radius * mChart.getHoleRadius() / 100f;
            float ring = radius * mChart.getTransparentCircleRadius() / 100f;
            if (ring > hole) {
                mRenderPaint.setColor(mChart.getTransparentCircleColor());
                mRenderPaint.setAlpha(mChart.getTransparentCircleAlpha());
                c.drawCircle(center.x, center.y, ring, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setColor(mChart.getHoleColor());
            c.drawCircle(center.x, center.y, hole, mRenderPaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextAlign(Paint.Align.CENTER);
            // The centre text takes the entry label text size here. MPAndroidChart has a separate
            // centre text size.
            p.setTextSize(mChart.getEntryLabelTextSize());
            String[] lines = text.toString().split("\n");
            float lh = p.getTextSize() * 1.2f;
            float y = center.y + mChart.getCenterTextOffset().y - lh * (lines.length - 1) / 2f + p.getTextSize() / 3f;
            for (String line : lines) {
                c.drawText(line, center.x + mChart.getCenterTextOffset().x, y, p);
                y += lh;
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        if (set == null || !set.isVisible()) return;
        MPPointF center = mChart.getCenterOffsets();
        float radius = mChart.getRadius() - set.getSelectionShift();
        float hole = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float[] angles = mChart.getDrawAngles();
        float sum = mChart.getData().getYValueSum();
        float angle = mChart.getRotationAngle();
        applyValueTextStyle(set);
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(mChart.getEntryLabelColor());
        labelPaint.setTextSize(mChart.getEntryLabelTextSize());
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(set.getValueLineColor());
        for (int i = 0; i < angles.length; i++) {
            if (angles[i] <= 0f) {
                continue;
            }
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + angles[i] / 2f);
            angle += angles[i];
            boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                    || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float r = outside ? radius * 1.15f : (hole + radius) / 2f;
            float x = center.x + (float) Math.cos(mid) * r, y = center.y + (float) Math.sin(mid) * r;
            if (outside) {
                // One straight line out to 1.15 radii stands for the value line here.
                // MPAndroidChart draws it in two parts, sized by the data set's value line
                // lengths.
                c.drawLine(center.x + (float) Math.cos(mid) * radius, center.y + (float) Math.sin(mid) * radius, x, y, linePaint);
            }
            float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
            float lineH = mValuePaint.getTextSize();
            boolean label = mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null && !e.getLabel().isEmpty();
            if (set.isDrawValuesEnabled()) drawValue(c, set.getValueFormatter(), value, e, 0, x, y + (label ? 0f : lineH / 3f), set.getValueTextColor());
            if (label) c.drawText(e.getLabel(), x, y + lineH, labelPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        MPPointF center = mChart.getCenterOffsets();
        float[] angles = mChart.getDrawAngles();
        for (Highlight h : indices) {
            int index = (int) h.getX();
            if (index < 0 || index >= angles.length) continue;
            float start = mChart.getRotationAngle();
            for (int i = 0; i < index; i++) start += angles[i];
            double mid = Math.toRadians(start + angles[index] / 2f);
            float r = mChart.getRadius();
            // This stub only sets the draw position, at three quarters of the radius.
            // MPAndroidChart draws the shifted slice in this method.
            h.setDraw(center.x + (float) Math.cos(mid) * r * 0.75f, center.y + (float) Math.sin(mid) * r * 0.75f);
        }
    }
}
