/*
 * Connects the row layout's views to the fields of a ChiTieuAdapter.VH holder and later releases
 * them. bind looks up each view by its R.id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same nineteen fields back to null. A holder's fields
 * are usable only between these two calls, so bind must run before the holder's bindView touches
 * any view.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * Works for VH and any subclass of it, because the bound fields are declared on VH and assigned
 * through the type parameter.
 */
public class ChiTieuAdapter$VH$$ViewBinder<T extends ChiTieuAdapter.VH> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // layoutContent is a plain View field, so it is stored without a cast. The description string
    // is the text used in the error Butter Knife raises when the id is missing from the layout.
    target.layoutContent = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    // Each typed field goes through two checks. findRequiredView fails when the id is absent, and
    // castView fails, using the same description, when the view found is not a TextView. A layout
    // that renames or retypes any of these ids therefore breaks binding for the whole row.
    target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    target.mChiTieuTHNgayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chi_tieu_th_ngay_tv, "field 'mChiTieuTHNgayTv'"), R.id.chi_tieu_th_ngay_tv, "field 'mChiTieuTHNgayTv'");
    target.mChiTieuTHLKNgayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chi_tieu_th_lk_den_ngay, "field 'mChiTieuTHLKNgayTv'"), R.id.chi_tieu_th_lk_den_ngay, "field 'mChiTieuTHLKNgayTv'");
    target.mTHLKDenNgayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.th_lk_kh_den_ngay_value, "field 'mTHLKDenNgayTv'"), R.id.th_lk_kh_den_ngay_value, "field 'mTHLKDenNgayTv'");
    target.mTHLKDenNgayPercentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.th_lk_kh_den_ngay_delta, "field 'mTHLKDenNgayPercentTv'"), R.id.th_lk_kh_den_ngay_delta, "field 'mTHLKDenNgayPercentTv'");
    target.mTHLKThangTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.th_lk_kh_thang_value, "field 'mTHLKThangTv'"), R.id.th_lk_kh_thang_value, "field 'mTHLKThangTv'");
    target.mTHLKThangPercentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.th_lk_kh_thang_delta, "field 'mTHLKThangPercentTv'"), R.id.th_lk_kh_thang_delta, "field 'mTHLKThangPercentTv'");
    target.mSSCungKyThangTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_thang_value, "field 'mSSCungKyThangTv'"), R.id.ss_cung_ky_thang_value, "field 'mSSCungKyThangTv'");
    target.mSSCungKyThangDeltaTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_thang_delta, "field 'mSSCungKyThangDeltaTv'"), R.id.ss_cung_ky_thang_delta, "field 'mSSCungKyThangDeltaTv'");
    target.mSSCungKyThangPercentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_thang_percent, "field 'mSSCungKyThangPercentTv'"), R.id.ss_cung_ky_thang_percent, "field 'mSSCungKyThangPercentTv'");
    target.mSSCungKyNamTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_nam_value, "field 'mSSCungKyNamTv'"), R.id.ss_cung_ky_nam_value, "field 'mSSCungKyNamTv'");
    target.mSSCungKyNamDeltaTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_nam_delta, "field 'mSSCungKyNamDeltaTv'"), R.id.ss_cung_ky_nam_delta, "field 'mSSCungKyNamDeltaTv'");
    target.mSSCungKyNamPercentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_nam_percent, "field 'mSSCungKyNamPercentTv'"), R.id.ss_cung_ky_nam_percent, "field 'mSSCungKyNamPercentTv'");
    target.mUnitTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unit_number_tv, "field 'mUnitTv'"), R.id.unit_number_tv, "field 'mUnitTv'");
    // The two comparison arrow fields and imgServiceInfo must be ImageViews. Their tint and image
    // are changed later in bindView.
    target.mSSCungKyThangDeltaImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_thang_delta_img, "field 'mSSCungKyThangDeltaImg'"), R.id.ss_cung_ky_thang_delta_img, "field 'mSSCungKyThangDeltaImg'");
    target.mSsCungKyNamDeltaImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ss_cung_ky_nam_delta_img, "field 'mSsCungKyNamDeltaImg'"), R.id.ss_cung_ky_nam_delta_img, "field 'mSsCungKyNamDeltaImg'");
    target.imgServiceInfo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceInfo'"), R.id.item_info_service_definition, "field 'imgServiceInfo'");
    // layout_container must be a RelativeLayout, otherwise castView fails. Any field added to VH
    // with @Bind needs a matching line here and in unbind.
    target.mLayoutContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'"), R.id.layout_container, "field 'mLayoutContainer'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder holds no reference to the views once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.mTitleTv = null;
    target.mChiTieuTHNgayTv = null;
    target.mChiTieuTHLKNgayTv = null;
    target.mTHLKDenNgayTv = null;
    target.mTHLKDenNgayPercentTv = null;
    target.mTHLKThangTv = null;
    target.mTHLKThangPercentTv = null;
    target.mSSCungKyThangTv = null;
    target.mSSCungKyThangDeltaTv = null;
    target.mSSCungKyThangPercentTv = null;
    target.mSSCungKyNamTv = null;
    target.mSSCungKyNamDeltaTv = null;
    target.mSSCungKyNamPercentTv = null;
    target.mUnitTv = null;
    target.mSSCungKyThangDeltaImg = null;
    target.mSsCungKyNamDeltaImg = null;
    target.imgServiceInfo = null;
    target.mLayoutContainer = null;
  }
}
