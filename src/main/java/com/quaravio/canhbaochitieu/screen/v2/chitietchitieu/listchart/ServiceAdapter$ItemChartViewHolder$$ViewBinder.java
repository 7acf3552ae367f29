/*
 * Attaches the twenty-two views of an ItemChartViewHolder chart row to the holder's fields by id
 * lookups inside source. These include titles, unit labels, the legend and view-type lists, chart
 * and watermark containers, and the menu, zoom, pin, comment and drag controls. bind fills them in
 * one fixed pass and unbind nulls exactly the same twenty-two fields, so both method bodies have
 * to change together when a field is added or removed.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ServiceAdapter$ItemChartViewHolder$$ViewBinder<T extends ServiceAdapter.ItemChartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_services_chart_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.item_services_chart_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.item_service_chart_unit_tv, "field 'mUnitTv'");
    target.mUnitTv = finder.castView(view, R.id.item_service_chart_unit_tv, "field 'mUnitTv'");
    view = finder.findRequiredView(source, R.id.item_service_chart_unit_right_tv, "field 'mUnitRightTv'");
    target.mUnitRightTv = finder.castView(view, R.id.item_service_chart_unit_right_tv, "field 'mUnitRightTv'");
    view = finder.findRequiredView(source, R.id.item_services_chart_legend, "field 'mLegendRv'");
    target.mLegendRv = finder.castView(view, R.id.item_services_chart_legend, "field 'mLegendRv'");
    view = finder.findRequiredView(source, R.id.item_services_chart_container, "field 'mChartContainer'");
    target.mChartContainer = finder.castView(view, R.id.item_services_chart_container, "field 'mChartContainer'");
    view = finder.findRequiredView(source, R.id.water_mark_chart_container, "field 'mWaterMarkContainer'");
    target.mWaterMarkContainer = finder.castView(view, R.id.water_mark_chart_container, "field 'mWaterMarkContainer'");
    // The field tvPercent takes the view with id xephang_don_vi_tv, so field name and id are
    // matched only here, not by name.
    view = finder.findRequiredView(source, R.id.xephang_don_vi_tv, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.xephang_don_vi_tv, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.item_services_chart_view_type_recycler_view, "field 'mViewTypeRv'");
    target.mViewTypeRv = finder.castView(view, R.id.item_services_chart_view_type_recycler_view, "field 'mViewTypeRv'");
    view = finder.findRequiredView(source, R.id.item_service_menu_img, "field 'mMenuImg'");
    target.mMenuImg = finder.castView(view, R.id.item_service_menu_img, "field 'mMenuImg'");
    // The item_info_zoom_menu_tv and item_info_service_definition ids also appear in the
    // info-block binder; lookups are relative to this row's source, so each holder gets the view
    // from its own layout.
    view = finder.findRequiredView(source, R.id.item_info_zoom_menu_tv, "field 'mZoomMenuTv'");
    target.mZoomMenuTv = finder.castView(view, R.id.item_info_zoom_menu_tv, "field 'mZoomMenuTv'");
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mInfoServiceDefineImg'");
    target.mInfoServiceDefineImg = finder.castView(view, R.id.item_info_service_definition, "field 'mInfoServiceDefineImg'");
    view = finder.findRequiredView(source, R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
    target.mItemPinDashboard = finder.castView(view, R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
    // layoutDraggable accepts a plain View, so no castView step runs and no type check is made for
    // it.
    view = finder.findRequiredView(source, R.id.layout_draggable, "field 'layoutDraggable'");
    target.layoutDraggable = view;
    view = finder.findRequiredView(source, R.id.item_services_chart_subtitle_tv, "field 'txtChartSubtitle'");
    target.txtChartSubtitle = finder.castView(view, R.id.item_services_chart_subtitle_tv, "field 'txtChartSubtitle'");
    view = finder.findRequiredView(source, R.id.rlt_item_comment, "field 'rltItemComment'");
    target.rltItemComment = finder.castView(view, R.id.rlt_item_comment, "field 'rltItemComment'");
    view = finder.findRequiredView(source, R.id.item_comment, "field 'imvItemComment'");
    target.imvItemComment = finder.castView(view, R.id.item_comment, "field 'imvItemComment'");
    view = finder.findRequiredView(source, R.id.item_comment_noti, "field 'imvCommentNoti'");
    target.imvCommentNoti = finder.castView(view, R.id.item_comment_noti, "field 'imvCommentNoti'");
    // mMoreMenuTv is looked up late, after the comment views. The order only changes which missing
    // id is reported first, not the result when every id is present.
    view = finder.findRequiredView(source, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
    target.mMoreMenuTv = finder.castView(view, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
    view = finder.findRequiredView(source, R.id.item_service_chart_text_title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.item_service_chart_text_title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv_nenep, "field 'tvtitle_nenep'");
    target.tvtitle_nenep = finder.castView(view, R.id.item_services_chart_filter_tv_nenep, "field 'tvtitle_nenep'");
    view = finder.findRequiredView(source, R.id.mtitle_don_vi, "field 'mtitle_don_vi'");
    target.mtitle_don_vi = finder.castView(view, R.id.mtitle_don_vi, "field 'mtitle_don_vi'");
  }

  @Override
  public void unbind(T target) {
    target.mNameTv = null;
    target.tvFilter = null;
    target.mUnitTv = null;
    target.mUnitRightTv = null;
    target.mLegendRv = null;
    target.mChartContainer = null;
    target.mWaterMarkContainer = null;
    target.tvPercent = null;
    target.mViewTypeRv = null;
    target.mMenuImg = null;
    target.mZoomMenuTv = null;
    target.mInfoServiceDefineImg = null;
    target.mItemPinDashboard = null;
    target.layoutDraggable = null;
    target.txtChartSubtitle = null;
    target.rltItemComment = null;
    target.imvItemComment = null;
    target.imvCommentNoti = null;
    target.mMoreMenuTv = null;
    target.mTitleLayout = null;
    target.tvtitle_nenep = null;
    target.mtitle_don_vi = null;
  }
}
