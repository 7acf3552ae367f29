/*
 * Connects each @Bind field of CongViecListAdapter.CongViecVH to its view inside an inflated list
 * row, and later drops those references. bind looks up each id in the row's root view through
 * ButterKnife's Finder, casts the view to the field's declared type and stores it on the holder.
 * unbind sets the same fields back to null. The holder's constructor calls ButterKnife.bind, which
 * leads here, so the fields can be used from construction until unbind.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * The bound on T lets this binder serve CongViecVH or any subclass of it, because it touches only
 * fields declared on CongViecVH. Those fields must not be private, since they are assigned
 * directly here.
 */
public class CongViecListAdapter$CongViecVH$$ViewBinder<T extends CongViecListAdapter.CongViecVH> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view, handed over by the holder constructor. All 34 fields are
   * resolved in order, and the first id that cannot be found stops binding with an exception, so
   * every field after it stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout. The quoted text names the
    // field in that error, so a layout id that was renamed or removed fails here when the row is
    // created, not later as a NullPointerException in the adapter.
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserName'");
    // castView converts the found view to the field's type, TextView here, and fails with an error
    // naming the field if the widget in the layout is of another class. A change of widget type in
    // the layout therefore needs the same change to the field.
    target.mUserName = finder.castView(view, R.id.user_name_tv, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_user_des_tv, "field 'mUserDescriptionTv'");
    target.mUserDescriptionTv = finder.castView(view, R.id.quanlycongviec_user_des_tv, "field 'mUserDescriptionTv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_description_tv, "field 'mCongViecDescriptionTv'");
    target.mCongViecDescriptionTv = finder.castView(view, R.id.quanlycongviec_description_tv, "field 'mCongViecDescriptionTv'");
    view = finder.findRequiredView(source, R.id.ngayketthucdukien_tv, "field 'mNgayKetThucDuKienTv'");
    target.mNgayKetThucDuKienTv = finder.castView(view, R.id.ngayketthucdukien_tv, "field 'mNgayKetThucDuKienTv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_contact_action_view, "field 'mContactActionView'");
    // The cast targets the project's ContactActionView widget, so the layout element with this id
    // must be that class or a subclass of it.
    target.mContactActionView = finder.castView(view, R.id.quanlycongviec_contact_action_view, "field 'mContactActionView'");
    view = finder.findRequiredView(source, R.id.edit_trangthaicongviec_iv, "field 'mEditTrangThaiCongViecIv'");
    target.mEditTrangThaiCongViecIv = finder.castView(view, R.id.edit_trangthaicongviec_iv, "field 'mEditTrangThaiCongViecIv'");
    view = finder.findRequiredView(source, R.id.trangthaicongviec_hoanthanh_infor_ll, "field 'mTrangThaiCongViecHoanThanhLl'");
    // This field is a LinearLayout. The adapter only toggles its visibility, but the cast still
    // requires the layout to use a LinearLayout here.
    target.mTrangThaiCongViecHoanThanhLl = finder.castView(view, R.id.trangthaicongviec_hoanthanh_infor_ll, "field 'mTrangThaiCongViecHoanThanhLl'");
    view = finder.findRequiredView(source, R.id.assign_type_tv, "field 'mAssignTypeTv'");
    target.mAssignTypeTv = finder.castView(view, R.id.assign_type_tv, "field 'mAssignTypeTv'");
    view = finder.findRequiredView(source, R.id.noidunggiaitrinh_tv, "field 'mNoiDungGiaiTrinhTv'");
    target.mNoiDungGiaiTrinhTv = finder.castView(view, R.id.noidunggiaitrinh_tv, "field 'mNoiDungGiaiTrinhTv'");
    view = finder.findRequiredView(source, R.id.ngayketthucthucte_tv, "field 'mNgayKetThucThucTeTv'");
    target.mNgayKetThucThucTeTv = finder.castView(view, R.id.ngayketthucthucte_tv, "field 'mNgayKetThucThucTeTv'");
    view = finder.findRequiredView(source, R.id.ngay_giao_tv, "field 'mNgayGiaoTv'");
    target.mNgayGiaoTv = finder.castView(view, R.id.ngay_giao_tv, "field 'mNgayGiaoTv'");
    view = finder.findRequiredView(source, R.id.ngayketthucthucte_label_tv, "field 'mNgayKetThucThucTeLabelTv'");
    target.mNgayKetThucThucTeLabelTv = finder.castView(view, R.id.ngayketthucthucte_label_tv, "field 'mNgayKetThucThucTeLabelTv'");
    view = finder.findRequiredView(source, R.id.trangthaicongviec_hoanthanh_rl, "field 'mTrangThaiCongViecHoanThanhContainerRl'");
    // This container is declared as a RelativeLayout, so switching the layout to another container
    // type breaks this cast unless the field type changes with it.
    target.mTrangThaiCongViecHoanThanhContainerRl = finder.castView(view, R.id.trangthaicongviec_hoanthanh_rl, "field 'mTrangThaiCongViecHoanThanhContainerRl'");
    view = finder.findRequiredView(source, R.id.nguoi_xu_ly_tv, "field 'mNguoiXuLyTv'");
    target.mNguoiXuLyTv = finder.castView(view, R.id.nguoi_xu_ly_tv, "field 'mNguoiXuLyTv'");
    view = finder.findRequiredView(source, R.id.nguoi_xu_ly_container_ll, "field 'mNguoiXuLyContainerLl'");
    target.mNguoiXuLyContainerLl = finder.castView(view, R.id.nguoi_xu_ly_container_ll, "field 'mNguoiXuLyContainerLl'");
    view = finder.findRequiredView(source, R.id.item_quan_ly_cong_viec_phe_duyet_tv, "field 'mPheduyetTv'");
    target.mPheduyetTv = finder.castView(view, R.id.item_quan_ly_cong_viec_phe_duyet_tv, "field 'mPheduyetTv'");
    view = finder.findRequiredView(source, R.id.jobcode_label_tv, "field 'mJobCodeLabelTv'");
    target.mJobCodeLabelTv = finder.castView(view, R.id.jobcode_label_tv, "field 'mJobCodeLabelTv'");
    view = finder.findRequiredView(source, R.id.jobcode_tv, "field 'mJobcodeTv'");
    target.mJobcodeTv = finder.castView(view, R.id.jobcode_tv, "field 'mJobcodeTv'");
    view = finder.findRequiredView(source, R.id.lydogiaitrinh_tv, "field 'mLydoGiaitrinhTv'");
    target.mLydoGiaitrinhTv = finder.castView(view, R.id.lydogiaitrinh_tv, "field 'mLydoGiaitrinhTv'");
    view = finder.findRequiredView(source, R.id.giaiphapgiaitrinh_tv, "field 'mGiaiphapGiaitrinhTv'");
    target.mGiaiphapGiaitrinhTv = finder.castView(view, R.id.giaiphapgiaitrinh_tv, "field 'mGiaiphapGiaitrinhTv'");
    view = finder.findRequiredView(source, R.id.ghichugiaitrinh_tv, "field 'mGhichuGiaitrinhTv'");
    target.mGhichuGiaitrinhTv = finder.castView(view, R.id.ghichugiaitrinh_tv, "field 'mGhichuGiaitrinhTv'");
    view = finder.findRequiredView(source, R.id.item_quan_ly_cong_viec_create_wo_tv, "field 'mGiaoViecTv'");
    target.mGiaoViecTv = finder.castView(view, R.id.item_quan_ly_cong_viec_create_wo_tv, "field 'mGiaoViecTv'");
    view = finder.findRequiredView(source, R.id.lydolabel_tv, "field 'mLydoLabelTv'");
    target.mLydoLabelTv = finder.castView(view, R.id.lydolabel_tv, "field 'mLydoLabelTv'");
    view = finder.findRequiredView(source, R.id.giaiphaplabel_tv, "field 'mGiaiphapLabelTv'");
    target.mGiaiphapLabelTv = finder.castView(view, R.id.giaiphaplabel_tv, "field 'mGiaiphapLabelTv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_nguoi_giao_action_view, "field 'mNguoiGiaoAv'");
    target.mNguoiGiaoAv = finder.castView(view, R.id.quanlycongviec_nguoi_giao_action_view, "field 'mNguoiGiaoAv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_nguoi_nhan_action_view, "field 'mNguoiNhanAv'");
    target.mNguoiNhanAv = finder.castView(view, R.id.quanlycongviec_nguoi_nhan_action_view, "field 'mNguoiNhanAv'");
    view = finder.findRequiredView(source, R.id.user_nguoi_nhan_name_tv, "field 'mNguoiNhanNameTv'");
    target.mNguoiNhanNameTv = finder.castView(view, R.id.user_nguoi_nhan_name_tv, "field 'mNguoiNhanNameTv'");
    view = finder.findRequiredView(source, R.id.user_nguoi_giao_name_tv, "field 'mNguoiGiaoTv'");
    target.mNguoiGiaoTv = finder.castView(view, R.id.user_nguoi_giao_name_tv, "field 'mNguoiGiaoTv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_nguoi_giao_des_tv, "field 'mNguoiGiaoDesTv'");
    target.mNguoiGiaoDesTv = finder.castView(view, R.id.quanlycongviec_nguoi_giao_des_tv, "field 'mNguoiGiaoDesTv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_nguoi_nhan_des_tv, "field 'mNguoiNhanDesTv'");
    target.mNguoiNhanDesTv = finder.castView(view, R.id.quanlycongviec_nguoi_nhan_des_tv, "field 'mNguoiNhanDesTv'");
    view = finder.findRequiredView(source, R.id.quanlycongviec_nguoi_giao_group, "field 'mNguoiGiaoGroup'");
    // The two person groups and the sub-job block are declared as plain View, so they are stored
    // without a cast. The adapter only changes their visibility.
    target.mNguoiGiaoGroup = view;
    view = finder.findRequiredView(source, R.id.quanlycongviec_nguoi_nhan_group, "field 'mNguoiNhanGroup'");
    target.mNguoiNhanGroup = view;
    view = finder.findRequiredView(source, R.id.layout_ds_congviec_con, "field 'viewCongViecCon'");
    target.viewCongViecCon = view;
    view = finder.findRequiredView(source, R.id.recycler_list_congviec_con, "field 'recyclerCongViecCon'");
    // The sub-job list must be a RecyclerView, because the adapter later attaches a layout manager
    // and a child adapter to it.
    target.recyclerCongViecCon = finder.castView(view, R.id.recycler_list_congviec_con, "field 'recyclerCongViecCon'");
  }

  /**
   * Clears every field that bind sets, in the same order, so a holder kept after unbinding no
   * longer refers to the row's views. Any field added to bind has to be nulled here as well, or
   * its view stays referenced.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mUserDescriptionTv = null;
    target.mCongViecDescriptionTv = null;
    target.mNgayKetThucDuKienTv = null;
    target.mContactActionView = null;
    target.mEditTrangThaiCongViecIv = null;
    target.mTrangThaiCongViecHoanThanhLl = null;
    target.mAssignTypeTv = null;
    target.mNoiDungGiaiTrinhTv = null;
    target.mNgayKetThucThucTeTv = null;
    target.mNgayGiaoTv = null;
    target.mNgayKetThucThucTeLabelTv = null;
    target.mTrangThaiCongViecHoanThanhContainerRl = null;
    target.mNguoiXuLyTv = null;
    target.mNguoiXuLyContainerLl = null;
    target.mPheduyetTv = null;
    target.mJobCodeLabelTv = null;
    target.mJobcodeTv = null;
    target.mLydoGiaitrinhTv = null;
    target.mGiaiphapGiaitrinhTv = null;
    target.mGhichuGiaitrinhTv = null;
    target.mGiaoViecTv = null;
    target.mLydoLabelTv = null;
    target.mGiaiphapLabelTv = null;
    target.mNguoiGiaoAv = null;
    target.mNguoiNhanAv = null;
    target.mNguoiNhanNameTv = null;
    target.mNguoiGiaoTv = null;
    target.mNguoiGiaoDesTv = null;
    target.mNguoiNhanDesTv = null;
    target.mNguoiGiaoGroup = null;
    target.mNguoiNhanGroup = null;
    target.viewCongViecCon = null;
    target.recyclerCongViecCon = null;
  }
}
