// Stands in for MPAndroidChart's RadarChartRenderer: the web (spokes and rings), spoke labels from
// the x axis formatter, each data set as a (filled) polygon, value texts and the highlighted point.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarChartRenderer extends DataRenderer {
    protected RadarChart mChart;
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mWebPaint.setStyle(Paint.Style.STROKE);
    }

    /** Pixel of the value on spoke i. */
    private MPPointF point(int i, float value) {
        MPPointF c = mChart.getCenterOffsets();
        float range = mChart.getYRange() == 0f ? 1f : mChart.getYRange();
        float r = (value - mChart.getYChartMin()) / range * mChart.getRadius() * mAnimator.getPhaseY();
        double a = Math.toRadians(mChart.getRotationAngle() + i * mChart.getSliceAngle());
        return MPPointF.getInstance(c.x + (float) Math.cos(a) * r, c.y + (float) Math.sin(a) * r);
    }

    @Override
    public void drawData(Canvas c) {
        mChart.prepare();
        // The web and the spoke labels are drawn with the data here. In MPAndroidChart the web
        // comes from drawExtras, and the labels come from the radar axis renderers.
        drawWeb(c);
        for (IRadarDataSet set : mChart.getData().getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                MPPointF p = point(j, set.getEntryForIndex(j).getY());
                if (j == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            RadarDataSet rs = set instanceof RadarDataSet ? (RadarDataSet) set : null;
            if (rs != null && rs.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(rs.getFillColor());
                mRenderPaint.setAlpha(rs.getFillAlpha());
                c.drawPath(path, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(rs != null ? rs.getLineWidth() : 3f);
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    private void drawWeb(Canvas c) {
        int count = mChart.getMaxEntryCount();
        MPPointF center = mChart.getCenterOffsets();
        YAxis y = mChart.getYAxis();
        mWebPaint.setStrokeWidth(mChart.getWebLineWidth());
        mWebPaint.setColor(mChart.getWebColor());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        for (int i = 0; i < count; i++) {
            MPPointF p = point(i, mChart.getYChartMin() + mChart.getYRange());
            c.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }
        mWebPaint.setStrokeWidth(mChart.getWebLineWidthInner());
        mWebPaint.setColor(mChart.getWebColorInner());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        for (int k = 0; k < y.mEntryCount; k++) {
            for (int i = 0; i < count; i++) {
                MPPointF a = point(i, y.mEntries[k]), b = point((i + 1) % count, y.mEntries[k]);
                c.drawLine(a.x, a.y, b.x, b.y, mWebPaint);
            }
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        XAxis x = mChart.getXAxis();
        if (x.isEnabled() && x.isDrawLabelsEnabled()) {
            text.setTextSize(x.getTextSize());
            text.setColor(x.getTextColor());
            text.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                String label = x.getValueFormatter().getFormattedValue(i, x);
                double a = Math.toRadians(mChart.getRotationAngle() + i * mChart.getSliceAngle());
                float r = mChart.getRadius() + x.getTextSize();
                c.drawText(label, center.x + (float) Math.cos(a) * r, center.y + (float) Math.sin(a) * r + x.getTextSize() / 3f, text);
            }
        }
        if (y.isEnabled() && y.isDrawLabelsEnabled()) {
            text.setTextSize(y.getTextSize());
            text.setColor(y.getTextColor());
            text.setTextAlign(Paint.Align.LEFT);
            int n = y.isDrawTopYLabelEntryEnabled() ? y.mEntryCount : y.mEntryCount - 1;
            for (int k = 0; k < n; k++) {
                MPPointF p = point(0, y.mEntries[k]);
                c.drawText(y.getFormattedLabel(k), p.x + 4f, p.y, text);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (int i = 0; i < mChart.getData().getDataSetCount(); i++) {
            IRadarDataSet set = mChart.getData().getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                RadarEntry e = set.getEntryForIndex(j);
                MPPointF p = point(j, e.getY());
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, p.x, p.y - 5f, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            IRadarDataSet set = mChart.getData().getDataSetByIndex(h.getDataSetIndex());
            int index = (int) h.getX();
            if (set == null || index < 0 || index >= set.getEntryCount()) continue;
            MPPointF p = point(index, set.getEntryForIndex(index).getY());
            h.setDraw(p.x, p.y);
            RadarDataSet rs = set instanceof RadarDataSet ? (RadarDataSet) set : null;
            if (rs != null && rs.isDrawHighlightIndicatorsEnabled()) {
                mHighlightPaint.setColor(rs.getHighLightColor());
                MPPointF center = mChart.getCenterOffsets();
                // A line from the centre marks the point here. MPAndroidChart draws cross-hair
                // lines through it.
                c.drawLine(center.x, center.y, p.x, p.y, mHighlightPaint);
            }
            if (rs != null && rs.isDrawHighlightCircleEnabled()) {
                mRenderPaint.setColor(set.getColor());
                // The circle has a fixed 8-pixel radius and takes the set's colour. MPAndroidChart
                // takes the radii and colours from the data set's highlight circle settings.
                c.drawCircle(p.x, p.y, 8f, mRenderPaint);
            }
        }
    }
}
