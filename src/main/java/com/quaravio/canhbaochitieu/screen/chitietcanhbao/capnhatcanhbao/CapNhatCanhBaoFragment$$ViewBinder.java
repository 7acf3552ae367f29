/*
 * Connects CapNhatCanhBaoFragment to its layout for ButterKnife: bind looks up the status spinner
 * and the content field and stores them in the fragment, then wires the save and cancel buttons to
 * the fragment's click methods. Every lookup is required, so a layout missing one of the four ids
 * fails at bind time. unbind clears only the two view fields, and the click listeners stay on
 * their views.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CapNhatCanhBaoFragment$$ViewBinder<T extends CapNhatCanhBaoFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.trangthaicanhbao_spinner, "field 'mTrangThaiCongViecSpn'");
    target.mTrangThaiCongViecSpn = finder.castView(view, R.id.trangthaicanhbao_spinner, "field 'mTrangThaiCongViecSpn'");
    view = (View) finder.findRequiredView(source, R.id.trangthaicongviec_noiding_et, "field 'mTrangThaiCongViecNoiDungEt'");
    target.mTrangThaiCongViecNoiDungEt = finder.castView(view, R.id.trangthaicongviec_noiding_et, "field 'mTrangThaiCongViecNoiDungEt'");
    view = (View) finder.findRequiredView(source, R.id.luu_cap_nhat_tv, "method 'doCapNhatTrangThaiCongViec'");
    // DebouncingOnClickListener ignores clicks that arrive right after one was handled, so a quick
    // double tap does not call doCapNhatTrangThaiCongViec twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.doCapNhatTrangThaiCongViec();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.huy_cap_nhat_tv, "method 'huyCapNhat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.huyCapNhat();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTrangThaiCongViecSpn = null;
    target.mTrangThaiCongViecNoiDungEt = null;
  }
}
