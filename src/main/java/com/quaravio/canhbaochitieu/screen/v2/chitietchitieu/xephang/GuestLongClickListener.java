/*
 * Turns raw touches and chart gestures on one view into single-click, long-press, end and move
 * callbacks on a LongPressListener. On touch, ACTION_DOWN records the time and schedules a long
 * press on a Handler 200 ms later. An ACTION_UP inside that window reports a single click, and any
 * UP or CANCEL reports the end and drops the scheduled press. MOVE events go to the listener. The
 * chart gesture callbacks feed the same listener, so it can receive calls from both the touch path
 * and the chart path.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class GuestLongClickListener implements OnChartGestureListener, View.OnTouchListener {
    private String TAG = "GuestLongClickListener";
    /**
     * Serves as both the delay before a long press fires and the cutoff for a single click: for a
     * down at 1000 ms and an up at 1150 ms, 150 < 200, so onSingleClick runs and the pending press
     * is removed before it can fire.
     */
    private final static long LONG_CLICK_DURATION = 200;
    /**
     * Time of the latest ACTION_DOWN; it starts at 0, so an UP with no earlier DOWN gives a huge
     * gap and reports no single click.
     */
    private long lastTimeClick = 0;
    /**
     * Holds the delayed long-press runnable; a no-argument Handler binds to the constructing
     * thread's looper, so that thread must have one.
     */
    Handler handler = new Handler();
    LongPressListener listener;

    public GuestLongClickListener() {

    }

    public GuestLongClickListener setListener(LongPressListener listener) {
        this.listener = listener;
        return this;
    }

    public interface LongPressListener {
        void onSingleClick(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onEndLongPress(MotionEvent me);

        boolean onLongPressMove(MotionEvent e);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (listener != null) listener.onEndLongPress(me);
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
        if (listener != null)
            listener.onSingleClick(me);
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
            Log.e(TAG, "ACTION_DOWN");
            // A copy is taken because the framework may recycle the incoming event after onTouch
            // returns, while the runnable reads it later.
            final MotionEvent downEvent = MotionEvent.obtain(event);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onLongPress(downEvent);
                    Log.e(TAG, "LONG_PRESS");
                }
            }, LONG_CLICK_DURATION);
            lastTimeClick = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e(TAG, "ACTION_UP");
            long time = System.currentTimeMillis();
            Log.e("@@@@@", "" + (time - lastTimeClick));
            if (time - lastTimeClick < LONG_CLICK_DURATION) {
                Log.e(TAG, "SINGLE_CLICK");
                if (listener != null)
                    listener.onSingleClick(event);
            }
        }

        // This also runs for an UP handled just above, so a quick tap yields onSingleClick
        // followed by onEndLongPress.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Log.e(TAG, event.getAction() == MotionEvent.ACTION_UP ? "ACTION_UP" : "ACTION_CANCEL");
            if (listener != null) listener.onEndLongPress(event);
            // removeCallbacksAndMessages(null) clears every pending message on this handler, so a
            // press that has not fired yet is cancelled; with an up at 1250 ms the press already
            // ran at about 1200 ms, so the order seen is onLongPress then onEndLongPress.
            handler.removeCallbacksAndMessages(null);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e(TAG, "ACTION_MOVE");
            // The listener's answer becomes the return value, letting it claim the move stream;
            // every other path returns false.
            if (listener != null) return listener.onLongPressMove(event);
        }

        return false;
    }
}
