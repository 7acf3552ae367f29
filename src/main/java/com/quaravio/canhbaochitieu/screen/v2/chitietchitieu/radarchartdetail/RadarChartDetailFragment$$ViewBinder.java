/*
 * Wires the radar chart detail fragment to its layout. bind finds each view by id, casts it to the
 * type of the matching fragment field and stores it there. It then attaches click listeners that
 * forward to the fragment's back, goHome, serviceDefine and showViewFilter methods. unbind clears
 * the stored view fields so the fragment stops holding those views. bind must run after the layout
 * is inflated, since every lookup here is required.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class RadarChartDetailFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail.RadarChartDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description when the id is missing from
    // the layout, so a view removed from the layout must also lose its binding here.
    target.mGemTable = finder.castView(finder.findRequiredView(source, R.id.gemtable, "field 'mGemTable'"), R.id.gemtable, "field 'mGemTable'");
    target.mTitleNameTv = finder.castView(finder.findRequiredView(source, R.id.title_name_tv, "field 'mTitleNameTv'"), R.id.title_name_tv, "field 'mTitleNameTv'");
    target.mLabelInfoTv = finder.castView(finder.findRequiredView(source, R.id.label_info_tv, "field 'mLabelInfoTv'"), R.id.label_info_tv, "field 'mLabelInfoTv'");
    target.mLeftHeaderll = finder.castView(finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'"), R.id.left_header, "field 'mLeftHeaderll'");
    target.mRightHeaderll = finder.castView(finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'"), R.id.right_header, "field 'mRightHeaderll'");
    target.legendRv = finder.castView(finder.findRequiredView(source, R.id.legend_table_rv, "field 'legendRv'"), R.id.legend_table_rv, "field 'legendRv'");
    target.mRadarChart = finder.castView(finder.findRequiredView(source, R.id.radar_chart_detail, "field 'mRadarChart'"), R.id.radar_chart_detail, "field 'mRadarChart'");
    target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'"), R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    // This view is both stored in a field and made clickable, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mItemInfoServiceDefinition' and method 'serviceDefine'");
    target.mItemInfoServiceDefinition = finder.castView(view, R.id.item_info_service_definition, "field 'mItemInfoServiceDefinition'");
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not open the service definition twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.serviceDefine();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.radar_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_home, "method 'goHome'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_filter, "method 'showViewFilter'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The tapped filter icon is handed on, and the presenter passes it to ChartPopOver along
        // with the filter dialog.
        target.showViewFilter(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mGemTable = null;
    target.mTitleNameTv = null;
    target.mLabelInfoTv = null;
    target.mLeftHeaderll = null;
    target.mRightHeaderll = null;
    target.legendRv = null;
    target.mRadarChart = null;
    target.mToolbarTitle = null;
    target.mItemInfoServiceDefinition = null;
    target.toolbar = null;
  }
}
