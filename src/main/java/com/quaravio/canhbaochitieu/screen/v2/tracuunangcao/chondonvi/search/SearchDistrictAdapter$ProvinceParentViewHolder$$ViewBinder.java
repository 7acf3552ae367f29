/*
 * Binds the province row holder's targetSelectView to the view with id target_selected_view found
 * in the given source, and clears that field again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SearchDistrictAdapter$ProvinceParentViewHolder$$ViewBinder<T extends SearchDistrictAdapter.ProvinceParentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.targetSelectView = finder.castView(finder.findRequiredView(source, R.id.target_selected_view, "field 'targetSelectView'"), R.id.target_selected_view, "field 'targetSelectView'");
  }

  /**
   * Nulling the field drops the holder's reference to the row view it was bound to.
   */
  @Override public void unbind(T target) {
    target.targetSelectView = null;
  }
}
