/*
 * ButterKnife binder for BangXepHangFragment that finds the back image in the inflated layout and
 * routes its taps to the fragment's back method. It binds no fields, so unbind has nothing to
 * clear.
 */
package com.quaravio.canhbaochitieu.screen.v2.table;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class BangXepHangFragment$$ViewBinder<T extends BangXepHangFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.bang_xep_hang_back_img, "method 'back'");
		// The debouncing listener ignores a second tap arriving before the first one has been
		// handled, so a double tap does not trigger back twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	public void unbind(T target) {
	}
}
