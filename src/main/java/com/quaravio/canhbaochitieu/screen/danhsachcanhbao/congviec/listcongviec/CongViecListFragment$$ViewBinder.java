/*
 * Links three fields of CongViecListFragment to views in its layout by resource id, and sets them
 * back to null on unbind so the fragment keeps no view references. Each lookup is required, so a
 * layout lacking any of these ids fails during binding.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CongViecListFragment$$ViewBinder<T extends CongViecListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is used only in the error message raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'rcvWork'");
    target.rcvWork = finder.castView(view, R.id.recycler, "field 'rcvWork'");
    view = finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    target.mKhongCoDuLieu = finder.castView(view, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'scrollTop'");
    target.scrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'scrollTop'");
  }

  @Override
  public void unbind(T target) {
    target.rcvWork = null;
    target.mKhongCoDuLieu = null;
    target.scrollTop = null;
  }
}
