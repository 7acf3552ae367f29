/*
 * Binds the tab layout and pager views into the fragment's fields. It also routes taps on the menu
 * icon to onMenuClicked through a debouncing listener, which ignores rapid repeat taps.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TraCuuSoLieuFragment$$ViewBinder<T extends TraCuuSoLieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.custom_tab_layout, "field 'mCustomTabLayout'");
    target.mCustomTabLayout = finder.castView(view, R.id.custom_tab_layout, "field 'mCustomTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPagerSearchData'");
    target.mViewPagerSearchData = finder.castView(view, R.id.viewpager, "field 'mViewPagerSearchData'");
    view = finder.findRequiredView(source, R.id.menu_iv, "method 'onMenuClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listener stays set on the menu view.
    target.mCustomTabLayout = null;
    target.mViewPagerSearchData = null;
  }
}
