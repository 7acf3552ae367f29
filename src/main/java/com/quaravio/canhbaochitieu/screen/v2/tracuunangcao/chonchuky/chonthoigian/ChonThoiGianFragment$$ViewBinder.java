/*
 * Binds ChonThoiGianFragment's tab strip and pager fields from the layout. It wires the back and
 * submit views to the fragment's methods through debounced click listeners. Unbind clears only the
 * two fields and leaves the listeners attached.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChonThoiGianFragment$$ViewBinder<T extends ChonThoiGianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so the layout must contain every view
    // bound here.
    view = finder.findRequiredView(source, R.id.time_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.time_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.time_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.time_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
