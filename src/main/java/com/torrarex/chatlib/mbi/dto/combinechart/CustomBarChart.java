/*
 * Wraps a GemBarChart in the shared GemChart frame, styles its axes, binds an
 * ItemColumnChartService to it, and drives a cover view and legend that describe a touched bar.
 * setData or setDataFormGourp stores the service, refreshes the title, filter and unit text,
 * resets the highlight and binds the chart through the column or bar utilities. When hold actions
 * are on, they also attach a hold handler, and 500 ms later they measure the bar height used to
 * size the cover. A long press picks the entry under the finger, stores it as currentEntry and
 * shows the cover with legend values. The draw listener moves the cover back over currentEntry on
 * every redraw.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.columnchart.ColumnChartUtils;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemOneColumn;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.GemChart;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.GesType;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.BarChartUtils;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ViewType;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.GemBarChart;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CustomBarChart extends GemChart<CustomBarChart>{
    private static final String TAG = CustomBarChart.class.getSimpleName();
    // The wrapped chart; every setter and binding in this class acts on it.
    GemBarChart mBarChart;
    // Entry whose cover is shown; the draw listener reads it to keep the cover aligned, and null
    // means nothing is highlighted.
    private BarEntry currentEntry;
    private int currentGroup = -1;
    private ViewType mViewType;
    private ItemColumnChartService data;
    protected GuestLongClickListener guestLongClickListener;
    private BaseItemService itemService;
    private int position, positionAspect;

    // Creates the chart itself, while the second constructor wraps an existing one; both run
    // defaultConfiguration on it right away.
    public CustomBarChart(Context context) {
        // create a new chart object
        mBarChart = new GemBarChart(context);
        defaultConfiguration(mBarChart);
    }
    public CustomBarChart(GemBarChart chart) {
        mBarChart = chart;
        defaultConfiguration(mBarChart);
    }

    // Hides the cover and stores a new long-press listener in guestLongClickListener. This must
    // run before setDataFormGourp whenever that call gets a null listener, because this listener
    // is the fallback passed on.
    @SuppressLint("ClickableViewAccessibility")
    public CustomBarChart setUpActionGuestLongClickListener() {
        // One-element array so the anonymous listener can change the gesture type, since a
        // captured local variable cannot be reassigned.
        final GesType[] gesType = {GesType.TAP_TYPE};
        mCoverll.setVisibility(View.GONE);
        guestLongClickListener = new GuestLongClickListener();
        guestLongClickListener.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                gesType[0] = GesType.HOVER_TYPE;
                BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(e.getX(), e.getY());
                // A press outside any bar leaves the current highlight as it is.
                if (entry == null) return;
                showHighlight(entry);
                return;
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                ChartPopOver.dissmiss();
            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // Dragging moves the highlight only after a long press has made the cover visible;
                // it returns true when it moved the highlight and false when there is no cover or
                // no bar under the finger.
                if (mCoverll.getVisibility() == View.VISIBLE) {
                    BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(e.getX(), e.getY());
                    if (entry == null) return false;
                    showHighlight(entry);
                    return true;
                } else return false;
            }
        });
        return this;
    }

    // Counts visible plus hidden columns; for example, one visible and one hidden column gives 2,
    // so the data counts as grouped. A null column list yields false whatever the hidden list
    // holds.
    private boolean isGroup() {
        if (data == null) return false;
        List<ItemOneColumn> stackList = data.getColumns() == null ? null : new ArrayList<>(data.getColumns());
        if (stackList != null && data.getHiddenColumns() != null) stackList.addAll(data.getHiddenColumns());
        if (stackList == null) return false;
        return stackList.size() >= 2;
    }


    public CustomBarChart setDataFormGourp(ItemColumnChartService data, BaseItemService itemService, GuestLongClickListener listener) {
        this.data = data;
        this.itemService = itemService;
        updateData();
        ColumnChartUtils.bindServiceDataColumnChart(mBarChart, this.data, mLegendRv);
        // A hold action is attached only when enabled and at least one column exists; the given
        // listener is used, or else guestLongClickListener.
        if (holdAction) {
            if (this.data != null && this.data.getColumns() != null && !this.data.getColumns().isEmpty()) {
                ColumnChartUtils.setupHoldAction(mBarChart, parent, listener != null ? listener : guestLongClickListener);
            }
        }
        // Bar height is read after a 500 ms delay, which gives the chart time to lay out and draw.
        // showHighlight sizes the cover with this value, so a highlight shown before it runs uses
        // the previous coverHeight.
        mBarChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = BarChartUtils.getBarHeightInPixel(mBarChart);
            }
        }, 500);
        return this;
    }

    // Same flow as setDataFormGourp, but it binds through BarChartUtils and builds the hold action
    // from the data and from whether it has two or more columns.
    public CustomBarChart setData(ItemColumnChartService data) {
        this.data = data;
        updateData();
        BarChartUtils.bindServiceDataColumnChart(mBarChart, data, mLegendRv);
        if(holdAction) {
            if(this.data != null && this.data.getColumns() != null && !this.data.getColumns().isEmpty())
                ColumnChartUtils.setupHoldAction(mBarChart, parent, data, isGroup());
        }
        mBarChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = BarChartUtils.getBarHeightInPixel(mBarChart);
            }
        }, 500);
        return this;
    }


    public void show(RelativeLayout.LayoutParams layoutParams) {
        if (layoutParams != null) {
            mBarChart.setLayoutParams(layoutParams);
        }
        // parent must already exist, because the chart is added to it as a child.
        parent.addView(mBarChart);
    }

    // Returns at once when no data is set; otherwise it sets each header text only if its view
    // exists, installs the draw listener and clears any highlight.
    private void updateData() {
        if (data == null) return;
        if (mTitle != null) mTitle.setText(data.getChartName());
        if (mFilterTv != null && data.getFilterMetadata() != null)
            mFilterTv.setText(data.getFilterMetadata().getSubTitleChart());
        if (mLeftUnitTv != null)
            mLeftUnitTv.setText(data.getUnit());
        // On each redraw the cover is recalculated for currentEntry, so it keeps following the bar
        // after layout or data changes.
        mBarChart.setOnDrawListener(new GemBarChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (currentEntry != null) {
                    Charts.caculateCover(mBarChart,
                            currentEntry, mCoverll);
                }
            }
        });
        dismissHighlight();
    }

    @Override
    protected void configuration() {
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setScaleEnabled(false);
        // Touching part of a stacked bar highlights the whole bar, and dragging does not move the
        // highlight, which leaves drags to the long-press listener.
        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setDrawBarShadow(false);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        YAxis yAxisLeft = mBarChart.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent headroom above the tallest bar, and with a minimum of 0 the axis
        // always starts at zero.
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGridColor(ContextCompat.getColor(mBarChart.getContext(),R.color.grid_chart));
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setValueFormatter(new GemLargeValueFormatter());
        yAxisLeft.setDrawZeroLine(true);
        // The right axis gets matching settings but is disabled, so only the left axis is drawn.
        YAxis yAxisRight = mBarChart.getAxisRight();
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setLabelCount(8, false);
        yAxisRight.setSpaceTop(15f);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setEnabled(false);
    }

    // Requires data to be set. The legend is filled with the group detail for the entry, then the
    // cover is placed over it with its current width and coverHeight as its height.
    private void showHighlight(BarEntry e) {
        this.currentEntry = e;
        PopOverChartModel value = data.getGroupDetail(e);
        ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, value, 0, 6);
        Charts.caculateCover(mBarChart, currentEntry, mCoverll);
        RelativeLayout.LayoutParams coverLayoutParams = new RelativeLayout.LayoutParams(
                mCoverll.getLayoutParams().width, coverHeight);
        mCoverll.setLayoutParams(coverLayoutParams);
        mCoverll.setVisibility(View.VISIBLE);
    }

    // Hides the cover and resets the legend. With no adapter yet, it binds group 0 with values and
    // percentages hidden; otherwise it hides them on the existing adapter. Only the adapter branch
    // clears currentEntry.
    private void dismissHighlight() {
        if (mCoverll == null) return;
        mCoverll.setVisibility(View.GONE);
        if (mLegendRv.getAdapter() == null){
            PopOverChartModel value = data.getGroupDetail(0);
            value.setHideValue(true).setHidePercent(true);
            ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, value, 0, 6);
            subTitle.setText("");
        }
        else{
            subTitle.setText("");
            LegendsAdapter adapter = (LegendsAdapter) mLegendRv.getAdapter();
            adapter.setShowValue(false);
            adapter.setShowPercent(false);
            adapter.notifyDataSetChanged();
            currentEntry = null;
        }
    }

    // Same reset as dismissHighlight, but it leaves currentEntry and the subtitle text as they
    // are.
    private void dismissHighlightNotRemoveEntry() {
        if (mCoverll == null) return;
        mCoverll.setVisibility(View.GONE);
        if (mLegendRv.getAdapter() == null){
            PopOverChartModel value = data.getGroupDetail(0);
            value.setHideValue(true).setHidePercent(true);
            ChartPopOver.bindDataInfo(mTitle, subTitle, mLegendRv, value, 0, 6);
        }
        else{
            LegendsAdapter adapter = (LegendsAdapter) mLegendRv.getAdapter();
            adapter.setShowValue(false);
            adapter.setShowPercent(false);
            adapter.notifyDataSetChanged();
        }
    }




    public CustomBarChart setmViewType(ViewType mViewType) {
        this.mViewType = mViewType;
        return this;
    }

    public void show() {

    }




    @Override
    protected void chartSingleClick(MotionEvent e) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    // Invalidating forces a redraw so the change shows at once.
    public CustomBarChart setZoom(boolean b) {
        mBarChart.setScaleEnabled(b);
        mBarChart.invalidate();
        return this;
    }

    public CustomBarChart setXlabel(boolean b) {
        mBarChart.getXAxis().setDrawLabels(b);
        mBarChart.invalidate();
        return this;
    }

    public void changeLabelColor(List<String> stringList, List<Boolean> listCustomHighlight) {
        // Replaces the x-axis renderer with one built from the label strings and their highlight
        // flags, using the left-axis transformer to place them.
        mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT),stringList,listCustomHighlight));
    }

    public CustomBarChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public CustomBarChart setPositionAspect(int positionAspect) {
        this.positionAspect = positionAspect;
        return this;
    }
}
