/*
 * Binds the row's text view from an inflated item layout into a ChuKyVH holder and clears that
 * reference on unbind; ChuKyVH's constructor reaches this class through ButterKnife.bind.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

@SuppressWarnings("ALL")
public class ChonChuKyAdapter$ChuKyVH$$ViewBinder<T extends ChonChuKyAdapter.ChuKyVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row layout lacks this id, and the quoted text names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.name_chuky_tv, "field 'mNameChukyTv'");
    target.mNameChukyTv = finder.castView(view, R.id.name_chuky_tv, "field 'mNameChukyTv'");
  }

  @Override
  public void unbind(T target) {
    target.mNameChukyTv = null;
  }
}
