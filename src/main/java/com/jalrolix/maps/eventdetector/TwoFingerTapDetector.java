/*
 * Recognizes a two-finger tap and tells a short tap from a long one. handleStartProgressEvent
 * opens a gesture on ACTION_DOWN and records its start time. handleInProgressEvent tallies each
 * later event by pointer count. On ACTION_UP it notifies the listener if two-pointer events
 * outnumber the others and no movement was flagged. onScale shares isMoveProcessed with that UP
 * handling, so movement only suppresses the tap if onScale flagged it before ACTION_UP arrives.
 */
package com.jalrolix.maps.eventdetector;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class TwoFingerTapDetector extends BaseGestureDetector {

    /**
     * Compared against the squared distance the focus has moved, so the tap stops counting once
     * the focus moves about 5.5 pixels (5.5 squared is about 30).
     */
    private static final float DISTANCE_MOVE_CHECK = 30;
    /**
     * Milliseconds, matching MotionEvent event times. A tap lasting 1000 ms or more from
     * ACTION_DOWN to ACTION_UP is reported as long: 1200 ms goes to onTwoFingerLongTap and 800 ms
     * to onTwoFingerTap.
     */
    private static final long LONG_TIME_CHECK = 1000;    
    
    private final OnTwoFingerListener mListener;
    /**
     * Set by onScale once the focus has moved far enough, and cleared only on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isMoveProcessed = false;
    private long startTime = 0;  
    private int currentPointCount = 0;
    /**
     * Counts in-progress events with exactly two pointers against events with any other pointer
     * count; the ACTION_DOWN event itself is counted in neither.
     */
    private int twoFingerGestureCount = 0;
    private int otherFingerGestureCount = 0;
    /**
     * Scale focus at the first qualifying onScale call of the gesture, used as the origin for the
     * movement check.
     */
    private PointF startPoint = null;
       
    public interface OnTwoFingerListener {
        public boolean onTwoFingerTap(TwoFingerTapDetector detector);
        public boolean onTwoFingerLongTap(TwoFingerTapDetector detector);
    }
    
    public TwoFingerTapDetector(Context context, OnTwoFingerListener listener) {
        super(context);
        
        mListener = listener;        
    }
    
    @Override
    protected void handleStartProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                resetState(); // In case we missed an UP/CANCEL event                
                mPrevEvent = MotionEvent.obtain(event);
                mTimeDelta = 0;
                startTime = event.getEventTime();
                
                mGestureInProgress = true;
                currentPointCount = event.getPointerCount();
                twoFingerGestureCount = 0;
                otherFingerGestureCount = 0;
                startPoint = null;
                updateStateByEvent(event);
                break;                
        }
    }

    @Override
    protected void handleInProgressEvent(int actionCode, MotionEvent event) {
        currentPointCount = event.getPointerCount();
        if (currentPointCount == 2) {
            twoFingerGestureCount += 1;
        } else {
            otherFingerGestureCount += 1;
        }
            
        
        switch (actionCode) {
            case MotionEvent.ACTION_UP:
                // The UP event is tallied above before this check. For example, pointer counts 2,
                // 2, 2, 1 give three against one, so a tap fires unless movement was flagged.
                if (isTwoFingerGesture() && (!isMoveProcessed)) {
                    if ((event.getEventTime() - startTime) >= LONG_TIME_CHECK) {
                        mListener.onTwoFingerLongTap(this);
                    } else {
                        mListener.onTwoFingerTap(this);
                    }
                }
                resetState();
                isMoveProcessed = false;              
                startTime = 0;
                twoFingerGestureCount = 0;
                otherFingerGestureCount = 0;
                startPoint = null;                
                break;
                
            case MotionEvent.ACTION_CANCEL:
                resetState();
                isMoveProcessed = false;
                startTime = 0;
                twoFingerGestureCount = 0;
                otherFingerGestureCount = 0;
                startPoint = null;
                break;
        }
    }
    
    public boolean onScale(ScaleGestureDetector detector) {
        // Ignored unless a scale is in progress with exactly two pointers; the first such call
        // only records the origin and checks no distance.
        if (detector.isInProgress() && (currentPointCount == 2)) {
            if (startPoint == null) {
                startPoint = new PointF(detector.getFocusX(), detector.getFocusY());
            } else if (!isMoveProcessed) {
                float dx = detector.getFocusX() - startPoint.x;
                float dy = detector.getFocusY() - startPoint.y;
                // Once set, the flag stays set for the rest of the gesture, so later calls skip
                // the distance check.
                if (((dx * dx) + (dy * dy)) >= (DISTANCE_MOVE_CHECK)) {
                    isMoveProcessed = true;
                }
            }
        }
        // Returns false in every case, whatever the focus did.
        return false;
    }
    
    private boolean isTwoFingerGesture() {
        return (twoFingerGestureCount > otherFingerGestureCount);
    }
}
