/*
 * Binds an ItemDashboardViewHolder. bind finds nine required views in source: the name, the upper
 * and lower values, the bottom unit, the warning image, the data list, the definition icon, the
 * container and the pin control. It casts each to its field's type and stores it, and unbind nulls
 * the same nine fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ServiceAdapter$ItemDashboardViewHolder$$ViewBinder<T extends ServiceAdapter.ItemDashboardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.value_up_tv, "field 'valueUpTv'");
    target.valueUpTv = finder.castView(view, R.id.value_up_tv, "field 'valueUpTv'");
    view = finder.findRequiredView(source, R.id.value_bottom_tv, "field 'valueBottomTv'");
    target.valueBottomTv = finder.castView(view, R.id.value_bottom_tv, "field 'valueBottomTv'");
    view = finder.findRequiredView(source, R.id.unit_value_bottom_tv, "field 'unitValueBottomTv'");
    target.unitValueBottomTv = finder.castView(view, R.id.unit_value_bottom_tv, "field 'unitValueBottomTv'");
    view = finder.findRequiredView(source, R.id.warning_img, "field 'warningImg'");
    target.warningImg = finder.castView(view, R.id.warning_img, "field 'warningImg'");
    view = finder.findRequiredView(source, R.id.data_item_rv, "field 'dataItemRv'");
    target.dataItemRv = finder.castView(view, R.id.data_item_rv, "field 'dataItemRv'");
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mInfoServiceDefineImg'");
    target.mInfoServiceDefineImg = finder.castView(view, R.id.item_info_service_definition, "field 'mInfoServiceDefineImg'");
    // layout_container and item_pin_dashboard are ids shared with the info-block and chart
    // binders. The lookup is limited to this source, so only the view inside this row is taken.
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
    target.mItemPinDashboard = finder.castView(view, R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
  }

  @Override
  public void unbind(T target) {
    target.itemNameTv = null;
    target.valueUpTv = null;
    target.valueBottomTv = null;
    target.unitValueBottomTv = null;
    target.warningImg = null;
    target.dataItemRv = null;
    target.mInfoServiceDefineImg = null;
    target.layoutContainer = null;
    target.mItemPinDashboard = null;
  }
}
