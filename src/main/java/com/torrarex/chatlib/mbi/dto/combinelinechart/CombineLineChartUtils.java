/*
 * Configures and fills an MPAndroidChart LineChart that overlays two line series on separate y
 * axes and shows a popover while the chart is long-pressed. initLineCombineChart applies styling
 * and interaction settings once. bindData then merges both series into one LineData, sets each
 * axis minimum, fills the external legend RecyclerView and fits the x range.
 * setupActionHoldLineChart attaches a hidden cover view and a long-press listener; during a press
 * showHighlight opens the popover and updatePopOver refreshes it as the finger moves, both looking
 * up the model by the touched entry's x value.
 */
package com.torrarex.chatlib.mbi.dto.combinelinechart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.constant.PointOfLineShapeEnum;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.DayAxisValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.LineLongClickListener;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LineChartUtils;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;

import java.util.ArrayList;
import java.util.List;

/**
 * Thiết lập các thuộc tính cho LineChart
 */
public class CombineLineChartUtils {
    /**
     * thiết lập các thuộc tính cho LineChart
     */
    public static void initLineCombineChart(final Context context, final LineChart mLineChart) {
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point pans the chart, animated over 500 ms, to centre it against the
                // axis of the dataset that owns the entry, so points on either y axis centre
                // correctly.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), mLineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisRight().setEnabled(true);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getAxisLeft().setValueFormatter(new GemLargeValueFormatter());
        mLineChart.getAxisRight().setValueFormatter(new GemLargeValueFormatter());

        mLineChart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X labels are hidden; granularity 1 with minimum 0 keeps axis steps on whole indexes, and
        // the date formatter is installed later by bindData.
        xAxis.setDrawLabels(false);
        xAxis.setLabelRotationAngle(-80);
        xAxis.setAxisMinimum(0);
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setSpaceMax(1);

        // thiet lap left YAxis
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new GemLargeValueFormatter());

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        rightAxis.setDrawZeroLine(false);
        rightAxis.setValueFormatter(new GemLargeValueFormatter());

        // Touch stays on so taps and long presses reach the listeners, while drag, scale and pinch
        // are off so a long-press drag is not taken as panning or zooming.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.getDescription().setText("");
        mLineChart.setNoDataText(context.getString(R.string.no_data_chart));
        // không cần chú thích trong chart
        com.github.mikephil.charting.components.Legend legend = mLineChart.getLegend();
        // The built-in legend is off because bindData draws legends into a separate RecyclerView.
        legend.setEnabled(false);
        mLineChart.invalidate();
    }


    /**
     * itemCombineChartService and its dates must be non-null since both are dereferenced
     * unconditionally; either line service may be null or lack line data, and its axis then hides
     * its line and labels.
     */
    public static void bindData(LineChart mLineChart, RecyclerView vgLegendTop, ItemLineCombineChartService itemCombineChartService,
                                ItemLineChartServiceDTO itemRightLineService, ItemLineChartServiceDTO itemLeftLineService) {
        LineData mLineData = new LineData();
        List<ItemLegend> listLegends = new ArrayList<ItemLegend>();

        // Thông tin line chart phía dưới
        if (itemRightLineService != null && itemRightLineService.getLineData() != null) {
            LineData bottomLineData = itemRightLineService.getLineData();
            for (ILineDataSet iSet : bottomLineData.getDataSets()) {
                iSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mLineData.addDataSet(iSet);
            }
            // Axis starts at zero when every value is positive, otherwise at the data minimum:
            // YMin 12 gives 0, YMin -4 gives -4.
            if (bottomLineData.getYMin() > 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(bottomLineData.getYMin());
            }

            // Sets type and point-shape icon on itemLeftLineService's legends, with average lines
            // using a dashed legend without indicator; indexOf uses equals, so equal legends all
            // map to the first matching line, and legends past the line count keep only LINECHART.
            if (itemLeftLineService != null) {
                for (ItemLegend itemLegend : itemLeftLineService.getListLegends()) {
                    itemLegend.setLegendType(LegendType.LINECHART);
                    if (itemLeftLineService.getAllLines() != null) {
                        int index = itemLeftLineService.getListLegends().indexOf(itemLegend);
                        if (itemLeftLineService.getAllLines() != null && itemLeftLineService.getAllLines().size() > index) {
                            if (itemLeftLineService.getAllLines().get(index).isAverage()) {
                                itemLegend.setLegendType(LegendType.DASHED_LINE_NO_INDICATOR);
                            }
                            itemLegend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(itemLeftLineService.getAllLines()
                                    .get(index).getPointShapeName()));
                        }
                    }
                }
            }
            listLegends.addAll(itemRightLineService.getListLegends());
        } else {
            // Without this series the left axis keeps only grid lines.
            mLineChart.getAxisLeft().setDrawAxisLine(false);
            mLineChart.getAxisLeft().setDrawLabels(false);
            mLineChart.getAxisLeft().setDrawGridLines(true);
        }
        // them line top
        if (itemLeftLineService != null && itemLeftLineService.getLineData() != null) {
            LineData topLineData = itemLeftLineService.getLineData();

            for (ILineDataSet iSet : topLineData.getDataSets()) {
                // Series from itemLeftLineService go on the right axis as 10-on, 10-off dashes;
                // the cast requires each dataset to be a LineDataSet.
                iSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                ((LineDataSet) iSet).enableDashedLine(10f, 10f, 0f);
                mLineData.addDataSet(iSet);
            }
            if (topLineData.getYMin() > 0) {
                mLineChart.getAxisRight().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisRight().setAxisMinimum(topLineData.getYMin());
            }
            // When both services have data, types set here replace those from the earlier pass,
            // while the icons set there are kept.
            for (ItemLegend itemLegend : itemLeftLineService.getListLegends()) {
                itemLegend.setLegendType(LegendType.DASHED_LINE);
                if (itemLeftLineService.getAllLines() != null) {
                    int index = itemLeftLineService.getListLegends().indexOf(itemLegend);
                    if (itemLeftLineService.getAllLines() != null && itemLeftLineService.getAllLines().size() > index) {
                        if (itemLeftLineService.getAllLines().get(index).isAverage()) {
                            itemLegend.setLegendType(LegendType.DASHED_LINE_NO_INDICATOR);
                        }
                    }
                }
            }

            listLegends.addAll(itemLeftLineService.getListLegends());
        } else {
            mLineChart.getAxisRight().setDrawAxisLine(false);
            mLineChart.getAxisRight().setDrawLabels(false);
            mLineChart.getAxisRight().setDrawGridLines(true);
        }
        mLineChart.setData(mLineData);

        // Legends list the left-axis series before the right-axis series; a null RecyclerView
        // skips legends but the chart is still filled.
        if (vgLegendTop != null) {
            Charts.setupLegends(vgLegendTop, listLegends, null);
        }

        XAxis xAxis = mLineChart.getXAxis();
        Charts.configureChartYAxisLabels(mLineChart, itemCombineChartService.getDates());
        xAxis.setValueFormatter(new DayAxisValueFormatter(mLineChart, itemCombineChartService.getDates()));

        // Update range
        float min = mLineData.getXMin();
        float max = mLineData.getXMax();
        // A single date gives min equal to max, so the range is widened by one on each side: x 0
        // yields an axis from -1 to 1 with the point centred; otherwise the axis fits the data
        // exactly, replacing the minimum of 0 set at init.
        if (itemCombineChartService.getDates().size() == 1) {
            mLineChart.getXAxis().setAxisMinimum(min - 1);
            mLineChart.getXAxis().setAxisMaximum(max + 1);
        } else {
            mLineChart.getXAxis().setAxisMinimum(min);
            mLineChart.getXAxis().setAxisMaximum(max);
        }

        mLineChart.invalidate();

    }

    /**
     * setup action hold oclick on LineChart
     */
    public static void setupActionHoldLineChart(final LineChart lineChart, final RelativeLayout containerView, final ItemLineCombineChartService datachart) {
        // The cover is added to the container once per call and starts hidden; its visibility
        // marks that a long press is active.
        final LinearLayout mLineChartCoverll = new LinearLayout(containerView.getContext());
        containerView.addView(mLineChartCoverll);
        mLineChartCoverll.setVisibility(View.GONE);
        LineLongClickListener listener = new LineLongClickListener();
        listener.setListener(new LineLongClickListener.LongPressListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                showHighlight(lineChart, containerView, datachart, mLineChartCoverll, e, true);

            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // Moves are handled only while the cover is visible, that is after showHighlight
                // found an entry.
                if (mLineChartCoverll.getVisibility() == View.VISIBLE) {

                    // Stops the cover's ancestors, such as a scrolling list, from intercepting the
                    // drag so the popover can follow the finger.
                    mLineChartCoverll.requestDisallowInterceptTouchEvent(true);
                    mLineChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                    updatePopOver(lineChart, containerView, datachart, mLineChartCoverll, e, true);
                    return true;
                }
                return false;
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                // Hiding the cover also resets the flag checked by onLongPressMove.
                mLineChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();

            }
        });

        // The same listener receives both chart gestures and raw touch events.
        lineChart.setOnChartGestureListener(listener);
        lineChart.setOnTouchListener(listener);

    }

    private static void showHighlight(LineChart lineChart, final RelativeLayout containerView,
                                      ItemLineCombineChartService itemService, final LinearLayout lineChartCoverLayout,
                                      MotionEvent event, boolean allowShowDialog) {

        // The cover is passed on with the event before the entry lookup, so this runs even when no
        // entry is found.
        LineChartUtils.getCoverGroupLineChart(lineChart, event, lineChartCoverLayout);

        Entry entry = lineChart.getEntryByTouchPoint(event.getX(), event.getY());
        if (entry == null) {
            return;
        }

        // Math.round maps the entry's x to the nearest index, e.g. 2.6 to 3.
        final PopOverChartModel detaillModel = itemService.getPopOverModel(Math.round(entry.getX()));

        // The cover becomes visible even when the model is null, so later moves are still handled.
        lineChartCoverLayout.setVisibility(View.VISIBLE);

        // Posting defers the dialog to the cover's message queue after the current touch handling;
        // a null model shows nothing.
        if (allowShowDialog)
            lineChartCoverLayout.post(new Runnable() {

                @Override
                public void run() {
                    if (detaillModel != null) {
                        ChartPopOver.showDialogDetailInfo(containerView.getContext(), detaillModel, lineChartCoverLayout, 0, -1);
                    }
                }
            });
        Log.e("######", "end");
    }

    private static void updatePopOver(LineChart lineChart, final RelativeLayout containerView,
                                      ItemLineCombineChartService itemService, final LinearLayout lineChartCoverLayout,
                                      MotionEvent event, boolean allowShowDialog) {

        Entry entry = lineChart.getEntryByTouchPoint(event.getX(), event.getY());
        if (entry == null)
            return;
        Log.d("@@@@@", event.getX() + " - " + entry.getX());
        // The cast truncates, so x 2.6 gives index 2 here, where showHighlight rounds it to 3.
        PopOverChartModel detaillModel = itemService.getPopOverModel((int) entry.getX());
        // With no model the method returns before moving the cover, so the popover stays where it
        // was.
        if (detaillModel == null)
            return;
        LineChartUtils.getCoverGroupLineChart(lineChart, event, lineChartCoverLayout);

        ChartPopOver.updateDialogData(containerView.getContext(), detaillModel, lineChartCoverLayout);
    }

}
