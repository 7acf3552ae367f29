/*
 * Binds the search fragment's recycler, search field, done label and scroll-to-top button to its
 * fields, and routes three clicks to its methods: done to xong, clear to clearChosenUser, and back
 * to back.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien;

import android.view.View;

import com.quaravio.canhbaochitieu.R;

public class SearchNhanVienFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.SearchNhanVienFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout missing one of these ids fails at bind time
    // with the quoted field name in the message, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ca_nhan_rv, "field 'mCanhanRv'");
    target.mCanhanRv = finder.castView(view, R.id.ca_nhan_rv, "field 'mCanhanRv'");
    view = finder.findRequiredView(source, R.id.ca_nhan_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.ca_nhan_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.ca_nhan_xong_tv, "field 'tvDone' and method 'xong'");
    target.tvDone = finder.castView(view, R.id.ca_nhan_xong_tv, "field 'tvDone'");
    // The debouncing wrapper drops a click that arrives right after another, so a double tap on
    // done does not call xong twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.xong();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.ca_nhan_clear_tv, "method 'clearChosenUser'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clearChosenUser();
      }
    });
    view = finder.findRequiredView(source, R.id.ca_nhan_quay_lai_tv, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCanhanRv = null;
    target.mSearchEt = null;
    target.tvDone = null;
    target.imgScrollTop = null;
  }
}
