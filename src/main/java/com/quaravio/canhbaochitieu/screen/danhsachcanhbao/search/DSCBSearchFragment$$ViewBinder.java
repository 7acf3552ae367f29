/*
 * Connects DSCBSearchFragment's annotated fields and click methods to views in the inflated
 * layout. bind looks up each view by id in source through the Finder, casts it to the field's type
 * and stores it on the target. Views tied to a method get a debounced click listener that calls
 * that method on the target. unbind sets every stored field back to null, while the click
 * listeners stay attached to their views.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DSCBSearchFragment$$ViewBinder<T extends DSCBSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the quoted field or method when the id is not
   * in source, and castView fails the same way when the view is not of the field's type. A layout
   * that drifts from these ids or types therefore breaks at bind time rather than as a later null
   * or cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province_auto_text_layout, "field 'provinceEt'");
    target.provinceEt = finder.castView(view, R.id.province_auto_text_layout, "field 'provinceEt'");
    view = finder.findRequiredView(source, R.id.district_auto_text_layout, "field 'districtEt'");
    target.districtEt = finder.castView(view, R.id.district_auto_text_layout, "field 'districtEt'");
    view = finder.findRequiredView(source, R.id.station_auto_text_layout, "field 'stationEt'");
    target.stationEt = finder.castView(view, R.id.station_auto_text_layout, "field 'stationEt'");
    view = finder.findRequiredView(source, R.id.muc_do_spinner, "field 'mMucDoSpinner'");
    target.mMucDoSpinner = finder.castView(view, R.id.muc_do_spinner, "field 'mMucDoSpinner'");
    view = finder.findRequiredView(source, R.id.search_ngaytao_tungay_tv, "field 'mSearchNgayTaoTuNgayTv'");
    target.mSearchNgayTaoTuNgayTv = finder.castView(view, R.id.search_ngaytao_tungay_tv, "field 'mSearchNgayTaoTuNgayTv'");
    view = finder.findRequiredView(source, R.id.search_ngaytao_denngay_tv, "field 'mSearchNgayTaoDenNgayTv'");
    target.mSearchNgayTaoDenNgayTv = finder.castView(view, R.id.search_ngaytao_denngay_tv, "field 'mSearchNgayTaoDenNgayTv'");
    view = finder.findRequiredView(source, R.id.search_ngaykethuc_tungay_tv, "field 'mSearchNgayKetThucTuNgayTv'");
    target.mSearchNgayKetThucTuNgayTv = finder.castView(view, R.id.search_ngaykethuc_tungay_tv, "field 'mSearchNgayKetThucTuNgayTv'");
    view = finder.findRequiredView(source, R.id.search_ngaykethuc_denngay_tv, "field 'mSearchNgayKetThucDenNgayTv'");
    target.mSearchNgayKetThucDenNgayTv = finder.castView(view, R.id.search_ngaykethuc_denngay_tv, "field 'mSearchNgayKetThucDenNgayTv'");
    view = finder.findRequiredView(source, R.id.search_history_rv, "field 'searchHistoryRv'");
    target.searchHistoryRv = finder.castView(view, R.id.search_history_rv, "field 'searchHistoryRv'");
    // This view is both stored in a field and made clickable, so tapping it or the chon_nhom_ct_rl
    // row further down calls chonNhomChiTieu either way.
    view = finder.findRequiredView(source, R.id.search_nhomchitieu_tv, "field 'mSearchNhomChiTieuTv' and method 'chonNhomChiTieu'");
    target.mSearchNhomChiTieuTv = finder.castView(view, R.id.search_nhomchitieu_tv, "field 'mSearchNhomChiTieuTv'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been reset on the main thread, so a quick double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chonNhomChiTieu();
      }
    });
    view = finder.findRequiredView(source, R.id.chitieu_kenh_ll, "field 'mChiTieuKenhLl'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mChiTieuKenhLl = view;
    view = finder.findRequiredView(source, R.id.channel_sp, "field 'mChannelSp'");
    target.mChannelSp = finder.castView(view, R.id.channel_sp, "field 'mChannelSp'");
    // From here on the views are bound only to methods and are not kept in fields, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.search_ngaytao_tungay_rl, "method 'showDatePickerDialog1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDatePickerDialog1();
      }
    });
    view = finder.findRequiredView(source, R.id.search_ngaytao_denngay_rl, "method 'showNgayTaoDenNgayPickerDialog2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showNgayTaoDenNgayPickerDialog2();
      }
    });
    view = finder.findRequiredView(source, R.id.chon_nhom_ct_rl, "method 'chonNhomChiTieu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chonNhomChiTieu();
      }
    });
    view = finder.findRequiredView(source, R.id.searchBtn, "method 'timKiemCanhBao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.timKiemCanhBao();
      }
    });
    view = finder.findRequiredView(source, R.id.resetToDefaultBtn, "method 'huySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.huySearch();
      }
    });
  }

  /**
   * Nulls all twelve fields that bind stored, so the fragment holds no references to the old view
   * tree; any access before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.provinceEt = null;
    target.districtEt = null;
    target.stationEt = null;
    target.mMucDoSpinner = null;
    target.mSearchNgayTaoTuNgayTv = null;
    target.mSearchNgayTaoDenNgayTv = null;
    target.mSearchNgayKetThucTuNgayTv = null;
    target.mSearchNgayKetThucDenNgayTv = null;
    target.searchHistoryRv = null;
    target.mSearchNhomChiTieuTv = null;
    target.mChiTieuKenhLl = null;
    target.mChannelSp = null;
  }
}
