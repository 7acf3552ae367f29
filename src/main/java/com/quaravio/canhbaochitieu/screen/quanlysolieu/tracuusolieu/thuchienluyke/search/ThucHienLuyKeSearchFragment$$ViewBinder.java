/*
 * Binds the search fragment's views and click handlers from its inflated layout. bind looks up
 * each required id in turn, casts it to the field's declared type where that type is narrower than
 * View, assigns it straight into the fragment, and attaches a debouncing click listener to the ids
 * tied to handlers; unbind nulls every field bind set. Because fields are written and handlers
 * called directly, those fragment members must not be private and the binder must stay in the
 * fragment's package.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ThucHienLuyKeSearchFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.ThucHienLuyKeSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the layout; the quoted text names the
    // field or method for that error message, and a failure midway leaves earlier fields set and
    // later ones untouched.
    view = finder.findRequiredView(source, R.id.search_chi_tieu_value_tv, "field 'mTargetGroupsTv'");
    target.mTargetGroupsTv = finder.castView(view, R.id.search_chi_tieu_value_tv, "field 'mTargetGroupsTv'");
    view = finder.findRequiredView(source, R.id.search_date_value_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.search_date_value_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.loai_xep_hang_group_ll, "field 'mGroupLoaiXepHangll'");
    // The field is declared as a plain View, so no cast is needed.
    target.mGroupLoaiXepHangll = view;
    view = finder.findRequiredView(source, R.id.search_history_rv, "field 'searchHistoryRv'");
    target.searchHistoryRv = finder.castView(view, R.id.search_history_rv, "field 'searchHistoryRv'");
    view = finder.findRequiredView(source, R.id.recycler_type_ranking, "field 'recyclerTypeRanking'");
    target.recyclerTypeRanking = finder.castView(view, R.id.recycler_type_ranking, "field 'recyclerTypeRanking'");
    // This arrow is bound as a TextView, so the layout must hold a TextView at this id; the
    // fragment draws the arrow as a compound drawable on it.
    view = finder.findRequiredView(source, R.id.img_arrow_type_ranking, "field 'imgStateArrowRanking'");
    target.imgStateArrowRanking = finder.castView(view, R.id.img_arrow_type_ranking, "field 'imgStateArrowRanking'");
    view = finder.findRequiredView(source, R.id.txt_type_ranking, "field 'txtCurrentTypeRanking'");
    target.txtCurrentTypeRanking = finder.castView(view, R.id.txt_type_ranking, "field 'txtCurrentTypeRanking'");
    view = finder.findRequiredView(source, R.id.search_don_vi_value_tv, "field 'txtDonViValue'");
    target.txtDonViValue = finder.castView(view, R.id.search_don_vi_value_tv, "field 'txtDonViValue'");
    view = finder.findRequiredView(source, R.id.recycler_level_ranking, "field 'recyclerViewLevelRanking'");
    target.recyclerViewLevelRanking = finder.castView(view, R.id.recycler_level_ranking, "field 'recyclerViewLevelRanking'");
    view = finder.findRequiredView(source, R.id.img_arrow_level_ranking, "field 'imgLevelArrowRanking'");
    target.imgLevelArrowRanking = finder.castView(view, R.id.img_arrow_level_ranking, "field 'imgLevelArrowRanking'");
    view = finder.findRequiredView(source, R.id.txt_level_ranking, "field 'txtCurrentLevelRanking'");
    target.txtCurrentLevelRanking = finder.castView(view, R.id.txt_level_ranking, "field 'txtCurrentLevelRanking'");
    // This id is both stored in a field and wired to a handler, which is why the message names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.target_ll, "field 'viewTargetChoose' and method 'searchTargetClicked'");
    target.viewTargetChoose = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap does not start
    // the target search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchTargetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutLichSuSearchGanDay, "field 'viewNearbyHistory'");
    target.viewNearbyHistory = view;
    view = finder.findRequiredView(source, R.id.layout_level_ranking, "field 'viewLevelRanking' and method 'onToggleLevelRanking'");
    target.viewLevelRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onToggleLevelRanking();
      }
    });
    // castView fails unless the toolbar in the layout is a RelativeLayout, the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // From here on the ids only get click listeners and no field keeps them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_type_ranking, "method 'onToggleTypeRanking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onToggleTypeRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.search_timkiem_bt, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutDate, "method 'dateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_donvi_pick, "method 'searchDonViClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchDonViClicked();
      }
    });
    // The clear handler resets the search and then runs a new search, both inside the fragment's
    // clearSearchClicked.
    view = finder.findRequiredView(source, R.id.clear_search_tv, "method 'clearSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearSearchClicked();
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay on their views and keep a reference to
   * the fragment until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.mTargetGroupsTv = null;
    target.mDateTv = null;
    target.mGroupLoaiXepHangll = null;
    target.searchHistoryRv = null;
    target.recyclerTypeRanking = null;
    target.imgStateArrowRanking = null;
    target.txtCurrentTypeRanking = null;
    target.txtDonViValue = null;
    target.recyclerViewLevelRanking = null;
    target.imgLevelArrowRanking = null;
    target.txtCurrentLevelRanking = null;
    target.viewTargetChoose = null;
    target.viewNearbyHistory = null;
    target.viewLevelRanking = null;
    target.toolbar = null;
  }
}
