/*
 * Configures and fills a line chart that plots two groups of series on separate y axes: the first
 * group on the left axis with solid lines, the second on the right axis with dashed lines. It
 * builds one legend list for both groups. initLineCombineChart sets fixed styling and interaction;
 * bindData adds the data sets, axis minimums and date x axis; setupActionHoldLineChart wires
 * long-press highlighting. During a long press, LineChartUtils places the overlay and the popover
 * content comes from the combined service data by x index. The listener callbacks share one
 * overlay view created per setup call.
 */
package com.quaravio.canhbaochitieu.chart;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.chart.DayAxisValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.LineLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.PointOfLineShapeEnum;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CombineLineChartUtils {

    public static void initLineCombineChart(final Context context, final LineChart mLineChart) {

        // Tapping a value pans the view so that entry is centred, animated over 500 ms, using the
        // axis of the entry's own data set so left and right series both centre on the right
        // value.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), mLineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        /// normal liner chart
        mLineChart.setExtraBottomOffset(10);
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
        xAxis.setDrawLabels(false);
        xAxis.setLabelRotationAngle(-80f);
        // bindData replaces this minimum with one taken from the data's x range.
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x-axis intervals at whole steps.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setSpaceMax(1);

        /// setup axis sub line
        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        leftYAxis.setDrawZeroLine(false);
        leftYAxis.setValueFormatter(new GemLargeValueFormatter());

        YAxis rightYAxis = mLineChart.getAxisRight();
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_chart));
        rightYAxis.setDrawZeroLine(false);
        rightYAxis.setValueFormatter(new GemLargeValueFormatter());

        // Touch stays on for selection and long press, while drag, scale and pinch are off, so the
        // user cannot move or zoom the view by hand.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(false);

        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        // remove description text
        Description description = mLineChart.getDescription();
        description.setEnabled(false);
        description.setText("");

        /// set no data text
        mLineChart.setNoDataText(context.getString(R.string.no_data_chart));

        /// remove default legend, use custom new legend
        Legend legends = mLineChart.getLegend();
        legends.setEnabled(false);

        mLineChart.invalidate();

    }

    /**
     * Merges both groups into a new LineData: dataChart1's sets go on the left axis and
     * dataChart2's on the right, and the legends follow the same order. An axis whose group is
     * missing hides its line and labels but draws grid lines. dataChart supplies the dates for the
     * labels and must not be null.
     */
    public static void bindData( LineChart mLineChart, RecyclerView rvLegends, ItemLineCombineChartService dataChart,
                                ItemLineChartServiceDTO dataChart1, ItemLineChartServiceDTO dataChart2){
        LineData lineData = new LineData();
        List<ItemLegend> legends = new ArrayList<>();


        if (dataChart1 != null && dataChart1.getLineData() != null) {
            LineData data = dataChart1.getLineData();
            for (ILineDataSet set : data.getDataSets()){
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineData.addDataSet(set);
            }
            // A positive minimum is replaced by 0 so the axis starts at zero; otherwise the data
            // minimum is used, so 5 gives 0 and -3 gives -3.
            if (data.getYMin() > 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(data.getYMin());

            // dataChart2's legends get a line type and a point-shape icon here, but only when
            // dataChart1 has data. When dataChart2 also has line data, the loop below overwrites
            // the types, while the icons stay.
            if (dataChart2 != null){
                for (ItemLegend itemLegend : dataChart2.getListLegends()) {
                    itemLegend.setLegendType(LegendType.LINECHART);
                    if (dataChart2.getAllLines() == null) continue;
                    // indexOf returns the position of the first equal legend, so a legend equal to
                    // an earlier one takes that earlier line's settings; legends past the end of
                    // the line list keep the type set above.
                    int index = dataChart2.getListLegends().indexOf(itemLegend);
                    if (dataChart2.getAllLines() != null && dataChart2.getAllLines().size() > index) {
                        if (dataChart2.getAllLines().get(index).isAverage())
                            itemLegend.setLegendType(LegendType.DASHED_LINE_NO_INDICATOR);
                        itemLegend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(dataChart2.getAllLines().get(index).getPointShapeName()));
                    }
                }
            }
            legends.addAll(dataChart1.getListLegends());
        }
        else {
            mLineChart.getAxisLeft().setDrawAxisLine(false);
            mLineChart.getAxisLeft().setDrawLabels(false);
            mLineChart.getAxisLeft().setDrawGridLines(true);
        }

        if (dataChart2 != null && dataChart2.getLineData() != null) {
            LineData data = dataChart2.getLineData();
            for (ILineDataSet set : data.getDataSets()){
                set.setAxisDependency(YAxis.AxisDependency.RIGHT);
                ((LineDataSet)set).enableDashedLine(10, 10, 0);
                lineData.addDataSet(set);
            }
            if (data.getYMin() > 0)
                mLineChart.getAxisRight().setAxisMinimum(0);
            else
                mLineChart.getAxisRight().setAxisMinimum(data.getYMin());
            for (ItemLegend itemLegend : dataChart2.getListLegends()) {
                itemLegend.setLegendType(LegendType.DASHED_LINE);
                if (dataChart2.getAllLines() == null) continue;
                int index = dataChart2.getListLegends().indexOf(itemLegend);
                if (dataChart2.getAllLines() != null && dataChart2.getAllLines().size() > index) {
                    if (dataChart2.getAllLines().get(index).isAverage())
                        itemLegend.setLegendType(LegendType.DASHED_LINE_NO_INDICATOR);
                }
            }

            legends.addAll(dataChart2.getListLegends());
        }
        else {
            mLineChart.getAxisRight().setDrawAxisLine(false);
            mLineChart.getAxisRight().setDrawLabels(false);
            mLineChart.getAxisRight().setDrawGridLines(true);
        }

        // setData must come before the x range below, which reads the merged data's min and max.
        mLineChart.setData(lineData);
        // setup legend
        if (rvLegends != null)
            Charts.setupLegends(rvLegends, legends, null);


        // setup date time in x axis
        XAxis xAxis = mLineChart.getXAxis();
        Charts.configureChartYAxisLabels(mLineChart, dataChart.getDates());
        xAxis.setValueFormatter(new DayAxisValueFormatter(mLineChart, dataChart.getDates()));
        float minX = lineData.getXMin();
        float maxX = lineData.getXMax();

        // A single date widens the range by one unit on each side (x 0 gives -1 to 1); otherwise
        // the range is exactly the data's.
        if (dataChart.getDates().size() == 1) {
            mLineChart.getXAxis().setAxisMinimum(minX-1);
            mLineChart.getXAxis().setAxisMaximum(maxX+1);
        }
        else {
            mLineChart.getXAxis().setAxisMinimum(minX);
            mLineChart.getXAxis().setAxisMaximum(maxX);
        }

        //check distance between min and max of Y Axis is So small
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mLineChart.getAxisLeft());
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mLineChart.getAxisRight());
        mLineChart.invalidate();
    }

    /**
     * Same long-press wiring as CandleChartUtils.setupActionHoldLineChart, driving this class's
     * showHighlight and updatePopOver with the combined service data.
     */
    public static void setupActionHoldLineChart(final LineChart lineChart, final RelativeLayout containerView, final ItemLineCombineChartService dataChart) {

        final LinearLayout mLineChartCoverll = new LinearLayout(containerView.getContext());
        containerView.addView(mLineChartCoverll);
        mLineChartCoverll.setVisibility(View.GONE);
        LineLongClickListener listener = new LineLongClickListener();
        listener.setListener(new LineLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                showHighlight(lineChart, containerView, dataChart, mLineChartCoverll, e, true);
            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // Drag updates run only after a long press has shown the overlay; blocking
                // interception keeps a scrolling parent from taking the gesture.
                if (mLineChartCoverll.getVisibility() == View.VISIBLE) {
                    mLineChartCoverll.requestDisallowInterceptTouchEvent(true);
                    mLineChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                    updatePopOver(lineChart, containerView, dataChart, mLineChartCoverll, e, true);
                    return true;
                } else
                    return false;
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                // Release hides the overlay and closes the popover.
                mLineChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }
        });
        lineChart.setOnChartGestureListener(listener);
        lineChart.setOnTouchListener(listener);

    }


    /**
     * Places the overlay through LineChartUtils, shows it for the touched entry, and posts the
     * popover so it opens after layout. The model index is the entry's x rounded to nearest, so
     * 2.6 gives 3. data must not be null.
     */
    private static void showHighlight(LineChart chart, final RelativeLayout containerView, ItemLineCombineChartService data,
                                     final LinearLayout lineChartCoverLayout,
                                     MotionEvent event,
                                     boolean showDialog) {
        LineChartUtils.getCoverGroupLineChart(chart, event, lineChartCoverLayout);

        Entry e = chart.getEntryByTouchPoint(event.getX(), event.getY());
        if (e == null) return;
        final PopOverChartModel detaillModel = data.getPopOverModel(Math.round(e.getX()));
        lineChartCoverLayout.setVisibility(View.VISIBLE);
        if (showDialog) {
            lineChartCoverLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (detaillModel != null)
                        ChartPopOver.showDialogDetailInfo((Activity) containerView.getContext(), detaillModel, lineChartCoverLayout, 0, -1);
                }
            });
        }
        Log.e("######", "end");
    }


    /**
     * Refreshes the popover during a move and returns before moving the overlay when there is no
     * entry or no model. Here the index is the x cast to int, which truncates, so 2.6 gives 2.
     */
    private static void updatePopOver(final LineChart chart, final RelativeLayout layout, final ItemLineCombineChartService data, final LinearLayout lineChartCoverLayout, MotionEvent event, boolean showDialog) {
        Entry e = chart.getEntryByTouchPoint(event.getX(), event.getY());
        if (e == null) return;
        Log.d("@@@@@", event.getX() + " - " + e.getX());
        PopOverChartModel popOverChartModel = data.getPopOverModel((int) e.getX());
        if (popOverChartModel == null) return;
        LineChartUtils.getCoverGroupLineChart(chart, event, lineChartCoverLayout);
        ChartPopOver.updateDialogData((Activity) layout.getContext(), popOverChartModel, lineChartCoverLayout);
    }

}
