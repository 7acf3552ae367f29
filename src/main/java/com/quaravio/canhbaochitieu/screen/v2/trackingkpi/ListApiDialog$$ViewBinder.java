/*
 * ButterKnife binder for ListApiDialog that finds the title, close button and recycler view,
 * stores them in the dialog's fields and wires the close button to the dialog's close method. Each
 * view is required, so a layout missing any of these ids fails at bind time.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ListApiDialog$$ViewBinder<T extends ListApiDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'close'");
		target.ibClose = (ImageButton) finder.castView(view, R.id.ib_close, "field 'ibClose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});
		// The recycler view has no click wiring here; row taps go through ApiAdapter's holder
		// instead.
		view = (View) finder.findRequiredView(source, R.id.rcv_item, "field 'rcvItem'");
		target.rcvItem = (RecyclerView) finder.castView(view, R.id.rcv_item, "field 'rcvItem'");
	}

	/**
	 * Nulls each bound view so the dialog keeps no references after its views are destroyed.
	 */
	@Override
	public void unbind(T target) {
		target.tvTitle = null;
		target.ibClose = null;
		target.rcvItem = null;
	}
}
