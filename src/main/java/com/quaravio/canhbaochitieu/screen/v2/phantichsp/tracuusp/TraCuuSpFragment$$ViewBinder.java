/*
 * Wires the fragment's layout into its fields and click handlers. bind looks up each required view
 * by id, casts it to the field's type and stores it, then attaches debounced click listeners that
 * call showNavigationMenu and gotoAnotate. unbind clears the same six fields so the fragment keeps
 * no views after teardown.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TraCuuSpFragment$$ViewBinder<T extends TraCuuSpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the inflated
    // layout, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.phantich_sanpham_container_vp, "field 'viewPagerProduct'");
    target.viewPagerProduct = finder.castView(view, R.id.phantich_sanpham_container_vp, "field 'viewPagerProduct'");
    view = finder.findRequiredView(source, R.id.phantich_sanpham_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.phantich_sanpham_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = view;
    // One view serves as both the mMenuIv field and the click source for showNavigationMenu.
    view = finder.findRequiredView(source, R.id.pahntich_sanpham_menu_img, "field 'mMenuIv' and method 'showNavigationMenu'");
    target.mMenuIv = finder.castView(view, R.id.pahntich_sanpham_menu_img, "field 'mMenuIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNavigationMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view is needed only for its click, so no field keeps it and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAnotate();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPagerProduct = null;
    target.mTabLayout = null;
    target.mTitleTv = null;
    target.mViewToAnotate = null;
    target.mMenuIv = null;
    target.toolbar = null;
  }
}
