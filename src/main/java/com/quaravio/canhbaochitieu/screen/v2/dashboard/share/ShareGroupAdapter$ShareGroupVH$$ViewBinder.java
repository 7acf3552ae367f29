/*
 * Binds a share-group row's four TextViews by id to the fields of a ShareGroupVH holder, and
 * clears them again. bind looks each view up as required, so a missing id or a view that is not a
 * TextView fails with the field name in the message. unbind sets all four fields to null so the
 * holder no longer references the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ShareGroupAdapter$ShareGroupVH$$ViewBinder<T extends ShareGroupAdapter.ShareGroupVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_group_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.share_group_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.share_group_user_tv, "field 'mUserTv'");
    target.mUserTv = (TextView) finder.castView(view, R.id.share_group_user_tv, "field 'mUserTv'");
    view = finder.findRequiredView(source, R.id.share_group_first_action_tv, "field 'mFirstActionTv'");
    target.mFirstActionTv = (TextView) finder.castView(view, R.id.share_group_first_action_tv, "field 'mFirstActionTv'");
    view = finder.findRequiredView(source, R.id.share_group_second_action_tv, "field 'mSecondActionTv'");
    target.mSecondActionTv = (TextView) finder.castView(view, R.id.share_group_second_action_tv, "field 'mSecondActionTv'");
  }

  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mUserTv = null;
    target.mFirstActionTv = null;
    target.mSecondActionTv = null;
  }
}
