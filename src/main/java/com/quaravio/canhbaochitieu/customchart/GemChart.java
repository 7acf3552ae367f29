/*
 * Abstract base for MPAndroidChart wrappers. It holds the surrounding views, which are set through
 * chained setters that each return T, and applies shared chart styling. It also receives every
 * chart gesture, forwarding only single taps, and only when clickAction is on.
 * defaultConfiguration applies the common look, makes this object the chart's gesture listener,
 * and then calls the subclass's configuration. So subclasses call it once they have their chart,
 * and react to taps in chartSingleClick.
 */
package com.quaravio.canhbaochitieu.customchart;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * T is meant to be the subclass itself. The setters cast this to T unchecked, so a mismatched T
 * fails only where the caller assigns the result.
 */
public abstract class GemChart<T> implements OnChartGestureListener {
    protected TextView mTitle;
    protected TextView subTitle;
    protected TextView mLeftUnitTv;
    protected TextView mRightUnitTv;
    protected RecyclerView mLegendRv;
    protected TextView mFilterTv;
    protected boolean holdAction = false;
    /**
     * Defaults to false, so single taps are ignored until setClickAction(true) is called.
     */
    protected boolean clickAction;
    protected LinearLayout mCoverll;
    protected Entry currentEntry;
    protected int coverHeight;
    protected RelativeLayout parent;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;


    public T setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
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

    protected void defaultConfiguration(Chart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        // Applied after the white color, so the transparent color is the one that stays and the
        // views behind the chart show through.
        mChart.setBackgroundColor(ContextCompat.getColor(mChart.getContext(), android.R.color.transparent));
        mChart.getLegend().setEnabled(false);
        // Needed for onChartSingleTapped, and so for chartSingleClick, to receive taps from this
        // chart.
        mChart.setOnChartGestureListener(this);
        // At -80 degrees the X-axis labels stand almost vertical.
        mChart.getXAxis().setLabelRotationAngle(-80f);
        // Runs last, so anything the subclass sets here overrides the defaults above.
        configuration();
    }

    protected abstract void configuration();

    /**
     * The gesture callbacks are required by OnChartGestureListener; all of them except the single
     * tap are left empty.
     */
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
     * Receives the raw tap event only; the subclass must work out which entry, if any, was
     * touched.
     */
    protected abstract void chartSingleClick(MotionEvent me);


    public T setmLegendRv(RecyclerView mLegendRv) {
        this.mLegendRv = mLegendRv;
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

    public T setOnItemLegendClickListener(LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        this.onItemLegendClickListener = onItemLegendClickListener;
        return (T) this;
    }

    public T setFilterTv(TextView filterTv) {
        mFilterTv = filterTv;
        return (T) this;
    }
}
