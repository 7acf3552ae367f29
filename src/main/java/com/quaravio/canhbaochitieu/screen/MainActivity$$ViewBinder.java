/*
 * Copies the views of MainActivity's layout into its bound fields and clears them again. bind
 * looks up each view by id as required and casts it to the field's type, passing a field label for
 * the error message. unbind nulls the same five fields, so the activity must not use these views
 * after it.
 */
package com.quaravio.canhbaochitieu.screen;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ui.CustomToolbar;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class MainActivity$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time instead of
    // leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.container_vp, "field 'mContainerVp'");
    target.mContainerVp = (ViewPager) finder.castView(view, R.id.container_vp, "field 'mContainerVp'");
    view = (View) finder.findRequiredView(source, R.id.float_menu, "field 'mFloatingActionMenu'");
    target.mFloatingActionMenu = (FloatingActionMenu) finder.castView(view, R.id.float_menu, "field 'mFloatingActionMenu'");
    view = (View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomNavigation'");
    target.mBottomNavigation = (AHBottomNavigation) finder.castView(view, R.id.bottom_bar, "field 'mBottomNavigation'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomToolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.virtual_assistant_bt, "field 'mVirtualAssistantBt'");
    target.mVirtualAssistantBt = (FloatingActionButton) finder.castView(view, R.id.virtual_assistant_bt, "field 'mVirtualAssistantBt'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so no bound view is held past unbind.
    target.mContainerVp = null;
    target.mFloatingActionMenu = null;
    target.mBottomNavigation = null;
    target.toolbar = null;
    target.mVirtualAssistantBt = null;
  }
}
