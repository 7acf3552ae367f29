// Stands in for MPAndroidChart's LineChartRenderer: lines (one colour per segment when the set
// has several), filled areas down to the axis bottom, dashes, circles with holes, entry icons,
// value texts and highlight cross-hairs.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Pixel positions (x0, y0, x1, y1, ...) of the set's entries. */
    protected float[] pixels(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            pts[j * 2] = e.getX();
            pts[j * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
        drawCircles(c);
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        LineDataSet ls = set instanceof LineDataSet ? (LineDataSet) set : null;
        float[] pts = pixels(set);
        int n = set.getEntryCount();
        if (ls != null && ls.isDrawFilledEnabled() && n > 1) {
            // The fill closes at the pixel of the axis minimum here. MPAndroidChart asks the set's
            // fill formatter for the fill line position instead.
            float base = (float) mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(0f, mChart.getAxis(set.getAxisDependency()).getAxisMinimum()).y;
            Path fill = new Path();
            fill.moveTo(pts[0], base);
            for (int j = 0; j < n; j++) fill.lineTo(pts[j * 2], pts[j * 2 + 1]);
            fill.lineTo(pts[(n - 1) * 2], base);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(ls.getFillColor());
            mRenderPaint.setAlpha(ls.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(ls != null ? ls.getLineWidth() : 3f);
        mRenderPaint.setPathEffect(ls != null ? ls.getDashPathEffect() : null);
        // Only straight segments are drawn, and the set's mode (stepped or cubic) is ignored here.
        // MPAndroidChart steps or curves the line by that mode.
        if (set.getColors().size() > 1) {
            for (int j = 0; j + 1 < n; j++) {
                mRenderPaint.setColor(set.getColor(j));
                c.drawLine(pts[j * 2], pts[j * 2 + 1], pts[j * 2 + 2], pts[j * 2 + 3], mRenderPaint);
            }
        } else if (n > 1) {
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int j = 1; j < n; j++) line.lineTo(pts[j * 2], pts[j * 2 + 1]);
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
        }
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /** Draws the point circles (or entry icons) of every visible set, above all lines. */
    protected void drawCircles(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawCircles(c, set, pixels(set));
        }
    }

    private void drawCircles(Canvas c, ILineDataSet set, float[] pts) {
        LineDataSet ls = set instanceof LineDataSet ? (LineDataSet) set : null;
        for (int j = 0; j < set.getEntryCount(); j++) {
            float x = pts[j * 2], y = pts[j * 2 + 1];
            if (!mViewPortHandler.isInBounds(x, y)) continue;
            Entry e = set.getEntryForIndex(j);
            Drawable icon = e.getIcon();
            if (icon != null && ls != null && ls.isDrawIconsEnabled()) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (ls.getCircleRadius() * 2);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (ls.getCircleRadius() * 2);
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w / 2, (int) y + h / 2);
                icon.draw(c);
                // In this stub an icon takes the place of the circle. MPAndroidChart draws entry
                // icons along with the values and still draws the circle.
                continue;
            }
            if (ls == null || !ls.isDrawCirclesEnabled()) continue;
            mRenderPaint.setColor(ls.getCircleColor(j));
            c.drawCircle(x, y, ls.getCircleRadius(), mRenderPaint);
            if (ls.isDrawCircleHoleEnabled() && ls.getCircleHoleRadius() < ls.getCircleRadius()) {
                mRenderPaint.setColor(ls.getCircleHoleColor());
                c.drawCircle(x, y, ls.getCircleHoleRadius(), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            float[] pts = pixels(set);
            // The lift is always 1.75 circle radii here. MPAndroidChart halves it when the set's
            // circles are off.
            float lift = set instanceof LineDataSet ? ((LineDataSet) set).getCircleRadius() * 1.75f : 8f;
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = pts[j * 2], y = pts[j * 2 + 1];
                if (!mViewPortHandler.isInBounds(x, y)) continue;
                Entry e = set.getEntryForIndex(j);
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, x, y - lift, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            t.pointValuesToPixel(p);
            h.setDraw(p[0], p[1]);
            LineDataSet ls = set instanceof LineDataSet ? (LineDataSet) set : null;
            if (ls != null && !ls.isDrawHighlightIndicatorsEnabled()) continue;
            mHighlightPaint.setColor(ls != null ? ls.getHighLightColor() : set.getColor());
            c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), p[1], mViewPortHandler.contentRight(), p[1], mHighlightPaint);
        }
    }
}
