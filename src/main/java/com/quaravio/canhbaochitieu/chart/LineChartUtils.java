/*
 * Helpers that configure MPAndroidChart line charts and drive a press-and-hold highlight over
 * them. Pixel helpers turn x values into screen positions through the left-axis transformer, and
 * caculateCover uses them to size and place a translucent cover one x step wide over the touched
 * point. setupActionHoldLineChart adds a hidden cover to the container and installs a gesture
 * listener. While that cover is visible, a drag repositions it and refreshes the popover through
 * updatePopOver, and ending the press hides it. bindServiceDataAreaChart clears the chart, then
 * fits the axes to the data and attaches it.
 */
package com.quaravio.canhbaochitieu.chart;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.IEntryPoupOverSearchable;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.LineLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

public class LineChartUtils {

    /**
     * Height last used for the cover, rewritten by every caculateCover call and shared by all
     * charts.
     */
    static int LineChartHeight;

    private LineChartUtils() {
    }

    public static float getLineWidthInPixel(LineChart lineChart) {
        // Pixel x of x-value 10 on the left-axis transformer; y plays no part in the result.
        MPPointD po2 = lineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(10, 0);
        return (float) po2.x;
    }

    public static int getLineHeightInPixel(LineChart lineChart) {
        // Pixel y of the corner at the axis minimums, i.e. the bottom edge of the plot area, which
        // is used as a fallback cover height.
        MPPointD pointD = lineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(lineChart.getXAxis().getAxisMinimum(), lineChart.getAxisLeft().getAxisMinimum());

        return (int) pointD.y;
    }

    public static int percentToPixcel(LineChart lineChart, float percent) {
        MPPointD pointD = lineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(percent, 0);
        return (int) pointD.x;
    }

    public static int percentToPixcelHorizontal(LineChart lineChart, float percent) {
        MPPointD pointD = lineChart.getTransformer(YAxis.AxisDependency.RIGHT).getPixelForValues(percent, 0);
        return (int) pointD.x;
    }

    public static int getGroupWidth(LineChart lineChart) {
        // Pixel distance between x = 1 and x = 2, i.e. the on-screen width of one x step, since
        // the x granularity is 1.
        return percentToPixcel(lineChart, 2) - percentToPixcel(lineChart, 1);
    }


    public static void getCoverGroupLineChart(LineChart lineChart, MotionEvent event, LinearLayout coverLayout) {
        Entry entry = lineChart.getEntryByTouchPoint(event.getX(), event.getY());
        caculateCover(lineChart, entry, coverLayout);
    }

    public static void getCoverGroupLineChart(LineChart lineChart, Entry entry, LinearLayout coverLayout) {
        caculateCover(lineChart, entry, coverLayout);
    }

    /**
     * Width is one x step capped by the max_highlight_line_chart dimension, and the cover is
     * centred on the rounded entry x. For example, with a step of 40 px, a cap of 30 px and an
     * entry at x = 3.4 mapping to 200 px, the cover spans 185 to 215 px.
     */
    public static void caculateCover(LineChart lineChart, Entry entry, LinearLayout coverLayout) {
        {


            // A cover not yet laid out reports height 0, so the chart's bottom pixel is used
            // instead.
            if (coverLayout.getHeight() == 0) {
                LineChartHeight = getLineHeightInPixel(lineChart);
            } else {
                LineChartHeight = coverLayout.getHeight();
            }
            int lineWith = getGroupWidth(lineChart);
            int maxWidth = coverLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.max_highlight_line_chart);

            if (lineWith > maxWidth) {
                lineWith = maxWidth;
            }

            // A null entry puts the cover at x = 0 instead of failing.
            int x = entry == null ? -1 : Math.round(entry.getX());
            if (x != -1) {
                int newX = percentToPixcel(lineChart, (float) x);
                coverLayout.setX(newX);
            } else {
                coverLayout.setX(percentToPixcel(lineChart, 0));

            }
            // Shifting by half the width centres the cover on the point rather than starting at
            // it.
            coverLayout.setX(coverLayout.getX() - lineWith / 2);
            coverLayout.setY(lineChart.getY());
            // The params are RelativeLayout params, so the cover's parent must be a
            // RelativeLayout.
            coverLayout.setLayoutParams(new RelativeLayout.LayoutParams(lineWith, LineChartHeight));
            coverLayout.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);


        }
    }

    public static void bindServiceDataAreaChart(LineChart lineChart, LineData data, List<String> xValues,
                                                List<ItemLegend> legends,
                                                RecyclerView rvLegends,
                                                boolean startFromZero,
                                                LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener
    ) {
        Context context = lineChart.getContext();
        Charts.initLineChart(context, lineChart);
        lineChart.setExtraBottomOffset(10f);
        // The chart is reset and cleared before the empty-input check, so null data or no x labels
        // leave a blank chart.
        lineChart.resetTracking();
        lineChart.clear();


        if (data == null || xValues == null || xValues.isEmpty()) {
            return;
        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setLabelRotationAngle(-80f);
        Charts.configureChartYAxisLabels(lineChart, xValues);

        int xValuesSize = xValues.size();
        xAxis.setAxisMinimum(0);
        // One x slot per label, from 0 to size - 1, with granularity 1 so labels fall only on
        // whole indices.
        xAxis.setAxisMaximum(xValuesSize - 1);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8f);

        YAxis leftYAxis = lineChart.getAxisLeft();
        float yMax = data.getYMax();
        float yMin = data.getYMin();

        // Equal min and max would give a zero range, so 1 is used instead; the top gets 10%
        // headroom, e.g. min 200 and max 1200 give axisMax 1300.
        float delta = (Float.compare(yMax, yMin) == 0) ? 1 : yMax - yMin;
        float axisMax = (float) (yMax + 0.1 * delta);
        // Gap between labels under the label count configured at this point; it is also used below
        // to lower the axis minimum.
        double step = ((axisMax - yMin) / (lineChart.getAxisLeft().getLabelCount() - 1));

        if (axisMax < 1000 && delta <= 1) {
            leftYAxis.setLabelCount(3);
            leftYAxis.setValueFormatter(new GemLargeValueFormatter(true));
        } else {
            // stringSize(axisMax, false) is the power of ten just below axisMax, e.g. 1300 gives
            // 1000, so a range narrower than that gets three labels and a step rounded up to a
            // table value.
            if (axisMax >= 1000 && delta < stringSize(axisMax, false)) {
                leftYAxis.setLabelCount(3);
                step = roundUp(step);
            }
            if (delta > ((leftYAxis.getLabelCount() - 2) * 1000)) {
                leftYAxis.setValueFormatter(new GemLargeValueFormatter());
            } else {
                leftYAxis.setValueFormatter(new GemLargeValueFormatter(true));
            }
        }


        // All-zero data gets a fixed 0 to 1 axis with exactly two labels.
        if (NumberUtils.isZero(yMin) && NumberUtils.isZero(yMax)) {
            leftYAxis.setAxisMaximum(1);
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setLabelCount(2, true);
        } else {

            // With startFromZero, the axis starts at 0 when yMin stays positive after subtracting
            // one step. Otherwise yMin drops by one step when it exceeds it, e.g. 500 with step
            // 100 gives 400.
            if (startFromZero && (yMin - step) > 0) {
                leftYAxis.setAxisMinimum(0f);
            } else {
                if (yMin > step) {
                    yMin = (float) (yMin - step);
                }
                leftYAxis.setAxisMinimum(yMin);
            }
            leftYAxis.setAxisMaximum(axisMax);
        }

        data.setValueTextSize(9f);
        data.setHighlightEnabled(true);
        lineChart.setData(data);

        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(lineChart.getAxisLeft());
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(lineChart.getAxisRight());

        lineChart.invalidate();

        if (rvLegends != null) {
            Charts.setupLegends(rvLegends, legends, onItemLegendClickListener);
        }
        // Adds half a step after the last label, applied after setData and invalidate.
        lineChart.getXAxis().setAxisMaximum(lineChart.getXAxis().getAxisMaximum() + 0.5f);
        if (xValuesSize == 1) {
            // A single x value gets six labels.
            lineChart.getXAxis().setLabelCount(6);
        }


    }

    /**
     * Ascending powers of ten from -1e9 to 1e9, bounded by the long extremes, so any double finds
     * an entry.
     */
    final static long[] sizeTable = {Long.MIN_VALUE, -1000000000, -100000000, -10000000, -1000000, -100000, -10000,
            -1000, -100, -10, 0, 10, 100, 1000, 10000, 100000,
            1000000, 10000000, 100000000, 1000000000, Long.MAX_VALUE};

    /**
     * Finds the first entry at or above number. It returns that entry when roundUp is set, else
     * the entry before it, e.g. 1300 gives 10000 or 1000, and exactly 1000 gives 1000 or 100.
     */
    private static long stringSize(double number, boolean roundUp) {
        for (int i = 0; i < sizeTable.length; i++) {
            if (number <= sizeTable[i])
                return roundUp ? sizeTable[i] : (i == 0 ? sizeTable[i] : sizeTable[i - 1]);
        }
        return sizeTable[sizeTable.length - 1];
    }

    /**
     * For positive input this yields the smallest table entry not below it, e.g. 110 gives digit
     * 1000 and (110 + 999) / 1000 truncates to 1, so 1000.
     */
    private static long roundUp(double number) {
        long digit = stringSize(Math.abs(number), true);
        return (long) (((number + digit - 1) / digit)) * digit;
    }

    private static long roundDown(double number) {
        long digit = stringSize(Math.abs(number), false);
        return (long) (number / digit) * digit;
    }

    public static void setupActionHoldLineChart(final LineChart lineChart, final RelativeLayout containerView, final IEntryPoupOverSearchable data) {
        // The cover is owned by the container and starts hidden; showHighlight is what makes it
        // visible.
        final LinearLayout mLineChartCoverll = new LinearLayout(containerView.getContext());
        containerView.addView(mLineChartCoverll);
        mLineChartCoverll.setVisibility(View.GONE);
        LineLongClickListener gestureListener = new LineLongClickListener();
        gestureListener.setListener(new LineLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent event) {

            }

            @Override
            public boolean onLongPressMove(MotionEvent event) {
                // Drags are handled only while a highlight is shown, and the chart and its parents
                // are told not to intercept so a scrolling parent does not take the gesture.
                if (mLineChartCoverll.getVisibility() == View.VISIBLE) {
                    mLineChartCoverll.requestDisallowInterceptTouchEvent(true);
                    mLineChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                    updatePopOver(lineChart, containerView, data, mLineChartCoverll, event, true);
                    return true;
                }
                return false;
            }

            @Override
            public void onEndLongPress(MotionEvent event) {
                mLineChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();

            }
        });
        // The same listener is registered for chart gestures and for raw touches.
        lineChart.setOnChartGestureListener(gestureListener);
        lineChart.setOnTouchListener(gestureListener);

    }

    public static void showHighlight(LineChart lineChart, final RelativeLayout containerView, IEntryPoupOverSearchable data, final LinearLayout mLineChartCoverLayout, MotionEvent event, boolean isNeedShowPopUpInfo) {
        // The cover is repositioned even when no entry is hit, but it becomes visible only when
        // one is.
        getCoverGroupLineChart(lineChart, event, mLineChartCoverLayout);
        final Entry entry = lineChart.getEntryByTouchPoint(event.getX(), event.getY());
        if (entry == null) {
            return;
        }
        final PopOverChartModel detaillModel = data.getPopOverModel(Math.round(entry.getX()));
        mLineChartCoverLayout.setVisibility(View.VISIBLE);
        if (isNeedShowPopUpInfo) {
            // Posting runs the popover after the cover's new layout params have been applied, so
            // it anchors to the updated position; the container's context must be an Activity.
            mLineChartCoverLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (detaillModel != null) {
                        ChartPopOver.showDialogDetailInfo((Activity) containerView.getContext(), detaillModel, mLineChartCoverLayout, 0, -1);
                    }
                }
            });
        }

        Log.e("######", "end");
    }

    public static void updatePopOver(LineChart lineChart, RelativeLayout containerView, IEntryPoupOverSearchable data, LinearLayout mLineChartCoverLayout, MotionEvent event, boolean isScroll) {
        Entry entry = lineChart.getEntryByTouchPoint(event.getX(), event.getY());
        updatePopOver(lineChart, containerView, data, mLineChartCoverLayout, entry, isScroll);
    }

    public static void updatePopOver(final LineChart lineChart, final RelativeLayout containerView, IEntryPoupOverSearchable data, final LinearLayout mLineChartCoverLayout, Entry entry, boolean isScroll) {
        if (entry == null) {
            return;
        }
        // Truncates x, e.g. 2.7 gives group 2, and leaves cover and popover untouched when that
        // group has no model.
        final PopOverChartModel detaillModel = data.getPopOverModel((int) entry.getX());
        if (detaillModel == null) {
            return;
        }
        getCoverGroupLineChart(lineChart, entry, mLineChartCoverLayout);
        ChartPopOver.updateDialogData((Activity) containerView.getContext(), detaillModel, mLineChartCoverLayout);
    }

    public static void updatePopOverComment(LineChart lineChart, final RelativeLayout containerView, IEntryPoupOverSearchable data, final LinearLayout mLineChartCoverLayout, Entry entry) {
        if (entry == null) {
            return;
        }
        // The cover moves first, and the popover is dismissed when the rounded group has no
        // comments.
        getCoverGroupLineChart(lineChart, entry, mLineChartCoverLayout);
        int groupId = Math.round(entry.getX());
        final ArrayList<CommentDTO> lstComment = data.getListComment(groupId);
        Log.d("UpdateComment", " :   " + groupId);
        if (lstComment == null || lstComment.size() == 0) {
            ChartPopOver.dissmiss();
        } else {
            ChartPopOver.updateDialogComment(containerView.getContext(), lstComment, mLineChartCoverLayout, data, groupId);
        }
    }

    /**
     * Leaves the cover in place and dismisses the popover for missing comments or a negative x.
     */
    public static void updatePopOverComment(Context mActivity, IEntryPoupOverSearchable data, final LinearLayout mLineChartCoverLayout, Entry entry) {
        if (entry == null) {
            return;
        }
        int groupId = Math.round(entry.getX());
        final ArrayList<CommentDTO> lstComment = data.getListComment((int) entry.getX());
        if (lstComment == null || lstComment.size() < 1 || (int) entry.getX() < 0) {
            ChartPopOver.dissmiss();
        } else {
            ChartPopOver.updateDialogComment(mActivity, lstComment, mLineChartCoverLayout, data, groupId);
        }
    }

    public static void configForChartInDetail(LineChart lineChart, boolean isXemNhieu) {
        lineChart.setMarker(null);
        lineChart.setDragEnabled(true);
        // Half an x step is added after the last point unless isXemNhieu is set.
        if (!isXemNhieu) {
            lineChart.getXAxis().setAxisMaximum(lineChart.getXAxis().
                    getAxisMaximum() + 0.5f);
        }

    }

    /**
     * Removes every child whose id differs from the chart's, including covers added by
     * setupActionHoldLineChart, then dismisses the popover.
     */
    public static void dissmissPopOverInfo(RelativeLayout content,LineChart lineChart) {
        // iterate backwards so removing a child does not skip the next one
        for(int i = content.getChildCount() - 1; i >= 0; i--){
            if (content.getChildAt(i).getId() != lineChart.getId()){
                content.removeView(content.getChildAt(i));
            }
        }
        ChartPopOver.dissmiss();
    }
}
