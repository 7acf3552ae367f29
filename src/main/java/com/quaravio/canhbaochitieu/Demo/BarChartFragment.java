/*
 * Demo fragment that shows a grouped bar chart of two generated series. During layout setup it
 * first applies shared chart styling through Charts and then fills the chart with data. Both steps
 * use the bound chart field.
 */
package com.quaravio.canhbaochitieu.Demo;

import android.graphics.Color;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChartFragment extends ViewFragment<BarChartContract.Presenter> implements BarChartContract.View {
    @Bind(R.id.demo_bar_chart)
    BarChart mBarChart;
    @Bind(R.id.demo_bar_chart_container)
    FrameLayout mOverlayLayer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bar_chart;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        config();

        fakeData();


    }

    void config(){
        Charts.initBarChart(getContext(), mBarChart, true, null);
    }

    /**
     * Builds nine points per series with x from 1 to 9, where y = 2x in the first series and y =
     * 3x in the second; at x = 4 the two bars are 8 and 12.
     */
    void fakeData(){
        List<BarEntry> barEntries = new ArrayList<>();
        List<BarEntry> barEntries2 = new ArrayList<>();

        for (int i = 1; i < 10; i++) {
            barEntries.add(new BarEntry(i, 2*i));
            barEntries2.add(new BarEntry(i, 3*i));
        }

        BarDataSet set1 = new BarDataSet(barEntries, "1");
        BarDataSet set2 = new BarDataSet(barEntries2, "2");

        set1.setHighlightEnabled(true);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.BLACK);
        set1.setColor(Color.BLUE);
        set1.setBarShadowColor(Color.GREEN);

        BarData data = new BarData(set1, set2);

        mBarChart.setData(data);

        mBarChart.getBarData().setBarWidth(0.43f);
        // Width and spacing fill one x unit per group: 2 × (0.43 + 0.03) + 0.08 = 1.0, so groups
        // laid out from x = 0 each span exactly one step.
        mBarChart.groupBars(0f, 0.08f, 0.03f);

        mBarChart.notifyDataSetChanged();
    }

    public static BarChartFragment getInstance() {
        return new BarChartFragment();
    }
}
