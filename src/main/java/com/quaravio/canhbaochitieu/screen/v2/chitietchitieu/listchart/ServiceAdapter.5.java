package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombine30DaysChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombineChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomVerticalCombineChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartByDate;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.utils.DeviceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.CustomLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter that binds each service item to a chart row. Every bind method follows one order: a
 * combined chart when both column and line data are present, otherwise a line chart, otherwise a
 * column chart, otherwise the row is hidden.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private static final String TAG;

    private CommentChartListenerAction.CommentChartListener mCommentChartListener;

    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;
    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;

    protected boolean adjustXValueLineChart = false;
    /**
     * Passed with the row position to every chart and to the comment screen.
     */
    protected int positionAspect;

    /**
     * Combined 30-day chart. This checks getAllLines rather than getLines, and falls back to a
     * line chart, then a column chart, then hides the row.
     */
    protected void bindCombine30DaysChart(ServiceType serviceType, final ItemChartViewHolder holder, ItemCombineChartService combineChart, BaseItemService itemService, int position) {
        ItemColumnChartService groupChartService = combineChart.getmGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getmItemLineChart();

        if (combineChart.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(combineChart.getFilterMetadata().getSubTitleChart());
        }

        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null
                && lineChartService.getAllLines() != null
                && !lineChartService.getAllLines().isEmpty()) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            // Holders are recycled, and an earlier bind may have hidden this view through
            // setViewGone, so it is made visible again here.
            holder.itemView.setVisibility(View.VISIBLE);

            // Every chart row is 300dp tall, converted to pixels for the device density.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300));

            CustomCombine30DaysChart lineChart1 = new CustomCombine30DaysChart(holder.itemView.getContext())
                    .setOnValueChartClickListener(mOnValueChartClickListener)
                    .setServiceType(serviceType)
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setHoldAction(true)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .addToParent(lp);
            // The chart goes into the argument slot that matches its type. The other slots stay
            // null. Area charts use the second slot and vertical stacks the seventh.
            changeLabelColor(itemService, null, null, null, lineChart1, null, null, null);
        } else if (lineChartService != null
                && lineChartService.getAllLines() != null
                && !lineChartService.getAllLines().isEmpty()) {
            bindLineChart(holder, lineChartService, null, position);
        } else if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()) {
            bindColumnChart(holder, groupChartService, itemService, position);
        } else {
            setViewGone(holder.itemView);
        }
    }


    /**
     * Line data is filled with hidden fake data before it is read, so the combined branch can run
     * with columns alone. The fake fill must stay before the getters below, or lineChartService
     * would be read before it exists.
     */
    protected void bindCombineChart(ItemChartViewHolder holder, ItemCombineChartService combineChart, BaseItemService itemService, int position) {
        boolean hiddenFakeData = false;
        // without line data, hidden fake data is filled in
        if (combineChart.getmItemLineChart() != null && combineChart.getmItemLineChart().getLines() != null) {
            hiddenFakeData = false;
        } else {
            hiddenFakeData = true;
            combineChart.initHiddenFakeData2();
        }
        ItemColumnChartService groupChartService = combineChart.getmGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getmItemLineChart();
        if (combineChart.getFilterMetadata() != null && combineChart.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(combineChart.getFilterMetadata().getSubTitleChart());
        }
        // Unlike the other bind methods, this checks only that the line service exists, not that
        // it has lines, because the fake fill above already supplies it.
        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null) {
            // the right unit is hidden while the line data is fake
            if (hiddenFakeData) {
                holder.mUnitRightTv.setVisibility(View.INVISIBLE);
            } else {
                holder.mUnitRightTv.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300));
            CustomCombineChart lineChart1 = new CustomCombineChart(holder.itemView.getContext())
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setHoldAction(true)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .addToParent(lp);

            changeLabelColor(itemService, null, null, null, lineChart1, null, null, null);

        } else {
            // Without a combined chart there is no right axis, so its unit label is removed from
            // the layout.
            holder.mUnitRightTv.setVisibility(View.GONE);
            if (lineChartService != null
                    && lineChartService.getLines() != null
                    && !lineChartService.getLines().isEmpty()) {
                bindLineChart(holder, lineChartService, null, position);
            } else if (groupChartService != null
                    && groupChartService.getColumns() != null
                    && !groupChartService.getColumns().isEmpty()) {
                // Column chart
                bindColumnChart(holder, groupChartService, itemService, position);
            } else {
                setViewGone(holder.itemView);
            }
        }
    }

    protected void bindCombineChartTrend(ItemChartViewHolder holder, ItemCombineChartService combineChart, BaseItemService itemService, int position) {
        ItemColumnChartService groupChartService = combineChart.getmGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getmItemLineChart();
        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null
                && lineChartService.getLines() != null
                && !lineChartService.getLines().isEmpty()) {

            holder.mUnitRightTv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300));
            CustomCombineChart lineChart1 = new CustomCombineChart(holder.itemView.getContext())
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setHoldAction(true)
                    .setServiceType(ServiceType.COMBINE_CHART_TRENDS)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .setTrendsAxisDependency()
                    .addToParent(lp);

            changeLabelColor(itemService, null, null, null, lineChart1, null, null, null);

        } else {
            holder.mUnitRightTv.setVisibility(View.GONE);
            if (lineChartService != null
                    && lineChartService.getLines() != null
                    && !lineChartService.getLines().isEmpty()) {
                // The combined chart's filter metadata is copied onto the sub-service so that the
                // single chart receives it.
                lineChartService.setFilterMetadata(combineChart.getFilterMetadata());
                bindLineChart(holder, lineChartService, null, position);
            } else if (groupChartService != null
                    && groupChartService.getColumns() != null
                    && !groupChartService.getColumns().isEmpty()) {
                // Column chart
                groupChartService.setFilterMetadata(combineChart.getFilterMetadata());
                bindColumnChart(holder, groupChartService, itemService, position);
            } else {
                setViewGone(holder.itemView);
            }
        }
    }

    protected void bindVerticalStackCombineChart(ItemChartViewHolder holder, ItemVerticalStackCombineChartDTO combineChart, BaseItemService itemService, int position) {
        ItemVerticalStackColumnChartData groupChartService = combineChart.getGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getItemLineChart();
        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null
                && lineChartService.getLines() != null
                && !lineChartService.getLines().isEmpty()) {
            holder.mUnitRightTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DeviceUtils.dpToPx(holder.itemView.getContext(), 300));
            CustomVerticalCombineChart lineChart1 = new CustomVerticalCombineChart(holder.itemView.getContext())
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setHoldAction(true)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .addToParent(lp);
            // The two axes are recalculated only when the column data is drawn using draw values,
            // and only after the chart has been added to the container.
            if (combineChart.getGroupColumnChart().isDrawUsingDrawValue()) {
                lineChart1.calculateTwoAxis();
            }
            changeLabelColor(itemService, null, null, null, null, null, lineChart1, null);

        } else {
            holder.mUnitRightTv.setVisibility(View.GONE);
            if (lineChartService != null
                    && lineChartService.getLines() != null
                    && !lineChartService.getLines().isEmpty()) {
                bindLineChart(holder, lineChartService, null, position);
            } else if (groupChartService != null
                    && groupChartService.getColumns() != null
                    && !groupChartService.getColumns().isEmpty()) {
                // Column chart
                ItemVerticalStackColumnChartService stackColumnChartService = new ItemVerticalStackColumnChartService();
                stackColumnChartService.setChartData(combineChart.getGroupColumnChart());
                bindVerticalStackColumnChart(holder, stackColumnChartService, itemService, position);
            } else {
                setViewGone(holder.itemView);
            }
        }
    }

    /**
     * Returns the adapter so the setter can be chained.
     */
    public ServiceAdapter setAdjustXValueLineChart(boolean adjustXValueLineChart) {
        this.adjustXValueLineChart = adjustXValueLineChart;
        return this;
    }

    protected void bindAreaChart(final ItemChartViewHolder holder, final AreaChartData data, final BaseItemService itemService, final int position) {
        holder.mNameTv.setText(data.getChartName());
        holder.mUnitTv.setText(data.getUnit());
        GemLineChart areaLineChart = new GemLineChart(holder.itemView.getContext());
        areaLineChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300)));

        // The subtitle is only set and shown when the filter metadata provides one.
        if (data.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        }

        // The chart is attached to the container before it is bound and before the cover is added
        // on top of it.
        holder.mChartContainer.addView(areaLineChart);
        LineChartUtils.bindServiceDataAreaChart(areaLineChart, data.getLineData(), data.getDates(), data.getListLegends(), holder.mLegendRv, true, onItemLegendClickListener);
        // The axis maximum is read after binding and lowered by 0.45, so a maximum of 29 becomes
        // 28.55. This must stay after bindServiceDataAreaChart, which sets the value being
        // reduced.
        areaLineChart.getXAxis().setAxisMaximum(areaLineChart.getXAxis().getAxisMaximum() - 0.45f);

        setupActionTapAndHoldAreaChart(holder, areaLineChart, holder.mChartContainer, data, itemService, position);

        // The default marker is removed because value details are shown through the cover and
        // popover.
        areaLineChart.setMarker(null);

        areaLineChart.getXAxis().setDrawLabels(data.isShowLabel());
        changeLabelColor(itemService, null, areaLineChart, null, null, null, null, null);

    }

    private void setupActionTapAndHoldAreaChart(ItemChartViewHolder holder, final LineChart lineChart, final RelativeLayout containerView, final AreaChartData data, final BaseItemService itemService, final int position) {
        // The cover is added to the container hidden. It is only shown by a hold or by a tap in
        // comment mode.
        final LinearLayout mAreaChartCoverll = new LinearLayout(containerView.getContext());

        containerView.addView(mAreaChartCoverll);
        mAreaChartCoverll.setVisibility(View.GONE);

        // A one-element array lets the anonymous listener replace the last selected entry. It
        // holds the entry whose x was handled last, so repeated selections at the same point are
        // skipped.
        final Entry[] mPreviousEntry = {null};

        BasicOnChartGestureListener gestureListener = new BasicOnChartGestureListener();
        gestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // The remembered entry is cleared when every gesture ends, so the next gesture
                // starts fresh even at the same point.
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                mPreviousEntry[0] = null;
                // In comment mode a single tap only closes the popover and leaves the cover
                // showing the highlight. Any other gesture end hides the cover as well.
                if (ChartTouchListener.ChartGesture.SINGLE_TAP == lastPerformedGesture
                        && itemService != null
                        && itemService.isOnComment()) {
                    // comment mode: a tap keeps the cover visible
                    ChartPopOver.dissmiss();
                } else {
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
                final Entry e = lineChart.getEntryByTouchPoint(me.getX(), me.getY());

                if (e == null) {
                    return;
                }
                // The touched x is rounded to pick the area, so x 2.6 selects index 3. This
                // assumes the areas list is ordered by x position, one area per point.
                int areaIndex = Math.round(e.getX());

                if (itemService != null && itemService.isOnComment()) {
                    CustomLog.d(TAG, "comment mode - onChartSingleTapped");

                    showHighlight(e, lineChart, mAreaChartCoverll);
                    final AreaChartByDate oneArea = (AreaChartByDate) data.getAreas().get(areaIndex);

                    final String key = oneArea.getKeyComment();
                    final String dateFrom = oneArea.getDateValue();
                    final String dateField = oneArea.getTitleComment();
                    final String keyAll = data.getCommentData().getKeyAll();
                    boolean keyExits = false;
                    // The comment model is built from the tapped area's key, date and title plus
                    // the chart-wide key.
                    SingleModelComment smCopy = new SingleModelComment(dateFrom, dateField, key, keyAll);
                    HashMap<String, ArrayList<TargetCommentDTO>> mapTargetComment = data.getCommentData().getMapTarget();

                    // Every comment group whose key matches the area key triggers
                    // gotoCommentScreen, so groups sharing one key lead to one call each.
                    for (CommentForChart commentForChart : data.getCommentData().getComments()) {
                        if (commentForChart.getKeyComment().equals(key)) {
                            keyExits = true;
                            // The comment listener may be null, and then the tap opens nothing.
                            if (mCommentChartListener != null) {
                                mCommentChartListener.gotoCommentScreen(commentForChart.getComments(),
                                        smCopy, data.getFilterMetadata().getCycleTime(), mapTargetComment, position, positionAspect);
                            }
                        }
                    }
                    // When no group matches, the comment screen is still requested, with an empty
                    // comment list.
                    if (!keyExits && mCommentChartListener != null) {
                        mCommentChartListener.gotoCommentScreen(new ArrayList<>(),
                                smCopy, data.getFilterMetadata().getCycleTime(), mapTargetComment, position, positionAspect);
                    }
                }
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

            // A null entry clears the remembered entry. A selection at the same x as the last one
            // returns early, so dragging within one point does not rebuild the popover.
            @Override
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
                CustomLog.e(TAG, "onValueSelected : " + gesture.name());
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
                // A NONE gesture is the first selection of a hold. It positions and shows the
                // cover, and builds the detail model before the deferred popover runs.
                if (ChartTouchListener.ChartGesture.NONE == gesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    LineChartUtils.getCoverGroupLineChart(lineChart, e, mAreaChartCoverll);
                    final PopOverChartModel detaillModel = data.getPopOverModel(e);
                    mAreaChartCoverll.setVisibility(View.VISIBLE);
                    // The popover is posted so it is built only after the cover has become visible
                    // and been laid out. In comment mode a second post positions the cover again
                    // just before the comment dialog opens.
                    mAreaChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (itemService != null && itemService.isOnComment()) {
                                CustomLog.d(TAG, "comment mode - onLongPress - setupActionTapAndHoldAreaChart");
                                // The cast drops the fraction instead of rounding, so x 2.6 reads
                                // comments and the area title at index 2.
                                final ArrayList list = data.getListComment((int) e.getX());
                                if (list != null && list.size() > 0) {
                                    mAreaChartCoverll.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LineChartUtils.getCoverGroupLineChart(lineChart, e, mAreaChartCoverll);
                                            ChartPopOver.getDialogChartCommentInfor(containerView.getContext(),
                                                    ((AreaChartByDate) data.getAreas().get((int) e.getX())).getTitleComment(),
                                                    mAreaChartCoverll, list, data.keyBigest(),
                                                    data.getTarget());
                                        }
                                    });
                                    CustomLog.d(TAG, "list != null");
                                } else {
                                    CustomLog.d(TAG, "list == null or size = 0");
                                }
                            } else {
                                CustomLog.d(TAG, "normal mode - onLongPress - setupActionTapAndHoldAreaChart");
                                if (detaillModel != null) {
                                    // The container's context is cast to Activity, so this chart
                                    // must be hosted in an Activity context.
                                    ChartPopOver.showDialogDetailInfo((Activity) containerView.getContext(), detaillModel, mAreaChartCoverll, 0, -1);
                                }
                            }
                        }
                    });
                }
                else if (ChartTouchListener.ChartGesture.LONG_PRESS == gesture) {
                    CustomLog.e(TAG, "onValueSelected");
                    if (mAreaChartCoverll.getVisibility() == View.VISIBLE) {

                        // Both the cover and its parent are asked not to intercept touches, so the
                        // drag moves the popover instead of being taken as a scroll.
                        mAreaChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mAreaChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);

                        if (itemService != null && itemService.isOnComment()) {
                            CustomLog.d(TAG, "comment mode - onLongPressMove");
                            LineChartUtils.updatePopOverComment(lineChart, containerView, data, mAreaChartCoverll, e);
                        } else {
                            CustomLog.d(TAG, "normal mode - onLongPressMove");
                            LineChartUtils.updatePopOver(lineChart, containerView, data, mAreaChartCoverll, e, true);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Passing null clears the highlight when nothing is selected.
                showHighlight(null, lineChart, mAreaChartCoverll);
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
            }
        });
        // The same listener object is registered for gestures and for value selection, so both
        // paths share the cover and the remembered entry.
        lineChart.setOnChartGestureListener(gestureListener);
        lineChart.setOnChartValueSelectedListener(gestureListener);


    }
}
