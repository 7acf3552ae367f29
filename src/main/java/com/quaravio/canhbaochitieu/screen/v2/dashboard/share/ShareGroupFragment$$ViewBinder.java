/*
 * Binds the share fragment's list and empty-message views by id into its fields, and clears them
 * again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ShareGroupFragment$$ViewBinder<T extends ShareGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so both views
    // must exist in fragment_share_group.
    view = finder.findRequiredView(source, R.id.share_group_rv, "field 'mShareGroupRv'");
    target.mShareGroupRv = (RecyclerView) finder.castView(view, R.id.share_group_rv, "field 'mShareGroupRv'");
    view = finder.findRequiredView(source, R.id.share_group_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = (TextView) finder.castView(view, R.id.share_group_empty_tv, "field 'mEmptyTv'");
  }

  /**
   * Clears both fields so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mShareGroupRv = null;
    target.mEmptyTv = null;
  }
}
