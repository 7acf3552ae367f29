/*
 * Wires the selection view of a TargetTypeSelectAdapter row: bind finds R.id.target_selected in
 * the source, casts it into mTargetSelectView, and unbind clears the reference.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class TargetTypeSelectAdapter$VH$$ViewBinder<T extends TargetTypeSelectAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_selected, "field 'mTargetSelectView'");
    target.mTargetSelectView = finder.castView(view, R.id.target_selected, "field 'mTargetSelectView'");
  }

  @Override public void unbind(T target) {
    target.mTargetSelectView = null;
  }
}
