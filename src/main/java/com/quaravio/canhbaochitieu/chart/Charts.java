/*
 * Static helpers that set up MPAndroidChart line, bar, pie, combined and candle charts and fill
 * them from the app's chart DTOs. A caller first runs an init method for a chart's look and touch
 * behavior, then a set method that builds entries and data sets from the DTO and calls setData and
 * invalidate. Line and bar x positions come from date maps: distinct date labels are collected,
 * sorted by sortList and numbered from 0, and the same list feeds DayAxisValueFormatter for the
 * axis labels. A second group of methods places a LinearLayout "highlight cover" over a tapped bar
 * or column group by turning chart values into pixels. The dismiss and show highlight methods
 * toggle that cover and rebind the legend list beside the chart.
 */
package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.AccDivPlan;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLineInfo;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartByDate;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter.LineLegendAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.chart.DayAxisValueFormatter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.chart.THLKLineChartLegend;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.MyMarkerView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.GemPercentValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

public class Charts {

    private static final String TAG = "Charts";

    /**
     * Type keys passed as the type argument of dismissHighlight, dismissHighlightNotRemoveEntry
     * and showHighlight; each one picks the DTO class that the untyped data object is cast to.
     */
    public  static final String TYPE_BAR        = "bar";
    public  static final String TYPE_COMBINE    = "combine";
    public  static final String TYPE_VERTICAL   = "vertical";

    /**
     * Fallback palette for getColor, picked by colorIndex modulo its length, so a fifth line
     * reuses the first color.
     */
    protected static final String[] Colors = {
            "#00FF00", //GREEN,
            "#0000FF", //BLUE,
            "#FF0000", //RED,
            "#00FFFF"  //CYAN,
    };

    /**
     * Sets up a line chart for read-only viewing. Dragging, scaling, pinch zoom and double-tap
     * zoom are off, but touch stays on, so a tap selects a point, shows MyMarkerView and slides
     * the view until the selected point is centred.
     */
    public static void initLineChart(Context context, final LineChart mLineChart) {
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Animates over 500 ms and uses the axis dependency of the data set that holds the
                // tapped entry, so the y value maps onto the correct axis.
                mLineChart.centerViewToAnimated(
                        e.getX(),
                        e.getY(),
                        mLineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(),
                        500
                );
            }

            @Override
            public void onNothingSelected() {
            }
        });

        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.getAxisLeft().setEnabled(true);

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisRight().setDrawAxisLine(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisLeft().setValueFormatter(new GemLargeValueFormatter());
        mLineChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels turned 270 degrees read bottom to top, which lets long date labels fit under
        // narrow x slots.
        xAxis.setLabelRotationAngle(270);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        // Granularity 1, a minimum of 0 and one unit of extra space at the max give one label per
        // whole x index, matching the 0-based date indexes produced by getDateMapLine.
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(0);
        xAxis.setSpaceMax(1);

        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        yAxis.setDrawZeroLine(true);

        mLineChart.setTouchEnabled(true);

        // disable scaling and dragging
        mLineChart.setDragEnabled(false);
        // Touch stays enabled, so taps still select points and fire the listener above while the
        // view itself stays fixed.
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);

        mLineChart.getDescription().setEnabled(false);
        mLineChart.getDescription().setText("");

        // Shown by the library while the chart has no data or empty data.
        mLineChart.setNoDataText(context.getString(R.string.no_data_chart));
        mLineChart.invalidate();

        // The marker is bound to the chart so it can keep its popup inside the chart bounds.
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        mLineChart.getLegend().setEnabled(false);
        mLineChart.invalidate();
    }

    /**
     * Sets up a bar chart whose values are read from the right axis. The left axis is disabled,
     * the legend is hidden, and both tap and drag highlighting are off.
     */
    public static void initHorizontalTopchart(Context context, BarChart mChart, float extraOffsetX, float extraOffsetY) {
        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getDescription().setEnabled(false);
        // Centres x-axis label text under its bar by changing the paint of the x-axis renderer
        // directly.
        mChart.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.CENTER);

        Legend l = mChart.getLegend(); // modify the legend ...
        l.setEnabled(false);

        mChart.setDrawValueAboveBar(false);
        mChart.setHighlightPerTapEnabled(false);

        // x axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        // Starting the axis at -0.8 leaves room to the left of the bar at x 0, so that bar is not
        // cut at the chart edge.
        xAxis.setAxisMinimum(-0.8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(true);
        rightAxis.setValueFormatter(new GemLargeValueFormatter());
    }

    /**
     * Variant of initHorizontalTopchart that leaves tap highlighting at the library default, draws
     * the x-axis line and asks for six labels on the right axis. The right axis keeps the
     * library's default value formatter.
     */
    public static void initHorizontalTopchartTest(Context context, BarChart mChart, float extraOffsetX, float extraOffsetY) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(false);
        mChart.getDescription().setEnabled(false);
        mChart.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.CENTER);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);

        // remove the legend.
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // x axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        xAxis.setDrawLabels(true);
        xAxis.setDrawLimitLinesBehindData(false);

        // y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(6);

    }

    /**
     * Prepares a vertical bar chart with one bar per x index. Labels from xLabels are drawn under
     * the bars at -80 degrees, and values are read on a left axis that starts at 0 with 15 percent
     * headroom.
     */
    public static void initBarChart(Context context, BarChart mChart, boolean isHorizontal, List<String> xLabels) {
        mChart.setDrawGridBackground(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setHighlightFullBarEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.getDescription().setText("");

        mChart.setNoDataText(context.getString(R.string.no_data_chart));
        // Limits zooming so that no less than one x unit stays visible.
        mChart.setVisibleXRangeMinimum(1f);

        // x axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-80);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);
        // Installs the index-to-label formatter; when xLabels is null the library's default
        // numeric labels stay.
        setBarValueFormater(xLabels, mChart);

        // y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 15 percent extra space above the highest bar keeps its top clear of the chart edge.
        leftAxis.setSpaceTop(15f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new GemLargeValueFormatter());
        leftAxis.setDrawZeroLine(true);

        // The right axis is configured but disabled, so only the left axis draws.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // min
        rightAxis.setEnabled(false);

    }
    /**
     * Sets up a pie chart that shows percent values with no slice labels and no rotation; tap
     * highlighting is on, but the selection listener ignores events. The hole is drawn only when
     * isHiddenHole is true, and isHiddenLegend hides the legend through setLiegendPieChart.
     */
    public static void initPieChart(final Context context, PieChart mChart, boolean isHiddenLegend, boolean isHiddenHole) {
        // With percent values on, the library draws each slice's share of the total rather than
        // its raw y value.
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f); //Tune the scroll/drag deceleration of the chart
        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Hole and transparent-circle radii are percentages of the pie radius; they only show when
        // the hole is enabled below.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(false);
        mChart.setDrawEntryLabels(false);

        // A fixed rotation of 0 keeps the first slice starting at the same place every time the
        // data changes.
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        mChart.getDescription().setEnabled(false);
        mChart.getDescription().setText("");

        mChart.setNoDataText(context.getString(R.string.no_data_chart));
        if (isHiddenHole) {
            mChart.setDrawHoleEnabled(true);
        }
        mChart.invalidate();

        // Tapping a slice highlights it and does nothing more.
        mChart.setOnChartValueSelectedListener(
                new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Do nothing
                    }
                    @Override public void onNothingSelected() {
                        // Do nothing
                    }
                }
        );
        setLiegendPieChart(mChart, isHiddenLegend);
    }
    /**
     * Variant of initPieChart with wider side offsets, a hole radius chosen by the caller and a
     * switch for tap highlighting. It installs no selection listener.
     */
    public static void initPieChart(Context context, PieChart mChart,boolean isHiddenLegend, boolean isHiddenHole, float radHole, boolean isHightLine){
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(20, 5, 20, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f); //Tune the scroll/drag deceleration of the chart
        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(radHole);
        // The translucent ring is drawn 3 percent beyond the hole so it shows as a band; a hole of
        // 50 gives a ring of 53. With no hole, the ring also gets radius 0, so no band appears.
        if (NumberUtils.isZero(radHole)){
            mChart.setTransparentCircleRadius(radHole);
        }else {
            mChart.setTransparentCircleRadius(radHole + 3f);
        }

        mChart.setDrawCenterText(false);
        mChart.setDrawEntryLabels(false);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(isHightLine);

        mChart.getDescription().setEnabled(false);
        mChart.getDescription().setText("");

        mChart.setNoDataText(context.getString(R.string.no_data_chart));

        if (isHiddenHole) {
            mChart.setDrawHoleEnabled(true);
        }
        mChart.invalidate();

        setLiegendPieChart(mChart, isHiddenLegend);
    }

    /**
     * Fills a pie chart from a service DTO. Only the first of each run of adjacent pieces with the
     * same object ID is kept, and pieces with a zero or missing percentage are dropped. Each kept
     * slice gets the DTO color, or black when the string is not a color. The method returns early
     * when data or its pieces are null, and leaves the chart untouched when there are no pieces.
     */
    public static void setPieDataChart(Context context, PieChart mChart, ItemPieChartService data) {
        if (data == null || data.getPieces() == null) {
            return;
        }
        List<ItemOnePie> list = new ArrayList<>();
        // Works on a copy, so removing the first element does not change the DTO's list.
        list.addAll(data.getPieces());

        List<Integer> colors = new ArrayList<>();

        if (list.size() != 0 && mChart != null) {
            List<ItemOnePie> newList = new ArrayList<>();
            //Lọc các chart cùng id
            ItemOnePie temp = list.get(0);
            newList.add(temp);
            list.remove(0);
            // count rises in step with i, so after each pass temp is the piece at i and the next
            // piece is compared with its predecessor. For example, IDs A, A, B, B, A give A, B, A.
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (temp.getObjectID().equals(list.get(i).getObjectID())) {
                    temp = list.get(count);
                    count++;
                } else {
                    newList.add(list.get(i));
                    temp = list.get(count);
                    count++;
                }
            }

            List<PieEntry> entries = new ArrayList<>();
            for (ItemOnePie item : newList) {
                // A color is added only alongside an added entry, so colors stays index-aligned
                // with entries.
                if (item.getPercent() != null && !NumberUtils.isZero(item.getPercent().floatValue())) {
                    // The item itself is stored as entry data, so it can be read back from a
                    // selected entry.
                    entries.add(new PieEntry(item.getPercent().floatValue(), item.getTitle(), item));
                    if (StringUtils.isStringColor(item.getColor())) {
                        colors.add(ViewUtils.parseColor(item.getColor()));
                    } else {
                        colors.add(Color.BLACK);
                    }
                }
            }

            PieDataSet dataSet = new PieDataSet(entries, data.getChartName());
            dataSet.setColors(colors);
            dataSet.setValueFormatter(new GemPercentValueFormatter());

            // getColor(int, Theme) exists from API 23; older versions use the single-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dataSet.setValueLineColor(context.getResources().getColor(R.color.description_color, null));
            } else {
                dataSet.setValueLineColor(context.getResources().getColor(R.color.description_color));
            }

            // Values and labels go outside the slices, joined by lines in the description color
            // set above.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData dataChart = new PieData(dataSet);
            dataChart.setValueTextSize(10f);
            // Labels are the slice value passed through NumberUtils.formatPercent; because the
            // chart uses percent values, value is the slice's share of the total.
            dataChart.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return NumberUtils.formatPercent(value);
                }
            });
            mChart.setData(dataChart);
            mChart.invalidate();
        }
    }

    /**
     * Shows a single done percentage against the remainder, using the app's default done and
     * undone colors and no legend view.
     */
    public static void setPieData(final Context context, PieChart pieChart, float actualPercent, boolean isHiddenDetail) {
        int chartUndoneColor = ContextCompat.getColor(context, R.color.undone_percent);
        int chartDoneColor = ContextCompat.getColor(context, R.color.done_percent);
        setPieData(context, pieChart, null, actualPercent, chartDoneColor, chartUndoneColor,
                null, null,isHiddenDetail);
    }

    /**
     * Uses the first plan as the done slice and, if present, the second as the undone slice,
     * taking their colors and names for the slices and the legend. accDivPlans must hold at least
     * one item, because its first element is read without a size check.
     */
    public static void setPieData(final Context context, PieChart pieChart, View legend, List<AccDivPlan> accDivPlans, boolean isHiddenDetail) {
        float actualPercent = accDivPlans.get(0).getPercent();
        int chartUndoneColor = ContextCompat.getColor(context, R.color.undone_percent);
        if (accDivPlans.size() > 1) {
            // An unparseable color string is logged and the default resource color is kept, so the
            // slice still gets a color.
            try {
                chartUndoneColor = ViewUtils.parseColor(accDivPlans.get(1).getColor());
            } catch (IllegalArgumentException e) {
                Logger.e(e);
            }

        }
        int chartDoneColor = ContextCompat.getColor(context, R.color.done_percent);
        try {
            chartDoneColor = ViewUtils.parseColor(accDivPlans.get(0).getColor());
        } catch (IllegalArgumentException e) {
            Logger.e(e);
        }

        String undoneLegendTxt = "";
        if (accDivPlans.size() > 1) {
            undoneLegendTxt = accDivPlans.get(1).getName();
        }
        setPieData(context, pieChart, legend, actualPercent, chartDoneColor, chartUndoneColor,
                accDivPlans.get(0).getName(), undoneLegendTxt, isHiddenDetail);
    }
    /**
     * Builds a one- or two-slice pie for a completion percentage and fills the optional legend.
     * Values outside 0..100 collapse to one full slice: -5 gives one undone slice, 120 gives one
     * done slice, and 30 gives a done slice of 30 and an undone slice of 70.
     */
    private static void setPieData(final Context context, PieChart pieChart, View legend, float actualPercent,
                                   int chartDoneColor, int chartUndoneColor, String doneLegendTxt, String undoneLegendTxt, boolean isHiddenDetail) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        if (actualPercent <= 0f) {
            entries.add(new PieEntry(100, ""));
            colors.add(chartUndoneColor);
        } else if (actualPercent >= 100f) {
            entries.add(new PieEntry(100, ""));
            colors.add(chartDoneColor);
        } else {
            entries.add(new PieEntry(actualPercent, ""));
            entries.add(new PieEntry(100f - actualPercent, ""));
            colors.add(chartDoneColor);
            colors.add(chartUndoneColor);
        }

        // The legend is filled before the chart; with a null legend view this does nothing.
        initPieChartDetail(legend, chartDoneColor, doneLegendTxt, chartUndoneColor, undoneLegendTxt);

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Values print with grouping and up to two decimals plus " %"; in a locale that uses a
        // dot, 30 prints as "30 %" and 33.333 as "33.33 %".
        data.setValueFormatter(new PercentFormatter() {
            protected DecimalFormat myFormat = new DecimalFormat("###,###,###.##");

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return myFormat.format(value) + " %";
            }

            @Override
            public int getDecimalDigits() {
                return 2;
            }
        });

        pieChart.setData(data);
        // Clears any slice highlight left from earlier data, so it does not point at a slice that
        // may no longer exist.
        pieChart.highlightValues(null); //uncheck when data is set
        // Stops any view-level animation on the chart view before the redraw.
        pieChart.animate().cancel();
        pieChart.clearAnimation();
        pieChart.invalidate();
    }

    /**
     * Shows the legend view and colors its done and undone swatches and labels. The four child ids
     * must exist in the legend layout, or findViewById returns null.
     */
    private static void initPieChartDetail(View legend, int chartDoneColor, String doneLegendTxt, int chartUndoneColor, String undoneLegendTxt) {
        if (legend == null) {
            return;
        }
        legend.setVisibility(View.VISIBLE);

        View doneColor = legend.findViewById(R.id_2.legends_pie_chart_done_color_view);
        TextView doneLegend = (TextView) legend.findViewById(R.id_2.legends_pie_chart_done_tv);

        View undoneColor = legend.findViewById(R.id_2.legends_pie_chart_undone_color_view);
        TextView undoneLegend = (TextView) legend.findViewById(R.id_2.legends_pie_chart_undone_tv);

        doneColor.setBackgroundColor(chartDoneColor);
        undoneColor.setBackgroundColor(chartUndoneColor);

        doneLegend.setText(doneLegendTxt);
        undoneLegend.setText(undoneLegendTxt);
    }

    /**
     * Rebuilds a line chart from an LChart, with one LineDataSet and one legend row per line; each
     * point is placed at the index of its date in the shared date map. The chart is reset and
     * cleared first, so tracking state and old data sets from an earlier call do not remain.
     */
    public static void setDataLine(Context context, LineChart mLineChart, LChart lChart, TextView tvValueUnit, RecyclerView chartLegend) {
        tvValueUnit.setText(lChart.getValueUnit());

        mLineChart.resetTracking();
        mLineChart.clear();

        List<ILineDataSet> dataSets = new ArrayList<>();
        List<THLKLineChartLegend> legends = new ArrayList<>();

        List<String> listDate = new ArrayList<>();
        // listDate is filled as a side effect of getDateMapLine and is later handed to the axis
        // formatter, so the points and the labels use one sorted date order.
        Map<String, Integer> mapDate = lChart.getLines() == null ? new HashMap<String, Integer>() : getDateMapLine(lChart.getLines(), listDate);
        int colorIndex;
        if (lChart.getLines() != null && !lChart.getLines().isEmpty()) {
            for (colorIndex = 0; colorIndex < lChart.getLines().size(); colorIndex++) {
                LChartLine line = lChart.getLines().get(colorIndex);
                List<Entry> values = new ArrayList<>();
                // Info pairs are joined as "key: value - " and the last separator is cut off; (A,
                // 1) and (B, 2) give "A: 1 - B: 2".
                String lineLegendSubtitle = "";
                if (line.getInfoList() != null) {
                    for (LChartLineInfo info : line.getInfoList()) {
                        lineLegendSubtitle += info.getKey() + ": " + info.getValue() + " - ";
                    }
                    // strip the trailing " - " separator
                    if (!lineLegendSubtitle.isEmpty()) {
                        lineLegendSubtitle = lineLegendSubtitle.substring(0, lineLegendSubtitle.length() - 3);
                    }
                }

                if (line.getPoints() != null && !line.getPoints().isEmpty()) {
                    for (int i = 0; i < line.getPoints().size(); i++) {
                        LChartLinePoint point = line.getPoints().get(i);
                        if (point == null) {
                            continue;
                        }

                        float x = 0;
                        // A point whose date is missing from the map lands at x 0.
                        if (mapDate.containsKey(point.getDate())) {
                            x = Float.valueOf(mapDate.get(point.getDate()));
                        }
                        // An empty value becomes a point at (0, 0) rather than being skipped; a
                        // non-empty value must parse as a float.
                        if (StringUtils.isEmpty(point.getValue())) {
                            values.add(new Entry(0, 0));
                        } else {
                            values.add(new Entry(x, Float.parseFloat(point.getValue()), point));
                        }
                    }
                } else {
                    // A line with no points still gets one entry, so its data set is not empty.
                    values.add(new Entry(0, 0));
                }

                // Each data set is named by the data_set string plus a 1-based number; the third
                // line gets the suffix 3.
                LineDataSet d = new LineDataSet(values, context.getString(R.string.data_set) + (colorIndex + 1));

                d.setDrawValues(false);
                d.setDrawIcons(true);
                d.setLineWidth(1.5f);
                d.setCircleRadius(2f);

                // Line color comes from the DTO, or else from the fallback palette by line index.
                int color = getColor(line.getColor(), colorIndex);

                d.setColor(color);
                d.setCircleColor(color);
                dataSets.add(d); // add the data sets

                // The legend row uses the same color as its line.
                THLKLineChartLegend legend = new THLKLineChartLegend(line.getTitle(), lineLegendSubtitle).setColor(color);
                legends.add(legend);
            }
        }

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawLabels(true);

        int dataLenght = listDate.size();

        xAxis.setAxisMinimum(0);

        // With N dates the axis spans 0 to N; configureChartYAxisLabels below then sets the label
        // count to N and installs the date formatter.
        xAxis.setAxisMaximum(dataLenght);
        xAxis.setLabelCount(dataLenght + 1, true);
        configureChartYAxisLabels(mLineChart, listDate);

        // Replaces the GemLargeValueFormatter set in initLineChart with the common number format;
        // the full value is the raw float as text.
        mLineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return NumberUtils.getCommonFormat().format(value);
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                return String.valueOf(value);
            }
        });

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        mLineChart.setData(data);
        mLineChart.invalidate();

        // The legend list is set up vertically, with one row per line in line order.
        RecyclerUtils.setupVerticalRecyclerView(context,chartLegend);

        LineLegendAdapter adapter = new LineLegendAdapter(context, legends);
        chartLegend.setAdapter(adapter);
    }

    /**
     * Sets the x axis of a bar or line chart to show date labels from listDate through
     * DayAxisValueFormatter, one per whole index, at the bottom and without grid lines.
     */
    public static void configureChartYAxisLabels(BarLineChartBase mChart, List<String> listDate) {
        IAxisValueFormatter formatter = new DayAxisValueFormatter(mChart, listDate);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(listDate.size());
        xAxis.setValueFormatter(formatter);
    }

    /**
     * Collects each distinct non-null date from all points of all lines, sorts the dates with
     * sortList and maps each one to its 0-based position. Null lines, empty point lists, null
     * points and null dates are skipped. The sorted dates are appended to listDate, which should
     * be empty so that its positions match the map values.
     */
    public static Map<String, Integer> getDateMapLine(List<LChartLine> lines, List<String> listDate) {
        Map<String, Integer> dateMap = new HashMap<>();
        List<String> tempList = new ArrayList<>();
        for (LChartLine chartLine : lines) {
            if (chartLine == null) {
                continue;
            }
            if (chartLine.getPoints() == null || chartLine.getPoints().isEmpty()) {
                continue;
            }
            for (LChartLinePoint point : chartLine.getPoints()) {
                if (point == null) {
                    continue;
                }
                String date = point.getDate();
                if (date == null) {
                    continue;
                }
                // The map doubles as a seen-set during collection; its null placeholders are
                // overwritten with indexes after sorting.
                if (!dateMap.containsKey(date)) {
                    dateMap.put(date, null);
                    tempList.add(date);
                }
            }
        }
        // Because strings for the same day compare as equal, two differently written strings for
        // one day keep separate indexes, in first-seen order.
        sortList(tempList);
        listDate.addAll(tempList);
        int i = 0;
        for (String key : tempList) {
            dateMap.put(key, i);
            i++;
        }
        return dateMap;
    }
    public static void sortList(List<String> listDate) {
        // Strings that fall on the same day compare as equal, and strings that cannot be parsed go
        // after the dates. Collections.sort is stable, so those keep their first-seen order.
        Collections.sort(listDate, new Comparator<String>() {
            @Override
            public int compare(String d1, String d2) {
                Date date1 = DateTimeUtils.parseMultiFormat(d1);
                Date date2 = DateTimeUtils.parseMultiFormat(d2);
                if (date1 == null && date2 == null) {
                    return 0;
                }
                if (date1 == null) {
                    return 1;
                }
                if (date2 == null) {
                    return -1;
                }
                if (DateUtils.isSameDay(date1, date2)) {
                    return 0;
                }
                if (date1.before(date2)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }
    /**
     * Numbers column-chart keys the same way as getDateMapLine. Each column entry's key is its
     * xLabel, else its label, else the app's undefined string. listDate is cleared before the
     * sorted keys are added, so it matches the map.
     */
    public static Map<String, Integer> getDateMapBar(List<ItemOneColumn> lineList, List<String> listDate) {
        Map<String, Integer> dateMap = new HashMap<>();
        List<String> tempList = new ArrayList<>();
        for (ItemOneColumn line: lineList) {
            if(line != null){
                List<ItemChartEntryData> lineEntryList = line.getColumns();
                if (lineEntryList != null && !lineEntryList.isEmpty()) {
                    for (ItemChartEntryData dataPoint : lineEntryList) {
                        if(dataPoint == null) continue;

                        String date;
                        if(!StringUtils.isEmpty(dataPoint.getxLabel())){
                            date = dataPoint.getxLabel();
                        }else {
                            date =  dataPoint.getLabel();
                        }
                        if(date == null){
                            // Unlabeled entries share one key, and so share one x index.
                            date = App.getInstance().getString(R.string.undefined);
                        }
                        if(!dateMap.containsKey(date)){
                            dateMap.put(date, null);
                            tempList.add(date);
                        }
                    }
                }
            }
        }

        sortList(tempList);
        listDate.clear();
        listDate.addAll(tempList);
        int i = 0;
        for (String key: tempList) {
            dateMap.put(key, i);
            i++;
        }
        return dateMap;
    }

    /**
     * Parses colorStr, falling back to the palette entry at colorIndex modulo 4 when the string is
     * empty or parsing throws IllegalArgumentException. Index 5 gives the second palette color.
     */
    @ColorInt
    public static int getColor(String colorStr, int colorIndex) {
        if (StringUtils.isEmpty(colorStr)) {
            return ViewUtils.parseColor(Colors[colorIndex % Colors.length]);
        }
        try {
            return ViewUtils.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            Logger.e(e);
            return ViewUtils.parseColor(Colors[colorIndex % Colors.length]);
        }
    }

    /**
     * Returns the on-screen x pixel of an entry, read through the left-axis transformer.
     */
    public static float entryToValueColum(Entry entry, BarChart chart){
        float xValue = 0;
        MPPointF position =  chart.getPosition(entry, chart.getAxisLeft().getAxisDependency());
        xValue = position.getX();
        return xValue;
    }

    /**
     * Binds legend items to a vertical RecyclerView through a new LegendsAdapter and forwards item
     * clicks to listener.
     */
    public static void setupLegends(RecyclerView legendRecyclerView, List<ItemLegend> listLegend, LegendsAdapter.OnItemLegendClickListener listener) {
        RecyclerUtils.setupVerticalRecyclerView(legendRecyclerView.getContext(), legendRecyclerView);
        LegendsAdapter adapter = new LegendsAdapter(listLegend, false);
        adapter.setOnItemLegendClickListener(listener);
        legendRecyclerView.setAdapter(adapter);
    }

    /**
     * Numbers area-chart labels the same way as getDateMapLine, with one key per area in sorted
     * order; listDate is appended to, not cleared.
     */
    public static Map<String, Integer> getDateMapLineCubic(AreaChartData data, List<String> listDate) {
        Map<String, Integer> dateMap = new HashMap<>();
        List<String> tempList = new ArrayList<>();
        for(AreaChartByDate item: data.getAreas()){
            String date = item.getLabel();
            if(!dateMap.containsKey(date)){
                dateMap.put(date, null);
                tempList.add(date);
            }
        }

        sortList(tempList);
        listDate.addAll(tempList);
        int i = 0;
        for (String key : tempList) {
            dateMap.put(key, i);
            i++;
        }
        return dateMap;
    }

    /**
     * Returns the pixel y of the point at the x-axis and left-axis minimums, which is the distance
     * from the top of the chart view to the lowest plotted value, the bottom of the content area.
     */
    public static int getDefaultHeightBarChart(BarChart chart){
        return (int) chart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(chart.getXAxis().getAxisMinimum(), chart.getAxisLeft().getAxisMinimum()).y;
    }

    /**
     * Same measure for a line chart.
     */
    public static int getDefaultHeightLineChart(LineChart chart){
        return (int) chart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(chart.getXAxis().getAxisMinimum(), chart.getAxisLeft().getAxisMinimum()).y;
    }

    /**
     * Same measure for a candle chart.
     */
    public static int getDefaultHeightBoxChart(CandleChart chart){
        return (int) chart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(chart.getXAxis().getAxisMinimum(), chart.getAxisLeft().getAxisMinimum()).y;
    }

    /**
     * Sets up a combined chart with no zoom, no legend and a transparent background. Bars are
     * drawn first and lines afterwards, so lines stay on top of bars.
     */
    public static void initCombineChart(CombinedChart chart){
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);

        // This later call wins, so the chart ends up transparent rather than white.
        chart.setBackgroundColor(ContextCompat.getColor(chart.getContext(),android.R.color.transparent));
        CombinedChart.DrawOrder[] order = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        };
        chart.setDrawOrder(order);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        leftAxis.setValueFormatter(new GemLargeValueFormatter());
        rightAxis.setValueFormatter(new GemLargeValueFormatter());
    }

    /**
     * Sets up the candle chart used as a box plot. A tap highlights a candle and animates it to
     * the centre, labels are turned 270 degrees on a 1-unit x grid from 0, and values are read on
     * the left axis only.
     */
    public static void initBoxPlotChart(final CandleChart mChart){
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.centerViewToAnimated(
                        e.getX(),
                        e.getY(),
                        mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(),
                        500
                );
            }

            @Override
            public void onNothingSelected() {
            }
        });

        mChart.setBackgroundColor(Color.TRANSPARENT);
        // no description text
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);

        // tap to highlight value on chart
        mChart.setHighlightPerTapEnabled(true);
        mChart.setHighlightPerDragEnabled(false);
        // Limits zooming so that no fewer than two x units stay visible.
        mChart.setVisibleXRangeMinimum(2f);

        // x axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setLabelRotationAngle(270);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(0f);

        xAxis.setSpaceMax(1);

        // y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setSpaceTop(15f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Asks for up to 7 labels without forcing them, so the library can choose round steps.
        leftAxis.setLabelCount(7, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new GemLargeValueFormatter());

        // y axis
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);
        mChart.getLegend().setEnabled(false);

    }

    /**
     * Styles an area line with no circles, a width of 1.8 and the style's single color for the
     * line, fill, circle and highlight. A fill alpha of 255 makes the fill opaque, and
     * style.getColor must hold a parseable color.
     */
    public static void setDefaultLineDataSet(LineDataSet set, AreaStyle style) {
        set.setDrawCircles(false);
        set.setLineWidth(1.8f);
        set.setCircleRadius(2f);
        int color = ViewUtils.parseColor(style.getColor());

        set.setCircleColor(color);
        set.setHighLightColor(color);
        set.setColor(color);
        set.setFillColor(color);
        set.setFillAlpha(255);
    }

    /**
     * Makes the content view focusable and focused so its key listener receives key events. On a
     * Back press it calls TargetDetailPresenter.setCountScreenWhenBack and returns false, leaving
     * the event unconsumed so normal Back handling still runs.
     */
    public static void onResumeChart(View contentView) {
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is handled, so one press makes the call once rather than
                // on both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    TargetDetailPresenter.setCountScreenWhenBack();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Places the gray cover over the group of bars that holds entry in a grouped bar chart. The
     * cover is one x unit wide, as tall as the bar area and aligned with the chart view's top.
     */
    public static void caculateCover(BarChart barChartView, BarEntry entry, LinearLayout layoutHighlightCover) {

        // With a single data set there are no groups, so the cover is sized to one bar instead.
        if(barChartView.getBarData().getDataSetCount() == 1){
            caculateCoverVerticalBarChart(barChartView, entry, layoutHighlightCover);
            return;
        }

        // A cover not yet measured (height 0) takes the bar-area height from BarChartUtils; once
        // laid out, it reuses its own height.
        int barHeight = layoutHighlightCover.getHeight() == 0 ? BarChartUtils.getBarHeightInPixel(barChartView)
                : layoutHighlightCover.getHeight();

        int groupWidth = getGroupWidth(barChartView);

        int selectedIndex = -1;

        // Finds the entry's index in the first data set that contains it; the index stays -1 if no
        // set does.
        for (int count = 0; count < barChartView.getBarData().getDataSetCount(); count++) {
            if (selectedIndex == -1) {
                selectedIndex = barChartView.getBarData().getDataSetByIndex(count).getEntryIndex(entry);
                if (selectedIndex != -1) {
                    break;
                }
            }
        }

        // The entry index is used as an x value, so the cover lines up when the data set's entries
        // sit at x 0, 1, 2 and so on; an entry that is not found puts the cover at x 0.
        if(selectedIndex != -1){
            int oX = percentToPixcel(barChartView, selectedIndex);
            layoutHighlightCover.setX(oX);
        } else {
            layoutHighlightCover.setX(percentToPixcel(barChartView, 0));
        }

        layoutHighlightCover.setY(barChartView.getY());
        layoutHighlightCover.setLayoutParams(new RelativeLayout.LayoutParams(groupWidth, barHeight));
        layoutHighlightCover.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR); //gray color
    }

    /**
     * Pixel width of one x unit, measured between x 1 and x 2 on the left transformer. If x 1 maps
     * to 120 px and x 2 to 180 px, the group is 60 px wide.
     */
    public static int getGroupWidth(BarChart barChartView) {
        return percentToPixcel(barChartView, 2) - percentToPixcel(barChartView, 1);
    }

    /**
     * Converts an x value to its on-screen pixel x at y 0, truncated to int.
     */
    public static int percentToPixcel(BarChart barChartView, float percent) {
        return (int) barChartView.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(percent, 0).x;
    }

    /**
     * Looks up the entry under the touch point and covers its group.
     */
    public static void getCoverGroupBarChart(BarChart barChartView, MotionEvent motion, LinearLayout layoutHighlightCover) {
        BarEntry entry = (BarEntry) barChartView.getEntryByTouchPoint(motion.getX(), motion.getY());

        caculateCover(barChartView, entry, layoutHighlightCover);
    }
    public static void getCoverGroupBarChart(BarChart barChartView, BarEntry entry, LinearLayout layoutHighlightCover) {
        caculateCover(barChartView, entry, layoutHighlightCover);
    }

    /**
     * Same touch lookup for a single-set bar chart; a touch that finds no entry leaves the cover
     * unchanged, because the helper returns on null.
     */
    public static void getCoverVerticalBarChart(BarChart barChartView, MotionEvent motion, LinearLayout layoutHighlightCover) {
        BarEntry entry = (BarEntry) barChartView.getEntryByTouchPoint(motion.getX(), motion.getY());
        caculateCoverVerticalBarChart(barChartView, entry, layoutHighlightCover);
    }
    public static void getCoverVerticalBarChart(BarChart barChartView, BarEntry entry, LinearLayout layoutHighlightCover) {
        caculateCoverVerticalBarChart(barChartView, entry, layoutHighlightCover);
    }

    /**
     * Centres a cover one x unit wide on the entry's bar; a 40 px unit and a bar centre at 200 px
     * give x 180.
     */
    public static void caculateCoverVerticalBarChart(BarChart barChartView, BarEntry entry, LinearLayout layoutHighlightCover){
        if (entry == null) {
            return;
        }

        int barWidth = getVerticalBarWidth(barChartView);

        MPPointF point = barChartView.getPosition(entry, barChartView.getAxisLeft().getAxisDependency());
        float oX = point.getX() - (barWidth / 2);

        // The height is the bar area plus 4 dp, converted to pixels by DeviceUtils.
        int barHeight = BarChartUtils.getBarHeightInPixel(barChartView) + DeviceUtils.dpToPx(barChartView.getContext(), 4);

        // A y of 0 marks a cover not yet placed, so size, y and color are set once. Afterwards the
        // cover sits at the chart's y, and later calls only slide it horizontally, unless that y
        // is itself 0.
        if(NumberUtils.isZero(layoutHighlightCover.getY())){
            layoutHighlightCover.setY(barChartView.getY());
            layoutHighlightCover.setLayoutParams(new RelativeLayout.LayoutParams(barWidth, barHeight));
            layoutHighlightCover.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR); //gray color
        }
        layoutHighlightCover.setX(oX);
    }

    /**
     * Pixel distance between x 0 and x 1, which is the width of one x unit, used as the bar slot
     * width.
     */
    public static int getVerticalBarWidth(BarChart barChartView) {
        MPPointD tempWidth = barChartView.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, 0f);
        MPPointD tempWidth2 = barChartView.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, 0f);
        return  (int) Math.abs(tempWidth.x - tempWidth2.x);
    }

    /**
     * Puts a column service's BarData into the chart and fits the left axis around it. Bar width
     * is split from one x unit as (1 - space) divided by the column count, minus space2; space
     * 0.2, 4 columns and space2 0.05 give 0.8 / 4 - 0.05 = 0.15.
     */
    public static void setPropertiesBarChart(ItemColumnChartService item, BarChart mChart, float space, float space2) {
        // For data with negative values, the axis is lowered to the data minimum before setData
        // and the x-axis line is not drawn.
        if (item.getmBarData().getYMin() < 0) {
            mChart.getAxisLeft().setAxisMinimum(item.getmBarData().getYMin());
            mChart.getXAxis().setDrawAxisLine(false);
        }
        mChart.setData(item.getmBarData());
        mChart.getBarData().setBarWidth((1f - space) / item.getColumns().size() - space2);
        mChart.setHighlightPerTapEnabled(false);
        mChart.getBarData().setDrawValues(false);

        YAxis leftAxis = mChart.getAxisLeft();

        // All-zero data would give an empty range, so the axis is fixed to 0..1 with two forced
        // labels.
        if (NumberUtils.isZero(mChart.getBarData().getYMin()) && NumberUtils.isZero(mChart.getBarData().getYMax())) {
            leftAxis.setAxisMaximum(1);
            leftAxis.setAxisMinimum(0);
            leftAxis.setLabelCount(2, true);
        } else {
            //Tính toán width của việc chia data Y
            int space_y = (int) ((mChart.getBarData().getYMax() - mChart.getBarData().getYMin()) / (mChart.getAxisLeft().getLabelCount() - 1));
            // space_y is one label step: the data range divided by the label count minus one,
            // truncated to int. Min -20, max 100 and 5 labels give 120 / 4 = 30, so the axis runs
            // from -50 to 130; data with no negatives keeps 0 as the minimum.
            if(mChart.getBarData().getYMin() < 0) {
                mChart.getAxisLeft().setAxisMinimum(mChart.getBarData().getYMin() - space_y);
            } else{
                mChart.getAxisLeft().setAxisMinimum(0);
            }
            mChart.getAxisLeft().setAxisMaximum(mChart.getBarData().getYMax()+ space_y);

            // Narrow ranges then get fewer labels, so labels are not repeated at fractional steps.
            setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mChart.getAxisLeft());
        }
    }

    /**
     * A range under 2 is widened by 1 on each side and limited to 2 labels, so 0..1.5 becomes
     * -1..2.5. A range under 10 gets a label count equal to the truncated range, so 0..7.5 gives 7
     * labels. Wider ranges are left as they are.
     */
    public static void setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(YAxis leftAxis) {
        if (leftAxis.getAxisMaximum() - leftAxis.getAxisMinimum() < 2f) {
            leftAxis.setLabelCount(2);
            leftAxis.setAxisMaximum(leftAxis.getAxisMaximum() + 1);
            leftAxis.setAxisMinimum(leftAxis.getAxisMinimum() - 1);
            leftAxis.setValueFormatter(new GemLargeValueFormatter());
        } else if (leftAxis.getAxisMaximum() - leftAxis.getAxisMinimum() < 10f) {
            leftAxis.setLabelCount((int) (leftAxis.getAxisMaximum() - leftAxis.getAxisMinimum()));
            leftAxis.setValueFormatter(new GemLargeValueFormatter());
        }
    }

    //Cat xâu value lable của các thanh Bar cho vừa với chart
    public static void setBarValueFormater(final List<String> xLabels, BarChart mChart) {
        // Labels are looked up by truncating the x value to an index; values outside the list give
        // an empty label.
        if (xLabels != null) {
            XAxis xAxis = mChart.getXAxis();
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (value >= 0 && xLabels.size() > value) {
                        // The axis shows the label shortened by CommonUtil.replaceLastThree, while
                        // getFullValue returns it whole.
                        return CommonUtil.replaceLastThree(xLabels.get((int) value));
                    }
                    return "";
                }

                @Override
                public String getFullValue(float value, AxisBase axis) {
                    if (value >= 0 && xLabels.size() > value) {
                        return xLabels.get((int) value);
                    }
                    return "";
                }
            });
        }
    }

    /**
     * Places the pie legend below the chart, centred and stacked vertically, and disables it when
     * isHiddenLiegend is true. It also styles slice labels white at size 12.
     */
    public static void setLiegendPieChart(PieChart mChart, boolean isHiddenLiegend) {
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);

        if (isHiddenLiegend) {
            l.setEnabled(false);
        }

        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
        mChart.invalidate();
    }

    /**
     * Hides the highlight cover and resets the info list beside the chart to its unselected state.
     * The data object is cast according to type to read group 0; an unknown type or a failed cast
     * leaves info null. If the list has no adapter yet, group 0 is bound with values and percents
     * hidden; otherwise the existing adapter is told to hide them and redraw. The method returns
     * at once when the cover or data is null.
     */
    public static void dismissHighlight(LinearLayout highlightCover, RecyclerView recyclerView, Object data, TextView txtHeader, TextView txtSubHeader, String type){
        if(highlightCover==null || data == null) return;

        PopOverChartModel info = null;
        try {
            if (TYPE_BAR.equals(type)) {
                info = ((ItemColumnChartService) data).getGroupDetail(0);
            } else if (TYPE_COMBINE.equals(type)) {
                info = ((ItemCombineChartService) data).getGroupDetail(0);
            } else if (TYPE_VERTICAL.equals(type)) {
                info = ((ItemVerticalStackCombineChartDTO) data).getGroupDetail(0);
            }
        } catch (ClassCastException e) {
            Logger.e(e);
        }

        highlightCover.setVisibility(View.GONE);
        if (recyclerView.getAdapter() == null && info != null) {
            info.setHideValue(true).setHidePercent(true);
            ChartPopOver.bindDataInfo(txtHeader, txtSubHeader, recyclerView, info, 0, 6);
            // Cleared after bindDataInfo, so the sub header ends up empty in both branches.
            txtSubHeader.setText("");
        } else {
            txtSubHeader.setText("");
            // Any adapter already on the list is expected to be a LegendsAdapter.
            LegendsAdapter legendsAdapter = (LegendsAdapter) recyclerView.getAdapter();
            legendsAdapter.setShowValue(false);
            legendsAdapter.setShowPercent(false);
            legendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like dismissHighlight, except that the cover is hidden before the lookup, a failed
     * cast ends the method after logging, and the sub-header text is left as it is.
     */
    public static void dismissHighlightNotRemoveEntry(LinearLayout highlightCover, RecyclerView recyclerView, Object data, TextView txtHeader, TextView txtSubHeader, String TYPE){
        if(highlightCover==null || data == null) return;

        highlightCover.setVisibility(View.GONE);
        PopOverChartModel info = null;
        try {
            if (TYPE_BAR.equals(TYPE)) {
                info = ((ItemColumnChartService) data).getGroupDetail(0);
            } else if (TYPE_COMBINE.equals(TYPE)) {
                info = ((ItemCombineChartService) data).getGroupDetail(0);
            } else if (TYPE_VERTICAL.equals(TYPE)) {
                info = ((ItemVerticalStackCombineChartDTO) data).getGroupDetail(0);
            }
        } catch (ClassCastException e) {
            Logger.e(e);
            return;
        }

        if (recyclerView.getAdapter() == null && info != null) {
            info.setHideValue(true).setHidePercent(true);
            ChartPopOver.bindDataInfo(txtHeader, txtSubHeader, recyclerView, info, 0, 6);
        } else {
            LegendsAdapter legendsAdapter = (LegendsAdapter) recyclerView.getAdapter();
            legendsAdapter.setShowValue(false);
            legendsAdapter.setShowPercent(false);
            legendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the same y-axis setup as initBarChart to an existing bar chart: the left axis starts
     * at 0 with headroom, grid lines and large-value labels, and the right axis is disabled.
     */
    public static void setLeftRightBarChart(BarChart mChart){
        // y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(mChart.getContext(), R.color.grid_chart));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new GemLargeValueFormatter());
        leftAxis.setDrawZeroLine(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // min
        rightAxis.setEnabled(false);
    }

    /**
     * Applies the combined-chart settings of initCombineChart to a GemCombineChart, without
     * touching its description, background or legend.
     */
    public static void configuration(GemCombineChart customChart){

        customChart.setDrawGridBackground(false);
        customChart.setDrawBarShadow(false);
        customChart.setHighlightFullBarEnabled(false);
        customChart.setScaleEnabled(false);
        customChart.setDoubleTapToZoomEnabled(false);
        customChart.setPinchZoom(false);

        CombinedChart.DrawOrder[] order = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        };
        customChart.setDrawOrder(order);

        XAxis xAxis = customChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);

        YAxis rightAxis = customChart.getAxisRight();
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = customChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new GemLargeValueFormatter());
        rightAxis.setValueFormatter(new GemLargeValueFormatter());
    }

    /**
     * Shows the info for the column group at the entry's x index and, when a cover is given,
     * places it over that column with height barHeight. Only the vertical and combine types are
     * handled; any other type or a failed cast leaves the panel and the cover unchanged.
     */
    public static void showHighlight(Entry e, Object data, String TYPE, LinearLayout highlightCover, RecyclerView lvChartInfo, TextView txtHeader, TextView txtSubHeader,
                                     GemCombineChart customChart, int barHeight) {
        PopOverChartModel info = null;
        try {
            if (TYPE_VERTICAL.equals(TYPE)) {
                info = ((ItemVerticalStackCombineChartDTO)data).getGroupDetail((int) e.getX());
                info.setHidePercent(true);
            } else if (TYPE_COMBINE.equals(TYPE)) {
                // For the combined chart, the column data comes from getColumnCombineLine100
                // rather than getGroupDetail.
                info = ((ItemCombineChartService) data).getColumnCombineLine100((int) e.getX());
            }
        } catch (ClassCastException ex) {
            Logger.e(ex);
        }

        if (info != null) {
            ChartPopOver.bindDataInfo(txtHeader, txtSubHeader, lvChartInfo, info, 0, 6);

            if (highlightCover != null) {

                CombineChartUtils.caculateCover(customChart, (int) e.getX(), highlightCover);
                // Keeps the width chosen by CombineChartUtils.caculateCover and sets only the
                // height.
                highlightCover.setLayoutParams(new RelativeLayout.LayoutParams(highlightCover.getLayoutParams().width, barHeight));
                highlightCover.setVisibility(View.VISIBLE);
            }
        }
    }
}
