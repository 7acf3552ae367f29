/*
 * Sits between an MPAndroidChart chart and a ChartGestureListener: it receives the chart's gesture
 * and value-selection callbacks, logs them through CustomTouchLog and forwards them, adding the
 * gesture that led to each selection. Three fields carry state across calls within one touch
 * gesture. isUp is cleared by onChartGestureStart and set by onChartGestureEnd. mMovingEvents lets
 * whichever of a long press or a translate comes first win, and drops the other until the gesture
 * ends. mGestureTypeForOnValueSelected is set by single taps and long presses and read by
 * onValueSelected. In keep-previous mode, onNothingSelected replays the last selection instead of
 * clearing it.
 */
package com.torrarex.chatlib.mbi.dto.horizontalChart;

import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.CustomTouchLog;

public class BasicOnChartGestureListener implements OnChartGestureListener, OnChartValueSelectedListener {

    private String TAG = "BasicOnChartGestureListener";

    /**
     * Movement mode of the current gesture, reset to NONE at each gesture end, so a long press and
     * a translate cannot both reach the listener within one gesture.
     */
    enum MOVING_EVENTS {
        TRANSLATE,          //Move
        LONG_PRESSED,       //Hold
        NONE                //Nothing
    }

    /**
     * While null, nothing is forwarded and selections are not remembered.
     */
    private ChartGestureListener mListener;

    /**
     * Gesture tag of the last forwarded selection; null until onValueSelected first runs with a
     * listener set.
     */
    private ChartGesture mPreviousChartGesture;

    /**
     * Returns this so setters chain, e.g. new
     * BasicOnChartGestureListener().setListener(l).setKeepPreviousValue(true).
     */
    public BasicOnChartGestureListener setListener(ChartGestureListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * Last entry and highlight forwarded by onValueSelected, kept for
     * onNothingSelectedWithPreviousData; both null before the first selection.
     */
    private Entry mPreviousEntry;
    private Highlight mPreviousHighlight;
    private boolean mIsKeepingPreviousValue;
    public BasicOnChartGestureListener setKeepPreviousValue(boolean isKeeping){
        this.mIsKeepingPreviousValue = isKeeping;
        return this;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartGesture lastPerformedGesture) {
        CustomTouchLog.e(TAG, "onChartGestureStart");
        // A new touch gesture reopens translate forwarding, which isUp blocked after the previous
        // gesture ended.
        isUp = false;

        if (mListener != null) {
            mListener.onChartGestureStart(me, lastPerformedGesture);
        }
    }

    private boolean isUp;
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartGesture lastPerformedGesture) {
        CustomTouchLog.e(TAG, "onChartGestureEnd");
        isUp = true;
        // Clears the tag and movement mode so the next gesture starts fresh; a selection reported
        // after this point is tagged NONE.
        mGestureTypeForOnValueSelected = ChartGesture.NONE;
        mMovingEvents = MOVING_EVENTS.NONE;
        if (mListener != null) {
            mListener.onChartGestureEnd(me, lastPerformedGesture);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        CustomTouchLog.e(TAG, "onChartLongPressed");
        // Tagged even when the press is dropped below, so a selection that follows in this gesture
        // still reads LONG_PRESS.
        mGestureTypeForOnValueSelected = ChartGesture.LONG_PRESS;
        if (mListener != null) {
            // A drag already under way in this gesture wins: the long press is not forwarded and
            // the mode stays TRANSLATE.
            if (mMovingEvents == MOVING_EVENTS.TRANSLATE)
            {
                return;
            }
            mMovingEvents = MOVING_EVENTS.LONG_PRESSED;
            mListener.onChartLongPressed(me);
        }
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        CustomTouchLog.e(TAG, "onChartDoubleTapped");
        if (mListener != null) {
            mListener.onChartDoubleTapped(me);
        }
    }

    private ChartGesture mGestureTypeForOnValueSelected = ChartGesture.NONE;
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        CustomTouchLog.e(TAG, "onChartSingleTapped");
        // A selection that follows is tagged SINGLE_TAP until a long press or a gesture end
        // replaces the tag.
        mGestureTypeForOnValueSelected = ChartGesture.SINGLE_TAP;
        if (mListener != null) {
            mListener.onChartSingleTapped(me);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        CustomTouchLog.e(TAG, "onChartFling");
        if (mListener != null) {
            mListener.onChartFling(me1, me2, velocityX, velocityY);
        }
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        CustomTouchLog.e(TAG, "onChartScale");
        if (mListener != null) {
            mListener.onChartScale(me, scaleX, scaleY);
        }
    }

    private MOVING_EVENTS mMovingEvents = MOVING_EVENTS.NONE;
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        CustomTouchLog.e(TAG, "onChartTranslate");

        if (mListener != null) {
            // Drops translates once a long press has been forwarded in this gesture, and any that
            // arrive between a gesture end and the next start.
            if(mMovingEvents == MOVING_EVENTS.LONG_PRESSED
                    || isUp
                    ) {
                return;
            }
            // Only the first forwarded translate switches the mode; later ones find TRANSLATE and
            // pass through.
            if(mMovingEvents == MOVING_EVENTS.NONE)
                mMovingEvents = MOVING_EVENTS.TRANSLATE;
            mListener.onChartTranslate(me, dX, dY);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        CustomTouchLog.e(TAG, "onValueSelected");
        if (mListener != null) {
            mPreviousEntry = e;
            mPreviousHighlight = h;
            mPreviousChartGesture = mGestureTypeForOnValueSelected;
            mListener.onValueSelected(e, h, mGestureTypeForOnValueSelected);
        }
    }

    @Override
    public void onNothingSelected() {
        if (mListener != null) {
            // Before any selection has been remembered, this passes a null entry, highlight and
            // gesture.
            if (mIsKeepingPreviousValue) {
                CustomTouchLog.e(TAG, "onNothingSelectedWithPreviousData");
                mListener.onNothingSelectedWithPreviousData(mPreviousEntry, mPreviousHighlight, mPreviousChartGesture);
            } else {
                CustomTouchLog.e(TAG, "onNothingSelected");
                mListener.onNothingSelected();
            }
        }
    }

    /**
     * Exactly one of the two nothing-selected methods runs per deselection, chosen by
     * setKeepPreviousValue; the selection methods also carry the gesture tag.
     */
    public interface ChartGestureListener {
        void onChartGestureStart(MotionEvent me, ChartGesture lastPerformedGesture);

        void onChartGestureEnd(MotionEvent me, ChartGesture lastPerformedGesture);

        void onChartLongPressed(MotionEvent me);

        void onChartDoubleTapped(MotionEvent me);

        void onChartSingleTapped(MotionEvent me);

        void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

        void onChartScale(MotionEvent me, float scaleX, float scaleY);

        void onChartTranslate(MotionEvent me, float dX, float dY);

        void onValueSelected(Entry e, Highlight h, ChartGesture chartGesture);

        void onNothingSelected();

        void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartGesture chartGesture);
    }
}
