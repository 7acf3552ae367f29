/*
 * Looks up the view pager and tab layout by id in the source view, failing if either is absent,
 * casts them and stores them in the fragment's fields; unbind sets both fields to null so the
 * fragment keeps no view references after teardown.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoDieuHanhFragment$$ViewBinder<T extends CanhBaoDieuHanhFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.mTabLayout = null;
  }
}
