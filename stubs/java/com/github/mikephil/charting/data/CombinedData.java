// Stands in for MPAndroidChart's CombinedData: bar, line and candle data drawn in one chart.
// Data set indices run over the parts in that order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IDataSet<? extends Entry>> {
    private BarData mBarData;
    private LineData mLineData;
    private CandleData mCandleData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        rebuild();
    }

    private void rebuild() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        for (ChartData<?> d : getAllData()) sets.addAll(d.getDataSets());
        mDataSets = sets;
    }

    @Override
    public void notifyDataChanged() {
        for (ChartData<?> d : getAllData()) d.notifyDataChanged();
        rebuild();
    }

    public List<ChartData<?>> getAllData() {
        // The order is bar, line, candle, unlike MPAndroidChart's CombinedData, which lists line
        // data ahead of bar data. So a flat data set index here can name a different set than it
        // would in the library.
        List<ChartData<?>> list = new ArrayList<>();
        if (mBarData != null) list.add(mBarData);
        if (mLineData != null) list.add(mLineData);
        if (mCandleData != null) list.add(mCandleData);
        return list;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }
}
