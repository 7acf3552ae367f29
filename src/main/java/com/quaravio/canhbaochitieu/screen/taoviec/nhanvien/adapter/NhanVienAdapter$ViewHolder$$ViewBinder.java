/*
 * Wires the six views of one staff row into a NhanVienAdapter.ViewHolder for ButterKnife and
 * releases them again. bind looks up each view by id in the source, casts it to the type of its
 * holder field and stores it. unbind nulls the same six fields so the holder no longer references
 * the row's views.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class NhanVienAdapter$ViewHolder$$ViewBinder<T extends NhanVienAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.item_ca_nhan_name_tv, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id_2.item_ca_nhan_name_tv, "field 'name'");
    view = finder.findRequiredView(source, R.id_2.item_ca_nhan_don_vi_tv, "field 'donvi'");
    target.donvi = (TextView) finder.castView(view, R.id_2.item_ca_nhan_don_vi_tv, "field 'donvi'");
    view = finder.findRequiredView(source, R.id_2.item_ca_nhan_chuc_danh_tv, "field 'chucdanh'");
    target.chucdanh = (TextView) finder.castView(view, R.id_2.item_ca_nhan_chuc_danh_tv, "field 'chucdanh'");
    view = finder.findRequiredView(source, R.id_2.item_ca_nhan_email_tv, "field 'email'");
    target.email = (TextView) finder.castView(view, R.id_2.item_ca_nhan_email_tv, "field 'email'");
    view = finder.findRequiredView(source, R.id_2.item_ca_nhan_phone_tv, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id_2.item_ca_nhan_phone_tv, "field 'phone'");
    view = finder.findRequiredView(source, R.id_2.item_ca_nhan_choose_img, "field 'mChooseImg'");
    target.mChooseImg = (ImageView) finder.castView(view, R.id_2.item_ca_nhan_choose_img, "field 'mChooseImg'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.donvi = null;
    target.chucdanh = null;
    target.email = null;
    target.phone = null;
    target.mChooseImg = null;
  }
}
