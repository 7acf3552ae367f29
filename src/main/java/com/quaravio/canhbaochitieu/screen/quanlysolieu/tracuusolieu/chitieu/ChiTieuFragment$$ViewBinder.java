/*
 * Connects the fragment to its layout. bind looks up each view by id in the inflated source, casts
 * it to the field's type and assigns it to the fragment. For the back, menu, annotate and search
 * views it also installs click listeners that forward to the fragment's handler methods. unbind
 * clears the view fields again, so bind must run before the fragment touches them.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChiTieuFragment$$ViewBinder<T extends ChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent from the layout, so every id here must
    // exist in the fragment's layout. The description string is what appears in that failure
    // message.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerTarget'");
    target.recyclerTarget = finder.castView(view, R.id.recycler, "field 'recyclerTarget'");
    view = finder.findRequiredView(source, R.id.tcsl_search_view, "field 'mSearchViewTarget'");
    target.mSearchViewTarget = finder.castView(view, R.id.tcsl_search_view, "field 'mSearchViewTarget'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'mLayoutWaterMark'");
    target.mLayoutWaterMark = finder.castView(view, R.id.layout_watermark, "field 'mLayoutWaterMark'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    // No cast is needed because the field is declared as a plain View.
    target.mViewToAnotate = view;
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_chi_tieu_back, "field 'imgBack' and method 'back'");
    target.imgBack = finder.castView(view, R.id.img_chi_tieu_back, "field 'imgBack'");
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.chitieu_menu_img, "field 'imgMenu' and method 'openMenu'");
    target.imgMenu = finder.castView(view, R.id.chitieu_menu_img, "field 'imgMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMenu();
      }
    });
    // This view is not stored on any field; only its click handler is wired, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'onClickAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAnotate();
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "method 'searchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClicked();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mSearchTv = null;
    target.recyclerTarget = null;
    target.mSearchViewTarget = null;
    target.imgScrollTop = null;
    target.mLayoutWaterMark = null;
    target.mViewToAnotate = null;
    target.txtToolbarTitle = null;
    target.imgBack = null;
    target.imgMenu = null;
  }
}
