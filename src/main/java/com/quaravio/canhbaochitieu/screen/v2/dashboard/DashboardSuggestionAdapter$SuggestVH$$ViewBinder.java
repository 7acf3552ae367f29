/*
 * Binds the suggestion row's text view into SuggestVH.mContentTv, throwing if the layout lacks the
 * id, and nulls the field again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DashboardSuggestionAdapter$SuggestVH$$ViewBinder<T extends DashboardSuggestionAdapter.SuggestVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'mContentTv'");
  }

  @Override public void unbind(T target) {
    target.mContentTv = null;
  }
}
