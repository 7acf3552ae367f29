/*
 * Connects the fragment's annotated fields and click handlers to the views of an inflated layout.
 * bind looks up each view by resource id in source through the Finder. It stores ten views, nine
 * text views and one spinner, in the target's fields, and sets a click listener on eleven row and
 * button views, each forwarding to one no-argument method on the fragment. unbind clears only the
 * view fields. The ids and method names here must stay in step with the @Bind and @OnClick
 * annotations in the fragment, or a rename there leaves this class out of date.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CongViecSearchFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlycongviec.search.CongViecSearchFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not found in source, with the quoted field or method
   * name in its message, so a layout lacking any of these ids stops binding at that point with the
   * earlier fields already set. castView then casts the found view to the field's declared type.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mSearchResponsibleUserTv = finder.castView((View) finder.findRequiredView(source, R.id.search_responsible_user_tv, "field 'mSearchResponsibleUserTv'"), R.id.search_responsible_user_tv, "field 'mSearchResponsibleUserTv'");
    target.mSearchNguoiNhanLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.search_nguoinhan_label_tv, "field 'mSearchNguoiNhanLabelTv'"), R.id.search_nguoinhan_label_tv, "field 'mSearchNguoiNhanLabelTv'");
    target.mSearchLoaiCanhBaoSpn = finder.castView((View) finder.findRequiredView(source, R.id.search_loadcanhbao_spinner, "field 'mSearchLoaiCanhBaoSpn'"), R.id.search_loadcanhbao_spinner, "field 'mSearchLoaiCanhBaoSpn'");
    target.mSearchNhomChiTieuTv = finder.castView((View) finder.findRequiredView(source, R.id.search_nhomchitieu_tv, "field 'mSearchNhomChiTieuTv'"), R.id.search_nhomchitieu_tv, "field 'mSearchNhomChiTieuTv'");
    target.mSearchNgayTaoTuNgayTv = finder.castView((View) finder.findRequiredView(source, R.id.search_ngaytao_tungay_tv, "field 'mSearchNgayTaoTuNgayTv'"), R.id.search_ngaytao_tungay_tv, "field 'mSearchNgayTaoTuNgayTv'");
    target.mSearchNgayTaoDenNgayTv = finder.castView((View) finder.findRequiredView(source, R.id.search_ngaytao_denngay_tv, "field 'mSearchNgayTaoDenNgayTv'"), R.id.search_ngaytao_denngay_tv, "field 'mSearchNgayTaoDenNgayTv'");
    target.mSearchNgayHoanThanhTuNgayTv = finder.castView((View) finder.findRequiredView(source, R.id.search_ngayhoanthanh_tungay_tv, "field 'mSearchNgayHoanThanhTuNgayTv'"), R.id.search_ngayhoanthanh_tungay_tv, "field 'mSearchNgayHoanThanhTuNgayTv'");
    target.mSearchNgayHoanThanhDenNgayTv = finder.castView((View) finder.findRequiredView(source, R.id.search_ngayhoanthanh_denngay_tv, "field 'mSearchNgayHoanThanhDenNgayTv'"), R.id.search_ngayhoanthanh_denngay_tv, "field 'mSearchNgayHoanThanhDenNgayTv'");
    target.mSearchNgayKetThucTuNgayTv = finder.castView((View) finder.findRequiredView(source, R.id.search_ngaykethuc_tungay_tv, "field 'mSearchNgayKetThucTuNgayTv'"), R.id.search_ngaykethuc_tungay_tv, "field 'mSearchNgayKetThucTuNgayTv'");
    target.mSearchNgayKetThucDenNgayTv = finder.castView((View) finder.findRequiredView(source, R.id.search_ngaykethuc_denngay_tv, "field 'mSearchNgayKetThucDenNgayTv'"), R.id.search_ngaykethuc_denngay_tv, "field 'mSearchNgayKetThucDenNgayTv'");
    ((View) finder.findRequiredView(source, R.id.search_nguoi_nhan_rl, "method 'searchNguoiNhan'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.searchNguoiNhan();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_ngaytao_tungay_rl, "method 'showDatePickerDialog'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.showDatePickerDialog();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_ngaytao_denngay_rl, "method 'showNgayTaoDenNgayPickerDialog'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.showNgayTaoDenNgayPickerDialog();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_ngayhoanthanh_tungay_rl, "method 'showNgayHoanThanhTuNgayPickerDialog'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.showNgayHoanThanhTuNgayPickerDialog();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_ngayhoanthanh_denngay_rl, "method 'showHoanThanhDenNgayPickerDialog'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.showHoanThanhDenNgayPickerDialog();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_ngaykethuc_tungay_rl, "method 'showKetThucTuNgayPickerDialog'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.showKetThucTuNgayPickerDialog();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_ngaykethuc_denngay_rl, "method 'showNgayKetThucDenNgayPickerDialog'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.showNgayKetThucDenNgayPickerDialog();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_back_iv, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.back();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_huytimkiem_tv, "method 'huyTimKiem'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.huyTimKiem();
      }
    });
    ((View) finder.findRequiredView(source, R.id.search_timkiem_bt, "method 'doTimKiem'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.doTimKiem();
      }
    });
    ((View) finder.findRequiredView(source, R.id.select_nhomchitieu_iv, "method 'doChonNhomChiTieu'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.doChonNhomChiTieu();
      }
    });
  }

  /**
   * Only the ten view fields go back to null. The eleven click listeners stay attached to their
   * views and still hold target, because each anonymous listener captured the final parameter.
   */
  @Override
  public void unbind(T target) {
    target.mSearchResponsibleUserTv = null;
    target.mSearchNguoiNhanLabelTv = null;
    target.mSearchLoaiCanhBaoSpn = null;
    target.mSearchNhomChiTieuTv = null;
    target.mSearchNgayTaoTuNgayTv = null;
    target.mSearchNgayTaoDenNgayTv = null;
    target.mSearchNgayHoanThanhTuNgayTv = null;
    target.mSearchNgayHoanThanhDenNgayTv = null;
    target.mSearchNgayKetThucTuNgayTv = null;
    target.mSearchNgayKetThucDenNgayTv = null;
  }
}
