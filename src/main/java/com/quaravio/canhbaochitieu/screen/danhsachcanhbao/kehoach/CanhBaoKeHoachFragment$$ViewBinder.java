/*
 * Connects the fragment's pager and tab fields to their layout views by id through ButterKnife,
 * and releases them again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoKeHoachFragment$$ViewBinder<T extends CanhBaoKeHoachFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so both views must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
  }

  /**
   * Clearing both fields drops the fragment's hold on its old views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
