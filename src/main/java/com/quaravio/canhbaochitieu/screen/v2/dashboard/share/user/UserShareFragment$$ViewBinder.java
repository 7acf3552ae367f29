/*
 * Binds the share screen's views and click handlers to its fragment. The share text view is
 * assigned to a field and also wired to submit. The back icon is only wired to back, and the
 * search box and list are only assigned. Clicks go through a debouncing listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class UserShareFragment$$ViewBinder<T extends UserShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'submit'");
    target.mShareTv = (TextView) finder.castView(view, R.id.share_tv, "field 'mShareTv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.user_search_et, "field 'edUserSeach'");
    target.edUserSeach = (CEditText) finder.castView(view, R.id.user_search_et, "field 'edUserSeach'");
    view = finder.findRequiredView(source, R.id.user_rv, "field 'mUserRv'");
    target.mUserRv = (SuperRecyclerView) finder.castView(view, R.id.user_rv, "field 'mUserRv'");
    view = finder.findRequiredView(source, R.id.share_user_back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.back();
      }
    });
  }

  /**
   * The back icon has no field, so there is nothing to clear for it; click listeners stay set on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mShareTv = null;
    target.edUserSeach = null;
    target.mUserRv = null;
  }
}
