/*
 * Binds the dashboard fragment's layout views to its fields and wires its click handlers to its
 * methods. bind must run before the fragment touches any of those fields, and unbind clears them
 * again. Each view is looked up with findRequiredView, so a missing id fails at bind time with the
 * description string naming the field or method. Every click listener is a
 * DebouncingOnClickListener that calls straight into the target.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DashboardCorpFragment$$ViewBinder<T extends DashboardCorpFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each id: it is looked up once, then either cast into the
   * typed field, given a click listener, or both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_rv, "field 'mSectionRv'");
    target.mSectionRv = finder.castView(view, R.id.section_rv, "field 'mSectionRv'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.view_nodata, "field 'txtNodata'");
    target.txtNodata = finder.castView(view, R.id.view_nodata, "field 'txtNodata'");
    // filter_btn is both stored in mSearchBt and made to call openFilter, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.filter_btn, "field 'mSearchBt' and method 'openFilter'");
    target.mSearchBt = finder.castView(view, R.id.filter_btn, "field 'mSearchBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFilter();
      }
    });
    // addition_action and error_view are stored as plain View fields, so no castView step is
    // needed.
    view = finder.findRequiredView(source, R.id.addition_action, "field 'mAdditionalActionError'");
    target.mAdditionalActionError = view;
    view = finder.findRequiredView(source, R.id.error_view, "field 'mLayoutViewError'");
    target.mLayoutViewError = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.info_section_fragment_corp, "field 'mInfoSection'");
    target.mInfoSection = finder.castView(view, R.id.info_section_fragment_corp, "field 'mInfoSection'");
    // back_iv and the views after it are bound only for clicks; no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "method 'showServiceDefine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.main_action_tv, "method 'reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
  }

  /**
   * Nulls only the nine view fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mSectionRv = null;
    target.mToolbarTitleTv = null;
    target.imgScrollTop = null;
    target.txtNodata = null;
    target.mSearchBt = null;
    target.mAdditionalActionError = null;
    target.mLayoutViewError = null;
    target.toolbar = null;
    target.mInfoSection = null;
  }
}
