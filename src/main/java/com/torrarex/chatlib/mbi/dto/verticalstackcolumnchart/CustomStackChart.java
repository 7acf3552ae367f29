/*
 * Wraps a GemBarChart as a stacked vertical column chart, either created from a Context or
 * supplied by the caller, and runs defaultConfiguration on it in both constructors. Callers chain
 * setData (and optional setters) and then call show, which fills the inherited title and left-unit
 * views from the chart data, binds the data in PERCENT view type through StackUtils, optionally
 * wires press-and-hold handling, and finally attaches the chart to the inherited parent. The axis
 * and label methods act directly on the wrapped chart, so they may be called before or after show.
 */
package com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.common.GemChart;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ViewType;

import java.util.List;

public class CustomStackChart extends GemChart<CustomStackChart>{
    /**
     * The single chart instance every method here configures; it is also the view that show adds
     * to the parent.
     */
    GemBarChart mStackBarChart;
    private static final String TAG = "CustomStackChart";
    private int position;
    private int positionAspect;
    private BaseItemService mItemService;

    public CustomStackChart(Context context){
        mStackBarChart = new GemBarChart(context);
        defaultConfiguration(mStackBarChart);
    }

    /**
     * Set only through setData; while it is null, show returns without touching any view.
     */
    ItemVerticalStackColumnChartService data;

    public CustomStackChart(GemBarChart mStackBarChart) {
        this.mStackBarChart = mStackBarChart;
        defaultConfiguration(mStackBarChart);
    }

    @Override
    protected void configuration() {
        // The override hands chart setup to StackUtils.initBarChart rather than configuring axes
        // here.
        StackUtils.initBarChart(mStackBarChart);
    }

    @Override
    protected void chartSingleClick(MotionEvent me) {

    }

    /**
     * Only stores the reference; nothing is bound or drawn until show runs.
     */
    public CustomStackChart setData(ItemVerticalStackColumnChartService itemVerticalStackColumnChartService){
        data = itemVerticalStackColumnChartService;
        return this;
    }

    public void show(RelativeLayout.LayoutParams params){
        if(data == null) return;

        // The title and unit views are inherited and may be absent, and chartData may be missing,
        // so each is checked before use.
        if(mTitle!= null && data.getChartData() != null)
            mTitle.setText(data.getChartData().getChartName());

        if(mLeftUnitTv != null && data.getChartData() != null)
            mLeftUnitTv.setText(data.getChartData().getUnit());

        // Always binds the percent variant (ViewType.PERCENT); the two trailing null arguments are
        // passed unchanged to StackUtils.
        StackUtils.bindServiceDataVerticalStackColumnChart(ViewType.PERCENT,mStackBarChart,
                data.getChartData(),null,null);

        // Hold handling is wired before the chart is added to the parent and gets this.parent,
        // which may still be null here.
        if(holdAction){
            StackUtils.setupActionHoldGroupColumnChart(mStackBarChart,this.parent,
                    data.getChartData(),false);
        }

        // Without a parent the chart is fully bound but never attached; params are applied only
        // when both the parent and the params are non-null.
        if(parent!=null){
            if(params!=null) {
                mStackBarChart.setLayoutParams(params);
            }
            parent.addView(mStackBarChart);
        }
    }

    public CustomStackChart setXlabel(boolean isShow) {
        mStackBarChart.getXAxis().setDrawLabels(isShow);
        return this;
    }

    public void changeLabelColor(List<String >list_color,List<Boolean> booleans) {
        // Replaces the default X-axis renderer with one that receives the label colors and
        // per-label flags and uses the left-axis transformer; the later settings on the chart's
        // existing X axis object still apply.
        mStackBarChart.setXAxisRenderer(new CustomXAxisRenderer(mStackBarChart.getViewPortHandler(), mStackBarChart.getXAxis(),
                mStackBarChart.getTransformer(YAxis.AxisDependency.LEFT),list_color,booleans));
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
     * Toggles both label drawing and the whole left axis, and shows or hides the inherited left
     * unit view to match; INVISIBLE keeps that view's space in the layout.
     */
    public void showLeftAxis(boolean b) {
        mStackBarChart.getAxisLeft().setDrawLabels(b);
        mStackBarChart.getAxisLeft().setEnabled(b);

        if(b){
            mLeftUnitTv.setVisibility(View.VISIBLE);
        }else {
            mLeftUnitTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of showLeftAxis for the right axis and the inherited right unit view.
     */
    public void showRightAxis(boolean b) {
        mStackBarChart.getAxisRight().setDrawLabels(b);
        mStackBarChart.getAxisRight().setEnabled(b);

        if(b){
            mRightUnitTv.setVisibility(View.VISIBLE);
        }else {
            mRightUnitTv.setVisibility(View.INVISIBLE);
        }
    }
}
