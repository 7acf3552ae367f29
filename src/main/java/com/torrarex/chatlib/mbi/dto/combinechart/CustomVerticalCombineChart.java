/*
 * Wraps a GemCombineChart that draws bar datasets against the left Y axis and line datasets
 * against the right Y axis, both taken from an ItemVerticalStackCombineChartDTO. setData stores
 * the DTO and updateData pulls the column and line services from it and fills the title and unit
 * texts. bindChartData then shifts entries by half a unit, merges bars and lines into one
 * CombinedData, sets axis ranges and labels, and builds the legend. The highlight state is the
 * inherited currentEntry: taps, long presses and every redraw go through showHighlight, which
 * fills the title, subtitle and legend for the touched x index and shows the cover view, while the
 * two dismiss methods hide it. The setters return this for chaining, and the views (title, unit
 * texts, legend, cover, parent) should be set before setData, because updateData, showLeftAxis and
 * showRightAxis use them.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.GemChart;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartData;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.CommonUtil;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomVerticalCombineChart extends GemChart<CustomVerticalCombineChart> {

    protected static final String TAG = "CustomVerticalCombineChart";
    /**
     * Null until setUpActionGuestLongClickListener creates it.
     */
    protected GuestLongClickListener guestLongClickListener;
    private RelativeLayout parent;
    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;
    /**
     * Source DTO; showHighlight and the dismiss methods read group details from it by x index.
     */
    protected ItemVerticalStackCombineChartDTO data;
    /**
     * Both services are set in updateData; bindChartData does nothing while either is null.
     */
    protected ItemVerticalStackColumnChartData itemColumnService;
    protected ItemLineChartServiceDTO itemLineService;
    protected BaseItemService itemService;
    private int position;
    private int positionAspect;
    /**
     * The chart view this wrapper configures; addToParent puts it into parent.
     */
    protected GemCombineChart mCombineChart;

    /**
     * Creates a new chart view and passes it to the inherited defaultConfiguration.
     */
    public CustomVerticalCombineChart(Context context) {
        this.mCombineChart = new GemCombineChart(context);
        defaultConfiguration(mCombineChart);
    }

    /**
     * Wraps an existing chart instance instead of creating one, then applies the same default
     * configuration.
     */
    public CustomVerticalCombineChart(GemCombineChart mCombineChart) {
        this.mCombineChart = mCombineChart;
        defaultConfiguration(mCombineChart);
    }

    /**
     * A long press highlights the entry under the finger. Dragging moves the highlight only while
     * the cover is visible. Releasing hides the cover but keeps currentEntry set.
     */
    public CustomVerticalCombineChart setUpActionGuestLongClickListener() {
        this.guestLongClickListener = new GuestLongClickListener();
        this.guestLongClickListener.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                Entry longPressEntry = mCombineChart.getEntryByTouchPoint(e.getX(), e.getY());
                if (longPressEntry == null) return;
                showHighlight(longPressEntry);
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                dismissHighlightNotRemoveEntry();
            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // A visible cover means a highlight is active, so the move is consumed (true);
                // otherwise false leaves the event unhandled here.
                if (mCoverll.getVisibility() == View.VISIBLE) {
                    Entry longPressEntry = mCombineChart.getEntryByTouchPoint(e.getX(), e.getY());
                    if (longPressEntry != null) {
                        showHighlight(longPressEntry);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return this;
    }

    /**
     * Steps run in a fixed order: derive the services and texts, bind the chart, add the hold
     * action only when holdAction is true, then set axis visibility. The last step is skipped for
     * a null DTO.
     */
    public CustomVerticalCombineChart setData(ItemVerticalStackCombineChartDTO itemVSColumnChartFullDTO) {
        this.data = itemVSColumnChartFullDTO;
        updateData();
        bindChartData();
        if (holdAction) {
            CombineChartUtils.setupActionHoldCombineChart(mCombineChart, parent, data);
        }
        if (itemVSColumnChartFullDTO != null) {
            showLeftAxis(itemVSColumnChartFullDTO.isShowLeftAxis());
            showRightAxis(itemVSColumnChartFullDTO.isShowRightAxis());
        }
        return this;
    }

    /**
     * Same sequence as the one-argument setData, but it also stores itemService first.
     */
    public CustomVerticalCombineChart setData(ItemVerticalStackCombineChartDTO itemVSColumnChartFullDTO, BaseItemService itemService) {
        this.data = itemVSColumnChartFullDTO;
        this.itemService = itemService;
        updateData();
        bindChartData();
        if (holdAction) {
            CombineChartUtils.setupActionHoldCombineChart(mCombineChart, parent, data);
        }
        if (itemVSColumnChartFullDTO != null) {
            showLeftAxis(itemVSColumnChartFullDTO.isShowLeftAxis());
            showRightAxis(itemVSColumnChartFullDTO.isShowRightAxis());
        }
        return this;
    }

    @Override
    protected void configuration() {
        mCombineChart.setDrawGridBackground(false);
        mCombineChart.setDrawBarShadow(false);
        mCombineChart.setHighlightFullBarEnabled(false);
        mCombineChart.setScaleEnabled(false);
        mCombineChart.setDoubleTapToZoomEnabled(false);
        mCombineChart.setPinchZoom(false);
        // draw bars behind lines
        mCombineChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        XAxis xAxis = mCombineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        // Granularity 1 makes X labels step by whole indices, which matches the integer point
        // index the label formatter looks up.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        YAxis rightAxis = mCombineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mCombineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Both Y axes use GemLargeValueFormatter for their labels.
        leftAxis.setValueFormatter(new GemLargeValueFormatter());

        rightAxis.setValueFormatter(new GemLargeValueFormatter());
    }


    /**
     * Entries are shifted by 0.5 so bars and points sit between two X grid positions, and the
     * labels are centered to match. The isAdjusted flags keep a second call from shifting the same
     * entries again, so an index 2 entry stays at 2.5 and does not move on to 3.0.
     */
    protected void bindChartData() {
        if (itemLineService == null || itemColumnService == null) return;
        LineData line = itemLineService.getLineData();
        BarData bar = itemColumnService.getmBarDataPercent();
        if (line == null || bar == null) return;
        // With more than one bar dataset, the X axis is pinned to start at 0.
        if (bar.getDataSetCount() > 1) {
            mCombineChart.getXAxis().setAxisMinimum(0);
        }
        mCombineChart.getXAxis().setCenterAxisLabels(true);

        for (IBarDataSet iBarDataSet : bar.getDataSets()) {
            iBarDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            if (!itemColumnService.isAdjusted()) {
                for (int i = 0; i < iBarDataSet.getEntryCount(); i++) {
                    Entry e = iBarDataSet.getEntryForIndex(i);
                    e.setX(e.getX() + 0.5f);
                }
            }
        }
        for (ILineDataSet iLineDataSet : line.getDataSets()) {
            iLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            // The dataset's position in the line data selects the matching entry in getAllLines.
            // Average lines are drawn dashed with 10 on, 10 off and phase 0. The cast requires the
            // dataset to be a LineDataSet.
            int indexOfLine = line.getDataSets().indexOf(iLineDataSet);
            if (itemLineService.getAllLines() != null && itemLineService.getAllLines().size() > indexOfLine && itemLineService.getAllLines().get(indexOfLine).isAverage()) {
                ((LineDataSet) iLineDataSet).enableDashedLine(10, 10, 0);
            }
            if (!itemLineService.isAdjusted()) {
                for (int i = 0; i < iLineDataSet.getEntryCount(); i++) {
                    Entry e = iLineDataSet.getEntryForIndex(i);
                    e.setX(e.getX() + 0.5f);
                }
            }
        }
        itemLineService.setAdjusted(true);
        itemColumnService.setAdjusted(true);
        // Bars cannot be highlighted; only line entries can.
        bar.setHighlightEnabled(false);

        CombinedData cd = new CombinedData();
        cd.setData(bar);
        cd.setData(line);
        // Value text is hidden on every dataset; the popover shows the values instead.
        cd.setDrawValues(false);
        mCombineChart.setData(cd);

        XAxis xAxis = mCombineChart.getXAxis();
        xAxis.setLabelRotationAngle(-80f);
        // value is an X position such as 2.5, and (int) truncates it to point 2 of the first line.
        // Negative or out-of-range positions give an empty label. The short form passes the date
        // through CommonUtil.replaceLastThree, and the full form returns it unchanged. On an
        // exception inside the lookup, it is logged and an empty string is returned.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || itemLineService.getLines().get(0).getPoints().size() <= (int) value) {
                    return "";
                } else {
                    try {
                        LChartLinePoint dto = itemLineService.getLines().get(0).getPoints().get((int) value);
                        return dto == null ? "" : CommonUtil.replaceLastThree(dto.getDate());
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                    return "";
                }
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                if (value < 0 || itemLineService.getLines().get(0).getPoints().size() <= (int) value) {
                    return "";
                } else {
                    try {
                        LChartLinePoint dto = itemLineService.getLines().get(0).getPoints().get((int) value);
                        return dto == null ? "" : dto.getDate();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                    return "";
                }
            }
        });
        // One unit of room past the last entry: 5 points shifted to 0.5..4.5 give an axis maximum
        // of 5.5. With 5 points the label count is 6.
        xAxis.setAxisMaximum(cd.getXMax() + 1f);
        if (itemLineService.getLines() == null || itemLineService.getLines().size() == 0) {
            xAxis.setLabelCount(0);
        } else {
            xAxis.setLabelCount(itemLineService.getLines().get(0).getPoints().size() + 1);
        }
        float barMin = bar.getYMin();
        float lineMin = line.getYMin();

        YAxis leftAxis = mCombineChart.getAxisLeft();
        YAxis rightAxis = mCombineChart.getAxisRight();

        // unitPart is the data range divided by the gaps between labels, truncated to an int, and
        // it is added above the maximum as headroom. For example, a range of 0..100 with 6 labels
        // gives 20, so the maximum is 120. A range of 3 gives 0, so no headroom is added.
        int unitPart = (int) ((line.getYMax() - line.getYMin()) / (rightAxis.getLabelCount() - 1));
        // When min and max are both zero, the axis is fixed to 0..1 with 2 labels so the range
        // never collapses to nothing.
        if (NumberUtils.isZero(line.getYMin()) && NumberUtils.isZero(line.getYMax())) {
            rightAxis.setAxisMaximum(1f);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setLabelCount(2, true);
        } else {
            // A positive minimum still starts the axis at 0; a zero or negative minimum starts it
            // at that value so negative lines stay visible.
            if (lineMin > 0) {
                rightAxis.setAxisMinimum(0f);
            } else {
                rightAxis.setAxisMinimum(lineMin);
            }
            rightAxis.setAxisMaximum(line.getYMax() + unitPart);
        }
        // Same rule for the bar data on the left axis.
        unitPart = (int) ((bar.getYMax() - bar.getYMin()) / (leftAxis.getLabelCount() - 1));
        if (NumberUtils.isZero(barMin) && NumberUtils.isZero(bar.getYMax())) {
            leftAxis.setAxisMaximum(1f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(2, true);
        } else {
            if (barMin > 0) {
                leftAxis.setAxisMinimum(0f);
            } else {
                leftAxis.setAxisMinimum(barMin);
            }
            leftAxis.setAxisMaximum(bar.getYMax() + unitPart);
        }
        // Resets the popover and cover to the no-selection state before redrawing with the new
        // data.
        dismissHighlight();
        mCombineChart.invalidate();
        // fix cover for first time
        mCombineChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the delay, the chart has been laid out, so the bar area height can be
                // measured. showHighlight sizes the cover with this height.
                coverHeight = CombineChartUtils.getBarHeightInPixel(mCombineChart);
            }
        }, 500);
        // After every redraw, the current highlight is shown again so the cover follows the new
        // layout.
        mCombineChart.setOnDrawListener(new GemCombineChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (currentEntry != null) {
                    showHighlight(currentEntry);
                }
            }
        });
        setupLegend();
    }

    /**
     * Column legends come first and line legends after. The legend is only built when mLegendRv is
     * set. Both services must be non-null, which bindChartData ensures before calling this.
     */
    protected void setupLegend() {
        List<ItemLegend> listLegends = new ArrayList<>();
        listLegends.addAll(itemColumnService.getListLegends());
        listLegends.addAll(itemLineService.getListLegends());
        if (mLegendRv != null) {
            Charts.setupLegends(mLegendRv, listLegends, onItemLegendClickListener);
        }
    }

    /**
     * Replaces the X axis renderer. The dates and holidays lists are passed on only when both are
     * non-null; otherwise a renderer without them is used.
     */
    public void changeLabelColor(List<String> dates, List<Boolean> holidays) {
        if (dates == null || holidays == null) {
            mCombineChart.setXAxisRenderer(new CustomXAxisRenderer(mCombineChart.getViewPortHandler(), mCombineChart.getXAxis(), mCombineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        } else {
            mCombineChart.setXAxisRenderer(new CustomXAxisRenderer(mCombineChart.getViewPortHandler(), mCombineChart.getXAxis(), mCombineChart.getTransformer(YAxis.AxisDependency.LEFT), dates, holidays));
        }
    }

    public CustomVerticalCombineChart setmTitleTv(TextView mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    @Override
    public CustomVerticalCombineChart setmLeftUnitTv(TextView mLeftUnitTv) {
        this.mLeftUnitTv = mLeftUnitTv;
        return this;
    }

    @Override
    public CustomVerticalCombineChart setmRightUnitTv(TextView mRightUnitTv) {
        this.mRightUnitTv = mRightUnitTv;
        return this;
    }

    @Override
    public CustomVerticalCombineChart setmLegendRv(RecyclerView mLegendRv) {
        this.mLegendRv = mLegendRv;
        return this;
    }

    /**
     * Clears every view already in parent before storing it; the two-argument form clears only
     * when deleteOldView is true.
     */
    @Override
    public CustomVerticalCombineChart setParent(RelativeLayout parent) {
        parent.removeAllViews();
        this.parent = parent;
        return this;
    }

    public CustomVerticalCombineChart setParent(RelativeLayout parent, boolean deleteOldView) {
        if (deleteOldView) parent.removeAllViews();
        this.parent = parent;
        return this;
    }

    /**
     * Shows or hides the X axis labels only; the axis and data are unchanged.
     */
    public CustomVerticalCombineChart setDrawX(boolean draw) {
        mCombineChart.getXAxis().setDrawLabels(draw);
        return this;
    }

    @Override
    public CustomVerticalCombineChart setHoldAction(boolean holdAction) {
        this.holdAction = holdAction;
        return this;
    }

    @Override
    public CustomVerticalCombineChart setClickAction(boolean clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    @Override
    public CustomVerticalCombineChart setSubTitle(TextView subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public CustomVerticalCombineChart setCoverView(LinearLayout coverll) {
        this.mCoverll = coverll;
        return this;
    }


    /**
     * The x value is truncated to the group index, so an entry shifted to 2.5 reads group 2.
     * Percent is hidden in the popover. The cover is placed for that index and resized to the
     * measured coverHeight while keeping its width.
     */
    public void showHighlight(Entry e) {
        currentEntry = e;
        PopOverChartModel overChartModel = data.getGroupDetail((int) e.getX());
        overChartModel.setHidePercent(true);
        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv,
                overChartModel, 0, 6);
        if (mCoverll != null) {
            CombineChartUtils.caculateCover(mCombineChart, (int) e.getX(), mCoverll);
            mCoverll.setLayoutParams(new RelativeLayout.LayoutParams(mCoverll.getLayoutParams().width, coverHeight));
            mCoverll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void chartSingleClick(MotionEvent me) {
        Entry newEntry = mCombineChart.getEntryByTouchPoint(me.getX(), me.getY());
        if (newEntry == null) {
            return;
        }
        if (currentEntry != null && newEntry.equals(currentEntry)) {
            dismissHighlight();
        } else {
            showHighlight(newEntry);
            currentEntry = newEntry;
        }
    }


    /**
     * Does nothing without a cover view. With no legend adapter yet, group 0 is bound with values
     * and percent hidden, so the legend still lists its items. Otherwise the existing adapter
     * stops showing values, and currentEntry is cleared only in this branch. mLegendRv and
     * subTitle must be set whenever the cover is set.
     */
    protected void dismissHighlight() {
        if (mCoverll == null) {
            return;
        }
        mCoverll.setVisibility(View.GONE);

        PopOverChartModel overChartModel;
        if (mLegendRv.getAdapter() == null) {
            overChartModel = data.getGroupDetail(0);
            overChartModel.setHideValue(true).setHidePercent(true);
            ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv,
                    overChartModel, 0, 6);
            subTitle.setText("");
        } else {
            subTitle.setText("");
            LegendsAdapter mAdapter = (LegendsAdapter) mLegendRv.getAdapter();
            mAdapter.setShowValue(false);
            mAdapter.setShowPercent(false);
            mAdapter.notifyDataSetChanged();
            currentEntry = null;
        }
    }

    /**
     * Same as dismissHighlight, but it never clears currentEntry or the subtitle. It is used when
     * a long press ends.
     */
    protected void dismissHighlightNotRemoveEntry() {
        if (mCoverll == null) {
            return;
        }
        mCoverll.setVisibility(View.GONE);

        PopOverChartModel overChartModel;
        if (mLegendRv.getAdapter() == null) {
            overChartModel = data.getGroupDetail(0);
            overChartModel.setHideValue(true).setHidePercent(true);
            ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv,
                    overChartModel, 0, 6);
        } else {
            ((LegendsAdapter) mLegendRv.getAdapter()).setShowValue(false);
            ((LegendsAdapter) mLegendRv.getAdapter()).setShowPercent(false);
            ((LegendsAdapter) mLegendRv.getAdapter()).notifyDataSetChanged();
        }
    }


    /**
     * set zoomable into chart
     *
     * @param zoomable true is zoomable
     * @return this chart
     */
    public CustomVerticalCombineChart setZoomableChart(boolean zoomable) {
        mCombineChart.setScaleEnabled(zoomable);
        return this;
    }

    /**
     * A null DTO changes nothing, so the services from the previous data stay in place. Each text
     * is updated only if its view and the matching service exist.
     */
    protected void updateData() {
        if (data == null) return;
        itemLineService = data.getItemLineChart();
        itemColumnService = data.getGroupColumnChart();
        if (mTitle != null) {
            mTitle.setText(data.getChartName());
        }
        if (mLeftUnitTv != null && itemColumnService != null) {
            mLeftUnitTv.setText(itemColumnService.getUnit());
        }
        if (mRightUnitTv != null && itemLineService != null) {
            mRightUnitTv.setText(itemLineService.getValueUnit());
        }
    }

    /**
     * Gives both Y axes the larger of their two maxima; for example, left 120 and right 40 become
     * 120 on both. Call it after setData, which sets those maxima.
     */
    public CustomVerticalCombineChart calculateTwoAxis() {
        float maxLeftAxis = mCombineChart.getAxisLeft().getAxisMaximum();
        float maxRightAxis = mCombineChart.getAxisRight().getAxisMaximum();
        float maxAxis = maxLeftAxis > maxRightAxis ? maxLeftAxis : maxRightAxis;
        mCombineChart.getAxisLeft().setAxisMaximum(maxAxis);
        mCombineChart.getAxisRight().setAxisMaximum(maxAxis);
        return this;
    }

    /**
     * setParent must be called first, because the chart is added to the stored parent.
     */
    public CustomVerticalCombineChart addToParent(RelativeLayout.LayoutParams params) {
        if (params != null) mCombineChart.setLayoutParams(params);
        parent.addView(mCombineChart);
        return this;
    }

    public CustomVerticalCombineChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public CustomVerticalCombineChart setPositionAspect(int positionAspect) {
        this.positionAspect = positionAspect;
        return this;
    }

    /**
     * Hiding also disables the axis, and the unit text becomes INVISIBLE so it keeps its layout
     * space. mLeftUnitTv must be set.
     */
    public void showLeftAxis(boolean showLabel) {
        mCombineChart.getAxisLeft().setDrawLabels(showLabel);
        mCombineChart.getAxisLeft().setEnabled(showLabel);
        if (showLabel) {
            mLeftUnitTv.setVisibility(View.VISIBLE);
        } else {
            mLeftUnitTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as showLeftAxis for the right axis and mRightUnitTv.
     */
    public void showRightAxis(boolean showLabel) {
        mCombineChart.getAxisRight().setDrawLabels(showLabel);
        mCombineChart.getAxisRight().setEnabled(showLabel);
        if (showLabel) {
            mRightUnitTv.setVisibility(View.VISIBLE);
        } else {
            mRightUnitTv.setVisibility(View.INVISIBLE);
        }
    }

}
