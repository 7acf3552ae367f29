/*
 * Fills the ten view fields of a DashboardAdapter.ClassReportViewHolder from its inflated layout,
 * and clears them again. bind looks up each id through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it. unbind sets the same ten fields back to null so the
 * holder stops referencing the views. bind runs when the holder's constructor calls
 * ButterKnife.bind, so the fields are filled before any code reads them.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DashboardAdapter$ClassReportViewHolder$$ViewBinder<T extends DashboardAdapter.ClassReportViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines finds a view, then casts
    // and stores it.
    View view;
    // findRequiredView fails instead of returning null when an id is missing from the layout. The
    // quoted field name is used only in that error message.
    view = finder.findRequiredView(source, R.id.target_name_tv, "field 'targetNameTv'");
    target.targetNameTv = finder.castView(view, R.id.target_name_tv, "field 'targetNameTv'");
    view = finder.findRequiredView(source, R.id.label_info_tv, "field 'labelInfoTv'");
    target.labelInfoTv = finder.castView(view, R.id.label_info_tv, "field 'labelInfoTv'");
    view = finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.value_tv, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    // The id and the field name differ here (perform_value_pv feeds proportionV), so this line
    // alone fixes the pairing.
    view = finder.findRequiredView(source, R.id.perform_value_pv, "field 'proportionV'");
    target.proportionV = finder.castView(view, R.id.perform_value_pv, "field 'proportionV'");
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
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, in the same set.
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
  }
}
