/*
 * Binds the group row holder's title text and nested table list to their views by id, and clears
 * both on unbind.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CBBTAdapter$CBBTViewHolder$$ViewBinder<T extends CBBTAdapter.CBBTViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tableTitle, "field 'tableTitle'");
    target.tableTitle = finder.castView(view, R.id.tableTitle, "field 'tableTitle'");
    // The layout id tableView fills the field cbbtTableView; the quoted name is what a
    // missing-view error reports.
    view = finder.findRequiredView(source, R.id.tableView, "field 'cbbtTableView'");
    target.cbbtTableView = finder.castView(view, R.id.tableView, "field 'cbbtTableView'");
  }

  @Override
  public void unbind(T target) {
    target.tableTitle = null;
    target.cbbtTableView = null;
  }
}
