/*
 * Copies the viewpager and tablayout views from the inflated layout into the nested pager
 * fragment, and clears them again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoConDieuHanhFragment$$ViewBinder<T extends CanhBaoConDieuHanhFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so both views are mandatory.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the views when the fragment's view is destroyed.
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
