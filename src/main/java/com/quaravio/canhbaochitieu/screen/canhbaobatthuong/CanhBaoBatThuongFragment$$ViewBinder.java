/*
 * Wires a CanhBaoBatThuongFragment to its inflated layout through ButterKnife. bind looks up each
 * view by id in the source, casts it into the fragment's matching field, and attaches debounced
 * click listeners that call the fragment's handler methods. unbind nulls the same fields, so the
 * fragment keeps no view references once its view is gone. bind must run after the layout exists,
 * because findRequiredView fails when an id is absent; the quoted strings only name the field or
 * method in that failure's message.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoBatThuongFragment$$ViewBinder<T extends CanhBaoBatThuongFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views stored as plain View (mViewToAnotateCanhBao, imgSearch, viewGroupCbbt, txtHeaderClass)
   * are assigned directly without castView, because the field type is View itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tcsl_search_view, "field 'mSearchViewCanhBao'");
    target.mSearchViewCanhBao = finder.castView(view, R.id.tcsl_search_view, "field 'mSearchViewCanhBao'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mSuperRecyclerViewCanhBao'");
    target.mSuperRecyclerViewCanhBao = finder.castView(view, R.id.recycler, "field 'mSuperRecyclerViewCanhBao'");
    view = finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieuCanhBao'");
    target.mKhongCoDuLieuCanhBao = finder.castView(view, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieuCanhBao'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTopCanhBao'");
    target.imgScrollTopCanhBao = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTopCanhBao'");
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'mLayoutWaterMarkCanhBao'");
    target.mLayoutWaterMarkCanhBao = finder.castView(view, R.id.layout_watermark, "field 'mLayoutWaterMarkCanhBao'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitleCanhBao'");
    target.txtToolbarTitleCanhBao = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitleCanhBao'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotateCanhBao'");
    target.mViewToAnotateCanhBao = view;
    view = finder.findRequiredView(source, R.id.search_iv, "field 'imgSearch'");
    target.imgSearch = view;
    view = finder.findRequiredView(source, R.id.txt_group_title, "field 'txtGroupTitleCanhBao'");
    target.txtGroupTitleCanhBao = finder.castView(view, R.id.txt_group_title, "field 'txtGroupTitleCanhBao'");
    view = finder.findRequiredView(source, R.id.txt_search_text, "field 'txtSearchText'");
    target.txtSearchText = finder.castView(view, R.id.txt_search_text, "field 'txtSearchText'");
    view = finder.findRequiredView(source, R.id.warning_title, "field 'mWarningTitle'");
    target.mWarningTitle = finder.castView(view, R.id.warning_title, "field 'mWarningTitle'");
    view = finder.findRequiredView(source, R.id.warning_content, "field 'mWarningContent'");
    target.mWarningContent = finder.castView(view, R.id.warning_content, "field 'mWarningContent'");
    // This one view both fills imgServiceDefine and gets a listener. The clicked view is passed on
    // so showInfoDialog can anchor its popover to it.
    view = finder.findRequiredView(source, R.id.item_info_service_definition_group, "field 'imgServiceDefine' and method 'showInfoDialog'");
    target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition_group, "field 'imgServiceDefine'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the view's next posted
    // frame, so a fast double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.showInfoDialog(clicked);
        }
      });
    // The group row is kept as a plain View field and also gets a click listener; its handler
    // takes no argument, so the clicked view is not passed.
    view = finder.findRequiredView(source, R.id.view_group_cbbt_group, "field 'viewGroupCbbt' and method 'onCLickGroup'");
    target.viewGroupCbbt = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onCLickGroup();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_header_class, "field 'txtHeaderClass'");
    target.txtHeaderClass = view;
    view = finder.findRequiredView(source, R.id.search_cbbt_et, "field 'mSearchCbbtEtCanhBao'");
    target.mSearchCbbtEtCanhBao = finder.castView(view, R.id.search_cbbt_et, "field 'mSearchCbbtEtCanhBao'");
    // The three toolbar views below are looked up only to attach listeners. No field keeps them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoAnotate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.gotoAnotate();
        }
      });
    view = finder.findRequiredView(source, R.id.chitieu_menu_img, "method 'openMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.openMenu();
        }
      });
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.back();
        }
      });
  }

  /**
   * Clears exactly the sixteen fields assigned in bind; listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mSearchViewCanhBao = null;
    target.mSuperRecyclerViewCanhBao = null;
    target.mKhongCoDuLieuCanhBao = null;
    target.imgScrollTopCanhBao = null;
    target.mLayoutWaterMarkCanhBao = null;
    target.txtToolbarTitleCanhBao = null;
    target.mViewToAnotateCanhBao = null;
    target.imgSearch = null;
    target.txtGroupTitleCanhBao = null;
    target.txtSearchText = null;
    target.mWarningTitle = null;
    target.mWarningContent = null;
    target.imgServiceDefine = null;
    target.viewGroupCbbt = null;
    target.txtHeaderClass = null;
    target.mSearchCbbtEtCanhBao = null;
  }
}
