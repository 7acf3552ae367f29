/*
 * ButterKnife binder for InputDialog that finds the title, close button, duration field and OK
 * button, stores them in the dialog's fields and wires the two buttons to close and ok. Each view
 * is required, so a layout missing any of these ids fails at bind time. unbind clears all four
 * fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class InputDialog$$ViewBinder<T extends InputDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'close'");
		target.ibClose = (ImageButton) finder.castView(view, R.id.ib_close, "field 'ibClose'");
		// Close taps are debounced and call the dialog's close method, which dismisses without
		// reporting any input.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.et_duration, "field 'etDuration'");
		target.etDuration = (EditText) finder.castView(view, R.id.et_duration, "field 'etDuration'");
		view = (View) finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'ok'");
		target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
		// OK taps are debounced and call ok, which passes the typed text on and then dismisses.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ok();
			}
		});
	}

	/**
	 * Clearing the fields stops the dialog from holding views after its view hierarchy has gone.
	 */
	@Override
	public void unbind(T target) {
		target.tvTitle = null;
		target.ibClose = null;
		target.etDuration = null;
		target.btOk = null;
	}
}
