/*
 * Wires the splash fragment's layout. It looks up the pager and tab strip by id and stores them in
 * the fragment's fields, and sends clicks on the close image to skipSplash().
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SplashNewFeaturesFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.splash.SplashNewFeaturesFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the inflated layout, so both views must
    // exist in it.
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager_splash, "field 'viewPager'"), R.id.view_pager_splash, "field 'viewPager'");
    target.tabSplash = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_splash, "field 'tabSplash'"), R.id.tab_splash, "field 'tabSplash'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_close, "method 'skipSplash'");
    // The debouncing listener drops rapid repeat clicks, so skipSplash does not run twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipSplash();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the close view.
    target.viewPager = null;
    target.tabSplash = null;
  }
}
