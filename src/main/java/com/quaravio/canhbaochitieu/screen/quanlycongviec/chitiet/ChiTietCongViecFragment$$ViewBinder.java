/*
 * Binds the detail fragment's layout views into its package-private fields and attaches click
 * handlers that forward to its methods. bind looks up each required view by id through the Finder,
 * casts it to the field's declared type and assigns it. Five views also get a
 * DebouncingOnClickListener that calls one fragment method each. unbind nulls every field that
 * bind assigned, so the fragment stops holding views after teardown. The fragment's code may only
 * touch these fields between a bind and the matching unbind.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CTextView;
import com.quaravio.canhbaochitieu.widget.ContactActionView;

/**
 * The type bound lets the binder write the fragment's package-private fields directly, which works
 * only because both classes share this package.
 */
public class ChiTietCongViecFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter for correctness, but every id listed here must exist in
   * the inflated layout. ButterKnife's findRequiredView throws if one is missing, and the quoted
   * description string is what appears in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener is attached right after its
    // own lookup and before the variable is overwritten by the next id.
    View view;
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_loai_canh_bao_tv, "field 'mLoaiCanhBaoTv'");
    target.mLoaiCanhBaoTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_loai_canh_bao_tv, "field 'mLoaiCanhBaoTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_nguoi_giao_tv, "field 'mNguoiGiaoTv'");
    target.mNguoiGiaoTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_nguoi_giao_tv, "field 'mNguoiGiaoTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_nguoi_giao_contact_action_view, "field 'mNguoiGiaoContactActionView'");
    target.mNguoiGiaoContactActionView = finder.<ContactActionView>castView(view, R.id.chi_tiet_cv_nguoi_giao_contact_action_view, "field 'mNguoiGiaoContactActionView'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_nguoi_nhan_tv, "field 'mNguoiNhanTv'");
    target.mNguoiNhanTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_nguoi_nhan_tv, "field 'mNguoiNhanTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_nguoi_nhan_contact_action_view, "field 'mNguoiNhanContactActionView'");
    target.mNguoiNhanContactActionView = finder.<ContactActionView>castView(view, R.id.chi_tiet_cv_nguoi_nhan_contact_action_view, "field 'mNguoiNhanContactActionView'");
    // The description names both the field and the method because this one view is stored and also
    // receives a click listener.
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_trang_thai_tv, "field 'mTrangThaiTv' and method 'updateTrangThai'");
    target.mTrangThaiTv = finder.<CTextView>castView(view, R.id.chi_tiet_cv_trang_thai_tv, "field 'mTrangThaiTv'");
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so a double tap does not call updateTrangThai twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The anonymous listener captures the final target, so the view keeps a reference to the
          // fragment for as long as the listener stays attached.
          target.updateTrangThai();
        }
      });
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_don_vi_nguoi_giao_tv, "field 'mDonviNguoiGiaoTv'");
    target.mDonviNguoiGiaoTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_don_vi_nguoi_giao_tv, "field 'mDonviNguoiGiaoTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_don_vi_nguoi_nhan_tv, "field 'mDonviNguoiNhanTv'");
    target.mDonviNguoiNhanTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_don_vi_nguoi_nhan_tv, "field 'mDonviNguoiNhanTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_ngay_tao_tv, "field 'mNgayTaoTv'");
    target.mNgayTaoTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_ngay_tao_tv, "field 'mNgayTaoTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_ngay_ket_thuc_du_kien_tv, "field 'mNgayKetThucDuKienTv'");
    target.mNgayKetThucDuKienTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_ngay_ket_thuc_du_kien_tv, "field 'mNgayKetThucDuKienTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_canh_bao_tv, "field 'mCanhBaoTv'");
    target.mCanhBaoTv = finder.<CTextView>castView(view, R.id.chi_tiet_cv_canh_bao_tv, "field 'mCanhBaoTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_noi_dung_canh_bao_tv, "field 'mNoiDungCanhBaoTv'");
    target.mNoiDungCanhBaoTv = finder.<CTextView>castView(view, R.id.chi_tiet_cv_noi_dung_canh_bao_tv, "field 'mNoiDungCanhBaoTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_noi_dung_cv_tv, "field 'mNoiDungCongViecTv'");
    target.mNoiDungCongViecTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_noi_dung_cv_tv, "field 'mNoiDungCongViecTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_noi_dung_cv_ll, "field 'mChitietCvNoiDungLl'");
    target.mChitietCvNoiDungLl = finder.<LinearLayout>castView(view, R.id.chi_tiet_cv_noi_dung_cv_ll, "field 'mChitietCvNoiDungLl'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_noi_dung_gt_ll, "field 'mNoiDungGtLl'");
    target.mNoiDungGtLl = finder.<LinearLayout>castView(view, R.id.chi_tiet_cv_noi_dung_gt_ll, "field 'mNoiDungGtLl'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_thoigian_cngt_ll, "field 'mThoiGianCngtLl'");
    target.mThoiGianCngtLl = finder.<LinearLayout>castView(view, R.id.chi_tiet_cv_thoigian_cngt_ll, "field 'mThoiGianCngtLl'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_thoigian_cngt_tv, "field 'mThoiGianCngtTv'");
    target.mThoiGianCngtTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_thoigian_cngt_tv, "field 'mThoiGianCngtTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_thoigian_cngt_time_tv, "field 'mThoiGianCngtTimeTv'");
    target.mThoiGianCngtTimeTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_thoigian_cngt_time_tv, "field 'mThoiGianCngtTimeTv'");
    view = finder.findRequiredView(source, R.id.nguoi_xu_ly_tv, "field 'mNguoiXuLyTv'");
    target.mNguoiXuLyTv = finder.<TextView>castView(view, R.id.nguoi_xu_ly_tv, "field 'mNguoiXuLyTv'");
    // The approve button is both stored and wired to onClickPheDuyet, so changing its id has to
    // keep both in step.
    view = finder.findRequiredView(source, R.id.item_quan_ly_cong_viec_phe_duyet_tv, "field 'mPheduyetTv' and method 'onClickPheDuyet'");
    target.mPheduyetTv = finder.<TextView>castView(view, R.id.item_quan_ly_cong_viec_phe_duyet_tv, "field 'mPheduyetTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickPheDuyet();
        }
      });
    // Fields declared as plain View need no castView step; the found view is assigned as it is.
    view = finder.findRequiredView(source, R.id.lydo_layout, "field 'mLydoLayout'");
    target.mLydoLayout = view;
    view = finder.findRequiredView(source, R.id.giaiphap_layout, "field 'mGiaiphapLayout'");
    target.mGiaiphapLayout = view;
    view = finder.findRequiredView(source, R.id.note_layout, "field 'mNoteLayout'");
    target.mNoteLayout = view;
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_ly_do_cv_tv, "field 'mLydoCvTv'");
    target.mLydoCvTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_ly_do_cv_tv, "field 'mLydoCvTv'");
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_giai_phap_cv_tv, "field 'mGiaiphapCvTv'");
    target.mGiaiphapCvTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_giai_phap_cv_tv, "field 'mGiaiphapCvTv'");
    // The create-work-order button is stored so that updateStatusJob can show or hide it, and it
    // is also wired to onClickCreateWO.
    view = finder.findRequiredView(source, R.id.item_quan_ly_cong_viec_create_wo_tv, "field 'mGiaoViecTv' and method 'onClickCreateWO'");
    target.mGiaoViecTv = finder.<TextView>castView(view, R.id.item_quan_ly_cong_viec_create_wo_tv, "field 'mGiaoViecTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickCreateWO();
        }
      });
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_note_cv_tv, "field 'mNoteTv'");
    target.mNoteTv = finder.<TextView>castView(view, R.id.chi_tiet_cv_note_cv_tv, "field 'mNoteTv'");
    view = finder.findRequiredView(source, R.id.jobcode_label_tv, "field 'mJobCodeLabelTv'");
    target.mJobCodeLabelTv = finder.<TextView>castView(view, R.id.jobcode_label_tv, "field 'mJobCodeLabelTv'");
    view = finder.findRequiredView(source, R.id.jobcode_tv, "field 'mJobcodeTv'");
    target.mJobcodeTv = finder.<TextView>castView(view, R.id.jobcode_tv, "field 'mJobcodeTv'");
    view = finder.findRequiredView(source, R.id.layout_ds_congviec_con, "field 'viewCongViecCon'");
    target.viewCongViecCon = view;
    view = finder.findRequiredView(source, R.id.recycler_list_congviec_con, "field 'recyclerCongViecCon'");
    target.recyclerCongViecCon = finder.<RecyclerView>castView(view, R.id.recycler_list_congviec_con, "field 'recyclerCongViecCon'");
    // This view only gets a listener and is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.chi_tiet_canhbao_group_ll, "method 'chiTietCanhBao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.chiTietCanhBao();
        }
      });
    // The back image is wired to the fragment's back method in the same way and is likewise not
    // stored.
    view = finder.findRequiredView(source, R.id.chi_tiet_cv_back_img, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the stored fields are cleared here. Listeners set in bind are not removed and stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLoaiCanhBaoTv = null;
    target.mNguoiGiaoTv = null;
    target.mNguoiGiaoContactActionView = null;
    target.mNguoiNhanTv = null;
    target.mNguoiNhanContactActionView = null;
    target.mTrangThaiTv = null;
    target.mDonviNguoiGiaoTv = null;
    target.mDonviNguoiNhanTv = null;
    target.mNgayTaoTv = null;
    target.mNgayKetThucDuKienTv = null;
    target.mCanhBaoTv = null;
    target.mNoiDungCanhBaoTv = null;
    target.mNoiDungCongViecTv = null;
    target.mChitietCvNoiDungLl = null;
    target.mNoiDungGtLl = null;
    target.mThoiGianCngtLl = null;
    target.mThoiGianCngtTv = null;
    target.mThoiGianCngtTimeTv = null;
    target.mNguoiXuLyTv = null;
    target.mPheduyetTv = null;
    target.mLydoLayout = null;
    target.mGiaiphapLayout = null;
    target.mNoteLayout = null;
    target.mLydoCvTv = null;
    target.mGiaiphapCvTv = null;
    target.mGiaoViecTv = null;
    target.mNoteTv = null;
    target.mJobCodeLabelTv = null;
    target.mJobcodeTv = null;
    target.viewCongViecCon = null;
    target.recyclerCongViecCon = null;
  }
}
