/*
 * Abstract base for wrappers around an MPAndroidChart Chart. A subclass passes itself as T so the
 * chainable setters return the subclass, and it receives its title, unit, filter, legend and cover
 * views through those setters. It then calls defaultConfiguration on its chart, which applies
 * shared styling, registers this object as the chart's gesture listener and ends by calling the
 * subclass's configuration hook. Of the gesture callbacks only the single tap does anything: when
 * clickAction is set, it is passed to the subclass's chartSingleClick.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * T is meant to be the concrete subclass; every setter returns this cast unchecked to T, so a
 * wrong T only fails where the result is used as that type.
 */
public abstract class GemChart<T> implements OnChartGestureListener {

    protected int coverHeight;
    protected boolean holdAction, clickAction;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;
    protected LinearLayout mCoverll;
    protected RelativeLayout parent;
    protected Entry currentEntry;
    protected RecyclerView mLegendRv;

    protected TextView mTitle, mLeftUnitTv, mRightUnitTv, mFilterTv;
    protected TextView subTitle;


    public T setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
        return (T) this;
    }


    /**
     * Applies the shared look before delegating to configuration(), so a subclass hook can
     * override any of these defaults; no method in this class calls it, so the subclass has to.
     */
    protected  void defaultConfiguration(Chart chart) {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        // Overrides the white set on the previous line, leaving the chart background transparent.
        chart.setBackgroundColor(ContextCompat.getColor(chart.getContext(), android.R.color.transparent));
        chart.getLegend().setEnabled(false);
        // Routes the chart's gestures to this object, which is what lets onChartSingleTapped and
        // the clickAction flag take effect.
        chart.setOnChartGestureListener(this);
        chart.getXAxis().setLabelRotationAngle(-80);
        configuration();
    }

    protected abstract void configuration();

    public T setmLegendRv(RecyclerView mLegendRv) {
        this.mLegendRv = mLegendRv;
        return (T) this;
    }

    public T setmLeftUnitTv(TextView mLeftUnitTv) {
        this.mLeftUnitTv = mLeftUnitTv;
        return (T) this;
    }

    public T setmRightUnitTv(TextView mRightUnitTv) {
        this.mRightUnitTv = mRightUnitTv;
        return (T) this;
    }

    public T setSubTitle(TextView subTitle) {
        this.subTitle = subTitle;
        return (T) this;
    }

    public T setHoldAction(boolean holdAction) {
        this.holdAction = holdAction;
        return (T) this;
    }

    public T setClickAction(boolean clickAction) {
        this.clickAction = clickAction;
        return (T) this;
    }


    public T setmCoverll(LinearLayout mCoverll) {
        this.mCoverll = mCoverll;
        return (T) this;
    }

    public T setParent(RelativeLayout parent) {
        this.parent = parent;
        return (T) this;
    }

    public GemChart() {
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }


    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // Taps are dropped unless setClickAction(true) was called, since the field starts false.
        if (clickAction) {
            chartSingleClick(me);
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


    /**
     * Subclass hook for a single tap; it receives only the raw touch event, so the subclass maps
     * its position to chart data itself.
     */
    protected abstract void chartSingleClick(MotionEvent me);


    public T setOnItemLegendClickListener(LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        this.onItemLegendClickListener = onItemLegendClickListener;
        return (T) this;
    }


    public T setFilterTv(TextView mFilterTv) {
        this.mFilterTv = mFilterTv;
        return (T) this;
    }


}
