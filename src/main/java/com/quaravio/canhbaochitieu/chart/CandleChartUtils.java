/*
 * Positions a highlight overlay over the box under a touch point in a box plot chart, and shows or
 * updates a detail popover for it. It also binds candle data with its axes, legend and flat-box
 * adjustment. setupActionHoldLineChart installs one long-press listener whose callbacks call
 * showHighlight on press and updatePopOver while moving, and hide the overlay on release. Overlay
 * geometry comes from the chart's left-axis transformer: one x unit in pixels gives the width, and
 * the pixel y of the axis minimum gives the height. Charts with one data set get an overlay
 * centred on the entry; charts with several get one placed at the x value equal to the entry's
 * index. The static boxChartHeight is shared by every chart that goes through caculateCover.
 */
package com.quaravio.canhbaochitieu.chart;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.LineLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.utils.DeviceUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.List;

public class CandleChartUtils {

    /**
     * Overlay height from the last caculateCover call on a chart with several data sets; it is
     * static, so one value is shared across all charts and overwritten on each such call.
     */
    static int boxChartHeight;

    /**
     * Returns the pixel y where the x-axis and left-axis minimums meet, i.e. the distance from the
     * top of the chart view down to the bottom of the plotted value range, truncated to int;
     * callers use it as overlay height.
     */
    public static int getBoxHeightInPixel(CandleChart boxChart) {

        MPPointD topData = boxChart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(boxChart.getXAxis().getAxisMinimum(), boxChart.getAxisLeft().getAxisMinimum());

        return (int) topData.y;
    }

    /**
     * Width of one x unit in pixels: the absolute x distance between values 0 and 1, so the sign
     * of the axis direction does not matter; e.g. pixels 40.0 and 81.5 give 41.
     */
    public static int getBoxWidth(CandleChart boxChart) {
        MPPointD firstData = boxChart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(0, 0);
        MPPointD second = boxChart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(1, 0);

        return (int) Math.abs(firstData.x - second.x);
    }

    /**
     * The same one-unit width measured between x values 1 and 2; each side is truncated to int
     * before subtracting, so it can differ from getBoxWidth by a pixel.
     */
    public static int getGroupWidth(CandleChart boxChart) {
        return percentToPixcel(boxChart, 2) - percentToPixcel(boxChart, 1);
    }

    /**
     * Maps the x value percent to its pixel x through the left-axis transformer, truncated to int;
     * y is fixed at 0 because only x is read.
     */
    public static int percentToPixcel(CandleChart boxChart, float percent) {
        MPPointD pixcel = boxChart.getTransformer(YAxis.AxisDependency.LEFT).
                getPixelForValues(percent, 0);

        return (int) pixcel.x;
    }

    /**
     * Takes the entry at the touch point, which may be null, and lets caculateCover choose between
     * the single and multi data set layouts.
     */
    public static void getCoverGroupBoxChart(CandleChart boxChart, MotionEvent e, LinearLayout overlayView) {

        CandleEntry entry = (CandleEntry) boxChart.getEntryByTouchPoint(e.getX(), e.getY());
        caculateCover(boxChart, entry, overlayView);
    }

    /**
     * Like getCoverGroupBoxChart, but always uses the layout centred on one box.
     */
    public static void getCoverVerticalBoxChart(CandleChart boxChart, MotionEvent e, LinearLayout overlayView) {
        CandleEntry entry = (CandleEntry) boxChart.getEntryByTouchPoint(e.getX(), e.getY());
        caculateCoverVerticalBoxChart(boxChart, entry, overlayView);
    }

    /**
     * Builds a new overlay that the caller must add to a view: its width is getBoxHeightInPixel
     * and its height is one x unit, starting at the pixel x of x value 0 and centred vertically on
     * the entry's pixel y. widthLine / 2 is integer division, so a 41-pixel unit shifts the top by
     * 20.
     */
    public static LinearLayout getCoverBoxChart(CandleChart boxShow, Entry entry) {
        int widthLine = getBoxWidth(boxShow);

        LinearLayout overlayView = new LinearLayout(boxShow.getContext());
        final float yPixelValueAtTopX = boxShow.getPosition(entry, boxShow.getAxisLeft().getAxisDependency()).getY() - widthLine / 2;
        float leftData = boxShow.getPosition(new Entry(0, boxShow.getAxisRight().getAxisMinimum()), boxShow.getAxisRight().getAxisDependency()).getX();
        int heightInPixel = getBoxHeightInPixel(boxShow);

        overlayView.setY(yPixelValueAtTopX);
        overlayView.setX(leftData);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(heightInPixel, widthLine));
        overlayView.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);

        return overlayView;
    }

    /**
     * Centres a one-unit-wide overlay on the entry: left edge = entry pixel x minus half the box
     * width (integer half, 41 gives 20), height = box height plus 4 dp. A null entry leaves the
     * overlay untouched.
     */
    public static void caculateCoverVerticalBoxChart(CandleChart boxShow, CandleEntry entry, LinearLayout overlayView) {
        if (entry == null)
            return;

        int widthBox = getBoxWidth(boxShow);

        float leftPixcel = boxShow.getPosition(entry, boxShow.getAxisLeft().getAxisDependency()).getX() - widthBox / 2;
        int heightBox = getBoxHeightInPixel(boxShow) + DeviceUtils.dpToPx(boxShow.getContext(), 4);

        // Y, size and colour are set only while the overlay's Y is still zero, which is its first
        // placement; later calls from a moving finger only shift X.
        if (NumberUtils.isZero(overlayView.getY())) {
            overlayView.setY(boxShow.getY());
            overlayView.setLayoutParams(new RelativeLayout.LayoutParams(widthBox, heightBox));
            overlayView.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
        }
        overlayView.setX(leftPixcel);


    }

    /**
     * Places a one-unit-wide overlay at the x value equal to the entry's index within the first
     * data set that contains it; a chart with a single data set is handed to
     * caculateCoverVerticalBoxChart instead.
     */
    public static void caculateCover(CandleChart boxShow, CandleEntry entry, LinearLayout overlayView) {

        if (boxShow.getCandleData().getDataSetCount() == 1){
            caculateCoverVerticalBoxChart(boxShow, entry, overlayView);
            return;
        }

        // Before the overlay has been laid out its height is 0, so the chart's box height is used;
        // once measured, that height is reused on later calls.
        if (overlayView.getHeight() == 0)
            boxChartHeight = getBoxHeightInPixel(boxShow);
        else
            boxChartHeight = overlayView.getHeight();

        int widthBox = getGroupWidth(boxShow);

        // getEntryIndex gives -1 when a set lacks the entry, so the loop stops at the first set
        // that has it; e.g. an entry fourth in the second set gives index 3, and X becomes the
        // pixel of x value 3. An entry found in no set leaves -1, and the overlay goes to x value
        // 0.
        int index = -1;
        for (int i = 0; i < boxShow.getCandleData().getDataSetCount(); i++) {
            if (index != -1)
                break;
            index = boxShow.getCandleData().getDataSetByIndex(i).getEntryIndex(entry);
        }
        if (index != -1) {
            overlayView.setX(percentToPixcel(boxShow, index));
        }
        else {
            overlayView.setX(percentToPixcel(boxShow, 0));

        }

        // The chart view's Y within its parent becomes the overlay top, which lines up when the
        // overlay sits in the same parent as the chart.
        overlayView.setY(boxShow.getY());
        overlayView.setLayoutParams(new RelativeLayout.LayoutParams(widthBox, boxChartHeight));
        overlayView.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }

    /**
     * Moves the overlay to the touched entry first. If there is an entry, it shows the overlay
     * and, when showDialog is set and a detail model exists, opens the popover anchored to the
     * overlay. Without an entry the overlay is not made visible. The popover is posted so it opens
     * after the overlay's new position and size are laid out. The container's context must be an
     * Activity for the cast.
     */
    public static void showHighlight(CandleChart chart, final RelativeLayout containerView, ServiceAdapter.ItemServiceCallbackBoxChart data,
                                     final LinearLayout lineChartCoverLayout,
                                     MotionEvent event,
                                     boolean showDialog) {
        getCoverGroupBoxChart(chart, event, lineChartCoverLayout);

        Entry e = chart.getEntryByTouchPoint(event.getX(), event.getY());
        if (e == null) return;
        final PopOverChartModel detaillModel = data != null ?data.getGroupDetail((CandleEntry) e) : null;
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
     * Adds a hidden overlay to the container and registers one LineLongClickListener as both the
     * chart's gesture listener and its touch listener; the callbacks share that overlay, the chart
     * and the data through captured finals.
     */
    public static void setupActionHoldLineChart(final CandleChart mCandleChart, final RelativeLayout containerView, final ServiceAdapter.ItemServiceCallbackBoxChart data) {

        final LinearLayout mLineChartCoverll = new LinearLayout(containerView.getContext());
        containerView.addView(mLineChartCoverll);
        mLineChartCoverll.setVisibility(View.GONE);
        LineLongClickListener listener = new LineLongClickListener();
        listener.setListener(new LineLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                CandleChartUtils.showHighlight(mCandleChart, containerView, data, mLineChartCoverll, e, true);
            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // Moves are handled only while a long press has made the overlay visible. The
                // overlay and its parent are told not to intercept touches, so a scrolling parent
                // cannot take over the drag, and true marks the event as consumed.
                if (mLineChartCoverll.getVisibility() == View.VISIBLE) {
                    mLineChartCoverll.requestDisallowInterceptTouchEvent(true);
                    mLineChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                    CandleChartUtils.updatePopOver(mCandleChart, containerView, data, mLineChartCoverll, e);
                    return true;
                } else
                    return false;
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                // Release hides the overlay and closes any open popover.
                mLineChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }
        });
        mCandleChart.setOnChartGestureListener(listener);
        mCandleChart.setOnTouchListener(listener);

    }

    /**
     * Refreshes the popover for the entry under a moving finger. Unlike showHighlight, it returns
     * before moving the overlay when there is no entry or no detail model, so the overlay stays on
     * the last box that had details.
     */
    public static void updatePopOver(final CandleChart chart, final RelativeLayout layout, final ServiceAdapter.ItemServiceCallbackBoxChart data, final LinearLayout lineChartCoverLayout, MotionEvent event) {
        Entry e = chart.getEntryByTouchPoint(event.getX(), event.getY());
        if (e == null) return;
        PopOverChartModel popOverChartModel = data == null ? null : data.getGroupDetail((CandleEntry) e);
        if (popOverChartModel == null) return;
        CandleChartUtils.getCoverGroupBoxChart(chart, event, lineChartCoverLayout);
        ChartPopOver.updateDialogData((Activity) layout.getContext(), popOverChartModel, lineChartCoverLayout);
    }

    /**
     * Resets and clears the chart, then binds the x range, y range, flat-box adjustment, data and
     * legends. With null data or no dates, the chart is left cleared and nothing else is set.
     */
    public static void bindServiceDataBoxPlotChart(CandleChart mCandleChart, CandleData candleDatas,
                                                  List<String> dates, List<ItemLegend> legends,
                                                  RecyclerView rvLegends, LegendsAdapter.OnItemLegendClickListener
                                                          onItemLegendClickListener) {
        Charts.initBoxPlotChart(mCandleChart);
        CandleData data = candleDatas;
        mCandleChart.setExtraBottomOffset(10f);
        /// reset & clear the chart data
        mCandleChart.resetTracking();
        mCandleChart.clear();
        if (data == null || dates == null || dates.isEmpty())
            return;

        XAxis xAxis = mCandleChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setLabelRotationAngle(-80);
        Charts.configureChartYAxisLabels(mCandleChart, dates);
        // Each date has one box at an integer x from 0 to n-1.
        int numberData = dates.size();

        // The axis minimum is half an x unit before the first box.
        float minX = -0.5f;

        xAxis.setAxisMinimum(minX);
        // Set to n-1 on every bind and widened by half a unit after setData below, so binding
        // again does not keep growing it.
        xAxis.setAxisMaximum((float)numberData - 1);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(8f);

        /// setup axis sub line
        YAxis leftYAxis = mCandleChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(ContextCompat.getColor(mCandleChart.getContext(), R.color.grid_chart));
        float stepX = 0;
        // All-zero data would give a zero step, so a fixed range of 0 to 1 with two labels is
        // used; stepX then stays 0.
        if (NumberUtils.isZero(data.getYMin()) && NumberUtils.isZero(data.getYMax())) {
            leftYAxis.setAxisMaximum(1);
            leftYAxis.setAxisMinimum(0);
            leftYAxis.setLabelCount(2, true);
        }
        else {
            // One label interval. Min 0, max 100 and 6 labels give 20; a zero range uses the
            // value itself. The axis is padded by one step above, and also below only when the
            // minimum is negative.
            stepX = (data.getYMax() - data.getYMin()) / (leftYAxis.getLabelCount()-1);
            if (NumberUtils.isZero(stepX))
                stepX = Math.abs(data.getYMax()) / (leftYAxis.getLabelCount()-1);
            if (data.getYMin() < 0)
                leftYAxis.setAxisMinimum( data.getYMin() - stepX);
            else
                leftYAxis.setAxisMinimum(0);
            leftYAxis.setAxisMaximum(data.getYMax() + stepX);
        }

        data.setValueTextSize(9f);
        data.setHighlightEnabled(true);

        List<ICandleDataSet> dataSets = data.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            for (int j = 0; j < dataSets.get(i).getEntryCount(); j++) {
                CandleEntry entry = dataSets.get(i).getEntryForIndex(j);

                // A nonzero entry with high equal to low would draw a flat box, so its close is
                // set to high plus stepX/20 (20 gives 1). This changes the caller's entries in
                // place, but binding the same data again gives the same close.
                if (entry.getHigh() == entry.getLow() && entry.getHigh() != 0) {
                    // add single value in Box Chart
                    ICandleDataSet candleDataSet = data.getDataSets().get(i);
                    float close = candleDataSet.getEntryForIndex(j).getHigh();
                    candleDataSet.getEntryForIndex(j).setClose(close + stepX / 20);
                }
            }
        }
        // Set after the close adjustment so the chart draws the altered entries.
        mCandleChart.setData(data);
        mCandleChart.invalidate();
        /// setup legend
        if (rvLegends != null)
            Charts.setupLegends(rvLegends, legends, onItemLegendClickListener);

        // With the maximum set above, n dates give an x range of -0.5 to n-0.5 (3 dates give -0.5
        // to 2.5), leaving half a unit on each side of every box.
        mCandleChart.getXAxis().setAxisMaximum(mCandleChart.getXAxis().getAxisMaximum() + .5f);
        if (numberData == 1)
            mCandleChart.getXAxis().setLabelCount(6);
    }


}
