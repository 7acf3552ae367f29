/*
 * Connects InfoDetailFragment's annotated view fields and click handlers to its inflated layout.
 * bind looks up each id in source, casts the view into the matching field, and attaches debounced
 * click listeners that call the fragment's handler methods. unbind nulls the same fields, so the
 * fragment's view fields are null before bind runs and after unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

// Generated code from Butter Knife. Do not modify!
public class InfoDetailFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo.InfoDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found in source, and the quoted text names the field
   * or method in that message, so a layout missing any of these ids fails here rather than later
   * on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.sub_block_rv, "field 'subBlockInfoRv'");
    target.subBlockInfoRv = finder.castView(view, R.id.sub_block_rv, "field 'subBlockInfoRv'");
    view = finder.findRequiredView(source, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
    target.mMoreMenuTv = finder.castView(view, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermark'");
    target.layoutWatermark = finder.castView(view, R.id.layout_watermark, "field 'layoutWatermark'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    // This id backs both a field and a click method, so the same view is cast into
    // imgServiceDefine and also given a listener, and the lookup message names both.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
    target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // quick double tap calls pushServiceDefine once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.pushServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTv'");
    target.mAnotateTv = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTv'");
    view = finder.findRequiredView(source, R.id.item_switch_unit_type, "field 'mSwitchUnitType'");
    target.mSwitchUnitType = finder.castView(view, R.id.item_switch_unit_type, "field 'mSwitchUnitType'");
    // The annotate, back and home views get only a listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.gotoViewAnotate();
      }
    });
    view = finder.findRequiredView(source, R.id.info_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_home, "method 'goHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.goHome();
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind so the fragment holds no view references
   * once its layout is gone; the listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.targetNameTv = null;
    target.labelInfoTv = null;
    target.valueTv = null;
    target.unitTv = null;
    target.proportionV = null;
    target.subBlockInfoRv = null;
    target.mMoreMenuTv = null;
    target.layoutWatermark = null;
    target.txtToolbarTitle = null;
    target.imgServiceDefine = null;
    target.mViewToAnotate = null;
    target.toolbar = null;
    target.mAnotateTv = null;
    target.mSwitchUnitType = null;
  }
}
