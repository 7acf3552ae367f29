/*
 * Fills the row holder's name text and selection icon fields from the inflated item view, failing
 * if either id is missing. Unbind nulls both fields again.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class NhomChiTieuAdapter$NhomChiTieuVH$$ViewBinder<T extends NhomChiTieuAdapter.NhomChiTieuVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions appear only in the error raised when a view is not found.
    view = finder.findRequiredView(source, R.id.item_search_nhom_chi_tieu_name_tv, "field 'mNhomChiTieuNameTv'");
    target.mNhomChiTieuNameTv = finder.castView(view, R.id.item_search_nhom_chi_tieu_name_tv, "field 'mNhomChiTieuNameTv'");
    view = finder.findRequiredView(source, R.id.item_search_nhom_chi_tieu_selected_iv, "field 'mNhomChiTieuSelectedIv'");
    target.mNhomChiTieuSelectedIv = finder.castView(view, R.id.item_search_nhom_chi_tieu_selected_iv, "field 'mNhomChiTieuSelectedIv'");
  }

  @Override public void unbind(T target) {
    target.mNhomChiTieuNameTv = null;
    target.mNhomChiTieuSelectedIv = null;
  }
}
