/*
 * Wires the tree map detail fragment's widgets from a layout source. bind looks up each required
 * view by id, casts it into the matching fragment field and attaches click handlers, and unbind
 * clears those fields again. bind must run before the fragment touches any bound field, and the
 * descriptive strings only appear in the error raised when a required view is missing or has the
 * wrong type.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TreeMapDetailFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail.TreeMapDetailFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so each click listener is attached to the view
    // just found before the local is reused.
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.treemap_chart_name_tv, "field 'mTitleChartTv'");
    target.mTitleChartTv = finder.castView(view, R.id.treemap_chart_name_tv, "field 'mTitleChartTv'");
    view = finder.findRequiredView(source, R.id.treemap_subtitle_tv, "field 'mSubTitleChartTv'");
    target.mSubTitleChartTv = finder.castView(view, R.id.treemap_subtitle_tv, "field 'mSubTitleChartTv'");
    view = finder.findRequiredView(source, R.id.treemap_view, "field 'mTreeMapView'");
    target.mTreeMapView = finder.castView(view, R.id.treemap_view, "field 'mTreeMapView'");
    view = finder.findRequiredView(source, R.id.gemtable, "field 'mGemTable'");
    target.mGemTable = finder.castView(view, R.id.gemtable, "field 'mGemTable'");
    view = finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'");
    target.mLeftHeaderll = finder.castView(view, R.id.left_header, "field 'mLeftHeaderll'");
    view = finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'");
    target.mRightHeaderll = finder.castView(view, R.id.right_header, "field 'mRightHeaderll'");
    // The service definition icon is both stored in a field and given a click handler, so its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mItemInfoServiceDefine' and method 'showServiceDefine'");
    target.mItemInfoServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'mItemInfoServiceDefine'");
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens the service definition only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back image is not stored in any field; it is looked up only so the back handler can be
    // attached to it.
    view = finder.findRequiredView(source, R.id.treemap_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitleTv = null;
    target.mTitleChartTv = null;
    target.mSubTitleChartTv = null;
    target.mTreeMapView = null;
    target.mGemTable = null;
    target.mLeftHeaderll = null;
    target.mRightHeaderll = null;
    target.mItemInfoServiceDefine = null;
    target.toolbar = null;
  }
}
