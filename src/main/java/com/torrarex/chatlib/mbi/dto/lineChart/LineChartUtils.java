/*
 * Static helpers that tie MPAndroidChart line charts to a highlight "cover" view and a
 * ChartPopOver. Chart values are turned into view pixels through the axis transformers, and those
 * pixels are used to size and place a LinearLayout cover over the touched x category. The pop-over
 * is then shown, updated or dismissed with that cover as its anchor. bindServiceDataAreaChart
 * loads the data and sets the axis ranges, and the setupAction methods add a hidden cover to the
 * RelativeLayout container and register gesture listeners. During a gesture, the cover is always
 * placed before the pop-over that uses it as anchor is shown or updated.
 */
package com.torrarex.chatlib.mbi.dto.lineChart;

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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.CustomLog;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.areachart.AreaChartData;
import com.torrarex.chatlib.mbi.dto.common.ChartConstants;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.common.LineLongClickListener;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.BasicOnChartGestureListener;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.NumberUtils;

import java.util.List;

public class LineChartUtils {

    private static final String TAG = "LineChartUtils";

    /**
     * Last cover height worked out by caculateCover; it is static, so it is shared by every chart
     * and overwritten on each call.
     */
    static int LineChartHeight;

    private LineChartUtils() {
    }
    // Powers of ten used to find the order of magnitude of a value.
    static final long[] sizeTable = { Long.MIN_VALUE, -1000000000, -100000000, -10000000, -1000000, -100000, -10000,
            -1000, -100, -10, 0, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000, Long.MAX_VALUE };

    /**
     * Pixel x of the value x=10 on the left-axis transformer, so the result depends on the chart's
     * current zoom and offsets.
     */
    public static float getLineWidthInPixel(LineChart lineChart) {
        Transformer lineTransformer = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        MPPointD xpoint = lineTransformer.getPixelForValues(10, 0);
        return (float) xpoint.x;
    }

    /**
     * Pixel y of the point at both axis minimums, which is the bottom edge of the plotted area in
     * the chart's own coordinates.
     */
    public static int getLineHeightInPixel(LineChart lineChart) {
        Transformer lineTransformer = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        MPPointD ypoint = lineTransformer.getPixelForValues(lineChart.getXAxis().getAxisMinimum(), lineChart.getAxisLeft().getAxisMinimum());
        return (int) ypoint.y;
    }

    /**
     * Maps an x value to a pixel x with the left-axis transformer; the y argument of 0 has no
     * effect on x, and the fraction is dropped by the int cast.
     */
    public static int percentToPixcel(LineChart popUpLineChart, float xEntry) {
        Transformer lineTransformer = popUpLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        MPPointD xpoint = lineTransformer.getPixelForValues(xEntry, 0);
        return (int) xpoint.x;
    }

    /**
     * Same as percentToPixcel but uses the right-axis transformer.
     */
    public static int percentToPixcelHorizontal(LineChart popUpLineChart, float percentEntry) {
        Transformer lineTransformer = popUpLineChart.getTransformer(YAxis.AxisDependency.RIGHT);
        MPPointD xpoint = lineTransformer.getPixelForValues(percentEntry, 0);
        return (int) xpoint.x;
    }

    /**
     * Pixel width of one x unit at the current zoom, e.g. if x=1 maps to 120 and x=2 to 180, the
     * result is 60.
     */
    public static int getGroupWidth(LineChart linechart) {
        return percentToPixcel(linechart, 2) - percentToPixcel(linechart, 1);
    }

    /**
     * Caculate coverLayout for sticky line chart
     *
     * @param lineChart.
     * @param mev.
     * @param lLmtotalCoverView.
     */
    public static void getCoverGroupLineChart(LineChart lineChart, MotionEvent mev, LinearLayout lLmtotalCoverView) {
        // The entry may be null, in which case caculateCover puts the cover at x=0.
        Entry e = lineChart.getEntryByTouchPoint(mev.getX(), mev.getY());
        caculateCover(lineChart, e, lLmtotalCoverView);
    }

    /**
     * Caculate coverLayout for sticky line chart
     *
     * @param lineChart.
     * @param e.
     * @param lLmtotalCoverView.
     */
    public static void getCoverGroupLineChart(LineChart lineChart, Entry e, LinearLayout lLmtotalCoverView) {
        caculateCover(lineChart, e, lLmtotalCoverView);
    }

    /**
     * Sizes and places the cover over one x category: the width is one group width capped by a
     * dimen, the height is the cover's own or the chart bottom, and the cover is centred on the
     * entry's x.
     */
    public static void caculateCover(LineChart lineChart, Entry e, LinearLayout lLmtotalCoverView) {
        int height = 0;
        height = lLmtotalCoverView.getHeight();//alway 0 if has not show
        // A cover that has not been laid out reports 0, so the first call takes the chart bottom
        // and later calls reuse the height set below.
        if (height == 0) {
            LineChartHeight = getLineHeightInPixel(lineChart);
        } else {
            LineChartHeight = lLmtotalCoverView.getHeight();
        }

        int xGroup = getGroupWidth(lineChart);

        int maxHightLightLineWidth = lLmtotalCoverView.getContext().getResources().getDimensionPixelOffset(R.dimen.max_highlight_line_chart);
        // Example: a group width of 60 with a cap of 40 gives a 40 px cover.
        if (xGroup > maxHightLightLineWidth) {
            xGroup = maxHightLightLineWidth;
        }
        // Rounds the entry x to its category, e.g. 2.6 becomes 3; a null entry falls back to
        // category 0.
        int xEntry = (e == null) ? -1 : Math.round(e.getX());
        if (xEntry != -1) {
            lLmtotalCoverView.setX(percentToPixcel(lineChart, xEntry));
        } else {
            lLmtotalCoverView.setX(percentToPixcel(lineChart, 0));
        }
        // Shifts left by half the width to centre the cover; e.g. pixel 300 and width 40 give
        // x=280. Integer division drops the half pixel for odd widths.
        lLmtotalCoverView.setX(lLmtotalCoverView.getX() - xGroup / 2);
        lLmtotalCoverView.setY(lineChart.getY());
        // Replaces the layout params with RelativeLayout ones, so the cover must sit in a
        // RelativeLayout.
        lLmtotalCoverView.setLayoutParams(new RelativeLayout.LayoutParams(xGroup, LineChartHeight));
        lLmtotalCoverView.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }

    /**
     * Resets the chart, sets one x slot per label, works out a padded y range and label step, then
     * sets the data and the optional legends.
     */
    public static void bindServiceDataAreaChart(LineChart lineChart, LineData data, List<String> xValue,
            List<ItemLegend> list, RecyclerView view, boolean fixMIn, LegendsAdapter.OnItemLegendClickListener listener) {
        Charts.initLineChart(lineChart.getContext(), lineChart);
        lineChart.setExtraBottomOffset(10);

        lineChart.resetTracking();
        lineChart.clear();
        // With no data or labels the chart stays cleared and no axis settings are applied.
        if (null == data || null == xValue || xValue.isEmpty()) {
            return;
        }

        final XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setLabelRotationAngle(-80);
        Charts.configureChartYAxisLabels(lineChart, xValue);

        final int count = xValue.size();
        xAxis.setAxisMinimum(0);
        // X values are category indexes 0..count-1, one label per step because granularity is 1.
        xAxis.setAxisMaximum(count - 1);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1.0f);

        xAxis.setTextSize(8f);
        // Y Axis config
        YAxis mLeftAxis = lineChart.getAxisLeft();
        // get min max of in Y ASIS
        float min = data.getYMin();
        float max = data.getYMax();

        // A flat series would give a zero range, so 1 is used, which still leaves room above the
        // line.
        float diff = Float.compare(max, min) == 0 ? 1 : (max - min);
        // increase max value data 10% to show well in chart
        max = (float) (max + diff * 0.1);
        // Label step from the current label count, worked out before any setLabelCount(3) below
        // changes it.
        double h = (max - min) / (lineChart.getAxisLeft().getLabelCount() - 1);
        if (max >= 1000.f || diff > 1f) {
            // Large values with a small spread use 3 labels and a step rounded up to a power of
            // ten. Example: min 4000, max 4200 pads to 4220; 200 < 1000, so with 5 labels the step
            // of 55 becomes 100.
            if (max >= 1000.f && diff < stringSize(max, false)) {
                mLeftAxis.setLabelCount(3);
                h = roundUp(h);
            }
        } else {
            mLeftAxis.setLabelCount(3);
        }
        mLeftAxis.setValueFormatter(new GemLargeValueFormatter(true));

        // All-zero data uses the compares to the unpadded max and gets a fixed 0..1 axis with
        // exactly 2 labels.
        if (NumberUtils.isZero(min) && NumberUtils.isZero(data.getYMax())) {
            mLeftAxis.setAxisMaximum(1f);
            mLeftAxis.setAxisMinimum(0f);
            mLeftAxis.setLabelCount(2, true);
        } else {
            // With fixMIn, a minimum more than one step above zero snaps the axis to 0. Otherwise
            // the minimum drops by one step when it is bigger than the step, e.g. 4000 with step
            // 100 gives 3900.
            if (fixMIn && (min - h) > 0) {
                mLeftAxis.setAxisMinimum(0.0f);
            } else {
                if (min > h) {
                    min = (float) (min - h);
                }
                mLeftAxis.setAxisMinimum(min);
            }
            mLeftAxis.setAxisMaximum(max);
        }
        data.setValueTextSize(9);
        data.setHighlightEnabled(true);

        lineChart.setData(data);

        lineChart.invalidate();
        if (view != null) {
            Charts.setupLegends(view, list, listener);
        }
        // Adds half a category of room on the right after the data is set, so the last point is
        // not on the edge: count-1 becomes count-0.5.
        lineChart.getXAxis().setAxisMaximum(lineChart.getXAxis().getAxisMaximum() + 0.5f);
        // A single category asks for 6 labels instead.
        if (count == 1) {
            lineChart.getXAxis().setLabelCount(6);
        }
    }

    /**
     * Scans the ascending table for the first entry at or above x. It returns that entry for
     * upperLimit, else the entry just before it. E.g. 4500 gives 10000 or 1000, and exactly 1000
     * gives 1000 or 100. Finite input always matches, since the last entry is Long.MAX_VALUE.
     */
    private static long stringSize(double x, boolean upperLimit) {
        int p = 0;
        for (; p < sizeTable.length; p++) {
            if (x <= sizeTable[p]) {
                return upperLimit ? sizeTable[p] : p == 0 ? sizeTable[p] : sizeTable[p - 1];
            }
        }
        return sizeTable[sizeTable.length - 1];
    }

    /**
     * Rounds up to the power of ten at or above the magnitude, e.g. 34 gives (34+99)/100 = 1, so
     * the result is 100; 234.5 gives 1000.
     */
    private static long roundUp(double value) {
        final long baseValue = stringSize(Math.abs(value), true);
        return (long) ((value + baseValue - 1.0d) / baseValue) * baseValue;
    }

    private static long roundDown(double value) {
        final long baseValue = stringSize(Math.abs(value), false);
        return (long) (value / baseValue) * baseValue;
    }


    /**
     * Sets up long-press highlighting with a pop-over for a line chart.
     *
     * @param lineChart       view on screen
     * @param containerView   where holding view chart
     * @param data            to get and update values into POP item
     */
    public static void setupActionHoldLineChart(LineChart lineChart, RelativeLayout containerView, IEntryPoupOverSearchable data) {
        // The cover is added hidden to the container, so it shares the RelativeLayout parent that
        // caculateCover's layout params expect.
        LinearLayout mLineChartCoverll = new LinearLayout(containerView.getContext());
        containerView.addView(mLineChartCoverll);
        mLineChartCoverll.setVisibility(View.GONE);
        final LineLongClickListener listener = new LineLongClickListener();
        listener.setListener(new LineLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent mev) {
                showHighlight(lineChart, containerView, data, mLineChartCoverll, mev, true);
            }

            @Override
            public boolean onLongPressMove(MotionEvent mev) {
                // A move only counts once a long press has made the cover visible. Parents are
                // then kept from taking the touch stream, so the pop-over follows the finger and
                // the event is consumed.
                boolean isEventToPoup = mLineChartCoverll.getVisibility() == View.VISIBLE;
                if (isEventToPoup) {
                    mLineChartCoverll.requestDisallowInterceptTouchEvent(true);
                    mLineChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                    updatePopOver(lineChart, containerView, data, mLineChartCoverll, mev, true);
                    return true;
                }
                return false;
            }

            @Override
            public void onEndLongPress(MotionEvent mev) {
                // Ending the press hides the cover and closes the pop-over together.
                mLineChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }
        });
        // set listener for chart
        lineChart.setOnChartGestureListener(listener);
        // The same listener is set as both the gesture and the raw touch listener, so it receives
        // both kinds of callbacks.
        lineChart.setOnTouchListener(listener);
    }

    /**
     * Places the cover at the touch, shows it and, when b is true, opens the pop-over for that
     * category.
     */
    public static void showHighlight(final LineChart lineChart, final RelativeLayout containerView, final IEntryPoupOverSearchable data,
            final LinearLayout mLineChartCoverll, MotionEvent mev, boolean b) {
        // The cover is placed before the null check, but it becomes visible only when a touched
        // entry exists.
        getCoverGroupLineChart(lineChart, mev, mLineChartCoverll);
        Entry e = lineChart.getEntryByTouchPoint(mev.getX(), mev.getY());
        if (e == null) {
            return;
        }

        // The pop-over model is looked up by the rounded x category.
        final PopOverChartModel detaillModel = data.getPopOverModel(Math.round(e.getX()));
        mLineChartCoverll.setVisibility(View.VISIBLE);
        if (b) {
            // Posted to the cover's queue so the pop-over is anchored after the cover's new
            // position and size are applied, not during this touch callback.
            mLineChartCoverll.post(new Runnable() {
                @Override
                public void run() {
                    if (detaillModel != null) {
                        ChartPopOver.showDialogDetailInfo(containerView.getContext(), detaillModel, mLineChartCoverll, 0, -1);
                    }
                }
            });
        }
        Log.e("######", "end");
    }

    /**
     * Shows or hides only the cover and never touches the pop-over.
     */
    public static void showHighlight(final Entry e, LineChart lineChart, LinearLayout mLineChartCoverll) {
        if (e == null) {
            // hide cover view
            mLineChartCoverll.setVisibility(View.GONE);
        } else {
            // position cover view over the entry
            caculateCover(lineChart, e, mLineChartCoverll);
            // show cover view
            mLineChartCoverll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the touched entry and hands it to the Entry overload.
     */
    public static void updatePopOver(LineChart lineChart, RelativeLayout parentContainer, IEntryPoupOverSearchable data,
            LinearLayout mLineChartCoverll, MotionEvent mev, boolean b) {
        Entry e = lineChart.getEntryByTouchPoint(mev.getX(), mev.getY());
        updatePopOver(lineChart, parentContainer, data, mLineChartCoverll, e, b);
    }

    public static void updatePopOver(LineChart lineChart, RelativeLayout parentContainer, IEntryPoupOverSearchable data,
            LinearLayout mLineChartCoverll, Entry e, boolean b) {
        if (e == null) {
            return;
        }

        // The index here is truncated, not rounded: x 2.6 gives 2. With no entry or no model the
        // cover and pop-over are left as they were.
        PopOverChartModel rsl = data.getPopOverModel((int) e.getX());
        if (rsl == null) {
            return;
        }

        // The cover moves first so the pop-over update uses its new position.
        getCoverGroupLineChart(lineChart, e, mLineChartCoverll);

        ChartPopOver.updateDialogData(parentContainer.getContext(), rsl, mLineChartCoverll);
    }

    /**
     * Turns off the marker, since the pop-over shows the details, and turns on drag.
     */
    public static void configForChartInDetail(LineChart lineChart, boolean b) {
        // disable show marker
        lineChart.setMarker(null);
        lineChart.setDragEnabled(true);
        if (!b) {
            // Each call adds another half category, so the extension stacks with the one in
            // bindServiceDataAreaChart.
            lineChart.getXAxis().setAxisMaximum(lineChart.getXAxis().getAxisMaximum() + 0.5f);
        }
    }

    /**
     * Removes every container child except the chart, including any covers added here, then closes
     * the pop-over.
     */
    public static void dissmissPopOverInfo(RelativeLayout containerView, LineChart lineChart) {

        // Going backwards keeps the indexes still to be visited valid after each removal. Children
        // are matched by id, so if the chart has no id, other children without ids stay.
        for (int i = containerView.getChildCount() - 1; i >= 0; i--) {
            if (containerView.getChildAt(i).getId() != lineChart.getId()) {
                containerView.removeView(containerView.getChildAt(i));
            }
        }
        ChartPopOver.dissmiss();
    }

    /**
     * Area-chart version: value-selection callbacks drive the cover and the pop-over, and a
     * gesture end clears them unless it was a single tap.
     */
    public static void setupActionTapAndHoldAreaChart(final LineChart lineChart, final RelativeLayout containerView, final AreaChartData data) {
        final LinearLayout mAreaChartCoverll = new LinearLayout(containerView.getContext());
        containerView.addView(mAreaChartCoverll);
        mAreaChartCoverll.setVisibility(View.GONE);
        // A one-slot array, so the anonymous listener can change the last selected entry.
        final Entry[] mPreviousEntry = {null};
        BasicOnChartGestureListener listener = new BasicOnChartGestureListener();
        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Every gesture end forgets the last entry, so the next selection is handled even
                // at the same x.
                mPreviousEntry[0] = null;
                //quick touch will make cover layout visible
                if (ChartTouchListener.ChartGesture.SINGLE_TAP != lastPerformedGesture) {
                    mAreaChartCoverll.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                CustomLog.e(TAG, "onChartSingleTapped");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }

            @Override
            public void onValueSelected(final Entry e, Highlight h, ChartTouchListener.ChartGesture lastGesture) {
                CustomLog.e(TAG, "onValueSelected : " + lastGesture.name());
                // A null entry only clears the memory of the last one.
                if (null == e) {
                    mPreviousEntry[0] = null;
                    return;
                }
                // Repeated callbacks for the same x are skipped, so the pop-over is not rebuilt
                // for each event at one category.
                if (mPreviousEntry[0] != null) {
                    if (mPreviousEntry[0].getX() != e.getX()) {
                        mPreviousEntry[0] = e;
                    } else {
                        //same entry
                        return;
                    }
                } else {
                    mPreviousEntry[0] = e;
                }

                // With no gesture recorded, the selection shows the cover and opens the pop-over
                // through a posted call, as in showHighlight.
                if (ChartTouchListener.ChartGesture.NONE == lastGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    getCoverGroupLineChart(lineChart, e, mAreaChartCoverll);
                    final PopOverChartModel detaillModel = data.getPopOverModel(e);
                    mAreaChartCoverll.setVisibility(View.VISIBLE);
                    mAreaChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (detaillModel != null) {
                                ChartPopOver.showDialogDetailInfo(containerView.getContext(), detaillModel, mAreaChartCoverll, 0, -1);
                            }
                        }
                    });
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastGesture) {
                    // During a long press, the pop-over follows the finger only if the cover is
                    // already showing; other gestures store the entry and show nothing.
                    CustomLog.e(TAG, "onValueSelected");
                    boolean isEventToPoup = mAreaChartCoverll.getVisibility() == View.VISIBLE;
                    if (isEventToPoup) {
                        mAreaChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mAreaChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        updatePopOver(lineChart, containerView, data, mAreaChartCoverll, e, true);
                    }
                }
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastGesture) {
            }

            @Override
            public void onNothingSelected() {
                // A lost selection hides the cover but leaves any pop-over as it is.
                showHighlight(null, lineChart, mAreaChartCoverll);
            }
        });
        // Registered both for gestures and for value selection, because both kinds of callback
        // read and change the shared cover state.
        lineChart.setOnChartGestureListener(listener);
        lineChart.setOnChartValueSelectedListener(listener);
    }
}
