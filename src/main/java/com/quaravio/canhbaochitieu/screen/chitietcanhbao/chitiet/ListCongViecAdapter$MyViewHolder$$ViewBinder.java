/*
 * Fills and clears the twenty view fields of a ListCongViecAdapter.MyViewHolder. bind looks up
 * each field's view by its R.id_2 id inside the row view passed as source, casts it to the field's
 * declared type and stores it; unbind sets the same twenty fields back to null. The holder's
 * constructor calls ButterKnife.bind, which reaches this bind, so every listed id has to be
 * present in the inflated row before the adapter can create a holder. Both methods cover the same
 * fields and have to be changed together when a field is added, renamed or removed.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * The type bound lets one binder fill MyViewHolder or any subclass of it, since it writes only
 * fields declared on MyViewHolder.
 */
public class ListCongViecAdapter$MyViewHolder$$ViewBinder<T extends ListCongViecAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local is reused for every lookup, so each assignment takes the view found by the
    // call just before it; the id passed to castView only labels its error message.
    view = finder.findRequiredView(source, R.id_2.nguoi_giao_contact_action_view, "field 'mNguoiGiaoContactActionView'");
    target.mNguoiGiaoContactActionView = finder.castView(view, R.id_2.nguoi_giao_contact_action_view, "field 'mNguoiGiaoContactActionView'");
    view = finder.findRequiredView(source, R.id_2.nguoi_nhan_contact_action_view, "field 'mNguoiNhanContactActionView'");
    target.mNguoiNhanContactActionView = finder.castView(view, R.id_2.nguoi_nhan_contact_action_view, "field 'mNguoiNhanContactActionView'");
    view = finder.findRequiredView(source, R.id_2.ten_nguoi_giao_tv, "field 'mTenNguoiGiaoTv'");
    target.mTenNguoiGiaoTv = finder.castView(view, R.id_2.ten_nguoi_giao_tv, "field 'mTenNguoiGiaoTv'");
    view = finder.findRequiredView(source, R.id_2.ten_nguoi_nhan_tv, "field 'mTenNguoiNhanTv'");
    target.mTenNguoiNhanTv = finder.castView(view, R.id_2.ten_nguoi_nhan_tv, "field 'mTenNguoiNhanTv'");
    view = finder.findRequiredView(source, R.id_2.nguoi_nhan_des_tv, "field 'mNguoiNhanDesTv'");
    target.mNguoiNhanDesTv = finder.castView(view, R.id_2.nguoi_nhan_des_tv, "field 'mNguoiNhanDesTv'");
    view = finder.findRequiredView(source, R.id_2.nguoi_giao_des_tv, "field 'mNguoiGiaoDesTv'");
    target.mNguoiGiaoDesTv = finder.castView(view, R.id_2.nguoi_giao_des_tv, "field 'mNguoiGiaoDesTv'");
    view = finder.findRequiredView(source, R.id_2.canhbaochitiet_noidungcongviec_tv, "field 'mNoiDungCongViecTv'");
    target.mNoiDungCongViecTv = finder.castView(view, R.id_2.canhbaochitiet_noidungcongviec_tv, "field 'mNoiDungCongViecTv'");
    view = finder.findRequiredView(source, R.id_2.canhbaochitiet_noidunggiaitrinh_tv, "field 'mNoiDungGiaiTringTv'");
    target.mNoiDungGiaiTringTv = finder.castView(view, R.id_2.canhbaochitiet_noidunggiaitrinh_tv, "field 'mNoiDungGiaiTringTv'");
    view = finder.findRequiredView(source, R.id_2.canhbaochitiet_ngayketthucdukien_tv, "field 'mNgayKetThucDuKienTv'");
    target.mNgayKetThucDuKienTv = finder.castView(view, R.id_2.canhbaochitiet_ngayketthucdukien_tv, "field 'mNgayKetThucDuKienTv'");
    view = finder.findRequiredView(source, R.id_2.trangthaicongviec_tv, "field 'mTrangThaiCongViecTv'");
    target.mTrangThaiCongViecTv = finder.castView(view, R.id_2.trangthaicongviec_tv, "field 'mTrangThaiCongViecTv'");
    view = finder.findRequiredView(source, R.id_2.change_job_state_rl, "field 'mChangeJobStateRl'");
    target.mChangeJobStateRl = finder.castView(view, R.id_2.change_job_state_rl, "field 'mChangeJobStateRl'");
    view = finder.findRequiredView(source, R.id_2.edit_trang_thai_img, "field 'mEditTrangThaiImg'");
    target.mEditTrangThaiImg = finder.castView(view, R.id_2.edit_trang_thai_img, "field 'mEditTrangThaiImg'");
    view = finder.findRequiredView(source, R.id_2.cv_nguoi_giai_trinh_ll, "field 'mGiaiTrinhLl'");
    target.mGiaiTrinhLl = finder.castView(view, R.id_2.cv_nguoi_giai_trinh_ll, "field 'mGiaiTrinhLl'");
    view = finder.findRequiredView(source, R.id_2.cv_ten_nguoi_giai_trinh_tv, "field 'mGiaiTrinhTv'");
    target.mGiaiTrinhTv = finder.castView(view, R.id_2.cv_ten_nguoi_giai_trinh_tv, "field 'mGiaiTrinhTv'");
    view = finder.findRequiredView(source, R.id_2.cv_capnat_giaitrinh, "field 'mCapNhatGiaiTrinhTv'");
    target.mCapNhatGiaiTrinhTv = finder.castView(view, R.id_2.cv_capnat_giaitrinh, "field 'mCapNhatGiaiTrinhTv'");
    view = finder.findRequiredView(source, R.id_2.cv_ngay_giai_trinh_ll, "field 'mNgayGiaiTrinhLl'");
    target.mNgayGiaiTrinhLl = finder.castView(view, R.id_2.cv_ngay_giai_trinh_ll, "field 'mNgayGiaiTrinhLl'");
    view = finder.findRequiredView(source, R.id_2.cv_ngay_capnhat_giaitrinh, "field 'mNgayCapNhatGiatTrinhTv'");
    target.mNgayCapNhatGiatTrinhTv = finder.castView(view, R.id_2.cv_ngay_capnhat_giaitrinh, "field 'mNgayCapNhatGiatTrinhTv'");
    view = finder.findRequiredView(source, R.id_2.cv_ngay_giai_trinh_tv, "field 'mNgayGiaiTrinhTv'");
    target.mNgayGiaiTrinhTv = finder.castView(view, R.id_2.cv_ngay_giai_trinh_tv, "field 'mNgayGiaiTrinhTv'");
    view = finder.findRequiredView(source, R.id_2.canhbaochitiet_ngay_giao_tv, "field 'mNgayGiaoTv'");
    target.mNgayGiaoTv = finder.castView(view, R.id_2.canhbaochitiet_ngay_giao_tv, "field 'mNgayGiaoTv'");
    // This field is declared as a plain View, so the found view is stored as is, with no cast
    // step.
    view = finder.findRequiredView(source, R.id_2.canhbaochitiet_noidunggiaitrinh_ll, "field 'mNoiDungGiaiTrinhLayout'");
    target.mNoiDungGiaiTrinhLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.mNguoiGiaoContactActionView = null;
    target.mNguoiNhanContactActionView = null;
    target.mTenNguoiGiaoTv = null;
    target.mTenNguoiNhanTv = null;
    target.mNguoiNhanDesTv = null;
    target.mNguoiGiaoDesTv = null;
    target.mNoiDungCongViecTv = null;
    target.mNoiDungGiaiTringTv = null;
    target.mNgayKetThucDuKienTv = null;
    target.mTrangThaiCongViecTv = null;
    target.mChangeJobStateRl = null;
    target.mEditTrangThaiImg = null;
    target.mGiaiTrinhLl = null;
    target.mGiaiTrinhTv = null;
    target.mCapNhatGiaiTrinhTv = null;
    target.mNgayGiaiTrinhLl = null;
    target.mNgayCapNhatGiatTrinhTv = null;
    target.mNgayGiaiTrinhTv = null;
    target.mNgayGiaoTv = null;
    target.mNoiDungGiaiTrinhLayout = null;
  }
}
