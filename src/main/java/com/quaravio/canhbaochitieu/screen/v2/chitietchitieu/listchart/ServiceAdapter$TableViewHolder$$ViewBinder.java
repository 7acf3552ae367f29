/*
 * Connects each view field of a table row holder to its view in the row layout, and clears them
 * again on unbind. `bind` finds every id with `findRequiredView`, which fails with the quoted
 * field description when the layout lacks that id, then `castView` converts the view to the
 * field's declared type. `unbind` sets the same twelve fields to null, so the holder no longer
 * references views from the old layout.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * Typed on `ServiceAdapter.TableViewHolder` so that it can assign the holder's package-visible
 * view fields directly.
 */
public class ServiceAdapter$TableViewHolder$$ViewBinder<T extends ServiceAdapter.TableViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each assignment looks up one id in `source`, the row view, and stores it on `target`. The
    // string names the field in the error raised when the view is absent.
    target.mGemTable = finder.castView((View) finder.findRequiredView(source, R.id.gemtable, "field 'mGemTable'"), R.id.gemtable, "field 'mGemTable'");
    target.mHeaderLl = finder.castView((View) finder.findRequiredView(source, R.id.header_ll, "field 'mHeaderLl'"), R.id.header_ll, "field 'mHeaderLl'");
    target.mLeftHeaderll = finder.castView((View) finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'"), R.id.left_header, "field 'mLeftHeaderll'");
    target.mRightHeaderll = finder.castView((View) finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'"), R.id.right_header, "field 'mRightHeaderll'");
    target.mNameTv = finder.castView((View) finder.findRequiredView(source, R.id.target_name_tv, "field 'mNameTv'"), R.id.target_name_tv, "field 'mNameTv'");
    target.mFilterNameTv = finder.castView((View) finder.findRequiredView(source, R.id.label_info_tv, "field 'mFilterNameTv'"), R.id.label_info_tv, "field 'mFilterNameTv'");
    target.mZoomMenu = finder.castView((View) finder.findRequiredView(source, R.id.item_info_zoom_menu_tv, "field 'mZoomMenu'"), R.id.item_info_zoom_menu_tv, "field 'mZoomMenu'");
    target.mTableContainer = finder.castView((View) finder.findRequiredView(source, R.id.item_table_container, "field 'mTableContainer'"), R.id.item_table_container, "field 'mTableContainer'");
    target.mItemPinDashboard = finder.castView((View) finder.findRequiredView(source, R.id.item_pin_dashboard, "field 'mItemPinDashboard'"), R.id.item_pin_dashboard, "field 'mItemPinDashboard'");
    target.imgServicecDefine = finder.castView((View) finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServicecDefine'"), R.id.item_info_service_definition, "field 'imgServicecDefine'");
    target.mMoreOptionIv = finder.castView((View) finder.findRequiredView(source, R.id.more_option_img, "field 'mMoreOptionIv'"), R.id.more_option_img, "field 'mMoreOptionIv'");
    target.mGroupTableRv = finder.castView((View) finder.findRequiredView(source, R.id.group_table_rv, "field 'mGroupTableRv'"), R.id.group_table_rv, "field 'mGroupTableRv'");
  }

  @Override
  public void unbind(T target) {
    // These fields mirror the ones assigned in `bind`, so a field added there must also be nulled
    // here.
    target.mGemTable = null;
    target.mHeaderLl = null;
    target.mLeftHeaderll = null;
    target.mRightHeaderll = null;
    target.mNameTv = null;
    target.mFilterNameTv = null;
    target.mZoomMenu = null;
    target.mTableContainer = null;
    target.mItemPinDashboard = null;
    target.imgServicecDefine = null;
    target.mMoreOptionIv = null;
    target.mGroupTableRv = null;
  }
}
