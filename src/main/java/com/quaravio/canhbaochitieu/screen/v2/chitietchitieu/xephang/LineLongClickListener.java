package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Long-press detector for a chart: holding 200 ms starts a long press; move and end events go only
 * to the listener.
 */
public class LineLongClickListener implements OnChartGestureListener, View.OnTouchListener {
    private final static long LONG_CLICK_DURATION = 200;
    private Handler handler = new Handler();
    LongPressListener listener;
    /**
     * Set by the delayed callback and cleared only on UP or CANCEL, so those branches know whether
     * a long press started.
     */
    boolean longPress = false;

    public LineLongClickListener() {

    }

    public LineLongClickListener setListener(LongPressListener listener) {
        this.listener = listener;
        return this;
    }

    public interface LongPressListener {
        void onLongPress(MotionEvent e);

        void onEndLongPress(MotionEvent me);

        boolean onLongPressMove(MotionEvent e);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        listener.onEndLongPress(me);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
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
            // The long press fires 200 ms after DOWN unless UP or CANCEL removes the callback
            // first.
            final MotionEvent downEvent = MotionEvent.obtain(event);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    longPress = true;
                    listener.onLongPress(downEvent);
                }
            }, LONG_CLICK_DURATION);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && longPress
                || event.getAction() == MotionEvent.ACTION_CANCEL && longPress) {
            longPress = false;
            listener.onEndLongPress(event);
            handler.removeCallbacksAndMessages(null);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && !longPress
                || event.getAction() == MotionEvent.ACTION_CANCEL && !longPress) {
            handler.removeCallbacksAndMessages(null);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // MOVE reaches the listener whether or not a long press started; its result decides if
            // the event is consumed.
            return listener.onLongPressMove(event);
        }
        return false;
    }
}
