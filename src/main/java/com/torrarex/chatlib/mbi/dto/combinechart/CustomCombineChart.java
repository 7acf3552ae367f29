/*
 * Wraps a bar-and-line combined chart around an ItemCombineChartService and handles its setup,
 * axis scaling, legend and touch highlight. setData adds hidden fake line data when the service
 * reports none, then updateData pulls out the line and column sub-services and fills the title and
 * unit views, and bindChartData builds the CombinedData and sizes both y axes. It then wires hold
 * gestures through CombineChartUtils according to mServiceType. The highlight methods turn a
 * touched entry's x into a column index, bind that column's PopOverChartModel into the title,
 * subtitle and legend views, and place the cover view. The builder setters for parent, views,
 * holdAction, holdDetail, position and listeners are read inside setData, so they take effect only
 * when called before it. currentEntry is shared state: the highlight methods set it, every redraw
 * replays it, and dismissHighlight clears it.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;
import com.torrarex.chatlib.mbi.constant.ServiceType;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.GemChart;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.CommonUtil;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomCombineChart extends GemChart<CustomCombineChart> {
    /**
     * Picks both the highlight method and the hold-gesture setup: COMBINE_CHART_LINE100,
     * COMBINE_CHART_TRENDS, or the default path for any other value. Change it with setServiceType
     * before setData.
     */
    protected ServiceType mServiceType = ServiceType.COMBINE_CHART;
    protected static final String TAG = "CustomCombineChart";
    /**
     * Null until setData; updateData returns early while it is null, and the highlight methods
     * dereference it without a check.
     */
    protected ItemCombineChartService data;
    /**
     * Both sub-services are copied from data in updateData; bindChartData dereferences both
     * without null checks, so data must supply them.
     */
    protected ItemLineChartServiceDTO itemLineService;
    protected ItemColumnChartService itemColumnService;
    /**
     * Read by setupLegend only for COMBINE_CHART_TRENDS, where each style becomes one bar legend
     * entry.
     */
    protected List<GroupColumnPieceStyle> groupColumnPieceStyles;
    protected List<GroupHidenColumnPieceStyle> groupHidenColumnPieceStyles;
    protected GuestLongClickListener guestLongClickListener;
    /**
     * Only the single-argument setData reads this, and only for LINE100, to choose the Detail
     * variant of the 100% hold setup.
     */
    protected boolean holdDetail;
    /**
     * Its height is pinned to its measured height in the delayed runnable posted by bindChartData.
     */
    protected View mInfoLayout;
    protected GemCombineChart mCombineChart;
    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;

    /**
     * position and positionAspect are passed only to the trends hold setup in the single-argument
     * setData.
     */
    private int position;
    private int positionAspect;

    /**
     * Only the three-argument setData assigns this; the single-argument setData passes whatever
     * value the field already holds.
     */
    protected BaseItemService itemService;

    public CustomCombineChart(Context context) {
        mCombineChart = new GemCombineChart(context);
        defaultConfiguration(mCombineChart);
    }

    public CustomCombineChart(GemCombineChart chart) {
        this.mCombineChart = chart;
        defaultConfiguration(mCombineChart);
    }

    public CustomCombineChart setHoldDetail(boolean holdDetail) {
        this.holdDetail = holdDetail;

        return this;
    }

    /**
     * Builds a long-press listener and stores it in guestLongClickListener; it is used only if a
     * caller hands it to the three-argument setData. Moving the finger highlights the entry under
     * it (LINE100, or showHighlight for every other type, trends included); the first press also
     * routes TRENDS to showHighlightCombineTrends; releasing hides the cover and the popover.
     */
    public CustomCombineChart setUpActionGuestLongClickListener() {
        guestLongClickListener = new GuestLongClickListener();
        guestLongClickListener.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // The entry can be null when the finger is off any data; both highlight methods
                // called here store null and return.
                Entry entry = mCombineChart.getEntryByTouchPoint(e.getX(), e.getY());
                if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                    CustomCombineChart.this.showHighlightCombineLine100(entry);
                } else {
                    CustomCombineChart.this.showHighlight(entry);
                }
                // Returning false leaves the event unconsumed.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Entry entry = mCombineChart.getEntryByTouchPoint(e.getX(), e.getY());
                // Guard needed because showHighlightCombineTrends reads e.getX() without a null
                // check.
                if (entry == null) {
                    return;
                }
                if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                    CustomCombineChart.this.showHighlightCombineLine100(entry);
                } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                    CustomCombineChart.this.showHighlightCombineTrends(entry);
                } else {
                    CustomCombineChart.this.showHighlight(entry);
                }
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                // Unlike dismissHighlight this keeps currentEntry and the subtitle text, so the
                // onDraw listener still has the entry on the next redraw.
                CustomCombineChart.this.dismissHighlightNotRemoveEntry();
                ChartPopOver.dissmiss();
            }
        });
        return this;
    }

    /**
     * Stores the entry for the redraw replay, then binds the trends popover for the column under
     * it. The x is truncated to an index: entries were shifted by 0.5 in bindChartData, so an
     * entry at x 2.5 maps to column 2. There is no null check, so callers must pass a non-null
     * entry.
     */
    public void showHighlightCombineTrends(Entry e) {
        this.currentEntry = e;
        PopOverChartModel modelPopOverChart = data.getColumnCombineLineTrends((int) e.getX());

        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, modelPopOverChart, 0, 6);

        if (mCoverll != null) {
            // caculateCover places the cover over column x; its height comes from coverHeight,
            // which the delayed runnable in bindChartData sets about 500 ms after binding.
            CombineChartUtils.caculateCover(mCombineChart, (int) e.getX(), mCoverll);

            mCoverll.setLayoutParams(new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, this.coverHeight));
            mCoverll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        //empty
    }

    /**
     * Three-argument variant: stores itemService and hands the given long-click listener to the
     * hold setups, instead of the click listener and position fields used by the single-argument
     * variant.
     */
    public CustomCombineChart setData(ItemCombineChartService data, BaseItemService itemService, GuestLongClickListener guestLongClickListener) {
        // Fake line data is created only when the service reports none yet. initHiddenFakeData2
        // handles a chart with no lines and initHiddenFakeData one that has lines.
        if (!data.isHaveFakeLineData()) {
            if (data.getmItemLineChart().getLines() == null || data.getmItemLineChart().getLines().isEmpty()) {
                data.initHiddenFakeData2();
            } else {
                data.initHiddenFakeData();
            }
        }

        this.data = data;
        this.itemService = itemService;
        // updateData must run before bindChartData because bindChartData reads itemLineService and
        // itemColumnService, which only updateData assigns.
        updateData();

        bindChartData();

        // Hold gestures are wired only when setHoldAction(true) was called earlier; they attach to
        // parent, so setParent must come first too.
        if (this.holdAction) {
            if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                CombineChartUtils.setupActionHoldCombineChart100(mCombineChart, parent, this.data, guestLongClickListener);
            } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                CombineChartUtils.setupActionHoldCombineChartTrends(mCombineChart, parent, this.data, guestLongClickListener);
            } else {
                CombineChartUtils.setupActionHoldCombineChart(mCombineChart, parent, guestLongClickListener);
            }
        }

        return this;
    }

    /**
     * Single-argument variant: the same preparation, but the hold setups get
     * mOnValueChartClickListener, holdDetail, itemService, position and positionAspect from the
     * builder fields.
     */
    public CustomCombineChart setData(ItemCombineChartService data) {
        if (!data.isHaveFakeLineData()) {
            if (data.getmItemLineChart().getLines() == null || data.getmItemLineChart().getLines().isEmpty()) {
                data.initHiddenFakeData2();
            } else {
                data.initHiddenFakeData();
            }
        }

        this.data = data;
        updateData();

        bindChartData();

        if (this.holdAction) {
            if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                if (holdDetail) {
                    CombineChartUtils.setupActionHoldCombineChart100Detail(mCombineChart, parent, this.data, mOnValueChartClickListener);
                } else {
                    CombineChartUtils.setupActionHoldCombineChart100(mCombineChart, parent, this.data, itemService, mOnValueChartClickListener);
                }
            } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                CombineChartUtils.setupActionHoldCombineChartTrends(mCombineChart, parent, this.data, itemService, this.position, this.positionAspect);
            } else {
                CombineChartUtils.setupActionHoldCombineChart(mCombineChart, parent, this.data);
            }
        }

        return this;
    }

    /**
     * Moves every line data set to the left axis and every bar data set to the right, the reverse
     * of bindChartData; that matches the axis swap bindChartData applies for TRENDS. Call it after
     * setData, since it reads itemColumnService, itemLineService and data. Each bar set is cast to
     * BarCustomColorDataSet, so a set of another type throws ClassCastException.
     */
    public CustomCombineChart setTrendsAxisDependency() {
        BarData dataBar = this.itemColumnService.getmBarData();
        LineData lineData = this.itemLineService.getLineData();
        if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
            for (ILineDataSet setData : lineData.getDataSets()) {
                setData.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
        }

        //bar chart
        List<GroupColumnPieceStyle> groupColumnPieceStyles = this.data.getColumnPieceStyles();

        for (IBarDataSet setData : dataBar.getDataSets()) {
            int color = setData.getColor();
            int colorFill = setData.getColor();

            // With at least two piece styles, the first style's color goes to slot 0 and the
            // second to slot 1 of the bar colors. Otherwise both slots keep the set's current
            // color.
            if (groupColumnPieceStyles != null && groupColumnPieceStyles.size() > 1) {
                color = Utils.parseColor(groupColumnPieceStyles.get(0).getColor());
                colorFill = Utils.parseColor(groupColumnPieceStyles.get(1).getColor());
            }

            BarCustomColorDataSet barDataSet = ((BarCustomColorDataSet) setData);
            barDataSet.setColors(new int[]{color, colorFill});
            barDataSet.setMultiColor(true, 0f);

            setData.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return this;
    }

    /**
     * Copies the sub-services and piece styles out of data and writes the chart name, filter
     * subtitle and unit texts into whichever views have been attached. Views set after this call
     * stay empty until the next setData.
     */
    protected void updateData() {
        if (this.data == null) {
            return;
        }

        this.itemLineService = this.data.getmItemLineChart();
        this.itemColumnService = this.data.getmGroupColumnChart();

        this.groupColumnPieceStyles = this.data.getColumnPieceStyles();
        this.groupHidenColumnPieceStyles = this.data.getHiddenColumnStyles();

        if (this.mTitle != null) {
            this.mTitle.setText(this.data.getChartName());
        }
        if (this.subTitle != null) {
            // getFilterMetadata() is dereferenced directly, so data must carry filter metadata
            // whenever a subtitle view is attached.
            this.subTitle.setText(this.data.getFilterMetadata().getSubTitleChart());
        }

        if (this.mLeftUnitTv != null && this.itemColumnService != null) {
            this.mLeftUnitTv.setText(this.itemColumnService.getUnit());
        }

        if (this.mRightUnitTv != null && this.itemLineService != null) {
            this.mRightUnitTv.setText(this.itemLineService.getValueUnit());
        }
    }

    /**
     * parent must already be set through setParent; the params are applied only when non-null.
     */
    public CustomCombineChart addToParent(RelativeLayout.LayoutParams params) {
        if (params != null) {
            mCombineChart.setLayoutParams(params);
        }

        parent.addView(mCombineChart);
        return this;
    }

    /**
     * Turns off grids, bar shadows and every zoom gesture; setZoomableChart can turn scaling back
     * on afterwards.
     */
    @Override
    protected void configuration() {
        mCombineChart.setDrawGridBackground(false);
        mCombineChart.setDrawBarShadow(false);
        mCombineChart.setHighlightFullBarEnabled(false);
        mCombineChart.setScaleEnabled(false);
        mCombineChart.setDoubleTapToZoomEnabled(false);
        mCombineChart.setPinchZoom(false);

        // BAR comes first, so lines are painted over the bars.
        mCombineChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        XAxis xAxis = mCombineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps one x label per whole unit, which matches the one-column-per-unit
        // layout built in bindChartData.
        xAxis.setGranularity(1f);

        YAxis rightAxis = mCombineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mCombineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // These formatters are the defaults; bindChartData replaces them for small value ranges.
        leftAxis.setValueFormatter(new GemLargeValueFormatter());
        rightAxis.setValueFormatter(new GemLargeValueFormatter());
    }

    /**
     * Lays out bars and lines on shared one-unit x slots, builds the CombinedData, installs x
     * label formatters, computes padded min and max for both y axes, and then hooks the delayed
     * resize, the redraw replay and the legend. Entries are moved in place, and the isAdjusted
     * flags keep a second bind from shifting them again.
     */
    protected void bindChartData() {
        int type = 0;
        LineData lineData = this.itemLineService.getLineData();
        BarData dataBar = this.itemColumnService.getmBarData();

        // type 1 means several bar data sets or several column groups; type 0 means a single
        // series.
        if (dataBar.getDataSetCount() > 1 || this.itemColumnService.getColumns().size() > 1) {
            type = 1;
        }

        if (dataBar.getDataSetCount() > 1) {
            float groupSpace = 0.0f;
            float barSpace = 0.0f;
            // Example with 3 data sets: barWidth is 0.9/3 = 0.3. groupBars(0, 0.1, 0) then makes
            // each group 3*0.3 + 0.1 = 1.0 wide starting at x 0, so group i fills [i, i+1].
            float barWidth = 0.9f / (float) dataBar.getDataSetCount() - groupSpace - barSpace;
            dataBar.setBarWidth(barWidth);
            dataBar.groupBars(0f, 0.1f, 0);
        } else {
            mCombineChart.getXAxis().setCenterAxisLabels(true);
        }

        mCombineChart.getXAxis().setCenterAxisLabels(true);
        if (type == 1) {
            mCombineChart.getXAxis().setAxisMinimum(0f);
        }

        for (IBarDataSet setData : dataBar.getDataSets()) {
            setData.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Single-series bars move half a unit so they sit in the same slots as grouped bars:
            // entry x 3 becomes 3.5, the middle of [3, 4]. Skipped once the service is adjusted,
            // because the entries were already moved on an earlier bind.
            if (type == 0 && !this.itemColumnService.isAdjusted()) {
                for (int i = 0; i < setData.getEntryCount(); i++) {
                    Entry entry = setData.getEntryForIndex(i);
                    entry.setX(entry.getX() + 0.5f);
                }
            }
        }

        if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
            for (ILineDataSet setData : lineData.getDataSets()) {
                setData.setAxisDependency(YAxis.AxisDependency.RIGHT);

                // A line whose matching entry in getAllLines() is flagged average is drawn dashed,
                // 10 px on and 10 px off.
                int index = lineData.getDataSets().indexOf(setData);
                if (this.itemLineService.getAllLines() != null && this.itemLineService.getAllLines().size() > index && this.itemLineService.getAllLines().get(index).isAverage()) {
                    LineDataSet lineDataSet = ((LineDataSet) setData);
                    lineDataSet.enableDashedLine(10f, 10f, 0f); // xét vạch chấm
                }

                // Line points get the same half-unit shift as single-series bars, so line points
                // line up with the bar centres.
                if (!this.itemLineService.isAdjusted()) {
                    for (int i = 0; i < setData.getEntryCount(); i++) {
                        Entry entry = setData.getEntryForIndex(i);
                        entry.setX(entry.getX() + 0.5f);
                    }
                }
            }
        }

        // For trends, each point of the first line whose data is a separator gets a dashed black
        // vertical limit line at x + 0.5. The point has already been moved by 0.5, so point 4 (now
        // at 4.5) draws its line at 5.0, the boundary after its column. Every entry's data must be
        // an LChartLinePoint.
        if (this.mServiceType == ServiceType.COMBINE_CHART_TRENDS
                && lineData != null
                && lineData.getDataSets() != null
                && !lineData.getDataSets().isEmpty()) {
            LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);

            XAxis xAxis = mCombineChart.getXAxis();
            xAxis.removeAllLimitLines();
            for (int i = 0; i < lineDataSet.getEntryCount(); i++) {
                Entry entry = lineDataSet.getEntryForIndex(i);
                LChartLinePoint pointLine100 = (LChartLinePoint) entry.getData();
                if (pointLine100.isSeparator()) {
                    LimitLine llXAxis = new LimitLine(entry.getX() + 0.5f, "");
                    llXAxis.enableDashedLine(10f, 10f, 0f); // set line
                    llXAxis.setLineColor(Color.BLACK);
                    xAxis.addLimitLine(llXAxis);
                }
            }
        }

        // Marks both services so the half-unit shifts above are not applied again if this service
        // is bound a second time.
        this.itemLineService.setAdjusted(true);
        this.itemColumnService.setAdjusted(true);

        // Bar taps are not highlighted by the chart itself; the cover view and the popover show
        // the selection instead.
        dataBar.setHighlightEnabled(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(dataBar);
        combinedData.setData(lineData);
        combinedData.setDrawValues(false);

        mCombineChart.setData(combinedData);

        XAxis xAxis = mCombineChart.getXAxis();
        xAxis.setLabelRotationAngle(-80f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels prefer the first line's point dates, indexed by the truncated axis value
                // (2.5 gives point 2). If no line covers the value they fall back to the labels of
                // the first column group. Out-of-range values, negative values and lookup errors
                // yield an empty label.
                if (value >= 0
                        && CustomCombineChart.this.itemLineService != null
                        && CustomCombineChart.this.itemLineService.getLines() != null
                        && !CustomCombineChart.this.itemLineService.getLines().isEmpty()
                        && CustomCombineChart.this.itemLineService.getLines().get(0).getPoints() != null
                        && CustomCombineChart.this.itemLineService.getLines().get(0).getPoints().size() > value) {
                    try {
                        LChartLinePoint entryData = CustomCombineChart.this.itemLineService.getLines().get(0).getPoints().get((int) value);
                        if (entryData != null) {
                            return CommonUtil.replaceLastThree(entryData.getDate());
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                    return "";
                } else if (value >= 0
                        && CustomCombineChart.this.itemColumnService != null
                        && CustomCombineChart.this.itemColumnService.getColumns() != null
                        && !CustomCombineChart.this.itemColumnService.getColumns().isEmpty()
                        && CustomCombineChart.this.itemColumnService.getColumns().get(0).getColumns() != null
                        && CustomCombineChart.this.itemColumnService.getColumns().get(0).getColumns().size() > value) {
                    try {
                        ItemChartEntryData entryData = CustomCombineChart.this.itemColumnService.getColumns().get(0).getColumns().get((int) value);

                        if (entryData != null) {
                            return CommonUtil.replaceLastThree(entryData.getLabel());
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }

                }

                return "";
            }

            // Same lookup as getFormattedValue, but returns the untrimmed date or label without
            // replaceLastThree.
            @Override
            public String getFullValue(float value, AxisBase axis) {
                if (value >= 0
                        && CustomCombineChart.this.itemLineService != null
                        && CustomCombineChart.this.itemLineService.getLines() != null
                        && !CustomCombineChart.this.itemLineService.getLines().isEmpty()
                        && CustomCombineChart.this.itemLineService.getLines().get(0).getPoints() != null
                        && CustomCombineChart.this.itemLineService.getLines().get(0).getPoints().size() > value) {
                    try {
                        LChartLinePoint entryData = CustomCombineChart.this.itemLineService.getLines().get(0).getPoints().get((int) value);

                        if (entryData != null) {
                            return entryData.getDate();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                    return "";
                } else if (value >= 0
                        && CustomCombineChart.this.itemColumnService != null
                        && CustomCombineChart.this.itemColumnService.getColumns() != null
                        && !CustomCombineChart.this.itemColumnService.getColumns().isEmpty()
                        && CustomCombineChart.this.itemColumnService.getColumns().get(0).getColumns() != null
                        && CustomCombineChart.this.itemColumnService.getColumns().get(0).getColumns().size() > value) {
                    try {
                        ItemChartEntryData entryData = CustomCombineChart.this.itemColumnService.getColumns().get(0).getColumns().get((int) value);

                        if (entryData != null) {
                            return entryData.getLabel();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                return "";
            }
        });

        // One extra unit keeps the last shifted entry inside the axis. With 12 columns the last
        // entry sits at 11.5, so the axis ends at 12.5.
        xAxis.setAxisMaximum(combinedData.getXMax() + 1f);
        xAxis.setGranularity(1f);

        // No lines means no x labels; otherwise there is one label per point of the first line.
        if (this.itemLineService.getAllLines() == null || this.itemLineService.getAllLines().size() == 0) {
            xAxis.setLabelCount(0);
        }

        if (this.itemLineService.getAllLines() != null && !this.itemLineService.getAllLines().isEmpty() && this.itemLineService.getAllLines().get(0).getPoints() != null) {
            xAxis.setLabelCount(this.itemLineService.getAllLines().get(0).getPoints().size());
        }

        YAxis axisLeftTmp = mCombineChart.getAxisLeft();
        YAxis axisRightTmp = mCombineChart.getAxisRight();
        // Trends draws bars on the right axis and lines on the left (see setTrendsAxisDependency),
        // so the two axis roles swap before scaling.
        if (this.mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
            axisLeftTmp = mCombineChart.getAxisRight();
            axisRightTmp = mCombineChart.getAxisLeft();
        }

        YAxis rightAxis = axisRightTmp;
        if (lineData != null) {
            // set line
            float yRangeLine;
            // A flat series gets range 1 so the padding and step below are never zero.
            if (lineData.getYMax() == lineData.getYMin()) {
                yRangeLine = 1f;
            } else {
                yRangeLine = lineData.getYMax() - lineData.getYMin();
            }

            if (yRangeLine < 1.5d) {
                rightAxis.setLabelCount(3);
                rightAxis.setValueFormatter(new GemLargeValueFormatter(true)); // natural
            } else if (yRangeLine < 10) {
                rightAxis.setValueFormatter(new GemLargeValueFormatter(true)); // natural
            }

            // Adds 10% headroom above the line maximum and then widens by one label step. Example:
            // min 20, max 70, with the library's default 6 labels: range 50, buff 5, top 75, step
            // (75-20)/5 = 11. The minimum 20 exceeds 11, so the axis runs from 9 to 86.
            double yBuff = yRangeLine * 0.1;
            float rightAxisMaxOfAvaiable = (float) (lineData.getYMax() + yBuff);
            float rightAxisMinOfAvaiable = lineData.getYMin();

            double sMaxMinUnit = (rightAxisMaxOfAvaiable - rightAxisMinOfAvaiable) / (rightAxis.getLabelCount() - 1);
            // When both padded bounds count as zero, the axis is fixed at 0 to 1 with exactly two
            // labels.
            if (NumberUtils.isZero(rightAxisMinOfAvaiable) && NumberUtils.isZero(rightAxisMaxOfAvaiable)) {
                rightAxis.setAxisMaximum(1f);
                rightAxis.setAxisMinimum(0f);
                rightAxis.setLabelCount(2, true);
            } else if (lineData.getYMax() == lineData.getYMin()) {
                float ym = Math.abs(rightAxisMaxOfAvaiable) / 10f;
                rightAxis.setAxisMinimum(rightAxisMinOfAvaiable - ym);
                rightAxis.setAxisMaximum(rightAxisMaxOfAvaiable + ym);
            } else {
                if (rightAxisMinOfAvaiable > sMaxMinUnit) {
                    rightAxisMinOfAvaiable -= sMaxMinUnit;
                }
                rightAxis.setAxisMinimum(rightAxisMinOfAvaiable);
                rightAxis.setAxisMaximum((float) (rightAxisMaxOfAvaiable + sMaxMinUnit));
            }
        }

        // set column
        float yRange;
        if (dataBar.getYMax() == dataBar.getYMin()) {
            yRange = 1f;
        } else {
            yRange = dataBar.getYMax() - dataBar.getYMin();
        }

        if (yRange < 1.5d) {
            axisLeftTmp.setLabelCount(2);
            axisLeftTmp.setValueFormatter(new GemLargeValueFormatter(true)); // natural
        } else if (yRange < 10) {
            axisLeftTmp.setValueFormatter(new GemLargeValueFormatter(true)); // natural
        }

        // The bars get the same 10% padding as the lines, and a negative minimum is pushed down by
        // it too.
        double buff = yRange * 0.1;
        float leftAxisMaxOfAvaiable = (float) (dataBar.getYMax() + buff);
        float leftAxisMinOfAvaiable = dataBar.getYMin();
        if (leftAxisMinOfAvaiable < 0f) {
            leftAxisMinOfAvaiable = (float) (leftAxisMinOfAvaiable - buff);
        }

        YAxis leftAxis = axisLeftTmp;
        // The step is truncated to an int. Example: bars from 0 to 100 give top 110 and step
        // (int)(110/5) = 22. 0 is not above 22, so the minimum stays 0 and the maximum becomes
        // 132.
        int sBarMaxMinUnit = (int) ((leftAxisMaxOfAvaiable - leftAxisMinOfAvaiable) / (leftAxis.getLabelCount() - 1));

        // This is not chained to the next if, so for flat data the bounds set by the following
        // branch replace these.
        if (NumberUtils.isZero(leftAxisMinOfAvaiable) && NumberUtils.isZero(leftAxisMaxOfAvaiable)) {
            leftAxis.setAxisMaximum(1f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(2, true);
        }

        // Flat bars pad by a tenth of the padded top. All values 40: top 40.1, ym 4.01, so the
        // axis runs from 35.99 to 44.11.
        if (dataBar.getYMax() == dataBar.getYMin()) {
            float ym = leftAxisMaxOfAvaiable / 10f;
            leftAxis.setAxisMinimum(leftAxisMinOfAvaiable - ym);
            leftAxis.setAxisMaximum(leftAxisMaxOfAvaiable + ym);
        } else {
            if (leftAxisMinOfAvaiable > sBarMaxMinUnit) {
                leftAxis.setAxisMinimum(leftAxisMinOfAvaiable - sBarMaxMinUnit);
            } else {
                leftAxis.setAxisMinimum(leftAxisMinOfAvaiable);
            }
            leftAxis.setAxisMaximum(leftAxisMaxOfAvaiable + sBarMaxMinUnit);
        }

        // Hides any cover left over from earlier data before the redraw.
        dismissHighlight();

        mCombineChart.invalidate();

        // Runs 500 ms later, once layout has measured the chart. It records the bar area height
        // used for the cover and pins the chart and info view to their measured heights.
        mCombineChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomCombineChart.this.coverHeight = CombineChartUtils.getBarHeightInPixel(mCombineChart);

                mCombineChart.setLayoutParams(new RelativeLayout.LayoutParams(mCombineChart.getLayoutParams().width, mCombineChart.getMeasuredHeight()));

                if (mInfoLayout != null) {
                    mInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(mInfoLayout.getLayoutParams().width, mInfoLayout.getMeasuredHeight()));
                }
            }
        }, 500);

        // Every redraw re-applies the highlight for currentEntry, so the cover follows the chart's
        // current geometry.
        mCombineChart.setOnDrawListener(new GemCombineChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas chartCanvas) {
                if (currentEntry != null) {
                    if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        showHighlightCombineLine100(currentEntry);
                    } else if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                        showHighlightCombineTrends(currentEntry);
                    } else {
                        showHighlight(currentEntry);
                    }
                }
            }
        });

        setupLegend();
    }

    /**
     * By default the legend lists the column legends and then the line legends. For TRENDS it
     * lists one bar entry per piece style, one per hidden style using its positive piece, and the
     * line legends keyed by title. With the title map, two lines titled the same give one entry,
     * the later one winning, and map order replaces list order.
     */
    protected void setupLegend() {
        List<ItemLegend> listLegend = new ArrayList<>();
        listLegend.addAll(this.itemColumnService.getListLegends());
        listLegend.addAll(this.itemLineService.getListLegends());

        if (mLegendRv != null) {
            if (ServiceType.COMBINE_CHART_TRENDS.equals(this.mServiceType)) {
                listLegend.clear();

                if (this.groupColumnPieceStyles != null) {
                    for (GroupColumnPieceStyle piece : this.groupColumnPieceStyles) {
                        String title = piece.getTitle();
                        String color = piece.getColor();
                        ItemLegend itemLegend = new ItemLegend(title, Utils.parseColor(color));
                        itemLegend.setLegendType(LegendType.BARCHART);
                        itemLegend.setTitle(title);
                        listLegend.add(itemLegend);
                    }
                }

                if (this.groupHidenColumnPieceStyles != null) {
                    for (GroupHidenColumnPieceStyle pieceDouble : this.groupHidenColumnPieceStyles) {
                        String title = pieceDouble.getPositive().getTitle();
                        String color = pieceDouble.getPositive().getColor();
                        ItemLegend itemLegend = new ItemLegend(title, Utils.parseColor(color));
                        itemLegend.setLegendType(LegendType.BARCHART);
                        itemLegend.setTitle(title);

                        listLegend.add(itemLegend);
                    }
                }

                Map<String, ItemLegend> mapLends = new HashMap<>();
                for (ItemLegend legend : this.itemLineService.getListLegends()) {
                    mapLends.put(legend.getmTitle(), legend);
                }
                listLegend.addAll(mapLends.values());
            }

            Charts.setupLegends(this.mLegendRv, listLegend, null);
        }
    }

    /**
     * Replaces the x axis renderer so it can color labels and mark warnings from the two lists. It
     * uses the left axis transformer for positions.
     */
    public void changeLabelColor(List<String> listLabelColor, List<Boolean> listLabelWarning) {
        this.mCombineChart.setXAxisRenderer(new CustomXAxisRenderer(this.mCombineChart.getViewPortHandler(), this.mCombineChart.getXAxis(), this.mCombineChart.getTransformer(YAxis.AxisDependency.LEFT), listLabelColor, listLabelWarning));
    }

    public CustomCombineChart setmTitleTv(TextView mTitleTv) {
        this.mTitle = mTitleTv;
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
     * Always clears the layout's existing views; use the two-argument overload to keep them.
     */
    @Override
    public CustomCombineChart setParent(RelativeLayout parent) {
        parent.removeAllViews();
        this.parent = parent;
        return this;
    }

    public CustomCombineChart setParent(RelativeLayout parent, boolean clearAll) {
        if (clearAll) {
            parent.removeAllViews();
        }
        this.parent = parent;
        return this;
    }

    public CustomCombineChart setDrawX(boolean isDraw) {
        mCombineChart.getXAxis().setDrawLabels(isDraw);
        return this;
    }

    @Override
    public CustomCombineChart setHoldAction(boolean hold) {
        this.holdAction = hold;
        return this;
    }

    @Override
    public CustomCombineChart setClickAction(boolean isClick) {
        this.clickAction = isClick;
        return this;
    }

    @Override
    public CustomCombineChart setSubTitle(TextView subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public CustomCombineChart setCoverView(LinearLayout coverView) {
        this.mCoverll = coverView;
        return this;
    }

    /**
     * Stores the entry even when it is null, so a null call also clears the redraw replay. For
     * TRENDS the group detail is converted for multi-color bars before binding.
     */
    public void showHighlight(Entry e) {
        this.currentEntry = e;
        if (currentEntry == null) {
            return;
        }

        PopOverChartModel modelPopOverChart = this.data.getGroupDetail((int) e.getX());

        if (mServiceType == ServiceType.COMBINE_CHART_TRENDS && modelPopOverChart != null) {
            int index = (int) e.getX();
            modelPopOverChart = this.data.convertPopoverBarDataSetMultiColor(modelPopOverChart, index);
        }

        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, modelPopOverChart, 0, 6);

        if (mCoverll != null) {
            CombineChartUtils.caculateCover(mCombineChart, (int) e.getX(), mCoverll);

            mCoverll.setLayoutParams(new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, this.coverHeight));
            mCoverll.setVisibility(View.VISIBLE);
        }
    }

    public void showHighlightCombineLine100(Entry e) {
        this.currentEntry = e;
        if (currentEntry == null) {
            return;
        }

        PopOverChartModel modelPopOverChart = this.data.getColumnCombineLine100((int) e.getX());

        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, modelPopOverChart, 0, 6);

        if (mCoverll != null) {
            CombineChartUtils.caculateCover(mCombineChart, (int) e.getX(), mCoverll);

            mCoverll.setLayoutParams(new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, this.coverHeight));
            mCoverll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on the already-highlighted entry is ignored. Any other tap goes to showHighlight for
     * every service type; a tap on empty space sets currentEntry to null without hiding the cover.
     */
    @Override
    protected void chartSingleClick(MotionEvent me) {
        Entry entry = mCombineChart.getEntryByTouchPoint(me.getX(), me.getY());
        if (currentEntry != null) {
            if (entry != null && entry.equals(currentEntry)) {
                return;
            }
        }

        showHighlight(entry);

        currentEntry = entry;
    }

    /**
     * With no legend adapter yet, it binds column 0 with values and percents hidden so the legend
     * gets built. Otherwise it hides value and percent on the existing adapter. currentEntry is
     * cleared only in the adapter branch, and the subtitle is emptied in both.
     */
    protected void dismissHighlight() {
        if (mCoverll == null) {
            return;
        }

        mCoverll.setVisibility(View.GONE);
        if (this.mLegendRv.getAdapter() == null) {
            PopOverChartModel modelPopOverChart = this.data.getGroupDetail(0);
            modelPopOverChart.setHideValue(true).setHidePercent(true);

            ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, modelPopOverChart, 0, 6);
            this.subTitle.setText("");
        } else {
            this.subTitle.setText("");
            LegendsAdapter adapter = (LegendsAdapter) this.mLegendRv.getAdapter();
            adapter.setShowValue(false);
            adapter.setShowPercent(false);
            adapter.notifyDataSetChanged();

            currentEntry = null;
        }
    }

    /**
     * Same hiding as dismissHighlight but leaves currentEntry and the subtitle text in place; it
     * is used when a long press ends.
     */
    protected void dismissHighlightNotRemoveEntry() {
        if (mCoverll == null) {
            return;
        }

        mCoverll.setVisibility(View.GONE);
        if (this.mLegendRv.getAdapter() == null) {
            PopOverChartModel modelPopOverChart = this.data.getGroupDetail(0);
            modelPopOverChart.setHideValue(true).setHidePercent(true);

            ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, modelPopOverChart, 0, 6);
        } else {
            LegendsAdapter adapter = (LegendsAdapter) this.mLegendRv.getAdapter();
            adapter.setShowValue(false);
            adapter.setShowPercent(false);
            adapter.notifyDataSetChanged();
        }
    }

    public CustomCombineChart setZoomableChart(boolean zoomable) {
        mCombineChart.setScaleEnabled(zoomable);
        return this;
    }

    public CustomCombineChart setServiceType(ServiceType serviceType) {
        this.mServiceType = serviceType;
        return this;
    }

    public CustomCombineChart setOnValueChartClickListener(CombineChartUtils.OnValueChartClickListener listener) {
        this.mOnValueChartClickListener = listener;
        return this;
    }

    public CustomCombineChart setInfoView(View infoView) {
        this.mInfoLayout = infoView;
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
}
