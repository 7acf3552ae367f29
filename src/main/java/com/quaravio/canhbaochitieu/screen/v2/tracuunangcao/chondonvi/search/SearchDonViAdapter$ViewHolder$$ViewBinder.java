package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * Fills targetSelectView from R.id.target_selected_view; findRequiredView throws if the item
 * layout lacks that id.
 */
public class SearchDonViAdapter$ViewHolder$$ViewBinder<T extends SearchDonViAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.targetSelectView = finder.castView(finder.findRequiredView(source, R.id.target_selected_view, "field 'targetSelectView'"), R.id.target_selected_view, "field 'targetSelectView'");
  }

  @Override public void unbind(T target) {
    target.targetSelectView = null;
  }
}
