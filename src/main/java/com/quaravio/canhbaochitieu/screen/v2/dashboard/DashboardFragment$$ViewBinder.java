/*
 * Wires the dashboard fragment's view fields and click handlers through ButterKnife. bind looks up
 * each required id in source, casts the view to the field's declared type where needed, and stores
 * it on target. It attaches debouncing click listeners that call back into the fragment. unbind
 * nulls the same fields. bind has to run after the layout is inflated and before any bound field
 * is read.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.view.View;

import com.quaravio.canhbaochitieu.R;

public class DashboardFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method when the id
   * is absent from source, so every id here must exist in the inflated layout. The single view
   * local is reused for every lookup and only holds the current one until the next assignment.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dashboard_rv, "field 'mDashboardRv'");
    // castView converts the found view to the field's declared type, so a mismatch between the
    // layout's widget class and the field type surfaces during binding rather than at first use.
    target.mDashboardRv = finder.castView(view, R.id.dashboard_rv, "field 'mDashboardRv'");
    view = finder.findRequiredView(source, R.id.search_report_tv, "field 'mSearchReportTv'");
    target.mSearchReportTv = finder.castView(view, R.id.search_report_tv, "field 'mSearchReportTv'");
    view = finder.findRequiredView(source, R.id.search_card, "field 'mSearchCard'");
    // Fields declared as plain View take the lookup result directly with no cast, as with
    // mViewToAnotate, mContentView, mErrorView and mSwitchMenuView below.
    target.mSearchCard = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data, "field 'mNodata'");
    view = finder.findRequiredView(source, R.id.filter_info_tv, "field 'mFilterInfo'");
    target.mFilterInfo = finder.castView(view, R.id.filter_info_tv, "field 'mFilterInfo'");
    view = finder.findRequiredView(source, R.id.filter_btn, "field 'mFilterBtn' and method 'openFilterForm'");
    target.mFilterBtn = finder.castView(view, R.id.filter_btn, "field 'mFilterBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the filter button calls openFilterForm once. The listener captures target and stays on the
    // view after unbind.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openFilterForm();
        }
      });
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipelayout, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.swipelayout_nodata, "field 'mSwipeRefreshNoData'");
    target.mSwipeRefreshNoData = finder.castView(view, R.id.swipelayout_nodata, "field 'mSwipeRefreshNoData'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.add_block_iv, "field 'mAddBlockIv' and method 'openFormCreatGroup'");
    target.mAddBlockIv = finder.castView(view, R.id.add_block_iv, "field 'mAddBlockIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openFormCreatGroup();
        }
      });
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = view;
    // The toolbar title and dashboard_menu_img further down both route to search(), so either tap
    // opens the same search form.
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle' and method 'search'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
    view = finder.findRequiredView(source, R.id.notification_number, "field 'mNotificationNumber' and method 'openSharedScreen'");
    target.mNotificationNumber = finder.castView(view, R.id.notification_number, "field 'mNotificationNumber'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openSharedScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.dashboard_back_img, "field 'mDashboardBackIv' and method 'back'");
    target.mDashboardBackIv = finder.castView(view, R.id.dashboard_back_img, "field 'mDashboardBackIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.dashboard_menu_img, "field 'mDashboardMenuIv' and method 'search'");
    target.mDashboardMenuIv = finder.castView(view, R.id.dashboard_menu_img, "field 'mDashboardMenuIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
    view = finder.findRequiredView(source, R.id.data_view, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = view;
    view = finder.findRequiredView(source, R.id.img_switch_group, "field 'imgSwitchGroup' and method 'OnClickSwitchGroup'");
    target.imgSwitchGroup = finder.castView(view, R.id.img_switch_group, "field 'imgSwitchGroup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClickSwitchGroup();
        }
      });
    view = finder.findRequiredView(source, R.id.switch_menu_view, "field 'mSwitchMenuView'");
    target.mSwitchMenuView = view;
    view = finder.findRequiredView(source, R.id.chart_switch_rv, "field 'mSwitchChartRv'");
    target.mSwitchChartRv = finder.castView(view, R.id.chart_switch_rv, "field 'mSwitchChartRv'");
    view = finder.findRequiredView(source, R.id.cycle_avaiable_rv, "field 'mCycleAvaiableRv'");
    target.mCycleAvaiableRv = finder.castView(view, R.id.cycle_avaiable_rv, "field 'mCycleAvaiableRv'");
    view = finder.findRequiredView(source, R.id.guideline_btn, "field 'guideBtn' and method 'onGuidline'");
    target.guideBtn = finder.castView(view, R.id.guideline_btn, "field 'guideBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGuidline();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // ic_anotate gets only a click handler and no field, which is why unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'onClickAnotate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAnotate();
        }
      });
  }

  /**
   * Clears the view fields so the fragment stops referencing the old view hierarchy. The click
   * listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mDashboardRv = null;
    target.mSearchReportTv = null;
    target.mSearchCard = null;
    target.mNodata = null;
    target.mFilterInfo = null;
    target.mFilterBtn = null;
    target.mSwipeRefresh = null;
    target.mSwipeRefreshNoData = null;
    target.imgScrollTop = null;
    target.mAddBlockIv = null;
    target.mViewToAnotate = null;
    target.txtToolbarTitle = null;
    target.mNotificationNumber = null;
    target.mDashboardBackIv = null;
    target.mDashboardMenuIv = null;
    target.mContentView = null;
    target.mErrorView = null;
    target.imgSwitchGroup = null;
    target.mSwitchMenuView = null;
    target.mSwitchChartRv = null;
    target.mCycleAvaiableRv = null;
    target.guideBtn = null;
    target.toolbar = null;
  }
}
