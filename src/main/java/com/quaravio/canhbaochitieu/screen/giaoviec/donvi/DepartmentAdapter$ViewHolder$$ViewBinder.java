/*
 * Binds the four views of a department row holder by resource id, failing if a required view is
 * missing from the row layout, and casts each one to its field's type. unbind clears the same
 * fields so the holder stops referencing the views.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaravio.canhbaochitieu.R;

public class DepartmentAdapter$ViewHolder$$ViewBinder<T extends DepartmentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_don_vi_ten_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.item_don_vi_ten_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.item_chon_don_vi_collapse_cb, "field 'mCollapseCb'");
    target.mCollapseCb = finder.castView(view, R.id.item_chon_don_vi_collapse_cb, "field 'mCollapseCb'");
    view = finder.findRequiredView(source, R.id.item_chon_don_vi_con_rv, "field 'mChildRv'");
    target.mChildRv = finder.castView(view, R.id.item_chon_don_vi_con_rv, "field 'mChildRv'");
    view = finder.findRequiredView(source, R.id.item_chon_don_vi_chon_img, "field 'mChonImg'");
    target.mChonImg = finder.castView(view, R.id.item_chon_don_vi_chon_img, "field 'mChonImg'");
  }

  /**
   * Only fields are cleared, because no listeners are set in bind.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mCollapseCb = null;
    target.mChildRv = null;
    target.mChonImg = null;
  }
}
