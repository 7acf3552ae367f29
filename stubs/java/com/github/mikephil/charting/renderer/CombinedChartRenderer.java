// Stands in for MPAndroidChart's CombinedChartRenderer: draws the bar, line and candle parts in
// the chart's draw order. Highlights carry indices over all sets of the CombinedData; each part
// gets them as indices into its own data.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected CombinedChart mChart;
    protected final List<DataRenderer> mRenderers = new ArrayList<>();
    protected final List<ChartData<?>> mParts = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Builds the part renderers in the chart's draw order for its current data. */
    public void createRenderers() {
        mRenderers.clear();
        mParts.clear();
        CombinedData data = mChart.getData();
        if (data == null) return;
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            if (order == CombinedChart.DrawOrder.BAR && data.getBarData() != null) {
                mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
                mParts.add(data.getBarData());
            } else if (order == CombinedChart.DrawOrder.LINE && data.getLineData() != null) {
                mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
                mParts.add(data.getLineData());
            } else if (order == CombinedChart.DrawOrder.CANDLE && data.getCandleData() != null) {
                mRenderers.add(new CustomCandleStickChartRenderer(mChart, mAnimator, mViewPortHandler));
                mParts.add(data.getCandleData());
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        // Rebuilt at the start of each drawData in this stub, while MPAndroidChart builds its part
        // renderers when the chart is set up or its data changes; drawValues and drawHighlighted
        // use whatever the last drawData built.
        createRenderers();
        for (DataRenderer r : mRenderers) r.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer r : mRenderers) r.drawValues(c);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CombinedData data = mChart.getData();
        if (data == null) return;
        for (Highlight h : indices) {
            // This stub ignores getDataIndex and maps a data set index counted over all sets onto
            // each part. MPAndroidChart instead gives a part only the highlights whose data index
            // matches it (or is -1), with their data set index unchanged.
            IDataSet<?> set = data.getDataSetByIndex(h.getDataSetIndex());
            for (int i = 0; i < mParts.size(); i++) {
                int local = ((ChartData) mParts.get(i)).getIndexOfDataSet(set);
                if (local < 0) continue;
                Highlight part = new Highlight(h.getX(), h.getY(), local);
                mRenderers.get(i).drawHighlighted(c, new Highlight[]{part});
                h.setDraw(part.getDrawX(), part.getDrawY());
            }
        }
    }
}
