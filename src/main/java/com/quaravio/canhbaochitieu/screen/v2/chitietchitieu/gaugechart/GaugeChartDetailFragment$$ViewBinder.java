/*
 * Binds the gauge detail fragment's views by resource id and wires its two click handlers. bind
 * looks up each required view, casts it to the field's type and assigns it. unbind clears the same
 * fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class GaugeChartDetailFragment$$ViewBinder<T extends GaugeChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so each id here must exist in
    // the inflated view.
    view = finder.findRequiredView(source, R.id.target_name_tv, "field 'targetNameTv'");
    target.targetNameTv = finder.castView(view, R.id.target_name_tv, "field 'targetNameTv'");
    view = finder.findRequiredView(source, R.id.label_info_tv, "field 'labelInfoTv'");
    target.labelInfoTv = finder.castView(view, R.id.label_info_tv, "field 'labelInfoTv'");
    view = finder.findRequiredView(source, R.id.gauge_chart, "field 'gaugeChart'");
    target.gaugeChart = finder.castView(view, R.id.gauge_chart, "field 'gaugeChart'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    // This view is both stored in a field and given a click listener that calls
    // pushServiceDefineGauge.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefineGauge' and method 'pushServiceDefineGauge'");
    target.imgServiceDefineGauge = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefineGauge'");
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the definition only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushServiceDefineGauge();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermark'");
    target.layoutWatermark = finder.castView(view, R.id.layout_watermark, "field 'layoutWatermark'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back image is bound only for its click handler and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.info_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to their views.
    target.targetNameTv = null;
    target.labelInfoTv = null;
    target.gaugeChart = null;
    target.txtToolbarTitle = null;
    target.imgServiceDefineGauge = null;
    target.layoutWatermark = null;
    target.toolbar = null;
  }
}
