/*
 * Connects a GroupCardsVH to its layout: bind resolves the group title, the view-more text and the
 * child card list from source and assigns them in that order, and unbind sets the same three
 * fields back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ServiceAdapter$GroupCardsVH$$ViewBinder<T extends ServiceAdapter.GroupCardsVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_group_tv, "field 'mTitleGroupTv'");
    target.mTitleGroupTv = finder.castView(view, R.id.title_group_tv, "field 'mTitleGroupTv'");
    view = finder.findRequiredView(source, R.id.view_more_tv, "field 'mViewMoreTv'");
    target.mViewMoreTv = finder.castView(view, R.id.view_more_tv, "field 'mViewMoreTv'");
    // If the layout has no child_cards_rv, findRequiredView throws here after the title and
    // view-more fields were already set.
    view = finder.findRequiredView(source, R.id.child_cards_rv, "field 'mChildCardRv'");
    target.mChildCardRv = finder.castView(view, R.id.child_cards_rv, "field 'mChildCardRv'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleGroupTv = null;
    target.mViewMoreTv = null;
    target.mChildCardRv = null;
  }
}
