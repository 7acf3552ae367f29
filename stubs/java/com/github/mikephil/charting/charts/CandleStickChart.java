// Stands in for MPAndroidChart's CandleStickChart, drawn by the fork's box-plot renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.renderer.CustomCandleStickChartRenderer;

public class CandleStickChart extends BarLineChartBase<CandleData> implements CandleDataProvider {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CustomCandleStickChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * MPAndroidChart gets this half-unit padding from XAxis.setSpaceMin and setSpaceMax(0.5f) in
     * init, not from an override like this one.
     */
    @Override
    protected float[] getXRange() {
        return new float[]{mData.getXMin() - 0.5f, mData.getXMax() + 0.5f};
    }

    @Override
    public CandleData getCandleData() {
        return mData;
    }
}
