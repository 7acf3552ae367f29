/*
 * Attaches CanhBaoConFragment's two tab TextViews and its three click handlers (summary tab, child
 * list tab, back) to views in the inflated layout, and clears the fields on unbind.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.canhbaocon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoConFragment$$ViewBinder<T extends CanhBaoConFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Uses the same ids as the parent screen because CanhBaoConFragment inflates the same layout;
    // a missing id makes the lookup fail with the quoted description.
    view = finder.findRequiredView(source, R.id.cb_tab_chi_tiet, "field 'mChiTietTv' and method 'tabTHLuyKeClicked'");
    target.mChiTietTv = finder.castView(view, R.id.cb_tab_chi_tiet, "field 'mChiTietTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabTHLuyKeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_tab_canhbaocon, "field 'mCanhBaoConTv' and method 'tabChiTieuClicked'");
    target.mCanhBaoConTv = finder.castView(view, R.id.cb_tab_canhbaocon, "field 'mCanhBaoConTv'");
    // Clicks in quick succession are dropped by the debouncing listener, so one tap triggers one
    // fragment replacement.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabChiTieuClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the two fields are cleared, since the back image has no field.
   */
  @Override public void unbind(T target) {
    target.mChiTietTv = null;
    target.mCanhBaoConTv = null;
  }
}
