/*
 * Connects a HeaderFakeAdapter.VH holder to its views. bind looks up the column-name TextView and
 * the sort ImageView by id and assigns them to the holder's fields, failing with the field name if
 * either is missing; unbind sets both fields back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class HeaderFakeAdapter$VH$$ViewBinder<T extends HeaderFakeAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_col_tv, "field 'headerTv'");
    target.headerTv = (TextView) finder.castView(view, R.id.name_col_tv, "field 'headerTv'");
    view = finder.findRequiredView(source, R.id.sort_view, "field 'sortIv'");
    target.sortIv = (ImageView) finder.castView(view, R.id.sort_view, "field 'sortIv'");
  }

  @Override public void unbind(T target) {
    target.headerTv = null;
    target.sortIv = null;
  }
}
