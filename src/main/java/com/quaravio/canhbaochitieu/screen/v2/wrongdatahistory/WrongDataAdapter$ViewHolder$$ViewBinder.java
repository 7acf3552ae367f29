/*
 * Binds the title text view and the nested list view of an expandable row layout to a
 * WrongDataAdapter.ViewHolder, and unbind sets both references back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class WrongDataAdapter$ViewHolder$$ViewBinder<T extends WrongDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.item_wrong_data_history_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.item_wrong_data_history_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.item_wrong_data_history_rv, "field 'mSubWrongDataRv'");
    target.mSubWrongDataRv = finder.castView(view, R.id.item_wrong_data_history_rv, "field 'mSubWrongDataRv'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mSubWrongDataRv = null;
  }
}
