/*
 * Wires ChiTietCanhBaoFragment's view fields and click handlers to its layout. bind looks up each
 * id in source through the Finder, casts it to the field's type and stores it on the target.
 * findRequiredView throws when an id is absent, and the quoted text names the field in that error.
 * Three views also get a DebouncingOnClickListener, which filters rapid repeat taps, forwarding to
 * giaoViec, showSoLieu and updateTrangThai. unbind nulls the same fields, so a field added to the
 * fragment needs both a lookup here and a null assignment below.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChiTietCanhBaoFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet.ChiTietCanhBaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView must follow the findRequiredView for
    // the same id.
    View view;
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipelayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.nhom_chi_tieu_tv, "field 'mNhomChiTieuTv'");
    target.mNhomChiTieuTv = finder.castView(view, R.id.nhom_chi_tieu_tv, "field 'mNhomChiTieuTv'");
    view = finder.findRequiredView(source, R.id.muc_do_canh_bao_img, "field 'mMucDoImg'");
    target.mMucDoImg = finder.castView(view, R.id.muc_do_canh_bao_img, "field 'mMucDoImg'");
    view = finder.findRequiredView(source, R.id.loai_canh_bao_tv, "field 'mLoaiCanhBaoTv'");
    target.mLoaiCanhBaoTv = finder.castView(view, R.id.loai_canh_bao_tv, "field 'mLoaiCanhBaoTv'");
    view = finder.findRequiredView(source, R.id.noi_dung_tv, "field 'mNoiDungTv'");
    target.mNoiDungTv = finder.castView(view, R.id.noi_dung_tv, "field 'mNoiDungTv'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'mStartTimeTv'");
    target.mStartTimeTv = finder.castView(view, R.id.start_time_tv, "field 'mStartTimeTv'");
    view = finder.findRequiredView(source, R.id.noi_dung_gt_ll, "field 'mNoiDungGtLl'");
    target.mNoiDungGtLl = finder.castView(view, R.id.noi_dung_gt_ll, "field 'mNoiDungGtLl'");
    view = finder.findRequiredView(source, R.id.noi_dung_gt_tv, "field 'mNoiDungGtTv'");
    target.mNoiDungGtTv = finder.castView(view, R.id.noi_dung_gt_tv, "field 'mNoiDungGtTv'");
    view = finder.findRequiredView(source, R.id.noi_dung_gt_nd_tv, "field 'mNoiDungGtNdTv'");
    target.mNoiDungGtNdTv = finder.castView(view, R.id.noi_dung_gt_nd_tv, "field 'mNoiDungGtNdTv'");
    view = finder.findRequiredView(source, R.id.thoi_gian_gt_ll, "field 'mThoiGianGtLl'");
    target.mThoiGianGtLl = finder.castView(view, R.id.thoi_gian_gt_ll, "field 'mThoiGianGtLl'");
    view = finder.findRequiredView(source, R.id.thoi_gian_gt_tv, "field 'mThoiGianGtTv'");
    target.mThoiGianGtTv = finder.castView(view, R.id.thoi_gian_gt_tv, "field 'mThoiGianGtTv'");
    view = finder.findRequiredView(source, R.id.thoi_gian_gt_time_tv, "field 'mThoiGianGtTimeTv'");
    target.mThoiGianGtTimeTv = finder.castView(view, R.id.thoi_gian_gt_time_tv, "field 'mThoiGianGtTimeTv'");
    view = finder.findRequiredView(source, R.id.nguoi_gt_ll, "field 'mNguoiGtLl'");
    target.mNguoiGtLl = finder.castView(view, R.id.nguoi_gt_ll, "field 'mNguoiGtLl'");
    view = finder.findRequiredView(source, R.id.nguoi_gt_tv, "field 'mNguoiGtTv'");
    target.mNguoiGtTv = finder.castView(view, R.id.nguoi_gt_tv, "field 'mNguoiGtTv'");
    view = finder.findRequiredView(source, R.id.nguoi_gt_name_tv, "field 'mNguoiGtNameTv'");
    target.mNguoiGtNameTv = finder.castView(view, R.id.nguoi_gt_name_tv, "field 'mNguoiGtNameTv'");
    view = finder.findRequiredView(source, R.id.list_cong_viec_rcv, "field 'mListCongViecRcv'");
    target.mListCongViecRcv = finder.castView(view, R.id.list_cong_viec_rcv, "field 'mListCongViecRcv'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both.
    view = finder.findRequiredView(source, R.id.giao_viec_img, "field 'mGiaoViecImg' and method 'giaoViec'");
    target.mGiaoViecImg = finder.castView(view, R.id.giao_viec_img, "field 'mGiaoViecImg'");
    // The listener goes on the same view just stored in mGiaoViecImg, and it reaches the fragment
    // through the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.giaoViec();
      }
    });
    view = finder.findRequiredView(source, R.id.so_lieu_img, "field 'mSoLieuImg' and method 'showSoLieu'");
    target.mSoLieuImg = finder.castView(view, R.id.so_lieu_img, "field 'mSoLieuImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.showSoLieu();
      }
    });
    // The whole status row is the click target, not only the text or edit icon inside it.
    view = finder.findRequiredView(source, R.id.trang_thai_ll, "field 'mTrangThaiLl' and method 'updateTrangThai'");
    target.mTrangThaiLl = finder.castView(view, R.id.trang_thai_ll, "field 'mTrangThaiLl'");
    // setOnClickListener also makes the row clickable, so the fragment's later setClickable(false)
    // for a CLOSED status must run after bind to take effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.updateTrangThai();
      }
    });
    view = finder.findRequiredView(source, R.id.trang_thai_tv, "field 'mTrangThaiTv'");
    target.mTrangThaiTv = finder.castView(view, R.id.trang_thai_tv, "field 'mTrangThaiTv'");
    view = finder.findRequiredView(source, R.id.edit_trang_thai, "field 'mEditImg'");
    target.mEditImg = finder.castView(view, R.id.edit_trang_thai, "field 'mEditImg'");
    // This view is handed to BaseScrollListener together with the list in showListCongViec.
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
  }

  /**
   * Nulls every field set in bind so the fragment holds no view references after unbinding;
   * listeners are not removed here and stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mNhomChiTieuTv = null;
    target.mMucDoImg = null;
    target.mLoaiCanhBaoTv = null;
    target.mNoiDungTv = null;
    target.mStartTimeTv = null;
    target.mNoiDungGtLl = null;
    target.mNoiDungGtTv = null;
    target.mNoiDungGtNdTv = null;
    target.mThoiGianGtLl = null;
    target.mThoiGianGtTv = null;
    target.mThoiGianGtTimeTv = null;
    target.mNguoiGtLl = null;
    target.mNguoiGtTv = null;
    target.mNguoiGtNameTv = null;
    target.mListCongViecRcv = null;
    target.mGiaoViecImg = null;
    target.mSoLieuImg = null;
    target.mTrangThaiLl = null;
    target.mTrangThaiTv = null;
    target.mEditImg = null;
    target.imgScrollTop = null;
  }
}
