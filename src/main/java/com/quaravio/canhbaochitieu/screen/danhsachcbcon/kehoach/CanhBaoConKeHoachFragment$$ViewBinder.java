/*
 * Connects the tab fragment's pager and tab strip to their layout views on bind, and clears both
 * on unbind. If the ID is absent from the layout, findRequiredView fails with a message that names
 * the field, and castView checks the view's type.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoConKeHoachFragment$$ViewBinder<T extends CanhBaoConKeHoachFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'"), R.id.tablayout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
