/*
 * Connects DashboardSuggestFragment to its layout. bind looks up the title text, the suggestion
 * list and the accept button in the inflated views, and unbind clears the two view fields so the
 * fragment stops holding them.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.suggest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DashboardSuggestFragment$$ViewBinder<T extends DashboardSuggestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.suggestion_rv, "field 'mSuggestionRv'");
    target.mSuggestionRv = finder.castView(view, R.id.suggestion_rv, "field 'mSuggestionRv'");
    // The accept button is not stored in a field. Its click, debounced against rapid repeats,
    // calls the fragment's back method.
    view = finder.findRequiredView(source, R.id.accept_tv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mSuggestionRv = null;
  }
}
