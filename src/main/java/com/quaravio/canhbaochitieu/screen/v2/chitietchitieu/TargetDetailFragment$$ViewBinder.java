/*
 * Binds the views of a TargetDetailFragment layout to the fragment's fields and click handlers,
 * then clears those fields again. bind looks up each id in source through ButterKnife's Finder and
 * casts the view when the field type is narrower than View. Where an id also has a handler, it
 * attaches a DebouncingOnClickListener that calls the matching fragment method. unbind nulls the
 * ten fields that bind assigned. bind must run before the fragment reads any bound field.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TargetDetailFragment$$ViewBinder<T extends TargetDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and it uses the quoted
    // description in the error message, so a layout change that drops this id breaks binding at
    // once rather than later.
    view = finder.findRequiredView(source, R.id.item_chitiet_chitieu_search, "field 'mSearchView' and method 'searchQuanHuyen'");
    target.mSearchView = finder.castView(view, R.id.item_chitiet_chitieu_search, "field 'mSearchView'");
    // The debouncing listener drops a tap that arrives before the previous click has been
    // re-enabled, so a quick double tap calls searchQuanHuyen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchQuanHuyen();
      }
    });
    target.mTabLayoutTargetDetail = finder.castView(finder.findRequiredView(source, R.id.chitiet_chitieu_tab, "field 'mTabLayoutTargetDetail'"), R.id.chitiet_chitieu_tab, "field 'mTabLayoutTargetDetail'");
    target.mContainerVpTargetDetail = finder.castView(finder.findRequiredView(source, R.id.chitiet_chitieu_container_vp, "field 'mContainerVpTargetDetail'"), R.id.chitiet_chitieu_container_vp, "field 'mContainerVpTargetDetail'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImgTargetDetail' and method 'back'");
    target.mBackImgTargetDetail = finder.castView(view, R.id.back_img, "field 'mBackImgTargetDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.chi_tiet_chi_tieu_menu_img, "field 'mMenuImgTargetDetail' and method 'showMenu'");
    target.mMenuImgTargetDetail = finder.castView(view, R.id.chi_tiet_chi_tieu_menu_img, "field 'mMenuImgTargetDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.home_img, "field 'mHomeImgTargetDetail' and method 'goHome'");
    target.mHomeImgTargetDetail = finder.castView(view, R.id.home_img, "field 'mHomeImgTargetDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mItemInfoServiceDefine' and method 'showServiceDefine'");
    // No castView is needed here because the field is declared as a plain View.
    target.mItemInfoServiceDefine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServiceDefine();
      }
    });
    // This view is bound only as a field with no listener; onClickAnotate later captures it as the
    // screenshot source.
    target.mViewToAnotate = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    view = finder.findRequiredView(source, R.id.ct_search_iv, "field 'mCtSearchIv' and method 'openFormSearch'");
    target.mCtSearchIv = finder.castView(view, R.id.ct_search_iv, "field 'mCtSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFormSearch();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // filter_iv and ic_anotate get only listeners and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.filter_iv, "method 'showDialogFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because showDialogFilter takes the View, unlike the other
        // handlers.
        target.showDialogFilter(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'onClickAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnotate();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views after unbind; this list must match
    // the fields assigned in bind.
    target.mSearchView = null;
    target.mTabLayoutTargetDetail = null;
    target.mContainerVpTargetDetail = null;
    target.mBackImgTargetDetail = null;
    target.mMenuImgTargetDetail = null;
    target.mHomeImgTargetDetail = null;
    target.mItemInfoServiceDefine = null;
    target.mViewToAnotate = null;
    target.mCtSearchIv = null;
    target.toolbar = null;
  }
}
