/*
 * Wraps an MPAndroidChart-based GemCombineChart so it draws grouped bar columns and lines from one
 * ItemCombineChartService, with axis ranges, x labels, legends and a highlight cover with
 * popovers. Callers chain setters first (parent, text views, service type, listeners, gesture
 * listener), then call setData. setData runs updateDataChart, which prepares fake line data,
 * copies the sub-services into fields, fills the text views and builds the CombinedData in
 * bindChartData; afterwards, if holdAction is set, it wires hold gestures through
 * CombineChartUtils. Touches route through the gesture listener or chartSingleClick to one of
 * three showHighlight variants chosen by mServiceType, and currentEntry is shared so each redraw
 * can re-show the last highlight.
 */
package com.quaravio.canhbaochitieu.customchart.combine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemCombineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.customchart.GemChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.PointCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupHidenColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailContract;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type argument is this class itself, so the overridden fluent setters below can return
 * CustomCombineChart.
 */
public class CustomCombineChart extends GemChart<CustomCombineChart> {
    protected static final String TAG = "CustomCombineChart";

    /**
     * Source for every binding and popover lookup; replaced each time setData runs.
     */
    protected ItemCombineChartService data;
    protected BaseItemService itemService;
    private BasicOnChartGestureListener mBasicCombineGestureListener;
    /**
     * Chooses the highlight variant, the hold-action wiring, the trends separator lines, the
     * swapped axis ranges and the legend rebuild; set it before setData, because bindChartData
     * reads it.
     */
    protected ServiceType mServiceType = ServiceType.COMBINE_CHART;

    /**
     * Copied from data in updateData; setupLegend reads it only for trends charts.
     */
    protected List<GroupColumnPieceStyle> groupColumnPieceStyles;

    protected List<GroupHidenColumnPieceStyle> groupHidenColumnPieceStyles;

    protected GemCombineChart mCombineChart;
    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;


    /**
     * Set in updateData; bindChartData and setupLegend dereference it without a null check, so
     * data must supply a line service.
     */
    protected ItemLineChartServiceDTO itemLineService;

    protected ItemColumnChartService itemColumnService;

    /**
     * Optional view whose height setParamChart freezes after layout.
     */
    protected View mInfoLayout;
    private CommentChartListenerAction.CommentChartZoomListener commentChartZoomListener;

    private CommentChartListenerAction.CommentChartListener mCommentChartListener;

    protected GuestLongClickListener guestLongClickListener;

    /**
     * Passed, with positionAspect, only to the hold setups in the two-argument setData.
     */
    private int position;

    private int positionAspect;

    /**
     * With LINE100 and holdAction, picks the Detail hold setup in the two-argument setData.
     */
    protected boolean holdDetail;
    /**
     * Needed for single taps in comment mode (pushCommentChart) and for the LINE100 hold setups.
     */
    private CombineChartDetailContract.Presenter mPresenter;

    /**
     * Wraps a chart that already exists, for example one inflated from a layout, and applies the
     * base class default setup to it.
     */
    public CustomCombineChart(GemCombineChart combineChart) {
        mCombineChart = combineChart;
        defaultConfiguration(mCombineChart);
    }

    public CustomCombineChart(Context context) {
        mCombineChart = new GemCombineChart(context);
        defaultConfiguration(mCombineChart);
    }

    public CustomCombineChart setHoldDetail(boolean holdDetail) {
        this.holdDetail = holdDetail;
        return this;
    }

    /**
     * Only builds the listener; it reaches the chart only through the three-argument setData,
     * which hands it to CombineChartUtils. Call this first, otherwise that setData passes null.
     */
    public CustomCombineChart setupChartGestureListener() {

        mBasicCombineGestureListener = new BasicOnChartGestureListener();
        mBasicCombineGestureListener.setKeepPreviousValue(true);

        mBasicCombineGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.e(CustomCombineChart.TAG, "onChartGestureStart");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.e(CustomCombineChart.TAG, "onChartGestureEnd");
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP && lastPerformedGesture != ChartTouchListener.ChartGesture.LONG_PRESS) {
                    if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {

                    }
                }
                // Whatever the gesture was, its end clears the highlight state through Charts and
                // closes any open ChartPopOver.
                Charts.dismissHighlightNotRemoveEntry(mCoverll, mLegendRv, data, mTitle, subTitle, "combine");
                ChartPopOver.dissmiss();

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Log.e(CustomCombineChart.TAG, "onChartLongPressed");
                // Resolves the touch point to the nearest entry; a touch off every entry returns
                // null and the long press is ignored.
                final Entry entry = mCombineChart.getEntryByTouchPoint(me.getX(), me.getY());
                if (entry == null) return;

                // Same three-way dispatch as in onValueSelected: LINE100 and TRENDS have their own
                // highlight routines, and every other type uses the generic showHighlight.
                if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                    showHighlightCombineLine100(entry);
                } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                    showHighlightCombineTrends(entry);
                } else {
                    showHighlight(entry);
                }

                if (itemService != null && itemService.isOnComment()) {
                    // post runs the Runnable after the messages already queued on the UI thread,
                    // so the cover's new position and size from the highlight call above are
                    // applied before the comment dialog is anchored to it.
                    mCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            // Casting x to int gives back the column index even after
                            // bindChartData's half-unit shift, e.g. an entry at x 3.5 reads point
                            // 3.
                            PointCommentDTO pointComment = data.getPointItem((int) entry.getX());
                            final ArrayList<CommentDTO> comments = data.getListComment((int) entry.getX());
                            ChartPopOver.getDialogChartCommentInfor(mCombineChart.getContext(), pointComment.getTitleComment(), mCoverll, comments, data.keyBigest(), data.getTarget());
                        }
                    });

                    Log.d(CustomCombineChart.TAG, "comment mode - onLongPress - setupChartGestureListener");
                }

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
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
            public void onValueSelected(final Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.e(CustomCombineChart.TAG, "onValueSelected");
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {

                    if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        showHighlightCombineLine100(e);
                    } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                        showHighlightCombineTrends(e);
                    } else {
                        showHighlight(e);
                    }

                    if (itemService != null && itemService.isOnComment()) {
                        // Comment mode hands the tapped column index to the presenter instead of
                        // the value listener; setmPresenter must have been called.
                        mPresenter.pushCommentChart(mCombineChart.getContext(), (int) e.getX());
                        Log.d(CustomCombineChart.TAG, "comment mode - onSingleClick");
                    } else {
                        try {
                            // The clicked value is always taken from the first column group at the
                            // tapped index; an empty group list or an index out of range throws,
                            // and the exception is logged and swallowed so the tap cannot crash
                            // the screen.
                            ItemChartEntryData value = data.getmGroupColumnChart().getColumns().get(0).getColumns().get((int) e.getX());
                            if (mOnValueChartClickListener != null) {
                                mOnValueChartClickListener.onValueChartClick(data, value);
                            }

                        } catch (Exception ex) {
                            Logger.e(ex);
                        }
                        Log.d(CustomCombineChart.TAG, "normal mode - onSingleClick");
                    }

                } else if (lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
                    if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        showHighlightCombineLine100(e);
                    } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                        showHighlightCombineTrends(e);
                    } else {
                        showHighlight(e);
                    }
                    // While a long press moves with the cover shown in comment mode, both the
                    // cover and its parent are told not to intercept touches, so an enclosing
                    // scroll container cannot take over the drag while the comment popover follows
                    // the finger.
                    if (mCoverll.getVisibility() == View.VISIBLE) {
                        if (itemService != null && itemService.isOnComment()) {
                            mCoverll.requestDisallowInterceptTouchEvent(true);
                            mCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                            LineChartUtils.updatePopOverComment(mCombineChart.getContext(), data, mCoverll, e);
                            Log.d(CustomCombineChart.TAG, "comment mode - onLongPressMove");
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Forwards the reselected previous entry, so tapping the same point again re-runs
                // the normal selection handling.
                this.onValueSelected(e, h, lastPerformedGesture);
            }
        });

        return this;
    }

    private void updateDataChart(ItemCombineChartService data, BaseItemService service) {

        /**
         * Giả lập điểm trong chart column
         */
        if (!data.isHaveFakeLineData()) {
            // Picks the fake-data initializer by whether any real lines exist: null or empty lines
            // use initHiddenFakeData2. getmItemLineChart() must be non-null here.
            List<LChartLine> lines = data.getmItemLineChart().getLines();
            if (lines == null || lines.isEmpty()) {
                data.initHiddenFakeData2();
            } else {
                data.initHiddenFakeData();
            }

        }

        // Fields are assigned before updateData and bindChartData because both read them instead
        // of taking parameters.
        this.data = data;
        this.itemService = service;

        updateData();

        bindChartData();

    }

    /**
     * Variant whose hold setups receive the gesture listener from setupChartGestureListener
     * instead of the comment listeners and positions.
     */
    public CustomCombineChart setData(ItemCombineChartService data, BaseItemService service, GuestLongClickListener guestLongClickListener) {
        updateDataChart(data, service);
        if (holdAction) {
            if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                CombineChartUtils.setupActionHoldCombineChart100(this.mCombineChart, parent, this.data, mBasicCombineGestureListener);
            } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                CombineChartUtils.setupActionHoldCombineChartTrends(this.mCombineChart, parent,
                        this.data, mBasicCombineGestureListener);
            } else {
                CombineChartUtils.setupActionHoldCombineChart(this.mCombineChart, parent, this.data, service,
                        mBasicCombineGestureListener);
            }
        }
        return this;
    }

    /**
     * Variant whose hold setups receive the click and comment listeners, position, positionAspect
     * and, for LINE100, the presenter; holdDetail switches LINE100 to its Detail setup.
     */
    public CustomCombineChart setData(ItemCombineChartService data, BaseItemService service) {
        updateDataChart(data, service);

        if (holdAction) {
            if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                if (holdDetail) {
                    CombineChartUtils.setupActionHoldCombineChart100Detail(this.mCombineChart, parent, this.data, mOnValueChartClickListener, mCommentChartListener, position, positionAspect, mPresenter);
                } else {
                    CombineChartUtils.setupActionHoldCombineChart100(this.mCombineChart, parent, this.data, itemService, mOnValueChartClickListener, mCommentChartListener, position, positionAspect, mPresenter);
                }
            } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                CombineChartUtils.setupActionHoldCombineChartTrends(this.mCombineChart, parent, this.data, itemService,
                        mCommentChartListener, position, positionAspect);
            } else {
                CombineChartUtils.setupActionHoldCombineChart(this.mCombineChart, parent, this.data, itemService,
                        mCommentChartListener, position, positionAspect);

            }
        }

        return this;
    }


    /**
     * Call after setData: it needs itemColumnService and itemLineService from updateData, and it
     * overrides bindChartData's assignment by putting lines on the left axis and bars on the
     * right. bindChartData swaps its leftAxis/rightAxis variables for trends, so its range math
     * already matches this. Every bar data set must be a BarCustomColorDataSet, or the cast
     * throws.
     */
    public CustomCombineChart setTrendsAxisDependency() {
        BarData barData = itemColumnService.getmBarData();
        LineData lineData = itemLineService.getLineData();

        if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
            List<ILineDataSet> dataSets = lineData.getDataSets();
            for (ILineDataSet dataSet : dataSets) {
                dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
        }

        List<GroupColumnPieceStyle> columnPieceStyle = data.getColumnPieceStyles();
        // Columns
        for (IBarDataSet dataSet : barData.getDataSets()) {

            int colorFrom = dataSet.getColor();
            int colorTo = dataSet.getColor();

            // Only the first two piece styles are used, as the from and to colors; with fewer than
            // two, both colors stay the data set's own color.
            if (columnPieceStyle != null && columnPieceStyle.size() > 1) {
                colorFrom = ViewUtils.parseColor(columnPieceStyle.get(0).getColor());
                colorTo = ViewUtils.parseColor(columnPieceStyle.get(1).getColor());
            }

            BarCustomColorDataSet barDataSet = (BarCustomColorDataSet) dataSet;
            barDataSet.setColors(colorFrom, colorTo);
            barDataSet.setMultiColor(true, 0);

            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return this;
    }

    protected void updateData() {

        // With no data the method returns and the previous fields stay as they were; each text
        // view below is filled only if one was attached.
        if (data == null) return;

        this.itemLineService = data.getmItemLineChart();
        this.itemColumnService = data.getmGroupColumnChart();
        this.groupColumnPieceStyles = data.getColumnPieceStyles();
        this.groupHidenColumnPieceStyles = data.getHiddenColumnStyles();

        // Title
        if (mTitle != null) {
            mTitle.setText(data.getChartName());
        }

        // LeftUnit
        if (mLeftUnitTv != null && itemColumnService != null) {
            mLeftUnitTv.setText(itemColumnService.getUnit());
        }

        // RightUnit
        if (mRightUnitTv != null && itemLineService != null) {
            mRightUnitTv.setText(itemLineService.getValueUnit());
        }

        if (mFilterTv != null && data.getFilterMetadata() != null) {
            mFilterTv.setText(data.getFilterMetadata().getContentSearch(App.getInstance()));
        }

    }

    /**
     * setParent must have been called first; a null layoutParam keeps the chart's current layout
     * params.
     */
    public CustomCombineChart addToParent(RelativeLayout.LayoutParams layoutParam) {
        if (layoutParam != null) {
            mCombineChart.setLayoutParams(layoutParam);
        }
        parent.addView(mCombineChart);
        return this;
    }

    @Override
    protected void configuration() {
        Charts.configuration(mCombineChart);
    }

    protected void bindChartData() {


        // Both sub-services and barData must be non-null; lineData may be null and is checked
        // before each use.
        LineData lineData = itemLineService.getLineData();
        final BarData barData = itemColumnService.getmBarData();

        // With n bar data sets, each bar is 0.9 / n wide, so a group takes n * 0.9 / n + 0.1 = 1.0
        // x unit. For n = 3, bars are 0.3 wide and group i spans [i, i + 1], starting at x 0 as
        // groupBars is told.
        float groupSpace = 0.1f;
        float barSpace = 0f;
        float barWidth = 0.9f;

        // Becomes true in the multi-series branch and then skips the per-entry bar shift below,
        // because groupBars already places the bars.
        boolean isOneCol = false;

        // Only bar
        if (barData.getDataSetCount() <= 1 && itemColumnService.getColumns().size() <= 1) {
            mCombineChart.getXAxis().setCenterAxisLabels(true);
        } else {
            // Bind data
            isOneCol = true;

            if (barData.getDataSetCount() > 1) {
                float barSpaceX = 0;
                barData.setBarWidth((barWidth - barSpaceX) / barData.getDataSetCount());
                barData.groupBars(0, groupSpace, barSpace);
            }

            mCombineChart.getXAxis().setCenterAxisLabels(true);
            // The minimum of 0 matches the groupBars start, so the first group is not clipped.
            mCombineChart.getXAxis().setAxisMinimum(0);

        }

        // Set Barchart
        for (IBarDataSet lineDataSet : barData.getDataSets()) {
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Correct Axis with non BarData
            if (!isOneCol && !itemColumnService.isAdjusted()) {
                for (int i = 0; i < lineDataSet.getEntryCount(); i++) {
                    Entry entry = lineDataSet.getEntryForIndex(i);
                    entry.setX(entry.getX() + 0.5f);
                }
            }
        }

        if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {

            List<ILineDataSet> dataSets = lineData.getDataSets();

            for (ILineDataSet dataSet : dataSets) {
                dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

                // Line data sets are matched to getAllLines by position, so an average line at
                // index k dashes the k-th data set.
                int indexLine = lineData.getDataSets().indexOf(dataSet);
                if (itemLineService.getAllLines() != null && itemLineService.getAllLines().size() > indexLine) {
                    LChartLine line = itemLineService.getAllLines().get(indexLine);
                    if (line.isAverage()) {
                        ((LineDataSet) dataSet).enableDashedLine(10f, 10f, 0f);
                    }
                }
                // Line points are shifted by half a unit whether or not the bars were grouped, so
                // each point sits over its column's centre.
                if (!itemLineService.isAdjusted()) {
                    for (int i = 0; i < dataSet.getEntryCount(); i++) {

                        Entry entry = dataSet.getEntryForIndex(i);
                        entry.setX(entry.getX() + 0.5f);

                    }

                }

            }


        }

        // Trends only: old limit lines are removed first so a rebind does not stack them. Each
        // point of the first line whose LChartLinePoint data is a separator adds a dashed black
        // line half a unit right of it; a shifted point at 4.5 puts the line at 5.0, the boundary
        // after column 4. Every entry's data must be an LChartLinePoint.
        if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
            if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
                LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
                XAxis xAxis = mCombineChart.getXAxis();
                xAxis.removeAllLimitLines();

                for (int i = 0; i < lineDataSet.getEntryCount(); i++) {
                    Entry e = lineDataSet.getEntryForIndex(i);
                    LChartLinePoint chartLine = (LChartLinePoint) e.getData();
                    if (chartLine.isSeparator()) {
                        LimitLine limitLine = new LimitLine(e.getX() + 0.5f, "");
                        limitLine.enableDashedLine(10f, 10f, 0f);
                        limitLine.setLineColor(Color.BLACK);
                        xAxis.addLimitLine(limitLine);
                    }
                }

            }

        }

        // Marks both services as shifted so a later bind does not move their entries again.
        itemLineService.setAdjusted(true);
        itemColumnService.setAdjusted(true);

        // With bar highlighting off, the chart's own highlighting can only land on line entries.
        barData.setHighlightEnabled(false);
        final CombinedData chartData = new CombinedData();
        chartData.setData(barData);
        chartData.setData(lineData);

        chartData.setDrawValues(false);

        mCombineChart.setData(chartData);

        XAxis xAxis = mCombineChart.getXAxis();

        xAxis.setLabelRotationAngle(-80);
        // Labels are read by (int) value from the first line's points, else from the first column
        // group's entries. Negative or out-of-range values give an empty string, e.g. value 4.5
        // with 5 points passes size() > value and reads point 4. getFormattedValue shortens the
        // text with replaceLastThree, while getFullValue returns it unchanged.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value >= 0 && itemLineService != null && itemLineService.getLines() != null && !itemLineService.getLines().isEmpty() && itemLineService.getLines().get(0).getPoints() != null && itemLineService.getLines().get(0).getPoints().size() > value) {
                    try {
                        LChartLinePoint point = itemLineService.getLines().get(0).getPoints().get((int) value);
                        if (point != null) {
                            return CommonUtil.replaceLastThree(point.getDate());
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex.getMessage(), ex);
                    }
                } else if (value >= 0 && itemColumnService != null && itemColumnService.getColumns() != null && !itemColumnService.getColumns().isEmpty()
                            && itemColumnService.getColumns().get(0).getColumns() != null && itemColumnService.getColumns().get(0).getColumns().size() > value) {

                    try {
                        ItemChartEntryData point = itemColumnService.getColumns().get(0).getColumns().get((int) value);
                        if (point != null) {
                            // A non-empty xLabel is preferred over label.
                            return StringUtils.isEmpty(point.getxLabel()) ? CommonUtil.replaceLastThree(point.getLabel()) : CommonUtil.replaceLastThree(point.getxLabel());
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex.getMessage(), ex);
                    }
                }

                return "";
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                if (value >= 0 && itemLineService != null && itemLineService.getLines() != null && !itemLineService.getLines().isEmpty() && itemLineService.getLines().get(0).getPoints() != null && itemLineService.getLines().get(0).getPoints().size() > value) {

                    try {
                        LChartLinePoint point = itemLineService.getLines().get(0).getPoints().get((int) value);
                        if (point != null) {
                            return point.getDate();
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex.getMessage(), ex);
                    }
                } else if (value >= 0 && itemColumnService != null && itemColumnService.getColumns() != null && !itemColumnService.getColumns().isEmpty()
                        && itemColumnService.getColumns().get(0).getColumns() != null && itemColumnService.getColumns().get(0).getColumns().size() > value) {

                    try {
                        ItemChartEntryData point = itemColumnService.getColumns().get(0).getColumns().get((int) value);
                        if (point != null) {
                            return StringUtils.isEmpty(point.getxLabel()) ? point.getLabel() : point.getxLabel();
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex.getMessage(), ex);
                    }
                }

                return "";
            }
        });

        // One unit of room past the last entry; entries from 0.5 to 5.5 give an axis maximum of
        // 6.5, so the last column is fully visible.
        xAxis.setAxisMaximum(chartData.getXMax() + 1);

        xAxis.setGranularity(1f);

        // Without lines the label count is set to 0; otherwise the next check sets it to the first
        // line's point count, giving one label per point.
        if (itemLineService.getAllLines() == null || itemLineService.getAllLines().size() == 0) {
            xAxis.setLabelCount(0);
        }

        if (itemLineService.getAllLines() != null && !itemLineService.getAllLines().isEmpty() && itemLineService.getAllLines().get(0).getPoints() != null) {
            xAxis.setLabelCount(itemLineService.getAllLines().get(0).getPoints().size());
        }

        YAxis leftAxis = mCombineChart.getAxisLeft();
        YAxis rightAxis = mCombineChart.getAxisRight();

        // Trends charts draw bars on the right and lines on the left, so the local variables are
        // swapped and each range below lands on the axis that holds its data.
        if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
            leftAxis = mCombineChart.getAxisRight();
            rightAxis = mCombineChart.getAxisLeft();
        }

        if (lineData != null) {
            // A flat line range is treated as a span of 1, so it takes the small-span branch with
            // 3 labels and the large-value formatter.
            float yDifferenceRight = lineData.getYMax() - lineData.getYMin();

            if (lineData.getYMax() == lineData.getYMin()) {
                yDifferenceRight = 1.0f;
            }

            if (yDifferenceRight < 1.5) {
                rightAxis.setLabelCount(3, false);
                rightAxis.setValueFormatter(new GemLargeValueFormatter(true));

            }
            // The top is padded by 10% of the span, and one label step of the padded range pads
            // both ends. Lines from 10 to 50 with 6 labels: top 54, step (54 - 10) / 5 = 8.8, and
            // since 10 > 8.8 the axis runs from 1.2 to 62.8. The minimum is lowered only when it
            // stays above one step, so positive data never gets a negative floor from this.
            float newMaxRight = lineData.getYMax() + (float) (yDifferenceRight * 0.1);
            float newMinRight = lineData.getYMin();
            float differenceRight = (newMaxRight - newMinRight) / (rightAxis.getLabelCount() - 1);


            if (NumberUtils.isZero(newMinRight) && NumberUtils.isZero(newMaxRight)) {
                rightAxis.setAxisMaximum(1f);
                rightAxis.setAxisMinimum(0f);
                rightAxis.setLabelCount(2, true);
            } else if (lineData.getYMax() == lineData.getYMin()) {
                // For a flat line the axis is widened by a tenth of the padded top on each side:
                // constant 20 gives top 20.1, offset 2.01, range 17.99 to 22.11.
                float offset = Math.abs(newMaxRight) / 10f;
                rightAxis.setAxisMinimum(newMinRight - offset);
                rightAxis.setAxisMaximum(newMaxRight + offset);

            } else {
                if (newMinRight > differenceRight) {
                    newMinRight -= differenceRight;
                }

                rightAxis.setAxisMinimum(newMinRight);
                rightAxis.setAxisMaximum(newMaxRight + differenceRight);
            }
        }

        // The bar axis follows the same scheme, but a negative minimum is also padded down by 10%
        // of the span, and the step is truncated to an int.
        float yDifferenceLeft = barData.getYMax() - barData.getYMin();

        if (barData.getYMax() == barData.getYMin()) {
            yDifferenceLeft = 1.0f;
        }

        if (yDifferenceLeft < 1.5) {
            leftAxis.setLabelCount(2, false);
            leftAxis.setValueFormatter(new GemLargeValueFormatter(true));
        }

        final float newMaxLeft = barData.getYMax() + (float) (yDifferenceLeft * 0.1);
        float newMinLeft = barData.getYMin();
        if (newMinLeft < 0) {
            newMinLeft = newMinLeft - (float) (yDifferenceLeft * 0.1);
        }
        // Truncation can make the step 0 for small spans: bars from 0 to 3 with 6 labels give (3.3
        // - 0) / 5 = 0.66, so step 0 and an axis from 0 to 3.3. Bars from 0 to 100 give step 22
        // and an axis from 0 to 132.
        int differenceLeft = (int) ((newMaxLeft - newMinLeft) / (leftAxis.getLabelCount() - 1));

        if (NumberUtils.isZero(newMinLeft) && NumberUtils.isZero(newMaxLeft)) {
            leftAxis.setAxisMaximum(1f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(2, true);

        } else if (barData.getYMax() == barData.getYMin()) {
            float offset = newMaxLeft / 10f;
            leftAxis.setAxisMinimum(newMinLeft - offset);
            leftAxis.setAxisMaximum(newMaxLeft + offset);

        } else {
            if (newMinLeft > differenceLeft) {
                newMinLeft -= differenceLeft;
            }
            leftAxis.setAxisMinimum(newMinLeft);
            leftAxis.setAxisMaximum(newMaxLeft + differenceLeft);
        }

        // Runs after both ranges are set and takes the real left and right axes, not the swapped
        // locals.
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mCombineChart.getAxisLeft());
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mCombineChart.getAxisRight());

        setParamChart();

        // Each redraw, for example after a zoom or scroll, re-shows the stored entry so the cover
        // and popover follow it; setParamChart has just cleared currentEntry, so a fresh bind
        // starts with nothing highlighted.
        mCombineChart.setOnDrawListener(new GemCombineChart.OnDrawListener() {

            @Override
            public void onDraw(Canvas canvas) {
                if (CustomCombineChart.this.currentEntry != null) {
                    showHighlight(CustomCombineChart.this.currentEntry);
                }
            }

        });

        setupLegend();
    }


    /**
     * Clears any highlight from the previous data before the redraw.
     */
    protected void setParamChart() {
        Charts.dismissHighlight(mCoverll, mLegendRv, data, mTitle, subTitle, "combine");
        currentEntry = null;
        mCombineChart.invalidate();

        // The 500 ms delay lets layout run first, so the measured heights are real. coverHeight is
        // then read by the showHighlight variants, and the chart and info view are pinned to their
        // measured pixel heights. The chart's parent must take RelativeLayout params and the info
        // view's parent LinearLayout params.
        mCombineChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = CombineChartUtils.getBarHeightInPixel(mCombineChart);

                RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(mCombineChart.getLayoutParams().width, mCombineChart.getMeasuredHeight());
                mCombineChart.setLayoutParams(newParam);

                if (mInfoLayout != null) {
                    LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(mInfoLayout.getLayoutParams().width, mInfoLayout.getMeasuredHeight());
                    mInfoLayout.setLayoutParams(infoParam);
                }
            }
        }, 500);
    }


    protected void setupLegend() {
        // By default the legend lists column legends first, then line legends.
        List<ItemLegend> listLegends = new ArrayList<>();
        listLegends.addAll(itemColumnService.getListLegends());
        listLegends.addAll(itemLineService.getListLegends());

        if (mLegendRv != null) {
            if (ServiceType.COMBINE_CHART_TRENDS.equals(mServiceType)) {

                // Trends replace that list: one bar legend per column style, one per hidden style
                // using its positive side, then the line legends.
                listLegends.clear();

                if (groupColumnPieceStyles != null) {
                    for (GroupColumnPieceStyle item : groupColumnPieceStyles) {
                        String title = item.getTitle();
                        String color = item.getColor();

                        ItemLegend legend = new ItemLegend(title, ViewUtils.parseColor(color));
                        legend.setLegendType(LegendType.BARCHART);
                        legend.setTitle(title);
                        listLegends.add(legend);
                    }
                }

                if (groupHidenColumnPieceStyles != null) {
                    for (GroupHidenColumnPieceStyle item : groupHidenColumnPieceStyles) {
                        String title = item.getPositive().getTitle();
                        String color = item.getPositive().getColor();

                        ItemLegend legend = new ItemLegend(title, ViewUtils.parseColor(color));
                        legend.setLegendType(LegendType.BARCHART);
                        legend.setTitle(title);
                        listLegends.add(legend);
                    }
                }

                // Keyed by title, so line legends with the same title appear once; the last one
                // wins, and HashMap sets their order.
                HashMap<String, ItemLegend> lineLegendMap = new HashMap<>();
                for (ItemLegend line : itemLineService.getListLegends()) {
                    lineLegendMap.put(line.getmTitle(), line);
                }

                listLegends.addAll(lineLegendMap.values());

            }

            Charts.setupLegends(mLegendRv, listLegends, null);
        }


    }

    /**
     * Each call installs a new x axis renderer, replacing the label lists given before.
     */
    public void changeLabelColor(List<String> labels, List<Boolean> isCommented) {
        // Labels and their comment flags are applied through a renderer that maps x values with the
        // left-axis transformer.
        mCombineChart.setXAxisRenderer(new CustomXAxisRenderer(mCombineChart.getViewPortHandler(), mCombineChart.getXAxis(),
                mCombineChart.getTransformer(YAxis.AxisDependency.LEFT), labels, isCommented));
    }

    public CustomCombineChart setmTitleTv(TextView mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    @Override
    public CustomCombineChart setmLeftUnitTv(TextView mLeftUnitTv) {
        this.mLeftUnitTv = mLeftUnitTv;
        return this;
    }

    @Override
    public CustomCombineChart setmRightUnitTv(TextView mRightUnitTv) {
        this.mRightUnitTv = mRightUnitTv;
        return this;
    }

    @Override
    public CustomCombineChart setmLegendRv(RecyclerView mLegendRv) {
        this.mLegendRv = mLegendRv;
        return this;
    }

    /**
     * Removes every existing child before storing the parent; the overload below keeps them when
     * asked. The parent is needed by addToParent and by the hold setups in setData.
     */
    @Override
    public CustomCombineChart setParent(RelativeLayout parent) {
        parent.removeAllViews();
        this.parent = parent;
        return this;
    }

    public CustomCombineChart setParent(RelativeLayout parent, boolean clearAllViews) {
        if (clearAllViews) {
            parent.removeAllViews();
        }
        this.parent = parent;
        return this;
    }

    public CustomCombineChart setDrawX(boolean isDrawX) {
        mCombineChart.getXAxis().setDrawLabels(isDrawX);
        return this;
    }

    @Override
    public CustomCombineChart setHoldAction(boolean holdAction) {
        this.holdAction = holdAction;
        return this;
    }

    @Override
    public CustomCombineChart setClickAction(boolean clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    @Override
    public CustomCombineChart setSubTitle(TextView subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public CustomCombineChart setCoverView(LinearLayout coverll) {
        this.mCoverll = coverll;
        return this;
    }

    /**
     * The entry is stored even when null, so a null clears the one the draw listener re-shows.
     */
    public void showHighlight(Entry entry) {
        this.currentEntry = entry;
        if (entry == null) {
            return;
        }

        // The popover model is looked up by column index; trends convert it into the multi-color
        // bar form before binding.
        PopOverChartModel chartModel = data.getGroupDetail((int) entry.getX());

        if (mServiceType == ServiceType.COMBINE_CHART_TRENDS && chartModel != null) {
            chartModel = data.convertPopoverBarDataSetMultiColor(chartModel, (int) entry.getX());
        }

        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, chartModel, 0, 6);

        if (mCoverll != null) {
            // Places the cover over the column and sizes it to coverHeight from setParamChart's
            // delayed task, so it can be wrong if a highlight comes before that task has run.
            CombineChartUtils.caculateCover(mCombineChart, (int) entry.getX(), mCoverll);
            RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, this.coverHeight);
            mCoverll.setLayoutParams(newParam);
            mCoverll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlike showHighlight it has no null check, so the entry must be non-null.
     */
    public void showHighlightCombineTrends(Entry entry) {
        this.currentEntry = entry;

        PopOverChartModel chartModel = data.getColumnCombineLineTrends((int) entry.getX());

        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, chartModel, 0, 6);

        if (mCoverll != null) {
            CombineChartUtils.caculateCover(mCombineChart, (int) entry.getX(), mCoverll);
            RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, this.coverHeight);
            mCoverll.setLayoutParams(newParam);
            mCoverll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binding and cover placement for LINE100 are left entirely to Charts.showHighlight.
     */
    public void showHighlightCombineLine100(Entry entry) {
        this.currentEntry = entry;
        if (entry == null) {
            return;
        }
        Charts.showHighlight(entry, data, "combine", mCoverll, mLegendRv, mTitle, subTitle, mCombineChart, coverHeight);

    }


    @Override
    protected void chartSingleClick(MotionEvent me) {
        Entry select = mCombineChart.getEntryByTouchPoint(me.getX(), me.getY());
        // Tapping the entry that is already highlighted does nothing; a tap off every entry passes
        // null, which clears the stored entry.
        if (this.currentEntry != null && select != null && select.equals(this.currentEntry)) return;
        showHighlight(select);
        this.currentEntry = select;
    }

    public CustomCombineChart setZoomableChart(boolean isZoomable) {
        this.mCombineChart.setScaleEnabled(isZoomable);

        return this;
    }

    /**
     * Must be called before setData, since bindChartData, the hold wiring and setupLegend branch
     * on it.
     */
    public CustomCombineChart setServiceType(ServiceType mServiceType) {
        this.mServiceType = mServiceType;
        return this;
    }

    public CustomCombineChart setOnValueChartClickListener(CombineChartUtils.OnValueChartClickListener onValueChartClickListener) {
        this.mOnValueChartClickListener = onValueChartClickListener;
        return this;
    }

    public CustomCombineChart setInfoView(View mInfoLayout) {
        this.mInfoLayout = mInfoLayout;
        return this;
    }

    /**
     * Stores the zoom listener; the CommentChartListener passed to the hold setups is set by
     * setmCommentChartListener.
     */
    public CustomCombineChart setCommentChartListener(CommentChartListenerAction.CommentChartZoomListener commentChartZoomListener) {
        this.commentChartZoomListener = commentChartZoomListener;
        return this;
    }

    public CustomCombineChart setmCommentChartListener(CommentChartListenerAction.CommentChartListener mCommentChartListener) {
        this.mCommentChartListener = mCommentChartListener;
        return this;
    }

    public CustomCombineChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public CustomCombineChart setPositionAspect(int positionAspect) {
        this.positionAspect = positionAspect;
        return this;
    }

    public CustomCombineChart setmPresenter(CombineChartDetailContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }
}
