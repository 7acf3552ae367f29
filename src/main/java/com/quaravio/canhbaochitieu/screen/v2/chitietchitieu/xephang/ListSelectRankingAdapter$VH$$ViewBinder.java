/*
 * Fills a ListSelectRankingAdapter.VH's mTargetSelected field with the required
 * R.id.target_selected view from the source, cast to TargetSelectView, and sets it back to null on
 * unbind; the quoted text only names the field in the error raised when the view is absent.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;

public class ListSelectRankingAdapter$VH$$ViewBinder<T extends ListSelectRankingAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_selected, "field 'mTargetSelected'");
    target.mTargetSelected = (TargetSelectView) finder.castView(view, R.id.target_selected, "field 'mTargetSelected'");
  }

  @Override public void unbind(T target) {
    target.mTargetSelected = null;
  }
}
