/*
 * Shows vertical stacked column data from an ItemVerticalStackColumnChartService in a GemBarChart.
 * setData only stores the data and the service; show does all the binding: title and unit from
 * getChartData(), bars in percent mode with legends, hold gestures when enabled, and then adding
 * the chart to parent. The comment listener, position and positionAspect must therefore be set
 * before show so that they reach the hold setup.
 */
package com.quaravio.canhbaochitieu.customchart.column;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.ViewType;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.customchart.GemChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.List;

public class CustomStackChart extends GemChart<CustomStackChart> {
    private static final String TAG = "CustomStackChart";
    GemBarChart mStackBarChart;
    ItemVerticalStackColumnChartService data;
    private BaseItemService mItemService;

    //commentChart
    private CommentChartListenerAction.CommentChartListener mCommentChartListener;
    private int position;
    private int positionAspect;

    public CustomStackChart(Context context) {
        mStackBarChart = new GemBarChart(context);
        defaultConfiguration(mStackBarChart);
    }

    public CustomStackChart(GemBarChart mStackBarChart) {
        this.mStackBarChart = mStackBarChart;
        defaultConfiguration(this.mStackBarChart);
    }

    @Override
    protected void chartSingleClick(MotionEvent event) {

    }

    @Override
    protected void configuration() {
        // The fixed look and interaction settings live in StackUtils.initBarChart.
        StackUtils.initBarChart(mStackBarChart);
    }

    public CustomStackChart setData(ItemVerticalStackColumnChartService data, BaseItemService mItemService) {
        this.data = data;
        this.mItemService = mItemService;
        return this;
    }

    public void show(RelativeLayout.LayoutParams params) {
        // With no data, show returns early and the chart view is never added.
        if (data == null) return;
        if (mTitle != null && data.getChartData() != null) mTitle.setText(data.getChartData().getChartName());
        if (mLeftUnitTv != null && data.getChartData() != null) mLeftUnitTv.setText(data.getChartData().getUnit());
        // Always binds in ViewType.PERCENT mode, whatever data is given.
        if (data.getChartData() != null) StackUtils.bindServiceDataVerticalStackColumnChart(ViewType.PERCENT, mStackBarChart, this.data.getChartData(), mLegendRv, onItemLegendClickListener);

        if (holdAction && parent != null) {
            // The group flag is always false for this chart.
            StackUtils.setupActionHoldGroupColumnChart(mStackBarChart, parent, this.data.getChartData(), mItemService, false, mCommentChartListener, position, positionAspect);
        }

        // Without a parent nothing is added. Layout params are replaced only when they are given.
        if (parent != null) {
            if (params != null) mStackBarChart.setLayoutParams(params);
            parent.addView(mStackBarChart);
        }
    }

    public CustomStackChart setXlabel(boolean show) {
        // There is no invalidate here, so the change shows on the next redraw.
        mStackBarChart.getXAxis().setDrawLabels(show);
        return this;
    }


    public void changeLabelColor(List<String> labels, List<Boolean> isCommented) {
        mStackBarChart.setXAxisRenderer(new CustomXAxisRenderer(mStackBarChart.getViewPortHandler(), mStackBarChart.getXAxis(), mStackBarChart.getTransformer(YAxis.AxisDependency.LEFT), labels, isCommented));
    }

    public CustomStackChart setmCommentChartListener(CommentChartListenerAction.CommentChartListener mCommentChartListener) {
        this.mCommentChartListener = mCommentChartListener;
        return this;
    }

    public CustomStackChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public CustomStackChart setPositionAspect(int positionAspect) {
        this.positionAspect = positionAspect;
        return this;
    }


    /**
     * Hides or shows the axis and its labels together. The unit text becomes INVISIBLE, not GONE,
     * so it keeps its space. mLeftUnitTv must be present.
     */
    public void showLeftAxis(boolean show) {
        mStackBarChart.getAxisLeft().setDrawLabels(show);
        mStackBarChart.getAxisLeft().setEnabled(show);
        if (show) mLeftUnitTv.setVisibility(View.VISIBLE);
        else {
            mLeftUnitTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Works like showLeftAxis for the right axis, and needs mRightUnitTv.
     */
    public void showRightAxis(boolean show) {
        mStackBarChart.getAxisRight().setDrawLabels(show);
        mStackBarChart.getAxisRight().setEnabled(show);
        if (show) mRightUnitTv.setVisibility(View.VISIBLE);
        else {
            mRightUnitTv.setVisibility(View.INVISIBLE);
        }
    }
}
