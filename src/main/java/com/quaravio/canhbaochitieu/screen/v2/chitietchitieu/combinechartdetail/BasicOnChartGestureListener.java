/*
 * Sits between MPAndroidChart touch and selection callbacks and a ChartGestureListener. It logs
 * each event, forwards it, and keeps per-touch state. That state records whether the finger is up,
 * which tap or press came before a selection, and whether the touch became a translate or a long
 * press. Within one touch, a translate and a long press shut each other out until
 * onChartGestureEnd resets the state. Each selection is stored with its gesture so that
 * onNothingSelected can pass back the last one when setKeepPreviousValue(true) was called. With no
 * listener set, events are logged and some gesture state still changes, but nothing is forwarded.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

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
   * Set by a single tap or long press and reset to NONE at gesture end; attached to the next
   * onValueSelected so the listener knows what caused the selection.
   */
  private ChartGesture mGestureTypeForOnValueSelected = ChartGesture.NONE;
  /**
   * Whichever of translate or long press first claims the current touch; NONE until then and again
   * after gesture end.
   */
  private MOVING_EVENTS mMovingEvents = MOVING_EVENTS.NONE;
  private ChartGestureListener mListener;
  /**
   * True from gesture end until the next start, so late translate events in that gap are not
   * forwarded.
   */
  private boolean isUp;
  /**
   * Last forwarded selection, replayed by onNothingSelected in keep mode; all three stay null
   * until the first selection, so a replay before then passes nulls.
   */
  private Entry mPreviousEntry;
  private Highlight mPreviousHighlight;
  private ChartGesture mPreviousChartGesture;

  public BasicOnChartGestureListener setListener(ChartGestureListener mListener) {
    this.mListener = mListener;
    return this;
  }

  /**
   * Chooses between onNothingSelectedWithPreviousData and plain onNothingSelected.
   */
  private boolean mIsKeepingPreviousValue;

  public BasicOnChartGestureListener setKeepPreviousValue(boolean mIsKeepingPreviousValue) {
    this.mIsKeepingPreviousValue = mIsKeepingPreviousValue;
    return this;
  }

  @Override
  public void onChartGestureStart(MotionEvent me, ChartGesture lastPerformedGesture) {
    CustomTouchLog.e(TAG, "onChartGestureStart");
    isUp = false;
    if (mListener != null) {
      mListener.onChartGestureStart(me, lastPerformedGesture);
    }
  }

  @Override
  public void onChartGestureEnd(MotionEvent me, ChartGesture lastPerformedGesture) {
    CustomTouchLog.e(TAG, "onChartGestureEnd");
    isUp = true;
    // Clearing both states here lets the next touch choose freely between translate and long
    // press.
    mGestureTypeForOnValueSelected = ChartGesture.NONE;
    mMovingEvents = MOVING_EVENTS.NONE;
    if (mListener != null) {
      mListener.onChartGestureEnd(me, lastPerformedGesture);
    }
  }

  @Override
  public void onChartLongPressed(MotionEvent me) {
    CustomTouchLog.e(TAG, "onChartLongPressed");
    // Recorded before the listener check and before the translate check, so even a dropped long
    // press tags the next selection as LONG_PRESS.
    mGestureTypeForOnValueSelected = ChartGesture.LONG_PRESS;
    if (mListener != null) {
      // Drops a long press once the touch has become a translate. Otherwise the long press owns
      // the touch, and later translations are then ignored.
      if (mMovingEvents == MOVING_EVENTS.TRANSLATE) {
        return;
      } else {
        mMovingEvents = MOVING_EVENTS.LONG_PRESSED;
        mListener.onChartLongPressed(me);
      }
    }
  }

  @Override
  public void onChartDoubleTapped(MotionEvent me) {
    CustomTouchLog.e(TAG, "onChartDoubleTapped");
    if (mListener != null) {
      mListener.onChartDoubleTapped(me);
    }
  }

  @Override
  public void onChartSingleTapped(MotionEvent me) {
    CustomTouchLog.e(TAG, "onChartSingleTapped");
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

  @Override
  public void onChartTranslate(MotionEvent me, float dX, float dY) {
    CustomTouchLog.e(TAG, "onChartTranslate");
    if (mListener != null) {
      if (mMovingEvents == MOVING_EVENTS.LONG_PRESSED) {
        // translation is ignored while a long press is in progress
      } else if (!isUp) {
        if (mMovingEvents == MOVING_EVENTS.NONE) {
          mMovingEvents = MOVING_EVENTS.TRANSLATE;
        }
        mListener.onChartTranslate(me, dX, dY);
      }
    }
  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {
    CustomTouchLog.e(TAG, "onValueSelected");
    if (mListener != null) {
      // The selection is stored only when a listener exists, so events before setListener leave
      // nothing to replay.
      mPreviousEntry = e;
      mPreviousHighlight = h;
      mPreviousChartGesture = mGestureTypeForOnValueSelected;
      mListener.onValueSelected(e, h, mPreviousChartGesture);
    }
  }

  @Override
  public void onNothingSelected() {
    if (mListener != null) {
      if (mIsKeepingPreviousValue) {
        CustomTouchLog.e(TAG, "onNothingSelectedWithPreviousData");
        mListener.onNothingSelectedWithPreviousData(mPreviousEntry, mPreviousHighlight, mPreviousChartGesture);
      } else {
        CustomTouchLog.e(TAG, "onNothingSelected");
        mListener.onNothingSelected();
      }
    }
  }

  /////////////////////INNER CLASS//////////////////////
  public interface ChartGestureListener {
    void onChartGestureStart(MotionEvent me, ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);

    /**
     * The extra argument is the gesture recorded since the last gesture end, or NONE if there was
     * no tap or long press.
     */
    void onValueSelected(Entry e, Highlight h, ChartGesture lastPerformedGesture);

    /**
     * Receives the last stored selection and its gesture, which may be null if nothing was
     * selected yet.
     */
    void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartGesture lastPerformedGesture);

    void onNothingSelected();
  }

  /**
   * Per-touch claim state used by onChartTranslate and onChartLongPressed.
   */
  enum MOVING_EVENTS {
    TRANSLATE,
    LONG_PRESSED,
    NONE
  }

}
