/*
 * Sets up and fills an MPAndroidChart BarChart that draws vertical stacked columns. initBarChart
 * applies the fixed look: no zoom or drag highlight, hidden legend and right axis, a left axis
 * that starts at zero with a large-value formatter, and x labels at the bottom.
 * bindServiceDataVerticalStackColumnChart then picks value or percent bar data by view type and
 * fits the left axis to that data's range. It also installs an x label formatter over the data's
 * label list, redraws, and fills the legend list through Charts.setupLegends. Binding overrides
 * only axis limits, labels and data, so the rest of initBarChart's settings stay in effect.
 */
package com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ColumnUtils;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ViewType;
import com.torrarex.chatlib.utils.Utils;

import java.util.List;

/**
 * This class contains the common implementation to build the VerticalStackColumnChart View.
 */

public class StackUtils extends ColumnUtils {


    /**
     * initialize default settings for BarChart
     * @param barChart view that need to be initialized
     **/
    public static void initBarChart(final BarChart barChart) {
        barChart.setDrawGridBackground(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        // A tap on any segment highlights the whole stacked column rather than the single segment.
        barChart.setHighlightFullBarEnabled(true);
        barChart.getLegend().setEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.getDescription().setText("");
        barChart.setNoDataText(barChart.getContext().getString(R.string.no_data_chart));
        // Keeps at least two x units in view.
        barChart.setVisibleXRangeMinimum(2f);

        //set up y axis
        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftYAxis.setSpaceTop(15f);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(ContextCompat.getColor(barChart.getContext(), R.color.grid_chart));
        // Stacks start at the zero baseline; binding moves this floor below zero only when the
        // data has negative values.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setValueFormatter(new GemLargeValueFormatter());
        leftYAxis.setDrawZeroLine(true);

        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setDrawGridLines(true);
        rightYAxis.setLabelCount(8, false);
        rightYAxis.setSpaceTop(15f);
        rightYAxis.setAxisMinimum(0f);
        // The right axis gets the same range setup but is hidden, so only the left axis draws
        // labels and grid lines.
        rightYAxis.setEnabled(false);
        //set up x axis
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawLabels(true);
        // Granularity keeps x labels on whole steps, so each label maps to exactly one column
        // index in the formatter below.
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    /**
     * Implement of bindServiceDataVerticalStackColumnChart
     *
     * @param barChart   View that need to be binded (with ItemVerticalStackColumnChart item layout)
     * @param onItemLegendClickListener listener for legend item clicks
     */
    public static void bindServiceDataVerticalStackColumnChart(ViewType viewType, final BarChart barChart, ItemVerticalStackColumnChartData verticalStackColumnChartData, final RecyclerView mLegendValueRv, LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        //set up x axis
        barChart.getXAxis().setAxisMaximum(verticalStackColumnChartData.getColumns().size());
        //set up bar data
        barChart.setDrawValueAboveBar(false);
        BarData barData;
        // VALUE selects absolute values; any other view type falls through to the percent data
        // set.
        if (viewType.equals(ViewType.VALUE)) {
            barData = verticalStackColumnChartData.getBarDataValue();
        } else {
            barData = verticalStackColumnChartData.getmBarDataPercent();
        }
        // With no data for the chosen view, the chart's data and axis limits are left as they
        // were.
        if (barData != null) {
            barData.setDrawValues(false);
            barChart.setHighlightPerTapEnabled(false);
            //Set data for BarChart.
            barChart.setData(barData);

            //set up y axis
            YAxis leftAxis = barChart.getAxisLeft();
            // All-zero data would give the axis a zero span, so it is fixed to 0..1 with exactly
            // two labels.
            if (Float.compare(barData.getYMin(), 0F) == 0 && Float.compare(barData.getYMax(), 0F) == 0) {
                leftAxis.setAxisMaximum(1f);
                leftAxis.setAxisMinimum(0f);
                leftAxis.setLabelCount(2, true);
            } else {
                // Padding is one label step, truncated to int. Example: yMin 0, yMax 100 and 6
                // labels give 100 / 5 = 20, so the axis runs 0..120. With yMax 3 the step is 0.6,
                // which truncates to 0, so the axis ends exactly at the data maximum.
                int minGapPerDivide = (int)
                        ((barData.getYMax() - barData.getYMin())
                                / (barChart.getAxisLeft().getLabelCount() - 1));
                leftAxis.setAxisMaximum(barData.getYMax() + minGapPerDivide);
                // A negative minimum is padded down by the same step; otherwise the floor stays at
                // 0 even when every value is positive.
                if (barData.getYMin() < 0)
                    barChart.getAxisLeft().setAxisMinimum(barData.getYMin() - minGapPerDivide);
                else barChart.getAxisLeft().setAxisMinimum(0f);
            }
        }
        // Labels are tilted almost vertical so long category names do not overlap.
        barChart.getXAxis().setLabelRotationAngle(-80);

        final List<String> xLabels = verticalStackColumnChartData.getLabels();

        if (xLabels != null) {
            barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Positions outside the label list return an empty label; in-range floats are
                    // truncated to an index, so 2.0 reads labels[2].
                    if (value < 0 || xLabels.size() <= value) {
                        return "";
                    }

                    // The axis shows the shortened form from Utils.replaceLastThree, while
                    // getFullValue below returns the label unchanged.
                    return Utils.replaceLastThree(xLabels.get((int) (value)));
                }

                @Override
                public String getFullValue(float v, AxisBase axisBase) {
                    if (v < 0 || xLabels.size() <= v) {
                        return "";
                    }

                    return xLabels.get((int) (v));
                }
            });
        }

        barChart.getXAxis().setDrawGridLines(false);
        if (xLabels != null) {
            // One label per category, matching the axis maximum set to the column count.
            barChart.getXAxis().setLabelCount(xLabels.size());
        }
        barChart.getAxisLeft().setDrawZeroLine(true);

        // Redraws with the new data and axes before the legend list is filled.
        barChart.invalidate();
        Charts.setupLegends(mLegendValueRv, verticalStackColumnChartData.getListLegends(), onItemLegendClickListener);
    }
}
