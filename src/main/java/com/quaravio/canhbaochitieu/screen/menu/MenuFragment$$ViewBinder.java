/*
 * Copies each menu view out of an inflated layout into the matching MenuFragment field, and wires
 * click handlers for three of them. The data group header calls expand, the settings row calls
 * gotoSetting, and the position icon calls OnClickPosition. bind must run after the layout exists
 * and before the fragment touches any of these fields. unbind clears the same fields afterwards so
 * the fragment no longer holds the views. Each lookup pairs findRequiredView with castView, so a
 * missing id or a view of the wrong type stops binding at that field.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * The type parameter lets one binder fill a MenuFragment or a subclass of it, since every field is
 * reached through target.
 */
public class MenuFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.menu.MenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and share one view variable, so each listener attaches to the
   * view found just before it. The description string names the field or method in the error
   * Butter Knife raises when an id is absent from source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_profile_img, "field 'mProfileImageImg'");
    target.mProfileImageImg = finder.castView(view, R.id.menu_profile_img, "field 'mProfileImageImg'");
    view = finder.findRequiredView(source, R.id.menu_thong_bao_moi_tv, "field 'mThongBaoMoiTv'");
    target.mThongBaoMoiTv = finder.castView(view, R.id.menu_thong_bao_moi_tv, "field 'mThongBaoMoiTv'");
    view = finder.findRequiredView(source, R.id.menu_profile_tv, "field 'mProfileNameTv'");
    target.mProfileNameTv = finder.castView(view, R.id.menu_profile_tv, "field 'mProfileNameTv'");
    view = finder.findRequiredView(source, R.id.menu_canh_bao_chi_tieu_tv, "field 'mCanhBaoChiTieuTv'");
    target.mCanhBaoChiTieuTv = finder.castView(view, R.id.menu_canh_bao_chi_tieu_tv, "field 'mCanhBaoChiTieuTv'");
    view = finder.findRequiredView(source, R.id.menu_canh_bao_bat_thuong_tv, "field 'mCanhBaoBatThuongTv'");
    target.mCanhBaoBatThuongTv = finder.castView(view, R.id.menu_canh_bao_bat_thuong_tv, "field 'mCanhBaoBatThuongTv'");
    view = finder.findRequiredView(source, R.id.menu_dashboard_tv, "field 'mDashboardTv'");
    target.mDashboardTv = finder.castView(view, R.id.menu_dashboard_tv, "field 'mDashboardTv'");
    // One view serves both a field and a click method, so the description names both, and the
    // listener goes on the same instance that was just stored.
    view = finder.findRequiredView(source, R.id.menu_quan_ly_so_lieu_ll, "field 'mQuanLySoLieuLl' and method 'expand'");
    target.mQuanLySoLieuLl = finder.castView(view, R.id.menu_quan_ly_so_lieu_ll, "field 'mQuanLySoLieuLl'");
    // DebouncingOnClickListener drops further clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a fast double tap toggles the group once rather than
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view p0 is ignored; expand picks the new state from the current visibility
          // of the expandable area.
          target.expand();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_quan_ly_so_lieu_tv, "field 'mQuanLySoLieuTv'");
    target.mQuanLySoLieuTv = finder.castView(view, R.id.menu_quan_ly_so_lieu_tv, "field 'mQuanLySoLieuTv'");
    view = finder.findRequiredView(source, R.id.menu_minus_img, "field 'mUpArrowImg'");
    target.mUpArrowImg = finder.castView(view, R.id.menu_minus_img, "field 'mUpArrowImg'");
    view = finder.findRequiredView(source, R.id.menu_plus_img, "field 'mDownArrowImg'");
    target.mDownArrowImg = finder.castView(view, R.id.menu_plus_img, "field 'mDownArrowImg'");
    view = finder.findRequiredView(source, R.id.menu_expand_ll, "field 'mExpandLl'");
    target.mExpandLl = finder.castView(view, R.id.menu_expand_ll, "field 'mExpandLl'");
    view = finder.findRequiredView(source, R.id.menu_tra_cuu_so_lieu_tv, "field 'mTraCuuSoLieuTv'");
    target.mTraCuuSoLieuTv = finder.castView(view, R.id.menu_tra_cuu_so_lieu_tv, "field 'mTraCuuSoLieuTv'");
    view = finder.findRequiredView(source, R.id.menu_dieu_hanh_theo_kenh, "field 'mDieuHanhTheoKenhTv'");
    target.mDieuHanhTheoKenhTv = finder.castView(view, R.id.menu_dieu_hanh_theo_kenh, "field 'mDieuHanhTheoKenhTv'");
    view = finder.findRequiredView(source, R.id.menu_so_lieu_chi_tieu_tv, "field 'mSoLieuChiTieuTv'");
    target.mSoLieuChiTieuTv = finder.castView(view, R.id.menu_so_lieu_chi_tieu_tv, "field 'mSoLieuChiTieuTv'");
    view = finder.findRequiredView(source, R.id.menu_chi_tiet_chi_tieu_tv, "field 'mChitietChiTieuTv'");
    target.mChitietChiTieuTv = finder.castView(view, R.id.menu_chi_tiet_chi_tieu_tv, "field 'mChitietChiTieuTv'");
    view = finder.findRequiredView(source, R.id.menu_dinh_nghia_ct_tv, "field 'mDinhNghiaChiTieuTv'");
    target.mDinhNghiaChiTieuTv = finder.castView(view, R.id.menu_dinh_nghia_ct_tv, "field 'mDinhNghiaChiTieuTv'");
    view = finder.findRequiredView(source, R.id.menu_quan_ly_xep_hang_tv, "field 'mQuanLyXepHangTv'");
    target.mQuanLyXepHangTv = finder.castView(view, R.id.menu_quan_ly_xep_hang_tv, "field 'mQuanLyXepHangTv'");
    view = finder.findRequiredView(source, R.id.menu_quan_ly_cong_viec_tv, "field 'mQuanLyCongViecTv'");
    target.mQuanLyCongViecTv = finder.castView(view, R.id.menu_quan_ly_cong_viec_tv, "field 'mQuanLyCongViecTv'");
    view = finder.findRequiredView(source, R.id.menu_dang_xuat_tv, "field 'mDangXuatTv'");
    target.mDangXuatTv = finder.castView(view, R.id.menu_dang_xuat_tv, "field 'mDangXuatTv'");
    view = finder.findRequiredView(source, R.id.menu_department_tv, "field 'mDepartmentTv'");
    target.mDepartmentTv = finder.castView(view, R.id.menu_department_tv, "field 'mDepartmentTv'");
    // Reaching the package-private gotoSetting and the package-private fields works only because
    // this class shares the fragment's package.
    view = finder.findRequiredView(source, R.id.menu_setting_tv, "field 'mSettingTv' and method 'gotoSetting'");
    target.mSettingTv = finder.castView(view, R.id.menu_setting_tv, "field 'mSettingTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoSetting();
        }
      });
    view = finder.findRequiredView(source, R.id.tvBadge, "field 'tvBadge'");
    target.tvBadge = finder.castView(view, R.id.tvBadge, "field 'tvBadge'");
    view = finder.findRequiredView(source, R.id.recycler_positions, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_positions, "field 'recyclerView'");
    // layoutPosition is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.layout_positions, "field 'layoutPosition'");
    target.layoutPosition = view;
    view = finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    target.layoutMenu = view;
    // This id is bound only for its click method, so no field is set and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_position, "method 'OnClickPosition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClickPosition();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, in the same order. Listeners already attached are left
   * on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mProfileImageImg = null;
    target.mThongBaoMoiTv = null;
    target.mProfileNameTv = null;
    target.mCanhBaoChiTieuTv = null;
    target.mCanhBaoBatThuongTv = null;
    target.mDashboardTv = null;
    target.mQuanLySoLieuLl = null;
    target.mQuanLySoLieuTv = null;
    target.mUpArrowImg = null;
    target.mDownArrowImg = null;
    target.mExpandLl = null;
    target.mTraCuuSoLieuTv = null;
    target.mDieuHanhTheoKenhTv = null;
    target.mSoLieuChiTieuTv = null;
    target.mChitietChiTieuTv = null;
    target.mDinhNghiaChiTieuTv = null;
    target.mQuanLyXepHangTv = null;
    target.mQuanLyCongViecTv = null;
    target.mDangXuatTv = null;
    target.mDepartmentTv = null;
    target.mSettingTv = null;
    target.tvBadge = null;
    target.recyclerView = null;
    target.layoutPosition = null;
    target.layoutMenu = null;
  }
}
