/*
 * Looks up the title and content text views of one detail row, assigns them to a
 * WrongDataHistoryAdapter.WrongVH, and unbind sets both fields back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class WrongDataHistoryAdapter$WrongVH$$ViewBinder<T extends WrongDataHistoryAdapter.WrongVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fails with an error naming the field if the row layout has no view with this id.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.content_tv, "field 'mContentTv'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mContentTv = null;
  }
}
