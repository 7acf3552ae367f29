/*
 * Static helpers that set up MPAndroidChart line, bar, pie and candle charts and bind chart data
 * to views. The init methods set axes, touch and legend before any data arrives. The set and bind
 * methods build data sets or chart widgets and attach them. The getDateMap methods turn raw labels
 * into a sorted x-axis label list plus a label-to-index map, which callers use to place entries at
 * integer x positions. The cover methods use the chart's value-to-pixel transformer to move and
 * size a highlight view over a bar or bar group. The only shared state is the read-only fallback
 * palette used by getColor.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.sticktable.utils.RecyclerUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatheads.ChatHeadUtils;
import com.torrarex.chatlib.mbi.chart.GemLineChart;
import com.torrarex.chatlib.mbi.dto.areachart.AreaStyle;
import com.torrarex.chatlib.mbi.dto.candlechart.CandleChart;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemOneColumn;
import com.torrarex.chatlib.mbi.dto.combinechart.CustomBarChart;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemChartEntryData;
import com.torrarex.chatlib.mbi.dto.horizontalChart.BarChartUtils;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.mbi.dto.lineChart.LineChartUtils;
import com.torrarex.chatlib.mbi.dto.piechart.GemPercentValueFormatter;
import com.torrarex.chatlib.mbi.dto.piechart.ItemOnePie;
import com.torrarex.chatlib.mbi.dto.piechart.ItemPieChartService;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.CustomStackChart;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartService;
import com.torrarex.chatlib.mbi.uicomponent.MyMarkerView;
import com.torrarex.chatlib.utils.CommonUtil;
import com.torrarex.chatlib.utils.DateTimeUtils;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Every member is static and acts only on the charts, views and lists passed in, so there is
 * nothing to construct.
 */
public class Charts {
    /**
     * Fallback palette for getColor, picked by index modulo its four entries: index 5 gives 5 % 4
     * = 1, "#0000FF". Callers must pass a non-negative index, since a negative remainder falls
     * outside the array.
     */
    protected static final String Colors [] =
            {"#00FF00", "#0000FF", "#FF0000", "#00FFFF"};

    /**
     * Prepares a line chart before data is set: one visible left axis, vertical date labels at
     * integer x positions, no drag or zoom, a marker view and no legend. Selecting a value
     * animates the view to centre on it.
     */
    public static void initLineChart(Context ctx, final LineChart lChart) {
        lChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Uses the axis dependency of the data set the highlight came from, so the y value
                // is converted with the same axis that set is plotted against. Selection can only
                // fire once data exists, so getData() is set here.
                lChart.centerViewToAnimated(e.getX(), e.getY(), lChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(),
                        500);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        lChart.setDrawGridBackground(false);
        lChart.setDrawBorders(false);
        lChart.getAxisLeft().setEnabled(true);
        // Only the left axis stays enabled; the right-axis settings below have no visible effect
        // while it is off.
        lChart.getAxisRight().setEnabled(false);
        lChart.getAxisRight().setDrawAxisLine(false);

        lChart.getAxisRight().setDrawGridLines(false);

        lChart.getAxisLeft().setDrawGridLines(false);
        // Left axis labels go through GemLargeValueFormatter instead of the default number format.
        lChart.getAxisLeft().setValueFormatter(new GemLargeValueFormatter());
        lChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = lChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        // A 270 degree rotation makes the x labels read vertically.
        xAxis.setLabelRotationAngle(270f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with a minimum of 0 gives at most one label per integer x from 0 upward,
        // matching the 0-based positions the getDateMap methods assign. spaceMax adds one x unit
        // of room after the last point.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1.0f);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMax(1f);

        YAxis yAxis = lChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(ContextCompat.getColor(ctx, R.color.grid_chart));
        yAxis.setDrawZeroLine(true);

        // enable touch gestures
        lChart.setTouchEnabled(true);

        // Touch stays on, but drag, scale and pinch are off, so touches only select values and
        // show the marker.
        lChart.setDragEnabled(false);
        lChart.setScaleEnabled(false);
        lChart.setPinchZoom(false);

        lChart.getDescription().setEnabled(false);
        lChart.getDescription().setText("");
        lChart.setNoDataText(ctx.getResources().getString(R.string.no_data_chart));
        lChart.invalidate();

        // The marker is bound to this chart so it can keep itself inside the chart bounds when
        // drawn near an edge.
        MyMarkerView mv = new MyMarkerView(ctx, R.layout.custom_marker_view_chat);
        mv.setChartView(lChart); // For bounds control
        lChart.setMarker(mv); // Set the marker to the chart
        Legend legend = lChart.getLegend();

        legend.setEnabled(false);
        // Redraws again after the marker and legend changes made since the earlier invalidate.
        lChart.invalidate();
    }

    /**
     * Despite the name, this configures the X axis: labels at the bottom, one per entry of
     * mMonths, formatted by a DayAxisValueFormatter built from the chart and that list.
     */
    public static void configureChartYAxisLabels(final BarLineChartBase<?> mChart, final List<String> mMonths) {
        DayAxisValueFormatter xFormatter = new DayAxisValueFormatter(mChart, mMonths);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(mMonths.size());
        xAxis.setValueFormatter(xFormatter);
    }

    /**
     * Collects the distinct non-null point dates from every line, sorts them by day, appends them
     * to xValues and returns each label's index in that sorted order. For example, if a line holds
     * labels A (a later day) then B (an earlier day), the result is B→0 and A→1. Indexes count
     * from 0 within this call and ignore anything already in xValues, because the list is not
     * cleared here.
     */
    public static Map<String, Integer> getDateMapLine(List<LChartLine> chartLines, List<String> xValues) {
        Map<String, Integer> dateMap = new HashMap<>();
        List<String> listdates = new ArrayList<>();
        for (LChartLine lChartLine : chartLines) {

            if (lChartLine == null) {
                continue;
            }
            List<LChartLinePoint> dataPoints = lChartLine.getPoints();
            if (dataPoints == null || dataPoints.isEmpty()) {
                continue;
            }
            for (LChartLinePoint dataPoint : dataPoints) {
                if (dataPoint == null) {
                    continue;
                }
                String label = dataPoint.getDate();
                // The map doubles as a seen-set. A label is kept the first time it appears, and
                // later duplicates of the exact same string are skipped.
                boolean isXValueExist = dateMap.containsKey(label);
                if (label == null || isXValueExist) {
                    continue;
                }
                // Null is a placeholder until the index loop below runs. Two different strings for
                // the same day both stay and get separate indexes.
                dateMap.put(label, null);
                listdates.add(label);
            }
        }

        // Dates on the same calendar day compare equal, and labels that do not parse go after the
        // dates. Collections.sort is stable, so these keep the order they were first seen in.
        Collections.sort(listdates, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Date d1 = DateTimeUtils.parse(o1);
                Date d2 = DateTimeUtils.parse(o2);
                if (d1 == null && d2 == null) {
                    return 0;
                } else if (d1 == null) {
                    return 1;
                } else if (d2 == null) {
                    return -1;
                } else {
                    boolean isSameDay = DateUtils.isSameDay(d1, d2);
                    if (isSameDay) {
                        return 0;
                    } else if (d1.before(d2)) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        // Appended, not replaced, so callers that reuse xValues must clear it themselves for the
        // map indexes to line up with list positions.
        xValues.addAll(listdates);
        // them vao xvalues key

        for (int i = 0; i < listdates.size(); i++) {
            String date = listdates.get(i);
            dateMap.put(date, i);
        }

        return dateMap;
    }

    /**
     * Sets up a bar chart with the left Y axis hidden and the right Y axis shown outside the chart
     * with grid lines and large-value labels. Tap and drag highlighting, zoom and the legend are
     * all off.
     */
    public static void initHorizontalTopchart(final Context ctx, final BarChart mChart, float group, float barWidth) {
        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getDescription().setEnabled(false);
        // Centres x-axis label text on each label position.
        mChart.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.CENTER);
        mChart.getLegend().setEnabled(false);

        mChart.setDrawValueAboveBar(false);
        mChart.setHighlightPerTapEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(ContextCompat.getColor(ctx, R.color.grid_chart));
        // Starts the x range at -0.8, leaving 0.8 units of space before a bar placed at x 0.
        xAxis.setAxisMinimum(-0.8f);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis left = mChart.getAxisLeft();
        left.setDrawGridLines(false);
        left.setEnabled(false);

        YAxis yAxis = mChart.getAxisRight();
        yAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setEnabled(true);
        yAxis.setValueFormatter(new GemLargeValueFormatter());
    }

    /**
     * Does nothing when the RecyclerView is null. Otherwise it applies a vertical layout and
     * attaches a LegendsAdapter over the given legends. The click listener is set on the adapter
     * before the adapter is attached.
     */
    public static void setupLegends(final RecyclerView rv, final List<ItemLegend> legends,
                                    LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        if (rv == null) {
            return;
        }
        RecyclerUtils.setupVertical(rv);
        LegendsAdapter legendAdapter = new LegendsAdapter(legends, false);
        legendAdapter.setOnItemLegendClickListener(onItemLegendClickListener);
        rv.setAdapter(legendAdapter);
    }


    /**
     * Gives the line, circles, highlight and fill the single colour parsed from areaStyle, which
     * must not be null. Circles are off, so the radius only matters if they are turned back on. A
     * fill alpha of 255 makes any drawn fill fully opaque.
     */
    public static void setDefaultLineDataSet(LineDataSet newdataset, AreaStyle areaStyle) {
        newdataset.setDrawCircles(false);
        newdataset.setLineWidth(1.8f);
        newdataset.setCircleRadius(2f);
        int color = Utils.parseColor(areaStyle.getColor());
        newdataset.setCircleColor(color);
        newdataset.setHighLightColor(color);
        newdataset.setColor(color);
        newdataset.setFillColor(color);
        newdataset.setFillAlpha(255);
    }


    /**
     * Returns the parsed metadata colour when it is non-empty and valid. Otherwise it falls back
     * to the palette: ("", 6) gives Colors[2], "#FF0000". An unknown colour string such as
     * "notacolor" makes Color.parseColor throw IllegalArgumentException, which is logged before
     * the same fallback is used.
     */
    public static int getColor(String colorMetaData, int index) {
        if (StringUtils.isEmpty(colorMetaData)) {
            return Color.parseColor(Colors[index % Colors.length]);
        }
        try {
            return Color.parseColor(colorMetaData);
        } catch (IllegalArgumentException e) {
            Logger.log(e);
        }
        return Color.parseColor(Colors[index % Colors.length]);
    }

    /**
     * Utility
     *
     * @param ctx
     * @param mChart
     * @param disEnableTouch   hides the legend when true
     * @param mHighlightPerTap draws the hole when true
     * @param radius
     * @param highlightPerTap
     */
    public static void initPieChart(final Context ctx, final PieChart mChart,
                                    boolean disEnableTouch, final boolean mHighlightPerTap, float radius, boolean highlightPerTap) {
        // Percent mode makes the chart pass each slice's share of the total to value formatters
        // instead of its raw value.
        mChart.setUsePercentValues(true);
        // Extra offsets of 20 on the left and right and 5 on the top and bottom, in the library's
        // left, top, right, bottom order.
        mChart.setExtraOffsets(20, 5, 20, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);


        // The translucent ring is drawn 3 units wider than the hole, so a radius of 50 gives a
        // ring of 53. A radius of exactly 0 keeps the ring at 0 too, so no ring appears around an
        // absent hole.
        mChart.setHoleRadius(radius);
        if (Float.compare(radius, 0f) == 0) {
            mChart.setTransparentCircleRadius(radius);
        } else {
            mChart.setTransparentCircleRadius(radius + 3f);
        }

        mChart.setDrawCenterText(false);
        mChart.setDrawEntryLabels(false);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        // Tap highlighting follows the separate highlightPerTap flag, not mHighlightPerTap, which
        // only controls the hole.
        mChart.setHighlightPerTapEnabled(highlightPerTap);

        mChart.getDescription().setEnabled(false);
        mChart.getDescription().setText("");
        mChart.setNoDataText(ctx.getResources().getString(R.string.no_data_chart));

        if (mHighlightPerTap) {
            mChart.setDrawHoleEnabled(true);
        }
        mChart.invalidate();

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        if (disEnableTouch) {
            l.setEnabled(false);
        }

        //EntryLabelsColor
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);

        mChart.invalidate();

    }

    /**
     * Builds one pie data set from the service's pieces and sets it on the chart. It returns early
     * on a null service, null or empty pieces, or a null chart. Pieces with a null or zero percent
     * are dropped: percents 40, 0, null, 60 give two slices, 40 and 60. Each slice keeps its
     * ItemOnePie as entry data so selection handlers can read it back.
     */
    public static void setPieDataChart(Context ctx, PieChart pieChart, ItemPieChartService chartService) {
        if (chartService == null || chartService.getPieces() == null) {
            return;
        }
        ArrayList<ItemOnePie> pieces = new ArrayList<>();
        pieces.addAll(chartService.getPieces());
        final ArrayList<Integer> colors = new ArrayList<>();

        if (pieces.size() == 0) {
            return;
        }
        if (pieChart == null) {
            return;
        }
        final List<PieEntry> entries = new ArrayList<>();
        for (ItemOnePie piePiece : pieces) {

            if (piePiece.getPercent() != null
                    && Float.compare(piePiece.getPercent().floatValue(), 0) != 0) {
                entries.add(new PieEntry(piePiece.getPercent().floatValue(), piePiece.getTitle(), piePiece));
                if (StringUtils.isStringColor(piePiece.getColor())) {
                    // Colours are added in the same branch as entries, keeping the two lists
                    // index-aligned. An invalid colour falls back to black rather than shifting
                    // later colours onto the wrong slices.
                    colors.add(Utils.parseColor(piePiece.getColor()));
                } else {
                    colors.add(Color.BLACK);
                }
            }

        }

        PieDataSet dataSet = new PieDataSet(entries, chartService.getChartName());
        dataSet.setColors(colors);
        // ChartData.setValueFormatter further down applies its formatter to every data set, so
        // that later formatter replaces this one.
        dataSet.setValueFormatter(new GemPercentValueFormatter());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dataSet.setValueLineColor(Color.GRAY);
        } else {
            dataSet.setValueLineColor(Color.GRAY);
        }
        // Slice names and values are drawn outside the slices, joined to them by gray value lines.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(10f);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // With initPieChart's percent mode on, value is already the slice's share, so this
                // only formats it.
                return Utils.formatPercent(value);
            }
        });
        pieChart.setData(data);
        pieChart.invalidate();
    }

    /**
     * Shows a done/undone percentage pie using the done_percent and undone_percent resource
     * colours. No view or texts are passed on.
     */
    public static void setPieData(Context ctx, PieChart mChart, float mainPer, boolean mHighlightPerTap) {

        int doneColor = ContextCompat.getColor(ctx, R.color.done_percent);
        int undoneColor = ContextCompat.getColor(ctx, R.color.undone_percent);
        Charts.setPieData(ctx, mChart, null, mainPer, doneColor, undoneColor, null, null, mHighlightPerTap);

    }

    /**
     * Builds a pie that always totals 100. A value of 0 or less gives one undone slice, 100 or
     * more gives one done slice, and anything between is split: 30 gives slices 30 (done colour)
     * and 70 (undone colour). The single-slice cases keep the data free of zero-size slices.
     */
    private static void setPieData(Context ctx, PieChart mChart, View poTypeface,
                                   float mainPer, int doneColor, int undoneColor,
                                   String textInPie, String txtPlusMinus, boolean mHighlightPerTap) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        if (mainPer <= 0) {
            entries.add(new PieEntry(100f, ""));
            colors.add(undoneColor);
        } else if (mainPer >= 100) {
            entries.add(new PieEntry(100f, ""));
            colors.add(doneColor);
        } else {

            entries.add(new PieEntry(mainPer, ""));
            entries.add(new PieEntry(100 - mainPer, ""));
            colors.add(doneColor);
            colors.add(undoneColor);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        final PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);


        data.setValueTextColor(Color.WHITE);
        // Replaces the PercentFormatter set above. The pattern groups thousands and keeps at most
        // two decimals, so 33.333 shows as "33.33 %" and 30 as "30 %".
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
        mChart.setData(data);

        // Clears any highlight left from earlier data, then stops pending view animations so the
        // new data is drawn at rest.
        mChart.highlightValues(null);
        mChart.animate().cancel();
        mChart.clearAnimation();
        mChart.invalidate();

    }

    /**
     * Finds the bar entry under the touch point and places the cover over its group. The entry can
     * be null when nothing is under the touch.
     */
    public static void getCoverGroupBarChart(BarChart chart, MotionEvent e, LinearLayout cvBorder) {
        BarEntry entry = (BarEntry) chart.getEntryByTouchPoint(e.getX(), e.getY());
        caculateCover(chart, entry, cvBorder);
    }

    public static void getCoverGroupBarChart(BarChart chart, BarEntry entry, LinearLayout cvBorder) {
        caculateCover(chart, entry, cvBorder);
    }

    /**
     * Moves and sizes the cover view over a bar group. Charts with a single data set go to the
     * single-bar path instead. For grouped data, the cover is one x unit wide and starts at the
     * pixel of x equal to the entry's index. This relies on group i starting at x i and spanning
     * one unit, as setPropertiesBarChart's bar width gives: group space 0.2, 4 columns and bar
     * space 0.05 give a bar width of 0.15, and (0.15 + 0.05) × 4 + 0.2 = 1.
     */
    public static void caculateCover(BarChart chart, BarEntry entry, LinearLayout cvBorder) {

        //Horizontal chart
        if (chart.getBarData().getDataSetCount() == 1) {
            caculateCoverVerticalBarChart(chart, entry, cvBorder);
            return;
        }



        // Uses the cover's own height once it has been laid out. Before that, its height is 0, so
        // the chart's bar area height is used.
        float height = (cvBorder.getHeight() == 0) ? BarChartUtils.getBarHeightInPixel(chart) :
                cvBorder.getHeight();

        int groupWidth = getGroupWidth(chart);

        // caclulate index group
        int entryIndex = -1; // start with first group
        // Checks data sets in order and stops after the first one that reports an index other than
        // -1 for this entry.
        for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {
            IBarDataSet set = chart.getBarData().getDataSetByIndex(i);
            if (entryIndex == -1) {
                entryIndex = set.getEntryIndex(entry);
            } else {
                break;
            }
        }

        // When no data set holds the entry, the cover falls back to the first group at x 0.
        if (entryIndex != -1) {

            cvBorder.setX(percentToPixcel(chart, entryIndex));
        } else {
            cvBorder.setX(percentToPixcel(chart, 0f));
        }
        // The cover's top lines up with the chart's top. These layout params only fit a cover
        // whose parent is a RelativeLayout.
        cvBorder.setY(chart.getY());
        cvBorder.setLayoutParams(new RelativeLayout.LayoutParams(groupWidth, (int) height));
        cvBorder.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }

    /**
     * Puts a one-bar-wide cover over a single bar, or does nothing for a null entry. The left edge
     * is the bar's centre pixel minus half the bar width, with integer halving: centre 200 and
     * width 41 give 200 - 20 = 180. The height is the bar area height plus 4 dp.
     */
    public static void caculateCoverVerticalBarChart(BarChart chart, BarEntry entry, LinearLayout cvBorder) {
        if (entry == null) {
            return;
        }
        int mBarWidthPx = ColumnUtils.getVerticalBarWidth(chart);
        MPPointF pixel = chart.getPosition(entry, chart.getAxisLeft().getAxisDependency());
        float x = (pixel.getX() - mBarWidthPx / 2);
        int height = BarChartUtils.getBarHeightInPixel(chart) + Utils.dpToPx(chart.getContext(), 4);

        // Size and colour are applied only while the cover's Y is still 0, so later calls only
        // slide it along x. If the chart's own Y is 0, this check stays true and the size is
        // applied on every call.
        if (Float.compare(cvBorder.getY(), 0f) == 0) {
            cvBorder.setY(chart.getY());
            cvBorder.setLayoutParams(new RelativeLayout.LayoutParams(mBarWidthPx, height));
            cvBorder.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
        }
        cvBorder.setX(x);
    }

    /**
     * Despite the name, the input is an x-axis value, not a percent. It is converted through the
     * left-axis transformer at y 0, and the pixel x is truncated to an int.
     */
    public static int percentToPixcel(BarChart mChart, float percent) {
        MPPointD pixel = mChart.getTransformer(AxisDependency.LEFT).getPixelForValues(percent, 0f);
        return (int) pixel.x;
    }

    /**
     * Pixel width of one x unit, measured from value 1 to value 2: if 1 maps to 100 px and 2 to
     * 160 px, a group is 60 px wide.
     */
    public static int getGroupWidth(BarChart mChart) {
        int x_1 = percentToPixcel(mChart, 2f);
        int x_0 = percentToPixcel(mChart, 1f);
        return x_1 - x_0;
    }

    /**
     * Same as the grouped version but always uses the single-bar cover, whatever the data set
     * count.
     */
    public static void getCoverVerticalBarChart(BarChart chart, MotionEvent e, LinearLayout cvBorder) {
        BarEntry entry = (BarEntry) chart.getEntryByTouchPoint(e.getX(), e.getY());
        caculateCoverVerticalBarChart(chart, entry, cvBorder);
    }

    public static void getCoverVerticalBarChart(BarChart chart, BarEntry entry, LinearLayout cvBorder) {
        caculateCoverVerticalBarChart(chart, entry, cvBorder);
    }

    /**
     * Like getDateMapLine, but over column labels. A null label becomes a fixed placeholder label,
     * so all unlabelled columns share one x slot. If that placeholder does not parse as a date,
     * the comparator puts it after the dates. xValues is cleared first, so the returned indexes
     * equal positions in xValues.
     */
    public static Map<String, Integer> getDateMapBar(List<ItemOneColumn> list, List<String> xValues) {
        Map<String, Integer> dateMap = new HashMap<>();
        List<String> listdates = new ArrayList<>();
        for (ItemOneColumn ItemColumnChart : list) {

            if (ItemColumnChart == null) {
                continue;
            }
            List<ItemChartEntryData> dataPoints = ItemColumnChart.getColumns();
            if (dataPoints == null || dataPoints.isEmpty()) {
                continue;
            }
            for (ItemChartEntryData dataPoint : dataPoints) {
                if (dataPoint == null) {
                    continue;
                }
                String label = dataPoint.getLabel();
                if (label == null) {
                    label = "Chưa xác định";
                }
                boolean isXValueExist = dateMap.containsKey(label);
                if (isXValueExist) {
                    continue;
                }
                dateMap.put(label, null);
                listdates.add(label);
            }
        }

        // Same ordering rule as getDateMapLine: parsed dates by day, same-day labels equal,
        // unparsable labels last, with ties keeping the order they were first seen in.
        Collections.sort(listdates, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Date d1 = DateTimeUtils.parse(o1);
                Date d2 = DateTimeUtils.parse(o2);
                if (d1 == null && d2 == null) {
                    return 0;
                } else if (d1 == null) {
                    return 1;
                } else if (d2 == null) {
                    return -1;
                } else {
                    boolean isSameDay = DateUtils.isSameDay(d1, d2);
                    if (isSameDay) {
                        return 0;
                    } else if (d1.before(d2)) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        xValues.clear();
        xValues.addAll(listdates);
        // them vao xvalues key

        for (int i = 0; i < listdates.size(); i++) {
            String date = listdates.get(i);
            dateMap.put(date, i);
        }

        return dateMap;
    }

    /**
     * Sets up a vertical bar chart with centred, steeply rotated x labels, a left Y axis from 0
     * with grid and large-value labels, and no legend or zoom. When xLabel is given, each x
     * value's integer part indexes into it.
     */
    public static void initBarChart(final Context ctx, final BarChart mChart, boolean showValueAbove, List<String> xLabel) {

        mChart.setDrawGridBackground(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setHighlightFullBarEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.getDescription().setText("");
        mChart.setNoDataText(ctx.getResources().getString(R.string.no_data_chart));
        mChart.setVisibleXRangeMinimum(1.0f);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);



        xAxis.setLabelRotationAngle(-80);


        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setSpaceMax(1f);

        if (xLabel != null) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {

                    // The float position is truncated, so 2.7 shows label 2. Negative positions,
                    // or positions at or past the list size, show an empty label. The short form
                    // goes through CommonUtil.replaceLastThree, while getFullValue returns the raw
                    // label.
                    if (v >= 0 && xLabel.size() > v) {
                        return CommonUtil.replaceLastThree(xLabel.get((int) v));
                    }
                    return "";
                }

                @Override
                public String getFullValue(float value, AxisBase base) {
                    if (value >= 0 && xLabel.size() > value) {
                        return xLabel.get((int) value);
                    }
                    return "";
                }
            });
        }


        final YAxis mAxisLeft = mChart.getAxisLeft();
        mAxisLeft.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of the axis range free above the highest value.
        mAxisLeft.setSpaceTop(15f);
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(ContextCompat.getColor(ctx, R.color.grid_chart));


        mAxisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        mAxisLeft.setValueFormatter(new GemLargeValueFormatter());
        mAxisLeft.setDrawZeroLine(true);


        YAxis mAxisRight = mChart.getAxisRight();
        mAxisRight.setDrawGridLines(true);

        // The right axis is configured but then disabled, so only the left axis is drawn.
        mAxisRight.setLabelCount(8, false);
        mAxisRight.setSpaceTop(15f);
        mAxisRight.setAxisMinimum(0); // this replaces setStartAtZero(true)
        mAxisRight.setEnabled(false);


    }

    /**
     * @param columnChartService
     * @param mChart
     * @param mGroupSpace        space between groups
     * @param mBarSpace          space between bars
     */
    public static void setPropertiesBarChart(final ItemColumnChartService columnChartService, final BarChart mChart,
                                             float mGroupSpace, float mBarSpace) {
        // setData must run before the bar width and axis logic below, which read the chart's bar
        // data.
        if (columnChartService.getmBarData().getYMin() < 0) {
            mChart.getAxisLeft().setAxisMinimum(columnChartService.getmBarData().getYMin());
            mChart.getXAxis().setDrawAxisLine(false);
        }

        mChart.setData(columnChartService.getmBarData());
        // Bar width is chosen so that each group of columns, with its gaps, fills exactly one x
        // unit. This matches the group width the cover code assumes.
        mChart.getBarData().setBarWidth((1f - mGroupSpace) / columnChartService.getColumns().size() - mBarSpace);
        mChart.setHighlightPerTapEnabled(false);
        mChart.getBarData().setDrawValues(false);
        YAxis mAxisLeft = mChart.getAxisLeft();
        // With all-zero data, the axis is fixed to 0..1 with exactly two labels instead of a
        // degenerate range.
        if (NumberUtils.isZero(mChart.getBarData().getYMin()) && NumberUtils.isZero(mChart.getBarData().getYMax())) {
            mAxisLeft.setAxisMaximum(1);
            mAxisLeft.setAxisMinimum(0);
            mAxisLeft.setLabelCount(2, true);
        } else {
            // One label step, truncated to an int. With 6 labels, data from 0 to 900 gives a step
            // of 180 and an axis from 0 to 1080. Data from -100 to 500 gives a step of 120 and an
            // axis from -220 to 620. A range smaller than the label count minus one truncates to
            // 0, so no padding is added.
            int stepSize = (int) ((mChart.getBarData().getYMax() - mChart.getBarData().getYMin()) /
                    (mChart.getAxisLeft().getLabelCount() - 1));
            if (mChart.getBarData().getYMin() < 0) {
                mChart.getAxisLeft().setAxisMinimum(mChart.getBarData().getYMin() - stepSize);
            } else {
                mChart.getAxisLeft().setAxisMinimum(0);
            }
            mChart.getAxisLeft().setAxisMaximum(mChart.getBarData().getYMax() + stepSize);

        }
    }


    /**
     * Prepares a candle chart: tap highlighting is on, and a selection animates the view to centre
     * on it. Zoom, drag and the legend are off, and the left axis shows about seven large-value
     * labels.
     */
    public static void initBoxPlotChart(final CandleChart mChart) {
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.centerViewToAnimated(e.getX(), e.getY(),
                        mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mChart.setBackgroundColor(Color.TRANSPARENT);

        mChart.getDescription().setEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);

        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerTapEnabled(true);// Highlight per tap
        mChart.setHighlightPerDragEnabled(false);// Highlight per drag

        // Never shows a visible x range narrower than 2 units.
        mChart.setVisibleXRangeMinimum(2);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setLabelRotationAngle(270f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMax(1f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setSpaceTop(15f);//space for label
        leftAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART);//POSTION Of AXIS Y
        leftAxis.setLabelCount(7, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new GemLargeValueFormatter());
        mChart.getAxisRight().setEnabled(false);

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);

        mChart.getLegend().setEnabled(false);

    }

    /**
     * Single-list form of getDateMapLine. A null or empty list gives an empty map and leaves
     * xValues unchanged. Labels are parsed with Utils.parseMultiFormat instead of
     * DateTimeUtils.parse, and results are still appended without clearing xValues.
     */
    public static Map<String, Integer> getDateMapLinePonit(List<LChartLinePoint> points,
                                                           List<String> xValues) {
        Map<String, Integer> dateMap = new HashMap<>();
        List<String> listdates = new ArrayList<>();
        if (points != null && !points.isEmpty()) {
            for (LChartLinePoint dataPoint : points) {
                if (dataPoint == null) {
                    continue;
                }
                String label = dataPoint.getDate();
                boolean isXValueExist = dateMap.containsKey(label);
                if (label == null || isXValueExist) {
                    continue;
                }
                dateMap.put(label, null);
                listdates.add(label);
            }
        }

        Collections.sort(listdates, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Date d1 = Utils.parseMultiFormat(o1);
                Date d2 = Utils.parseMultiFormat(o2);
                if (d1 == null && d2 == null) {
                    return 0;
                } else if (d1 == null) {
                    return 1;
                } else if (d2 == null) {
                    return -1;
                } else {
                    boolean isSameDay = DateUtils.isSameDay(d1, d2);
                    if (isSameDay) {
                        return 0;
                    } else if (d1.before(d2)) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        xValues.addAll(listdates);
        // them vao xvalues key

        for (int i = 0; i < listdates.size(); i++) {
            String date = listdates.get(i);
            dateMap.put(date, i);
        }

        return dateMap;
    }

    /**
     * Builds a CustomBarChart 300 dp tall and full width inside rlMainLayout, with no legend list,
     * press-and-hold on and tap action off. Title, filter and unit text views are handed to the
     * builder. setData comes before show so the chart has data when it is displayed.
     */
    public static void bindColumnChart(final ItemColumnChartService chartService,
                                       final View view, RelativeLayout rlMainLayout, TextView historyNameTxt
            , TextView historyDescTxt, TextView tvMessageContentType) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(view.getContext(), 300f));
        new CustomBarChart(view.getContext()).setParent(rlMainLayout).
                setmLegendRv(null)
                .setmTitle(historyNameTxt).setFilterTv(historyDescTxt)
                .setmLeftUnitTv(tvMessageContentType).setHoldAction(true)
                .setClickAction(false)
                .setData(chartService)
                .setXlabel(true).show(params);
    }

    /**
     * Fills the title, subtitle and unit texts, then adds a 200 dp GemLineChart to the layout and
     * binds the service's line data. getFilterMetadata() must not be null here.
     */
    public static void bindLineChart(final ItemLineChartServiceDTO chartService,
                                     View view, RelativeLayout rlMainLayout, TextView historyNameTxt
            , TextView historyDescTxt, TextView tvMessageContentType) {
        historyNameTxt.setText(chartService.getChartTitle());
        historyDescTxt.setText(chartService.getFilterMetadata().getSubTitleChart());
        tvMessageContentType.setText(chartService.getValueUnit());
        GemLineChart lineChart = new GemLineChart(view.getContext());
        lineChart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ChatHeadUtils.dpToPx(view.getContext(), 200)));
        rlMainLayout.addView(lineChart);

        LineChartUtils.bindServiceDataAreaChart(lineChart, chartService.getLineData(),
                chartService.getDates(), chartService.getListLegends(), null, false, null);
        LineChartUtils.setupActionHoldLineChart(lineChart, rlMainLayout, chartService);
        // Runs after binding, so any marker set during binding is removed, and x labels are forced
        // on whatever the binding chose.
        lineChart.setMarker(null);
        lineChart.getXAxis().setDrawLabels(true);
    }

    /**
     * Builds a CustomStackChart 300 dp tall inside rlMainLayout with hold action on, tap action
     * off and no legend.
     */
    public static void bindStackChart(final ItemVerticalStackColumnChartService stackChartService, View view, TextView tvHDHeader,
                                      RelativeLayout rlMainLayout, TextView tvMessageContentUnit, TextView tvMessageContentSubDes) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(view.getContext(), 300f));
        new CustomStackChart(view.getContext())
                .setmTitle(tvHDHeader)
                .setmLeftUnitTv(tvMessageContentUnit)
                .setParent(rlMainLayout).setmLegendRv(null)
                .setmLeftUnitTv(tvMessageContentUnit)
                .setClickAction(false)
                .setHoldAction(true)
                .setXlabel(true)
                .setOnItemLegendClickListener(null)
                .setData(stackChartService).show(params);
        // These texts are set after show, so they replace anything the builder wrote into the same
        // views.
        tvHDHeader.setText(stackChartService.getChartData().getChartName());
        tvMessageContentUnit.setText(stackChartService.getChartData().getTitleUnit());
        tvMessageContentSubDes.setText(stackChartService.getFilterMetadata().getSubTitleChart());
    }
}
