/*
 * Detects a long press on a view by timing it with a Handler and reports its start, moves and end
 * to a LongPressListener; the chart's own onChartLongPressed is left empty. onTouch schedules the
 * start 200 ms after a down event and cancels it on an early up or cancel. The longPress flag
 * records whether the start fired, so that an up or cancel can report the end. onChartGestureEnd
 * also reports the end, so the listener may hear it twice.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class LineLongClickListener implements OnChartGestureListener, View.OnTouchListener{

    private static final long LONG_CLICK_DURATION = 200;
    LongPressListener listener;
    /**
     * Handler() binds to the Looper of the constructing thread, so the delayed start runs on the
     * thread that created this listener.
     */
    private Handler handler = new Handler();
    boolean longPress = false;// keep trạng thái long press or ontouch bình thường để biết khi up place event cuối
    public LineLongClickListener setListener(LongPressListener listener) {
        this.listener = listener;
        return this;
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
    public boolean onTouch(View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A copy is kept because the system recycles the original event after dispatch;
            // onLongPress receives the copy 200 ms later.
            final MotionEvent downEvent = MotionEvent.obtain(event);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    longPress = true;
                    listener.onLongPress(downEvent);
                }
            }, LONG_CLICK_DURATION);
        } else if((event.getAction() == MotionEvent.ACTION_UP && longPress) || (event.getAction() == MotionEvent.ACTION_CANCEL && longPress)){
            //Cases when the gesture is a long press
            longPress = false;
            listener.onEndLongPress(event);
            // Clears any pending start even after one has fired; passing null removes every
            // callback posted to this handler.
            handler.removeCallbacksAndMessages(null);
            return false;
        } else if((event.getAction() == MotionEvent.ACTION_UP && !longPress) || (event.getAction() == MotionEvent.ACTION_CANCEL && !longPress)){
            //Cases when the gesture is NOT a long press but normal on touch
            handler.removeCallbacksAndMessages(null);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE){
            // Moves go to the listener whether or not a long press has started, and its return
            // value decides whether the touch is consumed.
            return listener.onLongPressMove(event);
        }
        return false;
    }

    public interface LongPressListener{
        void onLongPress(MotionEvent event);
        boolean onLongPressMove(MotionEvent event);
        void onEndLongPress(MotionEvent event);
    }

}
