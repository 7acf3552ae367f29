/*
 * Binds bar data and line data into one MPAndroidChart CombinedChart and wires touch handling that
 * highlights the column under a tap or hold and shows details or comments for it. bindData groups
 * the bars so each x index fills one x unit, moves line points to the group centres and fits both
 * y axes. Each setup method adds its own hidden LinearLayout "cover" to the container, and
 * caculateCover sizes and places it over one x unit with the left-axis transformer. Listener
 * callbacks share a one-element array holding the last selected entry; it is cleared when a
 * gesture ends, so repeated selections at the same x are ignored. The cover's size comes from the
 * chart's current axis ranges, so it reflects whatever data bindData last set.
 */
package com.quaravio.canhbaochitieu.customchart.combine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.chart.ChartConstants;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailContract;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.utils.StringUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static helpers and no instance state. All per-chart state lives in the cover views
 * and the listener closures that each setup method creates.
 */
public class CombineChartUtils {
    private static final String TAG = "CombineChartUtils";

    /**
     * Merges the column service's BarData and the line DTO's LineData into one CombinedData. Bars
     * go on the left axis and lines on the right. It sets x labels from the first line's point
     * dates, scales both y axes with one label step of headroom, redraws, then fills the legend
     * list. It mutates the passed data in place: bar widths, bar x positions, axis dependencies,
     * line entry x values and the DTO's adjusted flag.
     */
    public static void bindData(CombinedChart mChart, RecyclerView recyclerView, ItemColumnChartService itemService, final ItemLineChartServiceDTO itemLineChartServiceDTO, boolean isLongPress) {

        LineData lineData = itemLineChartServiceDTO.getLineData();
        BarData barData = itemService.getmBarData();
        // Set when there are several bar data sets or several columns. It later decides whether
        // line points are moved to group centres.
        boolean enableGrouping = false;
        // The two tests differ: with one data set but several columns, groupBars is skipped, yet
        // labels are still centred and line points are still shifted.
        if (barData.getDataSetCount() > 1 || itemService.getColumns().size() > 1) {
            if (barData.getDataSetCount() > 1) {
                float groupSpace = 0.0f;
                float barSpace = 0.0f;
                // Splits 0.9 of each x unit evenly across the data sets. With 3 sets each bar is
                // 0.3 wide, so 3 × 0.3 plus the 0.1 group space passed below makes each group
                // exactly 1.0 wide.
                float barWidth = 0.9f / barData.getDataSetCount();
                barWidth = barWidth - barSpace;
                barData.setBarWidth(barWidth);
                // The library's arguments are (fromX, groupSpace, barSpace), so here the group
                // space is 0.1 and the bar space is groupSpace, which is 0. Starting at 0 puts
                // group i on [i, i+1], which is what the line shift and caculateCover rely on.
                barData.groupBars(0f, 0.1f, groupSpace);
            }
            enableGrouping = true;
            // Centred labels put each x label in the middle of its interval, under the group,
            // rather than on the group's left edge.
            mChart.getXAxis().setCenterAxisLabels(true);
        } else {
            mChart.getXAxis().setCenterAxisLabels(false);
        }

        // All bar sets use the left axis, whose range is computed from barData below and which
        // caculateCover also uses for its pixel maths.
        for (IBarDataSet set : barData.getDataSets())
            set.setAxisDependency(YAxis.AxisDependency.LEFT);


        for (ILineDataSet set : lineData.getDataSets()) {
            // All line sets use the right axis, scaled independently from lineData below.
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            if (enableGrouping) {
                // shift line points once so they sit at the centre of the grouped bars
                if (!itemLineChartServiceDTO.isAdjusted()) {
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry entry = set.getEntryForIndex(i);
                        entry.setX(entry.getX()+0.5f);
                    }
                }

            }
        }

        // Set after every call, whether or not grouping applied, so any later bindData with the
        // same DTO never shifts its points, even if that later call groups the bars.
        itemLineChartServiceDTO.setAdjusted(true);

        // Turns off highlighting for every bar data set; only the line data sets stay
        // highlightable.
        barData.setHighlightEnabled(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        // Hides the numeric value text on both bars and lines.
        combinedData.setDrawValues(false);

        mChart.setData(combinedData);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(-80f);
        xAxis.setTextSize(8);
        // Both methods treat the axis value as an index into the first line's points, truncated by
        // the int cast: a value of 2.5 reads point 2. Values below 0 or not below the point count
        // give an empty label. An exception while reading is logged and also gives "".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Example: with 4 points, values 0 to 3.9 pass and 4.0 fails, so the extra label
                // produced by the larger axis maximum stays blank.
                if (value >= 0 && itemLineChartServiceDTO.getLines().get(0).getPoints().size() > value) {
                    try {
                        LChartLinePoint point = itemLineChartServiceDTO.getLines().get(0).getPoints().get((int) value);
                        if (point != null) {
                            // Short label, passed through CommonUtil.replaceLastThree;
                            // getFullValue below returns the same date unchanged.
                            return CommonUtil.replaceLastThree(point.getDate());
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }
                }
                return "";
            }

            // Same lookup as getFormattedValue, but returns the raw date string.
            @Override
            public String getFullValue(float value, AxisBase axis) {
                if (value >= 0 && itemLineChartServiceDTO.getLines().get(0).getPoints().size() > value) {
                    try {
                        LChartLinePoint point = itemLineChartServiceDTO.getLines().get(0).getPoints().get((int) value);
                        if (point != null) {
                            return point.getDate();
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }
                }
                return "";
            }
        });
        xAxis.setAxisMinimum(0);
        // One extra unit after the largest x in the combined data, so the last group, whose bars
        // span [n-1, n], and its shifted line point both stay inside the axis.
        xAxis.setAxisMaximum(combinedData.getXMax() + 1);

        // Forces one label per point plus one. Example: 6 points give 7 evenly spaced labels
        // across the axis range.
        xAxis.setLabelCount(itemLineChartServiceDTO.getLines().get(0).getPoints().size() + 1, true);

        // Despite the names, lineMin holds the bar minimum and lineMax holds the line minimum. The
        // left-axis branch reads lineMin and the right-axis branch reads lineMax.
        float lineMin = barData.getYMin();
        float lineMax = lineData.getYMin();

        YAxis axisLeft = mChart.getAxisLeft();
        YAxis axisRight = mChart.getAxisRight();


        // The step is one label interval of the line range, truncated to int. Example: line y from
        // 10 to 110 with 6 labels gives (110-10)/5 = 20, so the right axis tops out at 130. A
        // range of 3 with 6 labels gives 0.6, truncated to 0, which leaves no headroom.
        int steprightAxis=(int)((lineData.getYMax()-lineData.getYMin())/ (mChart.getAxisRight().getLabelCount()-1));
        // An all-zero series would give an empty range, so the axis is fixed to 0..1 with exactly
        // two labels.
        if (NumberUtils.isZero(lineData.getYMin()) && NumberUtils.isZero(lineData.getYMax())){
            axisRight.setAxisMaximum(1);
            axisRight.setAxisMinimum(0);
            axisRight.setLabelCount(2, true);
        }else{
            // A positive line minimum anchors the right axis at 0; otherwise the axis starts at
            // the data minimum, so negative values stay visible.
            if (lineMax > 0) {
                axisRight.setAxisMinimum(0);
            } else {
                axisRight.setAxisMinimum(lineData.getYMin());
            }
            axisRight.setAxisMaximum(lineData.getYMax()+steprightAxis);
        }


        // Same step rule for the bars. Example: bars from 0 to 400 with 5 left labels give 100, so
        // the left axis ends at 500.
        int stepLeftAxis=(int)((barData.getYMax()-barData.getYMin())/ (mChart.getAxisLeft().getLabelCount()-1));
        // All-zero bars get the same fixed 0..1 axis with two labels as the line case.
        if (NumberUtils.isZero(barData.getYMin()) && NumberUtils.isZero(barData.getYMax())){
            axisLeft.setAxisMaximum(1);
            axisLeft.setAxisMinimum(0);
            axisLeft.setLabelCount(2, true);

        }else {
            // Uses lineMin, which holds barData's minimum, so a positive bar minimum starts the
            // left axis at 0.
            if (lineMin > 0) {
                axisLeft.setAxisMinimum(0);
            } else {
                axisLeft.setAxisMinimum(barData.getYMin());
            }
            mChart.getAxisLeft().setAxisMaximum(barData.getYMax()+stepLeftAxis);
        }


        // Redraws with the new data and axis limits before the legends are built.
        mChart.invalidate();

        // Bar legends come first, followed by line legends, in the order each source returns them.
        List<ItemLegend> listLegends = new ArrayList<>();
        listLegends.addAll(itemService.getListLegends());
        listLegends.addAll(itemLineChartServiceDTO.getListLegends());

        // A null RecyclerView skips the legend setup; the chart itself is already drawn.
        if (recyclerView != null) {
            Charts.setupLegends(recyclerView, listLegends, null);
        }


    }

    /**
     * Wires tap and hold handling for grouped or stacked combined charts. A single tap in comment
     * mode opens the comment screen for the tapped column. A value selection with gesture NONE
     * shows the cover and a popover. A selection during LONG_PRESS moves the cover and updates the
     * popover as the finger slides. Comment-mode detail needs data to be an
     * ItemCombineChartService; stacked data only gets group-detail popovers.
     */
    public static void setupActionHoldCombineChart(final CombinedChart mCombineChart, final RelativeLayout mContainerView, Object data, BaseItemService itemService, CommentChartListenerAction.CommentChartListener mCommentChartListener, int position, int positionAspect) {
        //group chart column
        final boolean isStack = data instanceof ItemVerticalStackCombineChartDTO;

        // Overlay that highlights the selected x unit. It is added hidden; caculateCover gives it
        // its size and position before each use.
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        // A one-element array so the anonymous listener can replace the last selected entry. It is
        // reset to null when a gesture ends and when the selection is cleared.
        final Entry[] mPreviousEntry = {null};

        // One listener object serves as both the gesture listener and the value-selected listener,
        // installed at the end of this method.
        BasicOnChartGestureListener listener = new BasicOnChartGestureListener();

        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Clearing the remembered entry lets the next gesture select the same column
                // again.
                mPreviousEntry[0] = null;
                // After a single tap the cover is left showing, because onChartSingleTapped has
                // just placed it; any other gesture hides the cover and dismisses the popover.
                if (ChartTouchListener.ChartGesture.SINGLE_TAP != lastPerformedGesture) {
                    mGroupChartCoverll.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent event) {
                CustomLog.e(TAG, "onChartSingleTapped");
                // Only ItemCombineChartService data in comment mode reacts to a tap; stacked data
                // and non-comment mode ignore it here.
                if (data instanceof ItemCombineChartService) {
                    final ItemCombineChartService detaillModel = (ItemCombineChartService) data;
                    if (itemService != null && itemService.isOnComment()) {
                        Entry e = mCombineChart.getEntryByTouchPoint(event.getX(), event.getY());
                        // A tap that hits no entry leaves the cover and the screen unchanged.
                        if (e == null) {
                            return;
                        }
                        // The entry's x truncated to an int is the column index; a line point
                        // shifted to 2.5 maps to column 2.
                        int x = (int) e.getX();
                        caculateCover(mCombineChart, x, mGroupChartCoverll);
                        mGroupChartCoverll.setVisibility(View.VISIBLE);

                        // Comment details always come from the first column group's entry at that
                        // index.
                        ItemChartEntryData point = detaillModel.getmGroupColumnChart().getColumns().get(0).getColumns().get(x);
                        String value = point.getKeyComment();
                        String date = point.getDateValue();
                        String comment = point.getTitleComment();
                        String layoutCode = detaillModel.getCommentData().getKeyAll();

                        SingleModelComment mSingleModelComment = new SingleModelComment(date, comment, value, layoutCode);
                        HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = detaillModel.getCommentData().getMapTarget();

                        if (mCommentChartListener != null) {
                            // A column with no comments still opens the comment screen, with an
                            // empty list rather than null.
                            ArrayList<CommentDTO> listComment = detaillModel.getListComment(x);
                            if (listComment == null) {
                                listComment = new ArrayList<>();
                            }
                            mCommentChartListener.gotoCommentScreen(listComment, mSingleModelComment, detaillModel.getFilterMetadata().getCycleTime(), mapTarget, position, positionAspect);
                        }
                    }
                }
            }


            @Override
            public void onChartDoubleTapped(MotionEvent me) {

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
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // A cleared selection also forgets the previous entry, so reselecting the same
                // column counts as new.
                if (e == null) {
                    mPreviousEntry[0] = null;
                    return;
                }

                // Sliding within the same x value does nothing, so the cover and popover are
                // rebuilt only when the finger moves to another column.
                if (mPreviousEntry[0] != null) {
                    if (mPreviousEntry[0].getX() == e.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = e;
                    }
                } else {
                    mPreviousEntry[0] = e;
                }

                // The first selection of a gesture arrives with no recognised gesture yet. It
                // shows the cover and opens a new popover; the LONG_PRESS branch below only moves
                // and refreshes it.
                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    caculateCover(mCombineChart, (int) e.getX(), mGroupChartCoverll);
                    mGroupChartCoverll.setVisibility(View.VISIBLE);

                    if (itemService != null && itemService.isOnComment()) {
                        // Stacked data shows only the cover in comment mode, without a popover.
                        if (isStack) {
                            return;
                        }
                        final ItemCombineChartService detaillModel = (ItemCombineChartService) data;
                        final ArrayList<CommentDTO> list = detaillModel.getListComment((int) e.getX());

                        // The popover is posted to the cover, so it opens on the UI thread after
                        // this callback returns, once the cover has its new position and size.
                        mGroupChartCoverll.post(new Runnable() {
                            @Override
                            public void run() {
                                ChartPopOver.getDialogChartCommentInfor(mContainerView.getContext(),
                                        detaillModel.getmGroupColumnChart().getColumns().get(0).getColumns().get((int) e.getX()).getTitleComment(),
                                        mGroupChartCoverll, list, detaillModel.keyBigest(), detaillModel.getTarget());
                            }
                        });
                    } else {
                        // Outside comment mode each data type builds its own group detail for the
                        // column at the truncated x.
                        PopOverChartModel detaillModel = null;
                        if (isStack) {
                            ItemVerticalStackCombineChartDTO model = (ItemVerticalStackCombineChartDTO) data;
                            detaillModel = model.getGroupDetail((int) e.getX());
                        } else {
                            ItemCombineChartService model = (ItemCombineChartService) data;
                            detaillModel = model.getGroupDetail((int) e.getX());
                        }

                        // No detail for this column means no popover, but the cover stays visible.
                        if (detaillModel == null) {
                            return;
                        }
                        final PopOverChartModel finalDetaillModel = detaillModel;
                        mGroupChartCoverll.post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalDetaillModel != null) {
                                    ChartPopOver.showDialogDetailInfo((Activity) mContainerView.getContext(), finalDetaillModel, mGroupChartCoverll, 0, -1);
                                }
                            }
                        });
                    }
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    // While the hold continues, the cover follows the finger; an open popover is
                    // refreshed rather than reopened.
                    CustomLog.e(TAG, "onValueSelected");
                    caculateCover(mCombineChart, (int) e.getX(), mGroupChartCoverll);
                    // In comment mode the comment popover is updated for non-stacked data only;
                    // stacked data just moves the cover.
                    if (itemService != null && itemService.isOnComment()) {
                        if (!isStack) {
                            final ItemCombineChartService detaillModel = (ItemCombineChartService) data;
                            LineChartUtils.updatePopOverComment(mContainerView.getContext(), detaillModel, mGroupChartCoverll, e);
                        }

                    } else if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                        caculateCover(mCombineChart, (int) e.getX(), mGroupChartCoverll);
                        // This runs only while the cover is visible, meaning a popover was opened
                        // by the NONE branch in this gesture.
                        PopOverChartModel detaillModel = null;
                        if (isStack) {
                            ItemVerticalStackCombineChartDTO model = (ItemVerticalStackCombineChartDTO) data;
                            detaillModel = model.getGroupDetail((int) e.getX());
                        } else {
                            ItemCombineChartService model = (ItemCombineChartService) data;
                            detaillModel = model.getGroupDetail((int) e.getX());
                        }

                        if (detaillModel == null) {
                            return;
                        }
                        final PopOverChartModel finalDetaillModel = detaillModel;
                        // Asks the cover's ancestors not to intercept touches, so a scrolling
                        // parent does not take over the drag while values are being read.
                        mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        // Refreshes the open dialog with the new column's detail instead of
                        // creating another one.
                        ChartPopOver.updateDialogData((Activity) mContainerView.getContext(), finalDetaillModel, mGroupChartCoverll);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry entry, Highlight highlight, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });
        // The same listener must be installed for both roles, because selection handling and
        // gesture-end cleanup share mPreviousEntry and the cover.
        mCombineChart.setOnChartGestureListener(listener);
        mCombineChart.setOnChartValueSelectedListener(listener);
    }

    /**
     * Adds a hidden cover to the container and installs the caller's listener for both gestures
     * and value selection. A null listener leaves the chart's current listeners in place; data and
     * itemService are not read.
     */
    public static void setupActionHoldCombineChart(final CombinedChart mCombineChart, final RelativeLayout mContainerView, Object data, BaseItemService itemService, BasicOnChartGestureListener mCommentChartListener) {
        //group chart column
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        if (mCommentChartListener != null) {
            mCombineChart.setOnChartGestureListener(mCommentChartListener);
            mCombineChart.setOnChartValueSelectedListener(mCommentChartListener);
        }
    }


    /**
     * Same as the overload above, for 100% charts: it adds a hidden cover and installs the given
     * listener only when it is non-null.
     */
    public static void setupActionHoldCombineChart100(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, BasicOnChartGestureListener mCommentChartListener) {
        //group chart column
        final LinearLayout mGroupChartCoverllChart100 = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverllChart100);
        mGroupChartCoverllChart100.setVisibility(View.GONE);

        if (mCommentChartListener != null) {
            mCombineChart.setOnChartGestureListener(mCommentChartListener);
            mCombineChart.setOnChartValueSelectedListener(mCommentChartListener);
        }
    }

    /**
     * Same as the overload above, for trend charts: it adds a hidden cover and installs the given
     * listener only when it is non-null.
     */
    public static void setupActionHoldCombineChartTrends(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data, BasicOnChartGestureListener mCommentChartListener) {
        //group chart column
        final LinearLayout mGroupChartCoverllTrends = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverllTrends);
        mGroupChartCoverllTrends.setVisibility(View.GONE);

        if (mCommentChartListener != null) {
            mCombineChart.setOnChartGestureListener(mCommentChartListener);
            mCombineChart.setOnChartValueSelectedListener(mCommentChartListener);
        }
    }

    /**
     * Places the highlight cover over chart x values [entry, entry+1] and spans it from the top of
     * the chart view to the bottom of the plotted area. This matches the one-unit group width that
     * bindData sets up.
     */
    public static void caculateCover(CombinedChart combinedChart, int entry, final LinearLayout mGroupChartCoverll) {
        // Both sizes are read from the chart's current left-axis transformer, so they follow zoom
        // and pan.
        int barWidth = getVerticalBarWidth(combinedChart);
        int barheight = getBarHeightInPixel(combinedChart);

        // The X offset is the entry's pixel position measured from the chart view's own left edge.
        mGroupChartCoverll.setX(getXGroupEntry(combinedChart, entry));
        // Aligns the cover's top with the chart's top inside their shared parent.
        mGroupChartCoverll.setY(combinedChart.getY());
        // New layout params each call, so the cover is resized whenever the zoom has changed the
        // unit width.
        mGroupChartCoverll.setLayoutParams(new RelativeLayout.LayoutParams(barWidth, barheight));
        mGroupChartCoverll.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }

    /**
     * Width in pixels of one x unit, meaning one bar group: the distance between the pixels for
     * x=0 and x=1. Example: 0 maps to 40 px and 1 maps to 88 px, so the width is 48. Fractions are
     * truncated.
     */
    public static int getVerticalBarWidth(CombinedChart mCombineChart) {
        MPPointD first = mCombineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 0f);
        MPPointD next = mCombineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, 0f);
        return (int) Math.abs(first.x - next.x);
    }

    /**
     * Pixel x of chart value x on the left-axis scale, truncated to int; the y value passed does
     * not affect the result.
     */
    public static int getXGroupEntry(CombinedChart mCombineChart, float x) {
        MPPointD first = mCombineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, 0f);
        return (int) (first.x);
    }

    /**
     * Pixel y of the corner at the axis minimums. Pixel y grows downward, so this is the distance
     * from the chart view's top to the bottom of the content area.
     */
    public static int getBarHeightInPixel(CombinedChart mCombineChart) {
        MPPointD value = mCombineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(mCombineChart.getXAxis().getAxisMinimum(), mCombineChart.getAxisLeft().getAxisMinimum());
        return (int) (value.y);
    }

    /**
     * Installs a GuestLongClickListener as the chart's touch listener for the detail screen. A
     * single click reports the first column group's entry at the tapped index to
     * onValueChartClickListener. The comment listener, position values and presenter are not read
     * here.
     */
    public static GuestLongClickListener setupActionHoldCombineChart100Detail(final CombinedChart mCombineChart, final RelativeLayout mContainerView,
                                                                              final ItemCombineChartService data, final OnValueChartClickListener onValueChartClickListener,
                                                                              CommentChartListenerAction.CommentChartListener mCommentChartListener, int position, int positionAspect,
                                                                              CombineChartDetailContract.Presenter mPresenter) {
        //group chart column
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);

        GuestLongClickListener detector = new GuestLongClickListener();
        detector.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                Entry entry = mCombineChart.getEntryByTouchPoint(e.getX(), e.getY());
                if(entry==null){
                }
            }

            // Returns true only while this method's cover is visible.
            @Override
            public boolean onLongPressMove(MotionEvent e) {
                return mGroupChartCoverll.getVisibility() == View.VISIBLE;
            }

            @Override
            public void onSingleClick(MotionEvent e) {
                Entry entry = mCombineChart.getEntryByTouchPoint(e.getX(), e.getY());

                // A tap on no entry, or an index past the first group's columns, ends in the catch
                // block and is only logged.
                try {
                    ItemChartEntryData point = data.getmGroupColumnChart().getColumns().get(0).getColumns().get((int)entry.getX());

                    if (onValueChartClickListener != null) {
                        onValueChartClickListener.onValueChartClick(data, point);
                    }
                } catch (Exception e1) {
                    Logger.e(e1);
                }
            }

            @Override
            public void onEndLongPress(MotionEvent event) {
            }

        });

        mCombineChart.setOnTouchListener(detector);

        // Returned so the caller can keep a reference to the touch listener it installed.
        return detector;
    }

    /**
     * Callback for a tapped column: receives the whole chart service and the entry data for that
     * index.
     */
    public interface OnValueChartClickListener {
        void onValueChartClick(ItemCombineChartService dataParent, ItemChartEntryData data);
    }

    /**
     * Tap and hold handling for 100% combined charts. Popover detail comes from
     * getColumnCombineLine100, and a tap outside comment mode reports the column to
     * onValueChartClickListener. In comment mode a tap goes to the comment listener first, then to
     * the presenter.
     */
    public static void setupActionHoldCombineChart100(final CombinedChart mCombineChart, final RelativeLayout mContainerView,
                                                      final ItemCombineChartService data, BaseItemService itemService,
                                                      final OnValueChartClickListener onValueChartClickListener,
                                                      CommentChartListenerAction.CommentChartListener mCommentChartListener, int position, int positionAspect,
                                                      CombineChartDetailContract.Presenter mPresenter) {
        //group chart column
        final LinearLayout mGroupChartCoverllChart100 = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverllChart100);
        mGroupChartCoverllChart100.setVisibility(View.GONE);
        // The last selected entry, shared between selection and gesture-end callbacks as in the
        // first setup method.
        final Entry[] mPreviousEntry = {null};

        BasicOnChartGestureListener listener = new BasicOnChartGestureListener();
        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());

                mPreviousEntry[0] = null;
                // A single tap dismisses any popover but keeps the cover shown by the tap; other
                // gestures also hide the cover.
                if (ChartTouchListener.ChartGesture.SINGLE_TAP == lastPerformedGesture) {
                    ChartPopOver.dissmiss();
                } else {
                    mGroupChartCoverllChart100.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent event) {
                CustomLog.e(TAG, "onChartSingleTapped");
                Entry e = mCombineChart.getEntryByTouchPoint(event.getX(), event.getY());
                if (e == null) {
                    return;
                }

                // The cover is shown on every tap on an entry, in comment mode or not.
                mGroupChartCoverllChart100.setVisibility(View.VISIBLE);
                int x = (int) e.getX();
                caculateCover(mCombineChart, x, mGroupChartCoverllChart100);

                // Builds the comment model from the first column group's entry at the tapped
                // index, the same way as the first setup method, plus a service id and a unit
                // label.
                if (itemService != null && itemService.isOnComment()) {
                    ItemChartEntryData pointData = data.getmGroupColumnChart().getColumns().get(0).getColumns().get(x);
                    String value = pointData.getKeyComment();
                    String date = pointData.getDateValue();
                    String comment = pointData.getTitleComment();
                    String layoutCode = data.getCommentData().getKeyAll();

                    SingleModelComment mSingleModelComment = new SingleModelComment(date, comment, value, layoutCode);
                    HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = data.getCommentData().getMapTarget();

                    // The service id is copied only when present, so a null id never overwrites
                    // the model's own value.
                    if (pointData.getServiceId() != null) {
                        mSingleModelComment.setServiceId(pointData.getServiceId());
                    }

                    // A non-empty xLabel is preferred as the unit; otherwise a non-null label is
                    // used, and with neither the unit is left unset.
                    if (!StringUtils.isEmpty(pointData.getxLabel())) {
                        mSingleModelComment.setDonvi(pointData.getxLabel());
                    } else if (pointData.getLabel() != null) {
                        mSingleModelComment.setDonvi(pointData.getLabel());
                    }

                    // Writes an empty list under "ChartType" into the map returned by
                    // getCommentData, replacing any earlier value on every tap.
                    mapTarget.put("ChartType", new ArrayList<TargetCommentDTO>());

                    ArrayList<CommentDTO> listComment = data.getListComment(x);
                    if (listComment == null) {
                        listComment = new ArrayList<>();
                    }
                    // The comment listener takes priority. The presenter receives only the context
                    // and column index, and with neither set the tap has no further effect.
                    if (mCommentChartListener != null) {
                        mCommentChartListener.gotoCommentScreen(listComment, mSingleModelComment, data.getFilterMetadata().getCycleTime(), mapTarget, position, positionAspect);
                    } else if (mPresenter != null) {
                        mPresenter.pushCommentChart(mCombineChart.getContext(), x);
                    }
                } else {
                    // Outside comment mode an invalid index or a data error is logged, and no
                    // click is reported.
                    try {
                        ItemChartEntryData point = data.getmGroupColumnChart().getColumns().get(0).getColumns().get(x);

                        if (onValueChartClickListener != null) {
                            onValueChartClickListener.onValueChartClick(data, point);
                        }
                    } catch (Exception e1) {
                        Logger.e(e1);
                    }
                }
            }


            @Override
            public void onChartDoubleTapped(MotionEvent me) {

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
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

                // Clearing the selection forgets the previous entry so the same column can be
                // chosen again.
                if (e == null) {
                    mPreviousEntry[0] = null;
                    return;
                }

                if (mPreviousEntry[0] != null) {
                    if (mPreviousEntry[0].getX() == e.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = e;
                    }
                } else {
                    mPreviousEntry[0] = e;
                }

                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    mGroupChartCoverllChart100.setVisibility(View.VISIBLE);
                    caculateCover(mCombineChart, (int) e.getX(), mGroupChartCoverllChart100);
                    // The comment list is read for every first selection, even when the
                    // non-comment branch below does not use it.
                    final ArrayList<CommentDTO> list = data.getListComment((int) e.getX());

                    if (itemService != null && itemService.isOnComment()) {
                        mGroupChartCoverllChart100.post(new Runnable() {
                            @Override
                            public void run() {
                                ItemChartEntryData point = data.getmGroupColumnChart().getColumns().get(0).getColumns().get((int) e.getX());
                                ChartPopOver.getDialogChartCommentInfor(mContainerView.getContext(),
                                        point.getTitleComment(),
                                        mGroupChartCoverllChart100, list, data.keyBigest(), data.getTarget());
                            }
                        });
                    } else {
                        // 100% charts use their own per-column detail; null means no popover, but
                        // the cover stays visible.
                        final PopOverChartModel detaillModel = data.getColumnCombineLine100((int) e.getX());

                        if (detaillModel == null) {
                            return;
                        }
                        mGroupChartCoverllChart100.post(new Runnable() {
                            @Override
                            public void run() {
                                ChartPopOver.showDialogDetailInfo((Activity) mContainerView.getContext(), detaillModel, mGroupChartCoverllChart100, 0, -1);
                            }
                        });
                    }
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    CustomLog.e(TAG, "onValueSelected");

                    // During a hold the cover always follows the finger, whether or not a popover
                    // is open.
                    int x = (int) e.getX();
                    caculateCover(mCombineChart, x, mGroupChartCoverllChart100);
                    if (itemService != null && itemService.isOnComment()) {
                        // Comment mode refreshes the comment popover without checking whether the
                        // cover is visible.
                        LineChartUtils.updatePopOverComment(mContainerView.getContext(), data, mGroupChartCoverllChart100, e);
                    } else {
                        // Outside comment mode, the dialog is updated only if the NONE branch
                        // showed the cover during this gesture.
                        if (mGroupChartCoverllChart100.getVisibility() == View.VISIBLE) {
                            final PopOverChartModel detaillModel = data.getColumnCombineLine100((int) e.getX());

                            if (detaillModel == null) {
                                return;
                            }

                            // Stops ancestors from intercepting the drag so scrolling does not end
                            // the hold.
                            mGroupChartCoverllChart100.requestDisallowInterceptTouchEvent(true);
                            mGroupChartCoverllChart100.getParent().requestDisallowInterceptTouchEvent(true);
                            ChartPopOver.updateDialogData((Activity) mContainerView.getContext(), detaillModel, mGroupChartCoverllChart100);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry entry, Highlight highlight, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });

        mCombineChart.setOnChartGestureListener(listener);
        mCombineChart.setOnChartValueSelectedListener(listener);
    }


    /**
     * Tap and hold handling for trend combined charts. It follows the first setup method, but
     * detail comes from getColumnCombineLineTrends and a single tap acts only in comment mode.
     * Most callbacks also write a log line.
     */
    public static void setupActionHoldCombineChartTrends(final CombinedChart mCombineChart, final RelativeLayout mContainerView, final ItemCombineChartService data,
                                                         BaseItemService itemService, CommentChartListenerAction.CommentChartListener mCommentChartListener, int position, int positionAspect) {
        //group chart column
        final LinearLayout mGroupChartCoverllTrends = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverllTrends);
        mGroupChartCoverllTrends.setVisibility(View.GONE);
        final Entry[] mPreviousEntry = {null};

        BasicOnChartGestureListener listener = new BasicOnChartGestureListener();

        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Forgets the last entry and, unless the gesture was a single tap, hides the cover
                // and dismisses the popover.
                mPreviousEntry[0] = null;
                if (ChartTouchListener.ChartGesture.SINGLE_TAP != lastPerformedGesture) {
                    mGroupChartCoverllTrends.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                CustomLog.e(TAG, "onChartDoubleTapped");
            }

            @Override
            public void onChartSingleTapped(MotionEvent event) {
                CustomLog.e(TAG, "onChartSingleTapped");
                // Outside comment mode a tap does nothing here; the cover appears only through
                // value selection.
                if (itemService != null && itemService.isOnComment()) {
                    Entry e = mCombineChart.getEntryByTouchPoint(event.getX(), event.getY());
                    if (e == null) {
                        return;
                    }
                    int x = (int) e.getX();
                    caculateCover(mCombineChart, x, mGroupChartCoverllTrends);
                    mGroupChartCoverllTrends.setVisibility(View.VISIBLE);

                    // The tapped column's entry from the first column group supplies the date, key
                    // and title for the comment model.
                    ItemChartEntryData point = data.getmGroupColumnChart().getColumns().get(0).getColumns().get(x);
                    String value = point.getKeyComment();
                    String date = point.getDateValue();
                    String comment = point.getTitleComment();
                    String layoutCode = data.getCommentData().getKeyAll();

                    SingleModelComment mSingleModelComment = new SingleModelComment(date, comment, value, layoutCode);
                    HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = data.getCommentData().getMapTarget();

                    if (mCommentChartListener != null) {
                        // A null comment list is replaced by an empty one before opening the
                        // comment screen.
                        ArrayList<CommentDTO> listComment = data.getListComment(x);
                        if (listComment == null) {
                            listComment = new ArrayList<>();
                        }
                        mCommentChartListener.gotoCommentScreen(listComment, mSingleModelComment, data.getFilterMetadata().getCycleTime(), mapTarget, position, positionAspect);
                    }
                }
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
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if (e == null) {
                    mPreviousEntry[0] = null;
                    return;
                }

                // Repeated selections at the same x are ignored until the gesture ends or the
                // selection is cleared.
                if (mPreviousEntry[0] != null) {
                    if (mPreviousEntry[0].getX() == e.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = e;
                    }
                } else {
                    mPreviousEntry[0] = e;
                }
                // The first selection of a gesture shows the cover and then opens a comment or
                // detail popover.
                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    mGroupChartCoverllTrends.setVisibility(View.VISIBLE);
                    caculateCover(mCombineChart, (int) e.getX(), mGroupChartCoverllTrends);

                    if (itemService != null && itemService.isOnComment()) {
                        // The list and the point are read now, before posting, so the runnable
                        // shows this selection's values.
                        final ArrayList<CommentDTO> list = data.getListComment((int) e.getX());
                        final ItemChartEntryData point = data.getmGroupColumnChart().getColumns().get(0).getColumns().get((int) e.getX());


                        mGroupChartCoverllTrends.post(new Runnable() {
                            @Override
                            public void run() {
                                ChartPopOver.getDialogChartCommentInfor(mContainerView.getContext(), point.getTitleComment(),
                                        mGroupChartCoverllTrends, list, data.keyBigest(), data.getTarget());
                            }
                        });
                    } else {
                        // Trend charts take their popover detail from getColumnCombineLineTrends;
                        // null leaves only the cover visible.
                        final PopOverChartModel detaillModel = data.getColumnCombineLineTrends((int) e.getX());

                        if (detaillModel == null) {
                            return;
                        }

                        mGroupChartCoverllTrends.post(new Runnable() {
                            @Override
                            public void run() {
                                ChartPopOver.showDialogDetailInfo((Activity) mContainerView.getContext(), detaillModel, mGroupChartCoverllTrends, 0, -1);
                            }
                        });
                    }
                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    CustomLog.e(TAG, "onValueSelected");
                    // Unlike the other setup methods, the whole hold branch, comment mode
                    // included, runs only while the cover is visible.
                    if (mGroupChartCoverllTrends.getVisibility() == View.VISIBLE) {
                        // Stops ancestors from intercepting touches so the hold can slide across
                        // columns.
                        mGroupChartCoverllTrends.requestDisallowInterceptTouchEvent(true);
                        mGroupChartCoverllTrends.getParent().requestDisallowInterceptTouchEvent(true);

                        caculateCover(mCombineChart, (int) e.getX(), mGroupChartCoverllTrends);
                        if (itemService != null && itemService.isOnComment()) {
                            // Comment mode refreshes the comment popover for the entry under the
                            // finger.
                            LineChartUtils.updatePopOverComment(mContainerView.getContext(), data, mGroupChartCoverllTrends, e);
                        } else {
                            if (mGroupChartCoverllTrends.getVisibility() == View.VISIBLE) {
                                final PopOverChartModel detaillModel = data.getColumnCombineLineTrends((int) e.getX());
                                if (detaillModel == null) {
                                    return;
                                }
                                // Updates the open detail dialog for the new column rather than
                                // opening another.
                                ChartPopOver.updateDialogData((Activity) mContainerView.getContext(), detaillModel, mGroupChartCoverllTrends);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                CustomLog.e(TAG, "onNothingSelected");
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry entry, Highlight highlight, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onNothingSelectedWithPreviousData");
            }
        });

        // Both roles use the same listener, so selection state and cleanup stay in step.
        mCombineChart.setOnChartGestureListener(listener);
        mCombineChart.setOnChartValueSelectedListener(listener);
    }
}
