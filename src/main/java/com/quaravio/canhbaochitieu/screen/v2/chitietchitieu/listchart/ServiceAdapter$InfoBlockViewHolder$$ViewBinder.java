/*
 * Binds the thirteen widgets of an InfoBlockViewHolder row. Each step looks up one required id
 * inside source, casts the view to the type of the holder field and stores it, so after bind
 * returns normally every one of those fields is non-null. unbind reverses this by nulling the same
 * thirteen fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ServiceAdapter$InfoBlockViewHolder$$ViewBinder<T extends ServiceAdapter.InfoBlockViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one by one in a fixed order. If an id is missing, or its view has the wrong type,
   * ButterKnife throws an IllegalStateException naming the quoted field, and the fields assigned
   * before that point stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_name_tv, "field 'targetNameTv'");
    target.targetNameTv = finder.castView(view, R.id.target_name_tv, "field 'targetNameTv'");
    view = finder.findRequiredView(source, R.id.label_info_tv, "field 'labelInfoTv'");
    target.labelInfoTv = finder.castView(view, R.id.label_info_tv, "field 'labelInfoTv'");
    view = finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.value_tv, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.perform_value_pv, "field 'proportionV'");
    target.proportionV = finder.castView(view, R.id.perform_value_pv, "field 'proportionV'");
    // sub_block_rv is the same id the aspect-block holder binds, but each lookup is scoped to its
    // own source, so the two rows never share this view.
    view = finder.findRequiredView(source, R.id.sub_block_rv, "field 'subBlockInfoRv'");
    target.subBlockInfoRv = finder.castView(view, R.id.sub_block_rv, "field 'subBlockInfoRv'");
    view = finder.findRequiredView(source, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
    target.mMoreMenuTv = finder.castView(view, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mInfoServiceDefineImg'");
    target.mInfoServiceDefineImg = finder.castView(view, R.id.item_info_service_definition, "field 'mInfoServiceDefineImg'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
    target.mItemPinDashboard = finder.castView(view, R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
    // The id item_info_zoom_menu_tv is stored in mZoomMenuIv here, and castView casts the view to
    // the type mZoomMenuIv is declared with.
    view = finder.findRequiredView(source, R.id.item_info_zoom_menu_tv, "field 'mZoomMenuIv'");
    target.mZoomMenuIv = finder.castView(view, R.id.item_info_zoom_menu_tv, "field 'mZoomMenuIv'");
    view = finder.findRequiredView(source, R.id.item_switch_unit_type, "field 'mSwitchUnitType'");
    target.mSwitchUnitType = finder.castView(view, R.id.item_switch_unit_type, "field 'mSwitchUnitType'");
    view = finder.findRequiredView(source, R.id.trend_line, "field 'trendLine'");
    target.trendLine = finder.castView(view, R.id.trend_line, "field 'trendLine'");
  }

  @Override
  public void unbind(T target) {
    target.targetNameTv = null;
    target.labelInfoTv = null;
    target.valueTv = null;
    target.unitTv = null;
    target.proportionV = null;
    target.subBlockInfoRv = null;
    target.mMoreMenuTv = null;
    target.mInfoServiceDefineImg = null;
    target.layoutContainer = null;
    target.mItemPinDashboard = null;
    target.mZoomMenuIv = null;
    target.mSwitchUnitType = null;
    target.trendLine = null;
  }
}
