/*
 * Looks up DanhSachCanhBaoFragment's eight views by id, assigns them to its fields and wires three
 * click handlers. bind must run once the fragment's layout exists in source. unbind clears every
 * field again.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DanhSachCanhBaoFragment$$ViewBinder<T extends DanhSachCanhBaoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, quoting the field name, when the id is absent from source,
   * so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.sort_job_iv, "field 'mSortJobIv' and method 'showPopUpSort'");
    target.mSortJobIv = finder.castView(view, R.id.sort_job_iv, "field 'mSortJobIv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens one sort popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopUpSort();
      }
    });
    // The search and menu icons get the same debouncing wrapper, calling openSearchActivity and
    // onMenuClicked on the target.
    view = finder.findRequiredView(source, R.id.search_job_iv, "field 'mSearchJobIv' and method 'openSearchActivity'");
    target.mSearchJobIv = finder.castView(view, R.id.search_job_iv, "field 'mSearchJobIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.over_lay_rl, "field 'mOverLayRl'");
    target.mOverLayRl = finder.castView(view, R.id.over_lay_rl, "field 'mOverLayRl'");
    view = finder.findRequiredView(source, R.id.header_rl, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.header_rl, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.home_menu_iv, "field 'mHomeMenu' and method 'onMenuClicked'");
    target.mHomeMenu = finder.castView(view, R.id.home_menu_iv, "field 'mHomeMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
  }

  /**
   * Nulls all eight bound fields so the fragment holds no view references once unbind runs; the
   * click listeners stay on the views and go with them.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.viewPager = null;
    target.mTabLayout = null;
    target.mSortJobIv = null;
    target.mSearchJobIv = null;
    target.mOverLayRl = null;
    target.toolbar = null;
    target.mHomeMenu = null;
  }
}
