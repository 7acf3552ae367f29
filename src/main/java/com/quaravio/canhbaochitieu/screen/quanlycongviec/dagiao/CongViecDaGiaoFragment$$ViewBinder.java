/*
 * Binds the five view fields of CongViecDaGiaoFragment to layout views by id and sends clicks on
 * the sort and search icons to the fragment's methods. unbind sets the same fields to null.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CongViecDaGiaoFragment$$ViewBinder<T extends CongViecDaGiaoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.congviecdagiao_viewpager, "field 'workViewPager'");
    target.workViewPager = finder.castView(view, R.id.congviecdagiao_viewpager, "field 'workViewPager'");
    view = finder.findRequiredView(source, R.id.congviecdagiao_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.congviecdagiao_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.sort_job_iv, "field 'mSortIv' and method 'openSortJobPopup'");
    target.mSortIv = finder.castView(view, R.id.sort_job_iv, "field 'mSortIv'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSortJobPopup();
      }
    });
    view = finder.findRequiredView(source, R.id.search_job_iv, "field 'mSearchIv' and method 'openSearchActivity'");
    target.mSearchIv = finder.castView(view, R.id.search_job_iv, "field 'mSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.conviecdagiao_fragment_rlOverlay, "field 'rlOverlay'");
    target.rlOverlay = finder.castView(view, R.id.conviecdagiao_fragment_rlOverlay, "field 'rlOverlay'");
  }

  /**
   * Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.workViewPager = null;
    target.mTabLayout = null;
    target.mSortIv = null;
    target.mSearchIv = null;
    target.rlOverlay = null;
  }
}
