/*
 * Connects the fragment's view fields and click handlers to the inflated layout using ButterKnife.
 * In bind, each view is looked up by resource id, cast to the field's declared type and assigned
 * to the target fragment. Clickable views also get a listener that calls the matching fragment
 * method, such as the day and month arrow handlers or the province and nationwide handlers. In
 * unbind, the fields are set back to null. bind has to run after the layout is inflated and before
 * the fragment touches any field, and unbind pairs with it when the view is torn down.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SoLieuChiTieuFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Every lookup here is required, so the layout must
   * contain each listed id. Each quoted description names the field or method that needed the
   * view, so a missing-view error points at the right member.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is found and cast in two steps so that a missing id and a wrong view type fail with
    // separate messages. The single local variable is reused for each id in turn.
    view = finder.findRequiredView(source, R.id.den_ngay_rv, "field 'mDenNgayRv'");
    target.mDenNgayRv = finder.castView(view, R.id.den_ngay_rv, "field 'mDenNgayRv'");
    view = finder.findRequiredView(source, R.id.den_thang_rv, "field 'mDenThangRv'");
    target.mDenThangRv = finder.castView(view, R.id.den_thang_rv, "field 'mDenThangRv'");
    view = finder.findRequiredView(source, R.id.dia_phuong_rv, "field 'mDiaPhuongRv'");
    target.mDiaPhuongRv = finder.castView(view, R.id.dia_phuong_rv, "field 'mDiaPhuongRv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_unit_tv, "field 'mLineChartUnitTv'");
    target.mLineChartUnitTv = finder.castView(view, R.id.line_chart_unit_tv, "field 'mLineChartUnitTv'");
    view = finder.findRequiredView(source, R.id.line_chart_legend_rv, "field 'mLegendRv'");
    target.mLegendRv = finder.castView(view, R.id.line_chart_legend_rv, "field 'mLegendRv'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.chon_chi_tieu, "field 'mChonChiTieuTv'");
    target.mChonChiTieuTv = finder.castView(view, R.id.chon_chi_tieu, "field 'mChonChiTieuTv'");
    view = finder.findRequiredView(source, R.id.so_lieu_chi_tieu_search_area_et, "field 'mSearchAreaEt'");
    target.mSearchAreaEt = finder.castView(view, R.id.so_lieu_chi_tieu_search_area_et, "field 'mSearchAreaEt'");
    view = finder.findRequiredView(source, R.id.so_lieu_acc_plan_trong_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.so_lieu_acc_plan_trong_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.so_lieu_acc_month_trong_tv, "field 'mAccMonthEmptyTv'");
    target.mAccMonthEmptyTv = finder.castView(view, R.id.so_lieu_acc_month_trong_tv, "field 'mAccMonthEmptyTv'");
    view = finder.findRequiredView(source, R.id.solieu_scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.solieu_scroll_view, "field 'mScrollView'");
    // This view is both stored in a field and given a click handler, so the one lookup serves
    // both. The description names both uses.
    view = finder.findRequiredView(source, R.id.solieuchitieu_current_tinh_tv, "field 'mCurrentTinhTv' and method 'getTinhData'");
    target.mCurrentTinhTv = finder.castView(view, R.id.solieuchitieu_current_tinh_tv, "field 'mCurrentTinhTv'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // calls the handler once. The target is captured final, so the listener keeps a reference to
    // the fragment for as long as the view holds it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.getTinhData();
        }
      });
    view = finder.findRequiredView(source, R.id.so_lieu_chart_line_empty_tv, "field 'mChartLineEmptyTv'");
    target.mChartLineEmptyTv = finder.castView(view, R.id.so_lieu_chart_line_empty_tv, "field 'mChartLineEmptyTv'");
    view = finder.findRequiredView(source, R.id.left_day_iv, "field 'mLeftDayIv'");
    target.mLeftDayIv = finder.castView(view, R.id.left_day_iv, "field 'mLeftDayIv'");
    view = finder.findRequiredView(source, R.id.right_day_iv, "field 'mRightDayIv'");
    target.mRightDayIv = finder.castView(view, R.id.right_day_iv, "field 'mRightDayIv'");
    view = finder.findRequiredView(source, R.id.left_month_iv, "field 'mLeftMonthIv'");
    target.mLeftMonthIv = finder.castView(view, R.id.left_month_iv, "field 'mLeftMonthIv'");
    view = finder.findRequiredView(source, R.id.right_month_iv, "field 'mRightMonthIv'");
    target.mRightMonthIv = finder.castView(view, R.id.right_month_iv, "field 'mRightMonthIv'");
    view = finder.findRequiredView(source, R.id.so_lieu_chi_tieu_toan_quoc_tv, "field 'mToanQuocTv' and method 'searchToanQuoc'");
    target.mToanQuocTv = finder.castView(view, R.id.so_lieu_chi_tieu_toan_quoc_tv, "field 'mToanQuocTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchToanQuoc();
        }
      });
    view = finder.findRequiredView(source, R.id.chuthich_solieu_ll, "field 'mChuThichSoLieuLl'");
    target.mChuThichSoLieuLl = finder.castView(view, R.id.chuthich_solieu_ll, "field 'mChuThichSoLieuLl'");
    // These views are only needed for their clicks, so they are looked up and given listeners but
    // not kept in fields. For the same reason, unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.search_iv, "method 'searchClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.left_day_rl, "method 'dayBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.dayBack();
        }
      });
    view = finder.findRequiredView(source, R.id.right_day_rl, "method 'dayNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.dayNext();
        }
      });
    view = finder.findRequiredView(source, R.id.left_month_rl, "method 'monthBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.monthBack();
        }
      });
    view = finder.findRequiredView(source, R.id.right_month_rl, "method 'monthNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.monthNext();
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners stay on their views, which still reference the
   * target until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.mDenNgayRv = null;
    target.mDenThangRv = null;
    target.mDiaPhuongRv = null;
    target.mTitleTv = null;
    target.mLineChart = null;
    target.mLineChartUnitTv = null;
    target.mLegendRv = null;
    target.mSearchView = null;
    target.mChonChiTieuTv = null;
    target.mSearchAreaEt = null;
    target.mEmptyTv = null;
    target.mAccMonthEmptyTv = null;
    target.mScrollView = null;
    target.mCurrentTinhTv = null;
    target.mChartLineEmptyTv = null;
    target.mLeftDayIv = null;
    target.mRightDayIv = null;
    target.mLeftMonthIv = null;
    target.mRightMonthIv = null;
    target.mToanQuocTv = null;
    target.mChuThichSoLieuLl = null;
  }
}
