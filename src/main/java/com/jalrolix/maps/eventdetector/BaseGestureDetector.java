package com.jalrolix.maps.eventdetector;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the map's own gesture detectors. Events before a gesture starts go to
 * handleStartProgressEvent, events while it is in progress to handleInProgressEvent.
 */
public abstract class BaseGestureDetector {
	protected final Context mContext;
	protected boolean mGestureInProgress;

	protected MotionEvent mPrevEvent;
	protected MotionEvent mCurrEvent;

	/**
	 * Milliseconds between the previous and the current event.
	 */
	protected long mTimeDelta;

	public BaseGestureDetector(Context context) {
		mContext = context;
	}

	/**
	 * Always returns true: the caller keeps feeding the whole event stream.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
		if (!mGestureInProgress) {
			handleStartProgressEvent(actionCode, event);
		} else {
			handleInProgressEvent(actionCode, event);
		}
		return true;
	}

	protected abstract void handleStartProgressEvent(int actionCode, MotionEvent event);

	protected abstract void handleInProgressEvent(int actionCode, MotionEvent event);

	protected void updateStateByEvent(MotionEvent curr) {
		final MotionEvent prev = mPrevEvent;
		if (mCurrEvent != null) {
			mCurrEvent.recycle();
			mCurrEvent = null;
		}
		mCurrEvent = MotionEvent.obtain(curr);
		mTimeDelta = prev != null ? curr.getEventTime() - prev.getEventTime() : 0;
	}

	protected void resetState() {
		if (mPrevEvent != null) {
			mPrevEvent.recycle();
			mPrevEvent = null;
		}
		if (mCurrEvent != null) {
			mCurrEvent.recycle();
			mCurrEvent = null;
		}
		mGestureInProgress = false;
	}
}
