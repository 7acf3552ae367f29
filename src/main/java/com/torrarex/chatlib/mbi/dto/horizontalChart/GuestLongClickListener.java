/*
 * Reports long presses to a LongPressListener in two ways. As an MPAndroidChart gesture listener,
 * it forwards the chart's long press and gesture end. As a View touch listener, it times its own
 * long press, firing onLongPress 200 ms after a finger goes down unless the finger lifts or the
 * touch is cancelled first. Moves during a touch go straight to onLongPressMove.
 */
package com.torrarex.chatlib.mbi.dto.horizontalChart;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class GuestLongClickListener implements OnChartGestureListener, View.OnTouchListener {

    LongPressListener listener;

    /**
     * Delay in milliseconds from ACTION_DOWN to the timed onLongPress.
     */
    private static final long LONG_CLICK_DURATION = 200;
    /**
     * Created with the constructing thread's Looper, so the delayed runnable runs on that thread,
     * which must have a Looper, such as the main thread.
     */
    Handler handler = new Handler();

    public GuestLongClickListener setListener(LongPressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (listener != null)
            listener.onEndLongPress(me);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        if (listener != null)
            listener.onLongPress(me);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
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
    public boolean onTouch(View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The event is copied because Android recycles the original after dispatch, while the
            // runnable reads it later.
            final MotionEvent downEvent = MotionEvent.obtain(event);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onLongPress(downEvent);
                }
            }, LONG_CLICK_DURATION);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onEndLongPress(event);
            // A null token removes every pending runnable on this handler, so lifting at 150 ms
            // gives onEndLongPress but no onLongPress.
            handler.removeCallbacksAndMessages(null);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE){
            // The listener decides whether a move is consumed; the other branches return false, so
            // the view's own onTouchEvent still runs.
            return listener.onLongPressMove(event);
        }
        return false;
    }

    public interface LongPressListener {

        void onLongPress(MotionEvent me);

        boolean onLongPressMove(MotionEvent me);

        void onEndLongPress(MotionEvent me);
    }
}
