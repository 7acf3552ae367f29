/*
 * Binds the fragment's annotated view fields by finding each id in the source view and casting it
 * to the field's type, then makes the back icon's click call the fragment's back(). bind must run
 * before any bound field is read. unbind clears each of the eleven fields that bind sets, but it
 * does not detach the click listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DinhNghiaChiTieuFragment$$ViewBinder<T extends DinhNghiaChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.search_target_et, "field 'edSearchTarget'");
    target.edSearchTarget = finder.castView(view, R.id.search_target_et, "field 'edSearchTarget'");
    view = finder.findRequiredView(source, R.id.target_rv, "field 'mTargetRv'");
    target.mTargetRv = finder.castView(view, R.id.target_rv, "field 'mTargetRv'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.filter_spn, "field 'mFilterSpn'");
    target.mFilterSpn = finder.castView(view, R.id.filter_spn, "field 'mFilterSpn'");
    view = finder.findRequiredView(source, R.id.filter_spn_job, "field 'mFilterSpnJob'");
    target.mFilterSpnJob = finder.castView(view, R.id.filter_spn_job, "field 'mFilterSpnJob'");
    view = finder.findRequiredView(source, R.id.filter_spn_kpi, "field 'mFilterSpnKpi'");
    target.mFilterSpnKpi = finder.castView(view, R.id.filter_spn_kpi, "field 'mFilterSpnKpi'");
    view = finder.findRequiredView(source, R.id.rv_view, "field 'mViewHasData'");
    // No cast is needed here because the field is declared as a plain View.
    target.mViewHasData = view;
    view = finder.findRequiredView(source, R.id.view_nodata, "field 'mViewNodta'");
    target.mViewNodta = finder.castView(view, R.id.view_nodata, "field 'mViewNodta'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    // The description names both the field and the method because this one view backs the imvBack
    // field and the back() click handler.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'imvBack' and method 'back'");
    target.imvBack = finder.castView(view, R.id.back_iv, "field 'imvBack'");
    // The debouncing listener drops a second tap that arrives in quick succession, so a double tap
    // does not call back() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulling the fields releases the view references, so any fragment code that runs after this
   * must not touch them.
   */
  @Override public void unbind(T target) {
    target.edSearchTarget = null;
    target.mTargetRv = null;
    target.imgScrollTop = null;
    target.mFilterSpn = null;
    target.mFilterSpnJob = null;
    target.mFilterSpnKpi = null;
    target.mViewHasData = null;
    target.mViewNodta = null;
    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.imvBack = null;
  }
}
