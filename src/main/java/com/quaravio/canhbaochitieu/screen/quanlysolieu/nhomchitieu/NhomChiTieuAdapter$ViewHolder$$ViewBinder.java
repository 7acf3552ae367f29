/*
 * Binds the two views of one outer list row, the title text and the nested list, from the inflated
 * layout into a NhomChiTieuAdapter.ViewHolder, and sets both fields back to null on unbind.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class NhomChiTieuAdapter$ViewHolder$$ViewBinder<T extends NhomChiTieuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout has no view with this id, and the quoted text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.title_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mRecyclerView = null;
  }
}
