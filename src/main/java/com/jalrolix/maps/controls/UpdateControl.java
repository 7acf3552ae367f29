/*
 * Shows a status message in a bordered label at the bottom centre, optionally followed by one to
 * five cycling dots. displayText stores the text and posts MSG_NORMAL to the handler. With loading
 * set, it also starts a Timer whose task posts MSG_WAITING every second, and the handler appends
 * count dots. The Timer task runs on its own thread, so every label change goes through the
 * Handler, which runs it on the looper of the thread that created the control. Each displayText
 * call cancels the previous timer first.
 */
package com.jalrolix.maps.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.maps.util.AppInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is used to create UpdateControl object
 */
public class UpdateControl extends BaseControl {

	/**
	 * Dots shown on the next MSG_WAITING minus one; it cycles so that 1 to 5 dots appear.
	 */
	private int count = 0;
	private static final int MAX_DOT = 5;
	/**
	 * Written by displayText and read by the handler for both message kinds.
	 */
	private String displayingText = "";

	private static final int MSG_NORMAL = 1;
	private static final int MSG_WAITING = 2;

	private TextView textLabel;
	private UpdateControlHandler handler = new UpdateControlHandler();

	public UpdateControl(Context context) {
		super(context);
		createControl(context);
	}

	public UpdateControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		createControl(context);
	}

	public UpdateControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createControl(context);
	}

	@Override
	protected void createControl(Context context) {
		int defaultPadding = 5;
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(Color.TRANSPARENT);

		setPadding(defaultPadding, defaultPadding, defaultPadding,
				defaultPadding);
		setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// create textView show status text
		textLabel = new TextView(context);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int resID = AppInfo.getDrawableResourceID("vtmap_custom_layout_border");
		textLabel.setBackgroundResource(resID);
		textLabel.setText("");
		textLabel.setTextColor(Color.BLACK);
		textLabel.setLayoutParams(params1);
		textLabel.setTextSize(10);
		addView(textLabel, params1);
	}

	@Override
	public void destroyControl() {
		mMapView = null;
		this.removeAllViews();
		textLabel = null;
	}

	@Override
	public void updateControl() {

	}

	/**
	 * To create text on the UpdateControl
	 * 
	 * @param message
	 *            message to show
	 * @param loading
	 *            TRUE: show ... after message
	 */
	public void displayText(String message, boolean loading) {
		displayingText = message;
		// Posted before the timer is replaced, so the plain text shows at once, without dots.
		handler.sendEmptyMessage(MSG_NORMAL);
		// Cancelling the old timer keeps two timers from posting dots for different messages.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}

		if (loading) {
			// Reset so each new loading message starts again from one dot.
			count = 0;
			timer = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					handler.sendEmptyMessage(MSG_WAITING);

				}
			};

			// First tick after one second, then one every second until cancelled.
			timer.schedule(task, 1000, 1000);
		}
	}

	/**
	 * Shared with the handler, which reads it to stop ticks once the label is gone.
	 */
	Timer timer = null;

	@SuppressLint("HandlerLeak")
	class UpdateControlHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// After destroyControl has nulled the label, the next message cancels the timer
			// instead of updating.
			if (textLabel == null) {
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				return;
			}

			switch (msg.what) {
			case MSG_NORMAL:
				textLabel.setText(displayingText);
				break;

			case MSG_WAITING:

				String s = displayingText;
				// For "Loading" the ticks show "Loading." up to "Loading....."; after the fifth
				// tick count resets to 0, so the sixth shows one dot again.
				count++;
				for (int i = 0; i < count; i++) {
					s += ".";
				}
				if (count == MAX_DOT) {
					count = 0;
				}
				textLabel.setText(s);
				break;
			}
		}
	}

	@Override
	public int getControlType() {
		return BaseControl.TYPE_CONTROL_UPDATE;
	}

}
