/*
 * Connects each bound view of a GroupReportsFragment to its field or click handler by looking up
 * its id in the source view tree, and clears those fields again in unbind. bind must run after the
 * layout is inflated and before any of the fields are read. Every click goes through
 * DebouncingOnClickListener, which ignores a second tap that arrives right after the first.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class GroupReportsFragment$$ViewBinder<T extends GroupReportsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the tree, and the quoted description names the
    // missing field in that error, so a layout without one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.search_report_et, "field 'mSearchReportEt'");
    target.mSearchReportEt = finder.castView(view, R.id.search_report_et, "field 'mSearchReportEt'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipelayout, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.report_rv, "field 'mReportRv'");
    target.mReportRv = finder.castView(view, R.id.report_rv, "field 'mReportRv'");
    view = finder.findRequiredView(source, R.id.no_data_reports, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data_reports, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.add_dashboard_btn, "field 'mAddDashboardBtn' and method 'addToDashboard'");
    target.mAddDashboardBtn = finder.castView(view, R.id.add_dashboard_btn, "field 'mAddDashboardBtn'");
    // The listener is set on the looked-up view, which is the same object just stored in
    // mAddDashboardBtn, so both routes reach the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addToDashboard();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_add_group, "field 'imgAddGroup' and method 'openFormCreatGroup'");
    target.imgAddGroup = finder.castView(view, R.id.ic_add_group, "field 'imgAddGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFormCreatGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.header_rl, "field 'mHeaderRl'");
    target.mHeaderRl = finder.castView(view, R.id.header_rl, "field 'mHeaderRl'");
    // The back image gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.dashboard_group_report_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the eight fields are nulled; the click listeners stay on their views, which still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mSearchReportEt = null;
    target.mSwipeRefresh = null;
    target.mReportRv = null;
    target.mNoData = null;
    target.imgScrollTop = null;
    target.mAddDashboardBtn = null;
    target.imgAddGroup = null;
    target.mHeaderRl = null;
  }
}
