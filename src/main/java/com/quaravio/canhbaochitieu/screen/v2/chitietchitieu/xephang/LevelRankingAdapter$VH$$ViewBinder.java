/*
 * Fills a LevelRankingAdapter.VH's targetSelected field with the required R.id.target_selected
 * view from the source, cast to TargetSelectView, and clears it again on unbind; the quoted text
 * only names the field in the error raised when the view is absent.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;

public class LevelRankingAdapter$VH$$ViewBinder<T extends LevelRankingAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_selected, "field 'targetSelected'");
    target.targetSelected = (TargetSelectView) finder.castView(view, R.id.target_selected, "field 'targetSelected'");
  }

  @Override public void unbind(T target) {
    target.targetSelected = null;
  }
}
