/*
 * Shows an ItemColumnChartService as a bar chart inside the GemChart frame, and drives a cover
 * view (mCoverll) that marks the touched bar and shows that bar's group details in the title,
 * subtitle and legend. Data comes in through setData or setDataFormGourp. Each one resets texts
 * and highlight in updateData, binds the bars, sets up hold gestures when holdAction is on and
 * columns exist, and 500 ms later stores the bar height in coverHeight, which showHighlight uses
 * to size the cover. The gesture callbacks read data, itemService and mPreseter, so these must be
 * set before any gesture arrives. Setters return this so calls can be chained.
 */
package com.quaravio.canhbaochitieu.customchart.column;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.ViewType;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.customchart.GemChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailContract;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.GesType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.List;

public class CustomBarChart extends GemChart<CustomBarChart> {
    private static final String TAG = "CustomBarChart";
    private GroupBarChartDetailContract.Presenter mPreseter;
    GemBarChart mBarChart;
    protected GuestLongClickListener guestLongClickListener;
    /**
     * The bar that is highlighted now, or null when there is none; the draw listener set in
     * updateData moves the cover to it on every redraw.
     */
    private BarEntry currentEntry;
    /**
     * Holds -1 until a single tap stores the tapped entry's group index.
     */
    private int currentGroup = -1;

    private ItemColumnChartService data;
    private BaseItemService itemService;

    //commentChart
    private CommentChartListenerAction.CommentChartListener mCommentChartListener;
    /**
     * position and positionAspect reach the hold setup only in setData, so set them before calling
     * it.
     */
    private int position;
    private int positionAspect;

    private ViewType mViewType;

    public CustomBarChart(Context context) {
        mBarChart = new GemBarChart(context);
        defaultConfiguration(mBarChart);
    }

    public CustomBarChart(GemBarChart barChart) {
        this.mBarChart = barChart;
        defaultConfiguration(mBarChart);
    }

    @Override
    protected void chartSingleClick(MotionEvent event) {

    }

    /**
     * setDataFormGourp hands the listener it is given to setupHoldAction, or, when that is null,
     * the guestLongClickListener field that this sets up.
     */
    public CustomBarChart setUpActionGuestLongClickListener() {
        // A one-element array lets the anonymous listener change it: HOVER on long press, TAP on
        // single click.
        final GesType gesType[] = {GesType.TAP_TYPE};
        // The cover starts hidden; onLongPressMove tracks bars only after showHighlight has made
        // it visible.
        mCoverll.setVisibility(View.GONE);
        guestLongClickListener = new GuestLongClickListener();

        guestLongClickListener.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onEndLongPress(MotionEvent event) {
                // Ending a long press closes only the popover; the cover and highlight stay.
                ChartPopOver.dissmiss();
            }

            @Override
            public void onLongPress(MotionEvent event) {
                gesType[0] = GesType.HOVER_TYPE;
                // A touch that lands on no bar gives null, and the gesture then does nothing.
                final BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(event.getX(), event.getY());
                if (entry == null) {
                    return;
                }
                showHighlight(entry);
                // itemService must have been set by setData or setDataFormGourp before a long
                // press reaches this point.
                if (itemService.isOnComment()) {
                    final ArrayList comments = data.getListComment((int) entry.getX());
                    // The popover is built in a Runnable posted to the cover view, so it runs
                    // after this touch callback returns; its title is taken from the first column
                    // series at the same x index as the entry.
                    mCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            String titleComment = data.getColumns().get(0).getColumns().get((int) entry.getX()).getTitleComment();
                            Context context = mBarChart.getContext();
                            ChartPopOver.getDialogChartCommentInfor(context, titleComment, mCoverll, comments, data.keyBigest(), data.getTarget());
                        }
                    });
                    Log.d(TAG, "comment mode - onLongPress - setUpActionGuestLongClickListener");
                }
            }

            @Override
            public boolean onLongPressMove(MotionEvent event) {
                // Returns true only when the cover is visible and a bar lies under the finger; in
                // comment mode the open popover is then updated for the new bar.
                if (mCoverll.getVisibility() == View.VISIBLE) {
                    BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(event.getX(), event.getY());
                    if (entry == null) {
                        return false;
                    }
                    showHighlight(entry);
                    if (itemService != null && itemService.isOnComment()) {
                        LineChartUtils.updatePopOverComment(mBarChart.getContext(), data, mCoverll, entry);
                        Log.d(TAG, "comment mode - onLongPressMove");
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSingleClick(MotionEvent event) {
                gesType[0] = GesType.TAP_TYPE;
                BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(event.getX(), event.getY());
                if (entry == null) {
                    return;
                }
                // The group index is looked up from the entry before the cover is placed;
                // showHighlight places the cover again.
                int bindedGroup = data.getGroupIndexByEntry(entry);
                Charts.caculateCover(mBarChart, entry, mCoverll);
                showHighlight(entry);
                currentGroup = bindedGroup;
                if (itemService.isOnComment()) {
                    // In comment mode the tap sends the bar's x index to the presenter, so
                    // setmPreseter must be called first.
                    mPreseter.pushCommentChart(mBarChart.getContext(), (int) entry.getX());
                    Log.d(TAG, "comment mode - onSingleClick");
                }
            }
        });
        return this;
    }

    /**
     * Counts visible and hidden columns together. For example, one column plus one hidden column
     * gives 2, so the chart is a group. When getColumns() is null the result is false, even if
     * hidden columns exist.
     */
    private boolean isGroup() {
        if (data == null) return false;
        // Copying into a new list keeps addAll from changing the list held by data.
        List<ItemOneColumn> columnAndHiddenColumns = data.getColumns() == null ? null : new ArrayList<>(data.getColumns());

        if (columnAndHiddenColumns != null && data.getHiddenColumns() != null)
            columnAndHiddenColumns.addAll(data.getHiddenColumns());

        if (columnAndHiddenColumns == null) {
            return false;
        }
        return columnAndHiddenColumns.size() >= 2;
    }

    /**
     * Binds through ColumnChartUtils and installs a hold action with only a listener, with no
     * service, group flag or position. The Javadoc above explains which listener is chosen.
     */
    public CustomBarChart setDataFormGourp(ItemColumnChartService data, BaseItemService itemService, GuestLongClickListener listener) {
        this.data = data;
        this.itemService = itemService;
        updateData();
        ColumnChartUtils.bindServiceDataColumnChart(mBarChart, this.data, mLegendRv);
        // Hold gestures are set up only when holdAction is on and there is at least one column.
        if (holdAction && this.data != null && this.data.getColumns() != null && !this.data.getColumns().isEmpty()) {
            ColumnChartUtils.setupHoldAction(mBarChart, parent, listener != null ? listener : guestLongClickListener);
        }

        // coverHeight is measured 500 ms after binding; a highlight shown earlier uses whatever
        // value coverHeight held before.
        mBarChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = BarChartUtils.getBarHeightInPixel(mBarChart);
            }
        }, 500);
        return this;
    }

    /**
     * Binds through BarChartUtils. The hold action receives the service, isGroup(), the
     * column-select listener, the comment listener, position and positionAspect, so all of these
     * must be set before this call.
     */
    public CustomBarChart setData(ItemColumnChartService data, BaseItemService itemService,
                                  ServiceAdapter.OnSelectChartColListener onSelectChartColListener) {
        this.data = data;
        this.itemService = itemService;
        updateData();
        BarChartUtils.bindServiceDataColumnChart(mBarChart, data, mLegendRv);

        if (holdAction && this.data != null && this.data.getColumns() != null && !this.data.getColumns().isEmpty()) {
            ColumnChartUtils.setupHoldAction(mBarChart, parent, this.data, itemService, isGroup(), onSelectChartColListener, mCommentChartListener, position, positionAspect);
        }

        mBarChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = BarChartUtils.getBarHeightInPixel(mBarChart);
            }
        }, 500);
        return this;
    }

    public void show(RelativeLayout.LayoutParams params) {
        if (params != null) {
            mBarChart.setLayoutParams(params);
        }
        // The chart view can be added only once: Android refuses to add a view that already has a
        // parent.
        parent.addView(mBarChart);
    }

    public void show() {
        // nothing to do here
    }

    // Binds the chart texts from the data and resets the highlight
    private void updateData() {
        if (data == null) return;

        if (mTitle != null) mTitle.setText(data.getChartName());
        if (mFilterTv != null && data.getFilterMetadata() != null)
            mFilterTv.setText(data.getFilterMetadata().getContentSearch(App.getInstance()));
        if (mLeftUnitTv != null) mLeftUnitTv.setText(data.getUnit());
        // The cover follows currentEntry each time the chart redraws.
        mBarChart.setOnDrawListener(new GemBarChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (currentEntry != null) Charts.caculateCover(mBarChart, currentEntry, mCoverll);
            }
        });
        // currentEntry is cleared after the highlight is dismissed, so the draw listener stops
        // moving the cover.
        Charts.dismissHighlight(mCoverll, mLegendRv, data, mTitle, subTitle, "bar");
        currentEntry = null;
    }


    @Override
    protected void configuration() {
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        // Zoom starts off; setZoom can turn it on later.
        mBarChart.setScaleEnabled(false);
        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setExtraBottomOffset(10);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);

        Charts.setLeftRightBarChart(mBarChart);
    }

    private void showHighlight(BarEntry entry) {
        // Stored first so that later redraws keep the cover on this bar.
        currentEntry = entry;
        PopOverChartModel popOverChartModel = data.getGroupDetail(entry);
        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, popOverChartModel, 0, 6);
        Charts.caculateCover(mBarChart, entry, mCoverll);
        // The cover keeps the width set by caculateCover and takes its height from coverHeight,
        // the bar height measured after binding.
        RelativeLayout.LayoutParams layoutParamsCover = new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, coverHeight);
        mCoverll.setLayoutParams(layoutParamsCover);
        mCoverll.setVisibility(View.VISIBLE);
    }

    public CustomBarChart setmViewType(ViewType mViewType) {
        this.mViewType = mViewType;
        return this;
    }


    public CustomBarChart setZoom(boolean isZoom) {
        mBarChart.setScaleEnabled(isZoom);
        mBarChart.invalidate();
        return this;
    }

    public CustomBarChart setXlabel(boolean show) {
        mBarChart.getXAxis().setDrawLabels(show);
        mBarChart.invalidate();
        return this;
    }


    public void changeLabelColor(List<String> labels, List<Boolean> isCommented) {
        // Replaces the X axis renderer with one that gets the labels and a flag for each label
        // saying whether it has comments. There is no invalidate here, so the change appears on
        // the next draw.
        mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT), labels, isCommented));
    }

    public CustomBarChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public CustomBarChart setPositionAspect(int positionAspect) {
        this.positionAspect = positionAspect;
        return this;
    }

    public CustomBarChart setmCommentChartListener(CommentChartListenerAction.CommentChartListener mCommentChartListener) {
        this.mCommentChartListener = mCommentChartListener;
        return this;
    }

    public CustomBarChart setmPreseter(GroupBarChartDetailContract.Presenter mPreseter) {
        this.mPreseter = mPreseter;
        return this;
    }
}
