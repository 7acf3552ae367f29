/*
 * Static helpers for the stacked column chart. initBarChart applies fixed look and interaction
 * settings once. bindServiceDataVerticalStackColumnChart loads the bar data for the chosen
 * ViewType, sets the axis range and labels, redraws, and fills the legend list.
 */
package com.quaravio.canhbaochitieu.customchart.column;

import android.support.v7.widget.RecyclerView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.ViewType;
import com.quaravio.canhbaochitieu.customchart.column.columnutils.ColumnUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

public class StackUtils extends ColumnUtils{
    public static void initBarChart(BarChart mStackBarChart) {
        mStackBarChart.setDrawGridBackground(false);
        mStackBarChart.setDoubleTapToZoomEnabled(false);
        mStackBarChart.setScaleEnabled(false);
        mStackBarChart.setHighlightFullBarEnabled(true);
        mStackBarChart.getLegend().setEnabled(false);
        mStackBarChart.setHighlightPerDragEnabled(false);
        mStackBarChart.setDrawBarShadow(false);
        mStackBarChart.getDescription().setText("");
        mStackBarChart.setNoDataText(mStackBarChart.getContext().getString(R.string.no_data_chart));
        // At least two x values stay visible at any zoom level.
        mStackBarChart.setVisibleXRangeMinimum(2);

        XAxis xAxis = mStackBarChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        Charts.setLeftRightBarChart(mStackBarChart);

    }

    /**
     * data must not be null. With three or fewer columns, scaling is turned on. With more columns,
     * the X axis maximum is set to the column count: for example, 5 columns give a maximum of 5.
     * With null columns, neither happens.
     */
    public static void bindServiceDataVerticalStackColumnChart(ViewType type ,BarChart barChart, ItemVerticalStackColumnChartData data, RecyclerView mLegendRv, LegendsAdapter.OnItemLegendClickListener listener) {
        barChart.setDrawValueAboveBar(false);
        if (data.getColumns() != null && data.getColumns().size() <= 3) {
            barChart.setScaleEnabled(true);
        } else if (data.getColumns() != null) {
            barChart.getXAxis().setAxisMaximum(data.getColumns().size());
        }

        // VALUE selects the value data set; any other ViewType selects the percent data set.
        BarChartUtils.setupBarData(type.equals(ViewType.VALUE) ? data.getBarDataValue() : data.getmBarDataPercent(), barChart);
        barChart.getXAxis().setLabelRotationAngle(-80f);
        List<String> labels = data.getLabels();
        Charts.setBarValueFormater(labels,barChart);
        barChart.getXAxis().setDrawGridLines(false);
        // Asks for one axis label per entry: for example, 12 labels give a label count of 12.
        if (labels != null) barChart.getXAxis().setLabelCount(labels.size());

        barChart.getAxisLeft().setDrawZeroLine(true);


        // The chart is redrawn before the legends are filled.
        barChart.invalidate();
        Charts.setupLegends(mLegendRv, data.getListLegends(), listener);

    }
}
