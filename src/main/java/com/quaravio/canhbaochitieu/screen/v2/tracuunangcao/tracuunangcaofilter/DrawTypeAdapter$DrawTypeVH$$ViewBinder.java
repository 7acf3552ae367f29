/*
 * Wires the selection view of a DrawTypeAdapter row: bind finds R.id.target_selected in the source
 * view, casts it into mSelectView, and unbind sets that reference back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DrawTypeAdapter$DrawTypeVH$$ViewBinder<T extends DrawTypeAdapter.DrawTypeVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_selected, "field 'mSelectView'");
    target.mSelectView = finder.castView(view, R.id.target_selected, "field 'mSelectView'");
  }

  @Override public void unbind(T target) {
    target.mSelectView = null;
  }
}
