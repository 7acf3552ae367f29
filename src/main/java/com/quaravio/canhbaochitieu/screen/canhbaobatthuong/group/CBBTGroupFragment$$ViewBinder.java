/*
 * Connects CBBTGroupFragment's fields and click handlers to views of the inflated layout. bind
 * looks up each id with findRequiredView, casts the view to the field's type and stores it, and
 * unbind nulls the same fields afterward. Three clicks go through DebouncingOnClickListener to
 * openMenu, gotoAnotate and searchClicked. The fragment declares these methods, and the bound
 * fields, with package or public access so this class in the same package can reach them.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CBBTGroupFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind with the quoted description when the id is absent, so every
    // id here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tcsl_search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.tcsl_search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.recycler, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    target.mKhongCoDuLieu = finder.castView(view, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'mLayoutWaterMark'");
    target.mLayoutWaterMark = finder.castView(view, R.id.layout_watermark, "field 'mLayoutWaterMark'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    // mViewToAnotate is declared as a plain View, so it is stored without a cast.
    target.mViewToAnotate = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view serves both as a field and as a click target, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.chitieu_menu_img, "field 'mChitieuMenuImg' and method 'openMenu'");
    target.mChitieuMenuImg = finder.castView(view, R.id.chitieu_menu_img, "field 'mChitieuMenuImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openMenu();
        }
      });
    // The annotate icon and the search icon have no fields; only their click handlers are bound.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoAnotate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoAnotate();
        }
      });
    view = finder.findRequiredView(source, R.id.img_cbbt_search, "method 'searchClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchClicked();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind are left on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.mSuperRecyclerView = null;
    target.mKhongCoDuLieu = null;
    target.imgScrollTop = null;
    target.mLayoutWaterMark = null;
    target.txtToolbarTitle = null;
    target.mViewToAnotate = null;
    target.toolbar = null;
    target.mChitieuMenuImg = null;
  }
}
