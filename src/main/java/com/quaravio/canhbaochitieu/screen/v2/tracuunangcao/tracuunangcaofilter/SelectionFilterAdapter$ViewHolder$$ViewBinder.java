/*
 * Wires both views of a SelectionFilterAdapter row. bind fills txtItemTitle from
 * R.id.txt_item_title and imgItemRemove from R.id.img_item_remove, each as a required lookup whose
 * quoted field name labels the failure when the id is absent. unbind nulls both fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SelectionFilterAdapter$ViewHolder$$ViewBinder<T extends SelectionFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_item_title, "field 'txtItemTitle'");
    target.txtItemTitle = finder.castView(view, R.id.txt_item_title, "field 'txtItemTitle'");
    view = finder.findRequiredView(source, R.id.img_item_remove, "field 'imgItemRemove'");
    target.imgItemRemove = finder.castView(view, R.id.img_item_remove, "field 'imgItemRemove'");
  }

  @Override public void unbind(T target) {
    target.txtItemTitle = null;
    target.imgItemRemove = null;
  }
}
