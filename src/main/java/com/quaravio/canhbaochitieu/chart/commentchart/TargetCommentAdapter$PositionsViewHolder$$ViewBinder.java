/*
 * Binds the mNameTv text view of a TargetCommentAdapter row by looking up the required
 * item_name_tv view and casting it into the holder's field; unbind clears that field.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class TargetCommentAdapter$PositionsViewHolder$$ViewBinder<T extends TargetCommentAdapter.PositionsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.item_name_tv, "field 'mNameTv'");
  }

  @Override
  public void unbind(T target) {
    target.mNameTv = null;
  }
}
