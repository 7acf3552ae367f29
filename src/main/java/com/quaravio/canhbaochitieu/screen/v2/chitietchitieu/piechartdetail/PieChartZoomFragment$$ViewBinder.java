/*
 * Wires the pie chart fragment's views and click handlers to its layout. `bind` looks up each
 * required id, stores it in the matching field, and for clickable ids attaches a debouncing
 * listener that calls the fragment's handler. The back and annotate buttons receive listeners but
 * have no field. `unbind` therefore clears thirteen fields and leaves the listeners on the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * Typed on `PieChartZoomFragment` so that it can reach the fragment's package-visible fields and
 * handler methods.
 */
public class PieChartZoomFragment$$ViewBinder<T extends PieChartZoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mNameTv = finder.castView((View) finder.findRequiredView(source, R.id.dialog_chart_name_tv, "field 'mNameTv'"), R.id.dialog_chart_name_tv, "field 'mNameTv'");
    target.mFilterTv = finder.castView((View) finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTv'"), R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
    target.mColumValueTv = finder.castView((View) finder.findRequiredView(source, R.id.dialog_chart_value_tv, "field 'mColumValueTv'"), R.id.dialog_chart_value_tv, "field 'mColumValueTv'");
    target.mLegendValueRv = finder.castView((View) finder.findRequiredView(source, R.id.dialog_chart_list_ct_rv, "field 'mLegendValueRv'"), R.id.dialog_chart_list_ct_rv, "field 'mLegendValueRv'");
    target.mPieChart = finder.castView((View) finder.findRequiredView(source, R.id.pie_chart, "field 'mPieChart'"), R.id.pie_chart, "field 'mPieChart'");
    View view;
    // One lookup serves both the field and the click listener. The description names both, so an
    // error message explains which binding failed.
    view = (View) finder.findRequiredView(source, R.id.home_img, "field 'imvHomePie' and method 'goHome'");
    target.imvHomePie = finder.castView(view, R.id.home_img, "field 'imvHomePie'");
    // `DebouncingOnClickListener` drops extra taps that arrive before the first one is handled, so
    // a fast double tap calls `goHome` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.goHome();
      }
    });
    target.layoutWatermarkPie = finder.castView((View) finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermarkPie'"), R.id.layout_watermark, "field 'layoutWatermarkPie'");
    target.txtToolbarTitlePie = finder.castView((View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitlePie'"), R.id.txt_toolbar_title, "field 'txtToolbarTitlePie'");
    view = (View) finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefinePie' and method 'pushServiceDefine'");
    target.imgServiceDefinePie = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefinePie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.pushServiceDefine();
      }
    });
    target.mViewToAnotatePie = finder.castView((View) finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotatePie'"), R.id.view_to_anotate, "field 'mViewToAnotatePie'");
    target.mAnotateTvPie = finder.castView((View) finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTvPie'"), R.id.name_anotate_title, "field 'mAnotateTvPie'");
    // The filter icon is both stored and made clickable. Its handler receives the tapped view,
    // which the fragment passes on to the presenter's filter dialog.
    view = (View) finder.findRequiredView(source, R.id.ic_filter, "field 'mFilterIv' and method 'showViewFilter'");
    target.mFilterIv = finder.castView(view, R.id.ic_filter, "field 'mFilterIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.showViewFilter(v);
      }
    });
    target.toolbarPie = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbarPie'"), R.id.toolbar, "field 'toolbarPie'");
    // The annotate icon has no field. Its lookup still fails if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.gotoViewAnotate();
      }
    });
    // The back button is bound the same way, with a method only.
    view = (View) finder.findRequiredView(source, R.id.group_bar_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. Click listeners stay attached to the views, which still hold
    // `target` until the views themselves are released.
    target.mNameTv = null;
    target.mFilterTv = null;
    target.mColumValueTv = null;
    target.mLegendValueRv = null;
    target.mPieChart = null;
    target.imvHomePie = null;
    target.layoutWatermarkPie = null;
    target.txtToolbarTitlePie = null;
    target.imgServiceDefinePie = null;
    target.mViewToAnotatePie = null;
    target.mAnotateTvPie = null;
    target.mFilterIv = null;
    target.toolbarPie = null;
  }
}
