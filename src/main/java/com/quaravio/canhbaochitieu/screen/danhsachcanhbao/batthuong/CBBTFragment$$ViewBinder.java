/*
 * Connects CBBTFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CBBTFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.CBBTFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing one of these ids fails binding with the quoted
    // field name instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the fragment keeps no references to the released views.
    target.recyclerView = null;
    target.loadingBar = null;
    target.emptyView = null;
  }
}
