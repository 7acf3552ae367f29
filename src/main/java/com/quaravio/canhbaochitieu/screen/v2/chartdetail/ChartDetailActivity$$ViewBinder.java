/*
 * Binds ChartDetailActivity's floating action menu. bind finds the required view with id
 * float_menu in the source, casts it to FloatingActionMenu and stores it in the target's field.
 * unbind clears that field again.
 */
package com.quaravio.canhbaochitieu.screen.v2.chartdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.github.clans.fab.FloatingActionMenu;

public class ChartDetailActivity$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.float_menu, "field 'mFloatingActionMenu'");
    target.mFloatingActionMenu = (FloatingActionMenu) finder.castView(view, R.id.float_menu, "field 'mFloatingActionMenu'");
  }

  @Override public void unbind(final T target) {
    target.mFloatingActionMenu = null;
  }
}
