/*
 * Dialog fragment with a single text field for a duration, prefilled from setDuration. OK hands
 * the typed text to the registered listener and dismisses; close only dismisses. Views are bound
 * by ButterKnife in onCreateView, so they are usable from onViewCreated onward. The dialog has no
 * title bar and uses its own dialog theme.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.canhbaochitieu.R;

public class InputDialog extends DialogFragment {

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ib_close)
	ImageButton ibClose;
	@Bind(R.id.et_duration)
	EditText etDuration;
	@Bind(R.id.bt_ok)
	Button btOk;

	OnOkClickListener onOkClickListener;
	/**
	 * Initial text for the duration field. It is read only in onViewCreated, so it must be set
	 * before the dialog is shown to take effect.
	 */
	String duration;

	@OnClick(R.id.ib_close)
	public void close() {
		dismiss();

	}

	@OnClick(R.id.bt_ok)
	public void ok() {
		// The text is passed as typed, without parsing or validation, and may be empty. The dialog
		// dismisses whether or not a listener is set.
		if (onOkClickListener != null) {
			onOkClickListener.onOkClick(etDuration.getText().toString());
		}
		dismiss();
	}

	public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
		this.onOkClickListener = onOkClickListener;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public InputDialog() {
	}

	public static InputDialog newInstance() {
		return new InputDialog();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_input, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (duration != null) {
			etDuration.setText(duration);
		}
		// Places the cursor after the last character, so prefilled "15" gets the cursor at index 2
		// and the user can keep typing at the end.
		etDuration.setSelection(etDuration.getText().length());
		// Tints the close icon white, drawn over the icon's own pixels.
		int color = getContext().getResources().getColor(R.color.white);
		ibClose.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate because it has to be in place before the dialog is built.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public interface OnOkClickListener {
		void onOkClick(String duration);
	}
}
