/*
 * Binds the fragment's view fields to views found by id in the given source, wires four click
 * handlers, and clears those fields again on unbind. bind looks up each required view through the
 * Finder, casts it to the field's declared type, and gives each clickable id a
 * DebouncingOnClickListener that forwards to a fragment method. unbind sets every field that bind
 * assigned back to null. bind must run before the fragment touches any of these fields, and the
 * fields hold no views once unbind has run.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TaoViecFragment$$ViewBinder<T extends TaoViecFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error. castView then casts to the field's type, so a layout view of
    // the wrong type also fails here instead of later in the fragment.
    target.mTenEt = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_ten_et, "field 'mTenEt'"), R.id.tao_viec_ten_et, "field 'mTenEt'");
    target.mTinhEt = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_tinh_et, "field 'mTinhEt'"), R.id.tao_viec_tinh_et, "field 'mTinhEt'");
    target.mHuyenEt = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_huyen_et, "field 'mHuyenEt'"), R.id.tao_viec_huyen_et, "field 'mHuyenEt'");
    // This view is both a field and a click target, so the local view variable holds one lookup
    // and reuses it for the cast and for setOnClickListener.
    view = (View) finder.findRequiredView(source, R.id.tao_viec_nhan_vien_xu_ly_tv, "field 'mNhanVienTv' and method 'onClickChonNhanVien'");
    target.mNhanVienTv = finder.castView(view, R.id.tao_viec_nhan_vien_xu_ly_tv, "field 'mNhanVienTv'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onClickChonNhanVien only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChonNhanVien();
      }
    });
    target.mDonViXuLyTv = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_don_vi_xu_ly_tv, "field 'mDonViXuLyTv'"), R.id.tao_viec_don_vi_xu_ly_tv, "field 'mDonViXuLyTv'");
    target.mMucDoSp = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_muc_do_sp, "field 'mMucDoSp'"), R.id.tao_viec_muc_do_sp, "field 'mMucDoSp'");
    target.mLoaiGiaoViecSp = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_loai_giao_viec_et, "field 'mLoaiGiaoViecSp'"), R.id.tao_viec_loai_giao_viec_et, "field 'mLoaiGiaoViecSp'");
    target.mTgianXulyChoPhepEt = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_tg_xu_ly_cho_phep_et, "field 'mTgianXulyChoPhepEt'"), R.id.tao_viec_tg_xu_ly_cho_phep_et, "field 'mTgianXulyChoPhepEt'");
    view = (View) finder.findRequiredView(source, R.id.tao_viec_chi_tieu_tv, "field 'mChitieuTv' and method 'chonChiTieu'");
    target.mChitieuTv = finder.castView(view, R.id.tao_viec_chi_tieu_tv, "field 'mChitieuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chonChiTieu();
      }
    });
    target.mGhiChuEt = finder.castView((View) finder.findRequiredView(source, R.id.tao_viec_ghi_chu_et, "field 'mGhiChuEt'"), R.id.tao_viec_ghi_chu_et, "field 'mGhiChuEt'");
    // The error indicators are declared as plain View, so they are assigned without a cast.
    target.mNameRequireLayout = (View) finder.findRequiredView(source, R.id.giaoviec_error_name_work, "field 'mNameRequireLayout'");
    target.mChitieuRequireLayout = (View) finder.findRequiredView(source, R.id.giaoviec_error_target, "field 'mChitieuRequireLayout'");
    target.mNhanvienRequireLayout = (View) finder.findRequiredView(source, R.id.giaoviec_error_employee, "field 'mNhanvienRequireLayout'");
    target.mTgRequireLayout = (View) finder.findRequiredView(source, R.id.giaoviec_error_time, "field 'mTgRequireLayout'");
    target.mChannelSp = finder.castView((View) finder.findRequiredView(source, R.id.channel_sp, "field 'mChannelSp'"), R.id.channel_sp, "field 'mChannelSp'");
    target.layoutPickChannel = (View) finder.findRequiredView(source, R.id.chitieu_kenh_ll, "field 'layoutPickChannel'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    // submit_tv and back_img are looked up only to attach listeners. No field keeps them, which is
    // why unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.submit_tv, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears each field that bind assigned, so the fragment keeps no view references after its view
   * is gone. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTenEt = null;
    target.mTinhEt = null;
    target.mHuyenEt = null;
    target.mNhanVienTv = null;
    target.mDonViXuLyTv = null;
    target.mMucDoSp = null;
    target.mLoaiGiaoViecSp = null;
    target.mTgianXulyChoPhepEt = null;
    target.mChitieuTv = null;
    target.mGhiChuEt = null;
    target.mNameRequireLayout = null;
    target.mChitieuRequireLayout = null;
    target.mNhanvienRequireLayout = null;
    target.mTgRequireLayout = null;
    target.mChannelSp = null;
    target.layoutPickChannel = null;
    target.toolbar = null;
    target.scrollView = null;
  }
}
