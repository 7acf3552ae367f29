/*
 * Connects the department picker fragment to its layout. It looks up the list and the
 * scroll-to-top button by id, and wires the back image and the done button to the fragment's back
 * and responseDonvi methods.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SelectDepartmentFragment$$ViewBinder<T extends SelectDepartmentFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chon_don_vi_rv, "field 'mChonnguoiRv'");
    target.mChonnguoiRv = finder.castView(view, R.id.chon_don_vi_rv, "field 'mChonnguoiRv'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.chon_don_vi_back_img, "method 'back'");
    // DebouncingOnClickListener ignores repeat clicks delivered in quick succession, so a double
    // tap runs the action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.chon_don_vi_xong, "method 'responseDonvi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.responseDonvi();
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mChonnguoiRv = null;
    target.imgScrollTop = null;
  }
}
