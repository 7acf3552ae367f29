// Stands in for the fork's CustomCandleStickChartRenderer: draws each candle as a box plot (shadow
// line low..high, box open..close with a background, top/bottom whisker lines and a median
// line). A colour given as NOT_COLOR falls back to the data set's colours.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The candle drawing is done inline on every entry here; no per-set draw step is split out.
 */
public class CustomCandleStickChartRenderer extends DataRenderer {
    /** "No colour given": fully transparent, so it never stands for a colour the data asks for. */
    public static final int NOT_COLOR = 0x00000001;
    private static final float BOX_WIDTH = 0.8f;
    protected CandleDataProvider mChart;

    public CustomCandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private static int pick(int first, int second, int fallback) {
        return first != NOT_COLOR ? first : second != NOT_COLOR ? second : fallback;
    }

    private float[] px(Transformer t, float x, float y) {
        float[] p = {x, y};
        t.pointValuesToPixel(p);
        return p;
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet iset : data.getDataSets()) {
            if (!iset.isVisible() || !(iset instanceof CandleDataSet)) continue;
            CandleDataSet set = (CandleDataSet) iset;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                CandleEntry e = set.getEntryForIndex(j);
                float x = e.getX();
                float[] high = px(t, x, e.getHigh()), low = px(t, x, e.getLow());
                float[] a = px(t, x - BOX_WIDTH / 2f, e.getOpen()), b = px(t, x + BOX_WIDTH / 2f, e.getClose());
                RectF box = new RectF(a[0], a[1], b[0], b[1]);
                box.sort();
                int line = pick(e.getLineColor(), set.getShadowColor(), set.getColor(j));
                mRenderPaint.setStrokeWidth(set.getShadowWidth());
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(line);
                c.drawLine(high[0], high[1], high[0], box.top, mRenderPaint);
                c.drawLine(low[0], box.bottom, low[0], low[1], mRenderPaint);
                int background = pick(e.getBackgroundColor(), set.getBackgroundColor(), NOT_COLOR);
                if (background != NOT_COLOR) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(background);
                    c.drawRect(box, mRenderPaint);
                }
                boolean increasing = e.getClose() >= e.getOpen();
                mRenderPaint.setStyle(increasing ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
                if (background != NOT_COLOR) mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(pick(e.getLineColor(), NOT_COLOR, increasing ? set.getIncreasingColor() : set.getDecreasingColor()));
                c.drawRect(box, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                float quarter = box.width() / 4f;
                mRenderPaint.setColor(pick(set.getTopLineColor(), NOT_COLOR, line));
                c.drawLine(high[0] - quarter, high[1], high[0] + quarter, high[1], mRenderPaint);
                mRenderPaint.setColor(pick(set.getBottomLineColor(), NOT_COLOR, line));
                c.drawLine(low[0] - quarter, low[1], low[0] + quarter, low[1], mRenderPaint);
                if (!Float.isNaN(e.getMedian())) {
                    float[] m = px(t, x, e.getMedian());
                    mRenderPaint.setColor(pick(set.getMiddleLineColor(), NOT_COLOR, line));
                    c.drawLine(box.left, m[1], box.right, m[1], mRenderPaint);
                }
            }
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ICandleDataSet set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                CandleEntry e = set.getEntryForIndex(j);
                float[] p = px(t, e.getX(), e.getHigh());
                if (!mViewPortHandler.isInBounds(p[0], p[1])) continue;
                drawValue(c, set.getValueFormatter(), e.getHigh(), e, i, p[0], p[1] - 5f, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (Highlight h : indices) {
            ICandleDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float[] p = px(mChart.getTransformer(set.getAxisDependency()), e.getX(), (e.getHigh() + e.getLow()) / 2f);
            h.setDraw(p[0], p[1]);
            mHighlightPaint.setColor(set instanceof CandleDataSet ? ((CandleDataSet) set).getHighLightColor() : set.getColor());
            c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), p[1], mViewPortHandler.contentRight(), p[1], mHighlightPaint);
        }
    }
}
