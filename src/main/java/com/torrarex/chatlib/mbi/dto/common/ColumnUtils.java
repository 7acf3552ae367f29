/*
 * Helpers for MPAndroidChart bar charts: one measures the pixel width of one x step, the other
 * wires a hold-to-inspect interaction. The interaction adds a hidden cover view to the container,
 * and one listener object serves as both the chart's gesture listener and its value-selected
 * listener. Selecting a bar moves the cover over it and shows or refreshes a pop-over built by
 * data.getGroupDetail. Ending any gesture other than a single tap hides both again.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.CustomLog;
import com.github.mikephil.charting.utils.MPPointD;
import com.torrarex.chatlib.mbi.dto.horizontalChart.BasicOnChartGestureListener;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartData;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;

public class ColumnUtils {
    private static final String TAG = "ColumnUtils";

    /**
     * Transforms x = 0 and x = 1 to pixels on the left axis and returns the distance, truncated;
     * for example, 40.0 and 112.6 give 72.
     */
    public static int getVerticalBarWidth(BarChart barChart) {
        MPPointD leftMPPoint = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, 0f);
        MPPointD leftNextMPPoint = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, 0f);
        return (int) Math.abs(leftNextMPPoint.x -  leftMPPoint.x);
    }

    public static void setupActionHoldGroupColumnChart(final BarChart mBarChart, final RelativeLayout mContainerView, final ItemVerticalStackColumnChartData data, final boolean group) {
        // The cover starts GONE and is only shown once a bar is selected.
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener replace the last selected entry while
        // the local variable stays final.
        final Entry[] mPreviousEntry = new Entry[]{null};
        BasicOnChartGestureListener mOnChartGestureListener = new BasicOnChartGestureListener();
        mOnChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Clearing the previous entry lets the same bar be selected again in the next
                // gesture.
                mPreviousEntry[0] = null;
                // A single tap leaves the cover and pop-over up; the end of any other gesture
                // removes them.
                if (ChartTouchListener.ChartGesture.SINGLE_TAP != lastPerformedGesture) {
                    mGroupChartCoverll.setVisibility(View.GONE);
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
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if (null == e) {
                    mPreviousEntry[0] = null;
                    return;
                }

                // An entry with the same x as the last one returns early, so dragging within one
                // column does not redraw the cover or pop-over.
                if (mPreviousEntry[0] != null) {
                    if (mPreviousEntry[0].getX() == e.getX()) {
                        return;
                    }
                    mPreviousEntry[0] = e;
                } else {
                    mPreviousEntry[0] = e;
                }
                // With no gesture recorded, the cover is placed and the pop-over opened; entries
                // must be BarEntry instances for the cast.
                if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    BarEntry mBarEntry = (BarEntry) e;
                    // group chooses between the cover helper for grouped bars and the one for
                    // single vertical bars.
                    if (group) {
                        Charts.getCoverGroupBarChart(mBarChart, mBarEntry, mGroupChartCoverll);
                    } else {
                        Charts.getCoverVerticalBarChart(mBarChart, mBarEntry, mGroupChartCoverll);
                    }
                    final PopOverChartModel detaillModel = data.getGroupDetail(mBarEntry);
                    mGroupChartCoverll.setVisibility(View.VISIBLE);

                    // Posted so the pop-over is shown after the cover, just made visible, has been
                    // laid out; a null detail model shows nothing.
                    mGroupChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (detaillModel != null) {
                                ChartPopOver.showDialogDetailInfo(mContainerView.getContext(), detaillModel, mGroupChartCoverll, 0, -1);
                            }
                        }
                    });

                } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
                    // During a long press the cover follows the selection only if it is already
                    // shown, and the pop-over content is replaced rather than reopened.
                    CustomLog.e(TAG, "onValueSelected");
                    if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
                        BarEntry entry = (BarEntry) e;
                        if (group) {
                            Charts.getCoverGroupBarChart(mBarChart, entry, mGroupChartCoverll);
                        } else {
                            Charts.getCoverVerticalBarChart(mBarChart, entry, mGroupChartCoverll);
                        }
                        PopOverChartModel detaillModel = data.getGroupDetail(entry);
                        // The cover and its parent both ask their ancestors not to intercept
                        // touches, so a scrolling parent does not take over the drag.
                        mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        ChartPopOver.updateDialogData(mContainerView.getContext(), detaillModel, mGroupChartCoverll);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });
        // The same object is registered for both gesture and value-selection callbacks.
        mBarChart.setOnChartGestureListener(mOnChartGestureListener);
        mBarChart.setOnChartValueSelectedListener(mOnChartGestureListener);
    }
}
