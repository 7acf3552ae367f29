/*
 * Connects the assignment form's layout to GiaoVIecFragment. It stores the recipient and end-time
 * rows and the content, end-time and recipient text views in the fragment's fields. It also wires
 * four clickable views to chonNguoiNhan, chonThoiGian, cancel and save. Each listener is a
 * DebouncingOnClickListener, which drops further clicks until the first one has been handled, so
 * rapid repeated taps fire only once.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class GiaoVIecFragment$$ViewBinder<T extends GiaoVIecFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the recipient row must exist in
    // the layout for both.
    view = finder.findRequiredView(source, R.id_2.giao_viec_nguoi_nhan_rl, "field 'mNguoiNhanRv' and method 'chonNguoiNhan'");
    target.mNguoiNhanRv = finder.castView(view, R.id_2.giao_viec_nguoi_nhan_rl, "field 'mNguoiNhanRv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chonNguoiNhan();
      }
    });
    view = finder.findRequiredView(source, R.id_2.giao_viec_end_time_rl, "field 'mEndTimeRv' and method 'chonThoiGian'");
    target.mEndTimeRv = finder.castView(view, R.id_2.giao_viec_end_time_rl, "field 'mEndTimeRv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chonThoiGian();
      }
    });
    view = finder.findRequiredView(source, R.id_2.giao_viec_noi_dung_tv, "field 'mNoiDungEdt'");
    target.mNoiDungEdt = finder.castView(view, R.id_2.giao_viec_noi_dung_tv, "field 'mNoiDungEdt'");
    view = finder.findRequiredView(source, R.id_2.giao_viec_end_time_tv, "field 'mEndTimeTv'");
    target.mEndTimeTv = finder.castView(view, R.id_2.giao_viec_end_time_tv, "field 'mEndTimeTv'");
    view = finder.findRequiredView(source, R.id_2.giao_viec_nguoi_nhan_tv, "field 'mNguoiNhanTv'");
    target.mNguoiNhanTv = finder.castView(view, R.id_2.giao_viec_nguoi_nhan_tv, "field 'mNguoiNhanTv'");
    // The cancel and save buttons are looked up only to attach listeners; no field keeps them,
    // which is why unbind does not clear them.
    view = finder.findRequiredView(source, R.id_2.giao_viec_huy_tv, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id_2.giao_viec_luu_tv, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.save();
      }
    });
  }

  /**
   * Only the five stored views are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mNguoiNhanRv = null;
    target.mEndTimeRv = null;
    target.mNoiDungEdt = null;
    target.mEndTimeTv = null;
    target.mNguoiNhanTv = null;
  }
}
