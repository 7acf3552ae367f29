/*
 * Sets up an MPAndroidChart CombinedChart that draws bar data against the left axis and line data
 * against the right axis. It also wires touch handling that highlights the touched x group and
 * shows a pop-over with that group's details. bindData merges the two data objects and groups the
 * bars when there are several sets or columns. It then moves line points half a unit so they sit
 * over the group centres, labels the x axis with the first line's point dates, and sizes both y
 * axes. Each setupActionHold method adds a hidden LinearLayout to the container to act as a
 * highlight cover; the gesture-based variants keep the last selected entry in a one-element array
 * shared by their callbacks, so repeated selections at the same x are ignored until the gesture
 * ends. caculateCover places and sizes that cover from the chart's left-axis transformer.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.CustomLog;
import com.github.mikephil.charting.utils.MPPointD;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.common.ChartConstants;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.BasicOnChartGestureListener;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.CommonUtil;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CombineChartUtils {
    // Log tag passed to every CustomLog call in this class.
    private static final String TAG = "CombineChartUtils";

    // Needs itemLineChartServiceDTO.getLines() to hold at least one line, because the x labels and
    // the x label count read get(0). Steps run in order: grouping, axis binding, the line shift,
    // building CombinedData, then chart.setData. The x axis bounds come after setData because they
    // read data.getXMax().
    public static void bindData(@NonNull CombinedChart mCombinedChart, RecyclerView rvLegends,
                                @NonNull final ItemColumnChartService columnChartServiceDTO,
                                @NonNull final ItemLineChartServiceDTO itemLineChartServiceDTO,
                                boolean hasLegend) {
        LineData lineData = itemLineChartServiceDTO.getLineData();
        BarData barData = columnChartServiceDTO.getmBarData();
        boolean isGroup;
        // Bars count as grouped when there are several bar sets or more than one column. With a
        // single set but several columns, the bars are not regrouped, but labels are still centred
        // and line points still shifted.
        if (barData.getDataSetCount() > 1 || columnChartServiceDTO.getColumns().size() > 1) {
            isGroup = true;
            if (barData.getDataSetCount() > 1) {
                // With groupSpace 0.1 and barSpace 0, the group width is n * barWidth + 0.1, which
                // equals exactly 1.0 x unit. For example, 3 sets give bars of 0.3 each, so 0.9 +
                // 0.1 = 1.0, and group i covers [i, i+1].
                barData.setBarWidth(0.9f / barData.getDataSetCount() - 0);
                float groupSpace = 0.1f;
                float barSpace = 0.0f;
                float fromX = 0.0f;
                // groupBars starting at x 0 rewrites the bar entries' x values so consecutive
                // groups sit one unit apart, which is the spacing the +0.5 line shift and
                // caculateCover depend on.
                barData.groupBars(fromX, groupSpace, barSpace);
            }
            // Centred labels put each date under the middle of its bar group rather than at the
            // group's left edge.
            mCombinedChart.getXAxis().setCenterAxisLabels(true);
        } else {
            mCombinedChart.getXAxis().setCenterAxisLabels(false);
            isGroup = false;
        }
        int j;
        List<IBarDataSet> barDataSetList = barData.getDataSets();
        // Bar sets are bound to the left axis and line sets to the right, so the two y axes below
        // are scaled on their own.
        for (j = 0; j < barDataSetList.size(); j++) {
            IBarDataSet set = barDataSetList.get(j);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        }
        List<ILineDataSet> lineDataSetList = lineData.getDataSets();
        for (j = 0; j < lineDataSetList.size(); j++) {
            ILineDataSet set = lineDataSetList.get(j);
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            // Shift line points to the centre of grouped bars, only once per data object
            if (isGroup && !itemLineChartServiceDTO.isAdjusted()) {
                for (int k = 0; k < set.getEntryCount(); k++) {
                    Entry entryValue = set.getEntryForIndex(k);
                    // Entries are changed in place. For example, x 2 becomes 2.5, the centre of
                    // group [2, 3]. Without the adjusted flag, binding the same object again would
                    // move the point to 3.0.
                    entryValue.setX(entryValue.getX() + 0.5f);
                }
            }
        }
        // The flag is set even when nothing was shifted, so a later grouped bind of the same
        // object leaves the points where they are.
        itemLineChartServiceDTO.setAdjusted(true);
        // Bar sets are left out of highlighting, so bars do not take part in value selection.
        barData.setHighlightEnabled(false);
        CombinedData data = new CombinedData();
        data.setData(barData);
        data.setData(lineData);
        // Hides the value labels on every set, bars and lines alike.
        data.setDrawValues(false);

        mCombinedChart.setData(data);
        XAxis xAxis = mCombinedChart.getXAxis();
        // A steep rotation and small text let a date label fit under each one-unit group.
        xAxis.setLabelRotationAngle(-80);
        xAxis.setTextSize(8f);
        // Both methods map an axis value to an index into the first line's points by truncation.
        // For example, 2.5 becomes index 2. Any value outside the range yields an empty label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values below zero or at or past the point count yield an empty label. With 5
                // points, a value of 5.0 gives an empty label, which covers the extra unit added
                // to the axis maximum.
                if (value < 0 || itemLineChartServiceDTO.getLines().get(0).getPoints().size() <= value) {
                    return "";
                }
                try {
                    LChartLinePoint point = itemLineChartServiceDTO.getLines().get(0).getPoints().get(((int) value));
                    if (point != null) {
                        // The short axis label passes the date through
                        // CommonUtil.replaceLastThree; getFullValue returns the same point's date
                        // unchanged.
                        return CommonUtil.replaceLastThree(point.getDate());
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    // Any exception, such as a null point list, is logged and yields an empty
                    // label instead of breaking the chart draw.
                    Logger.log(e);
                    return "";
                }
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                if ( value < 0 ||  itemLineChartServiceDTO.getLines().get(0).getPoints().size() <= value) {
                    return "";
                }
                try {
                    LChartLinePoint point = itemLineChartServiceDTO.getLines().get(0).getPoints().get(((int) value));
                    if (point != null) {
                        return point.getDate();
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
                return "";
            }
        });
        xAxis.setAxisMinimum(0);
        // Extending the axis one unit past the largest x value keeps the last group or point from
        // being clipped at the right edge.
        xAxis.setAxisMaximum(data.getXMax() + 1);

        // Forces n+1 evenly spaced labels between the axis bounds. For example, 4 points with xMax
        // 3 give an axis of 0..4 with labels at 0, 1, 2, 3, 4, one per unit; the last label is
        // blank because of the range guard.
        xAxis.setLabelCount(itemLineChartServiceDTO.getLines().get(0).getPoints().size() + 1, true);

        float yMinBarChart = barData.getYMin();
        float yMinLineChart = lineData.getYMin();
        YAxis yAxisLeft = mCombinedChart.getAxisLeft();
        YAxis yAxisRight = mCombinedChart.getAxisRight();
        // The step is one label interval of the line data's range, truncated to int, and is added
        // as headroom above the maximum. For example, a range of 0..100 with 6 labels gives a step
        // of 20 and an axis maximum of 120. A range smaller than the number of intervals truncates
        // to a step of 0, so no headroom is added.
        int step = (int) ((lineData.getYMax() - lineData.getYMin()) / ((float) (mCombinedChart.getAxisRight().getLabelCount() - 1)));
        // When line values are all zero the range would be empty, so the axis is fixed at 0..1
        // with exactly two labels.
        if (NumberUtils.isZero(lineData.getYMin()) && NumberUtils.isZero(lineData.getYMax())) {
            yAxisRight.setAxisMaximum(1f);
            yAxisRight.setAxisMinimum(0f);
            yAxisRight.setLabelCount(2, true);
        } else {
            // A positive minimum is clamped to 0 so the axis starts at zero. A negative minimum is
            // kept so values below zero stay visible.
            if (yMinLineChart > 0) {
                yAxisRight.setAxisMinimum(0f);
            } else {
                yAxisRight.setAxisMinimum(yMinLineChart);
            }
            yAxisRight.setAxisMaximum(lineData.getYMax() + step);
        }

        // Computes the headroom step the same way as for the line axis, but from the bar range and
        // the left axis label count.
        step = (int) ((barData.getYMax() - barData.getYMin()) / ((float) (mCombinedChart.getAxisLeft().getLabelCount() - 1)));

        // Applies the same rules to the left axis: a fixed 0..1 when all bars are zero, and
        // otherwise a minimum clamped to zero when positive plus one step of headroom.
        if (NumberUtils.isZero(yMinBarChart) && NumberUtils.isZero(barData.getYMax())) {
            yAxisLeft.setAxisMaximum(1f);
            yAxisLeft.setAxisMinimum(0f);
            yAxisLeft.setLabelCount(2, true);
        } else {
            if (yMinBarChart > 0f) {
                yAxisLeft.setAxisMinimum(0f);
            } else {
                yAxisLeft.setAxisMinimum(yMinBarChart);
            }
            mCombinedChart.getAxisLeft().setAxisMaximum(barData.getYMax() + step);
        }
        // Redraws the chart so the axis bounds set after setData take effect.
        mCombinedChart.invalidate();
        // The legend lists column legends first and then line legends. It is only built when a
        // RecyclerView is supplied.
        List<ItemLegend> listColLegend = new ArrayList<>();
        listColLegend.addAll(columnChartServiceDTO.getListLegends());
        listColLegend.addAll(itemLineChartServiceDTO.getListLegends());
        if (rvLegends != null) {
            Charts.setupLegends(rvLegends, listColLegend, null);
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    public static void setupActionHoldCombineChart(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final Object data) {
        final boolean isStackCombine = data instanceof ItemVerticalStackCombineChartDTO;
        // The cover is added to the container once and stays hidden until a selection.
        // caculateCover then moves and resizes it for each selected group.
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        // A one-element array lets the anonymous callbacks share and change the last selected
        // entry.
        final Entry[] mPreviousEntry = {null};

        BasicOnChartGestureListener onChartGestureListener = new BasicOnChartGestureListener();
        onChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG,  "onChartGestureEnd : " + lastPerformedGesture.name());
                // Clearing the previous entry at gesture end lets the next gesture select the same
                // x again.
                mPreviousEntry[0] = null;
                // A single tap returns early, so the cover and pop-over opened by the tap's
                // selection stay on screen.
                if (ChartTouchListener.ChartGesture.SINGLE_TAP == lastPerformedGesture) {
                    return;
                }
                mGroupChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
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
            public void onValueSelected(Entry entry, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // A null entry clears the stored selection, so the next non-null entry is always
                // handled.
                if (null == entry) {
                    mPreviousEntry[0] = null;
                    return;
                }
                // Entries are compared only by x, with exact float equality. Moving within one
                // group is ignored until the x changes.
                if (null != mPreviousEntry[0]) {
                    if (mPreviousEntry[0].getX() == entry.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = entry;
                    }
                } else {
                    mPreviousEntry[0] = entry;
                }
                // NONE means a selection made without a recorded gesture. Here the cover is
                // positioned, shown, and the pop-over opened.
                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                    mGroupChartCoverll.setVisibility(View.VISIBLE);
                    PopOverChartModel detaillModel;
                    if (isStackCombine) {
                        // The detail index is the entry x truncated to int. A line point shifted
                        // to 2.5 therefore looks up group 2.
                        detaillModel = ((ItemVerticalStackCombineChartDTO) data).getGroupDetail((int) entry.getX());
                    } else {
                        detaillModel = ((ItemCombineChartService) data).getGroupDetail((int) entry.getX());
                    }
                    // With no detail model, the cover stays visible without a pop-over until the
                    // gesture ends.
                    if (null == detaillModel) {
                        return;
                    }
                    final PopOverChartModel finalDetaillModel = detaillModel;
                    // Showing is posted to the cover's message queue, so it runs after this
                    // callback returns, once the cover's new position and size are set.
                    mGroupChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != finalDetaillModel) {
                                ChartPopOver.showDialogDetailInfo(mContainerView.getContext(), finalDetaillModel, mGroupChartCoverll, 0, -1);
                            }
                        }
                    });
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    CustomLog.e(TAG, "onValueSelected");
                    caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                    if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                        caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                        PopOverChartModel detaillModel;
                        if (isStackCombine) {
                            detaillModel = ((ItemVerticalStackCombineChartDTO) data).getGroupDetail((int) entry.getX());
                        } else {
                            detaillModel = ((ItemCombineChartService) data).getGroupDetail((int) entry.getX());
                        }
                        if (null == detaillModel) {
                            return;
                        }
                        // Stops the cover's parents from taking over the touch stream, so the drag
                        // keeps reaching the chart while the pop-over follows it.
                        mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        // Updates the open pop-over in place rather than opening a new one.
                        ChartPopOver.updateDialogData(mContainerView.getContext(), detaillModel, mGroupChartCoverll);
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry x, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }
        });
        // The same object serves as both gesture listener and value-selected listener, so
        // gesture-end resets and selections share mPreviousEntry.
        mCombineChart.setOnChartGestureListener(onChartGestureListener);
        mCombineChart.setOnChartValueSelectedListener(onChartGestureListener);
    }


    // Adds a hidden cover view. When listener is non-null, it becomes the chart's touch listener;
    // a null listener leaves the chart's touch listener as it was.
    public static void setupActionHoldCombineChart(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final GuestLongClickListener listener) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        if (null != listener) {
            mCombineChart.setOnTouchListener(listener);
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    public static void setupActionHoldCombineChart100(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, final GuestLongClickListener listener) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        if (null != listener) {
            mCombineChart.setOnTouchListener(listener);
        }
    }

    // Performs the same steps as the overload that takes only a GuestLongClickListener.
    public static void setupActionHoldCombineChartTrends(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, final GuestLongClickListener listener) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        if (null != listener) {
            mCombineChart.setOnTouchListener(listener);
        }

    }

    // Sizes the cover to one x unit wide, starting at the pixel for xIndex, which is the left edge
    // of the group when bars are grouped. Its height reaches from the chart's top to the pixel row
    // of the left axis minimum. The X comes straight from the chart's pixel coordinate, while Y is
    // the chart's own top within its parent.
    public static void caculateCover(CombinedChart mCombineChart, int xIndex, LinearLayout parent) {
        int barWidth = getVerticalBarWidth(mCombineChart);
        int barHeight = getBarHeightInPixel(mCombineChart);
        parent.setX(getXGroupEntry(mCombineChart, xIndex));
        parent.setY(mCombineChart.getY());
        parent.setLayoutParams(new RelativeLayout.LayoutParams(barWidth, barHeight));
        parent.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }

    /**
     * @param barChart mBarChart
     * @return width of each group
     */
    public static int getVerticalBarWidth(CombinedChart barChart) {
        // Measures one x unit in pixels at the current zoom as the distance between x 0 and x 1.
        // For example, 10 units across 800 px gives 80.
        MPPointD btnDownPoint = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 0);

        MPPointD upPoint = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1, 0);
        // The absolute value makes the result independent of which point lies further right. The
        // fraction is truncated.
        return (int) Math.abs(btnDownPoint.x - upPoint.x);
    }

    /**
     * @param barChart mBarChart
     * @param xValue   value of entry
     * @return position of entry
     */
    public static int getXGroupEntry(CombinedChart barChart, float xValue) {
        // Converts the x value to a pixel position at y 0 on the left-axis transformer and
        // truncates it to int.
        MPPointD pointDown = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(xValue, 0);
        return (int) pointDown.x;
    }

    /**
     * @param barChart mBarChart
     * @return height of bar
     */
    public static int getBarHeightInPixel(CombinedChart barChart) {
        // The pixel y of the point (x axis minimum, left axis minimum) is the bottom of the
        // plotted area in chart coordinates. It is used as the cover height because the cover
        // starts at the chart's top.
        float value = barChart.getXAxis().getAxisMinimum();
        MPPointD po = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(value, barChart.getAxisLeft().getAxisMinimum());
        return (int) po.y;
    }

    // Creates a hidden cover and a GuestLongClickListener. The listener is set as the chart's
    // touch listener and also returned so the caller keeps a reference to it.
    public static GuestLongClickListener setupActionHoldCombineChart100Detail(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, final OnValueChartClickListener listener) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        GuestLongClickListener customTouchListener = new GuestLongClickListener();
        customTouchListener.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(final MotionEvent me) {
                // Looks up the chart entry under the touch point. The method returns when no entry
                // lies there.
                Entry entry = mCombineChart.getEntryByTouchPoint(me.getX(), me.getY());
                if (null == entry) {
                    return;
                }

            }

            @Override
            public boolean onLongPressMove(MotionEvent motionEvent) {
                // Move events are reported as handled only while the cover is visible, and as not
                // handled otherwise.
                if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            }

            @Override
            public void onEndLongPress(MotionEvent motionEvent) {
            }
        });
        mCombineChart.setOnTouchListener(customTouchListener);
        return customTouchListener;
    }

    @SuppressWarnings({"unused", "unchecked"})
    public static void setupActionHoldCombineChart100(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, final BaseItemService itemService, final OnValueChartClickListener listener) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        final Entry[] mPreviousEntry = {null};
        BasicOnChartGestureListener onChartGestureListener = new BasicOnChartGestureListener();
        onChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Clearing the previous entry lets the next gesture reselect the same x.
                mPreviousEntry[0] = null;
                if (ChartTouchListener.ChartGesture.SINGLE_TAP == lastPerformedGesture) {
                    // A single tap closes the pop-over but leaves the cover as it is.
                    ChartPopOver.dissmiss();
                    return;
                }
                mGroupChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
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
            public void onValueSelected(Entry entry, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if (null == entry) {
                    mPreviousEntry[0] = null;
                    return;
                }
                // Entries with the same x as the previous one are skipped, so dragging within one
                // group causes no updates.
                if (null != mPreviousEntry[0]) {
                    if (mPreviousEntry[0].getX() == entry.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = entry;
                    }
                } else {
                    mPreviousEntry[0] = entry;
                }
                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    // The cover is made visible before it is positioned, the reverse of the
                    // Object-data overload. Both steps happen in the same callback.
                    mGroupChartCoverll.setVisibility(View.VISIBLE);
                    caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                    // The x value is truncated to a group index, so 2.5 looks up group 2.
                    final PopOverChartModel detaillModel = data.getColumnCombineLine100((int) entry.getX());
                    if (null == detaillModel) {
                        return;
                    }
                    // The pop-over is posted to open after this callback, anchored to the
                    // repositioned cover.
                    mGroupChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            ChartPopOver.showDialogDetailInfo(mContainerView.getContext(), detaillModel, mGroupChartCoverll, 0, -1);
                        }
                    });
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    CustomLog.e(TAG, "onValueSelected");
                    // The cover moves to the new group first. The pop-over is only refreshed while
                    // the cover is visible.
                    caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                    if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                        PopOverChartModel detaillModel = data.getColumnCombineLine100((int) entry.getX());
                        if (null == detaillModel) {
                            return;
                        }
                        // Keeps parent views from intercepting the drag while the pop-over follows
                        // the finger.
                        mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        ChartPopOver.updateDialogData(mContainerView.getContext(), detaillModel, mGroupChartCoverll);
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry entry, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });
        mCombineChart.setOnChartGestureListener(onChartGestureListener);
        mCombineChart.setOnChartValueSelectedListener(onChartGestureListener);
    }

    @SuppressWarnings("unused")
    public static void setupActionHoldCombineChartTrends(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, BaseItemService itemColumnChartServiceDTO, int typeReport, int typeChart) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        final Entry[] mPreviousEntry = {null};
        BasicOnChartGestureListener onChartGestureListener = new BasicOnChartGestureListener();
        onChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Clearing the previous entry lets the next gesture reselect the same x. A single
                // tap leaves the cover and pop-over in place.
                mPreviousEntry[0] = null;
                if (ChartTouchListener.ChartGesture.SINGLE_TAP == lastPerformedGesture) {
                    return;
                }
                mGroupChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                CustomLog.e(TAG, "onChartDoubleTapped");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                CustomLog.e(TAG, "onChartSingleTapped");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                CustomLog.e(TAG, "onChartFling");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                CustomLog.e(TAG, "onChartScale");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                CustomLog.e(TAG, "onChartTranslate");
            }

            @Override
            public void onValueSelected(Entry entry, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if (null == entry) {
                    mPreviousEntry[0] = null;
                    return;
                }
                // Exact float comparison of x decides whether this is the same group as the last
                // selection.
                if (null != mPreviousEntry[0]) {
                    if (mPreviousEntry[0].getX() == entry.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = entry;
                    }
                } else {
                    mPreviousEntry[0] = entry;
                }
                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    // Shows and positions the cover, then posts the pop-over so it opens after
                    // this callback, anchored to the moved cover.
                    mGroupChartCoverll.setVisibility(View.VISIBLE);
                    caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                    final PopOverChartModel detaillModel = data.getColumnCombineLineTrends((int) entry.getX());
                    if (null == detaillModel) {
                        return;
                    }
                    mGroupChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            ChartPopOver.showDialogDetailInfo(mContainerView.getContext(), detaillModel, mGroupChartCoverll, 0, -1);
                        }
                    });
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    CustomLog.e(TAG, "onValueSelected");
                    // In this variant, parent interception is disabled before the detail lookup,
                    // so a null detail still keeps the drag on the chart.
                    if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                        mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        caculateCover(mCombineChart, (int) entry.getX(), mGroupChartCoverll);
                        if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                            // The detail index is the truncated x. The pop-over is updated in
                            // place.
                            PopOverChartModel detaillModel = data.getColumnCombineLineTrends((int) entry.getX());
                            if (null == detaillModel) {
                                return;
                            }
                            ChartPopOver.updateDialogData(mContainerView.getContext(), detaillModel, mGroupChartCoverll);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                CustomLog.e(TAG, "onNothingSelected");
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry entry, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onNothingSelectedWithPreviousData");
            }
        });
        mCombineChart.setOnChartGestureListener(onChartGestureListener);
        mCombineChart.setOnChartValueSelectedListener(onChartGestureListener);
    }

    // Callback type accepted by setupActionHoldCombineChart100Detail and by the five-argument
    // setupActionHoldCombineChart100. It receives the chart service together with the clicked
    // entry's data.
    public interface OnValueChartClickListener {
        void onValueChartClick(ItemCombineChartService itemChartServiceDTO, ItemChartEntryData entryData);
    }
}
