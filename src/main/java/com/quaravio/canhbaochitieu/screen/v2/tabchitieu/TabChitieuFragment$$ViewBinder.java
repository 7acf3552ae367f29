/*
 * Connects TabChitieuFragment's tab layout, pager, menu image, annotate target and toolbar to
 * their views in the source, and wires two click handlers: the menu image calls showMenu and
 * ic_anotate calls gotoViewAnotate. Every lookup is required, so bind fails, naming the field or
 * method, if an id is missing. unbind nulls the five fields but leaves the click listeners on the
 * views.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

public class TabChitieuFragment$$ViewBinder<T extends TabChitieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chitieu_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.chitieu_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.chitieu_container_vp, "field 'mContainerVp'");
    target.mContainerVp = finder.castView(view, R.id.chitieu_container_vp, "field 'mContainerVp'");
    view = finder.findRequiredView(source, R.id.chi_tieu_menu_img, "field 'mMenuImg' and method 'showMenu'");
    target.mMenuImg = finder.castView(view, R.id.chi_tieu_menu_img, "field 'mMenuImg'");
    // DebouncingOnClickListener drops a click that arrives right after another, so one tap runs
    // showMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.showMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mAnotateTargetTab'");
    // This field is a plain View, so no cast is needed.
    target.mAnotateTargetTab = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // ic_anotate has no field; its view is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.gotoViewAnotate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mContainerVp = null;
    target.mMenuImg = null;
    target.mAnotateTargetTab = null;
    target.toolbar = null;
  }
}
