/*
 * Binds the fragment's recycler view and toolbar from its layout and routes clicks on the back
 * image to the fragment's back method; unbind clears the two fields but leaves the click listener
 * on the view.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

@SuppressWarnings("ALL")
public class ChonChuKyFragment$$ViewBinder<T extends ChonChuKyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chukytaichinh_rv, "field 'mChukyTaichinhRv'");
    target.mChukyTaichinhRv = finder.castView(view, R.id.chukytaichinh_rv, "field 'mChukyTaichinhRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Only a listener is attached for this id, so no field keeps the back image.
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    // The debouncing listener ignores clicks that follow in quick succession, so a fast double tap
    // calls back only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.back();
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.mChukyTaichinhRv = null;
    target.toolbar = null;
  }
}
