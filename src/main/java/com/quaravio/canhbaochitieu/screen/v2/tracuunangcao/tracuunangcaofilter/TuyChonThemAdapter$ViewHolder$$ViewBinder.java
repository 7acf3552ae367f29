/*
 * ButterKnife view binder for a TuyChonThemAdapter row. bind looks up txt_tieu_chi_title, stores
 * it in txtTieuChi as a TextView and fails if that view is absent; unbind clears the field.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class TuyChonThemAdapter$ViewHolder$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TuyChonThemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_tieu_chi_title, "field 'txtTieuChi'");
    target.txtTieuChi = finder.castView(view, R.id.txt_tieu_chi_title, "field 'txtTieuChi'");
  }

  @Override public void unbind(T target) {
    target.txtTieuChi = null;
  }
}
