/*
 * Connects the fields and click handlers of QuanLyCongViecFragment to its inflated layout. bind
 * looks up each view by id in the source, failing if one is absent, casts it to the field's type
 * and assigns it. Three icons also get debouncing click listeners that call the fragment's handler
 * methods. unbind clears every field that bind set, so the fragment no longer holds references to
 * views after they are released.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;

public class QuanLyCongViecFragment$$ViewBinder<T extends QuanLyCongViecFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only feed the error message raised when a required view is missing or
   * has the wrong type; they name the field and any method bound to that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mQuanlyCongViecViewPager'");
    target.mQuanlyCongViecViewPager = finder.castView(view, R.id.viewpager, "field 'mQuanlyCongViecViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    // The home icon is both a field and a click target; its listener calls openNavigator, which
    // acts only when a back or close button is configured.
    view = finder.findRequiredView(source, R.id.home_menu_iv, "field 'mHomeMenuIv' and method 'openNavigator'");
    target.mHomeMenuIv = finder.castView(view, R.id.home_menu_iv, "field 'mHomeMenuIv'");
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // handled, so a double tap does not open two sort popups or toggle the search field twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openNavigator();
      }
    });
    view = finder.findRequiredView(source, R.id.sort_job_iv, "field 'mSortJobIv' and method 'sortJobs'");
    target.mSortJobIv = finder.castView(view, R.id.sort_job_iv, "field 'mSortJobIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortJobs();
      }
    });
    view = finder.findRequiredView(source, R.id.search_job_iv, "field 'mSearchJobIv' and method 'openSearchActivity'");
    target.mSearchJobIv = finder.castView(view, R.id.search_job_iv, "field 'mSearchJobIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openSearchActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.over_lay_rl, "field 'rlOverlay'");
    target.rlOverlay = finder.castView(view, R.id.over_lay_rl, "field 'rlOverlay'");
    view = finder.findRequiredView(source, R.id.search_work_tv, "field 'mSearchWorkTv'");
    target.mSearchWorkTv = finder.castView(view, R.id.search_work_tv, "field 'mSearchWorkTv'");
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'mLayoutWatermark'");
    target.mLayoutWatermark = finder.castView(view, R.id.layout_watermark, "field 'mLayoutWatermark'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.title_tv, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.header_rl, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.header_rl, "field 'toolbar'");
  }

  /**
   * Sets each bound field back to null, mirroring bind; the click listeners remain attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mQuanlyCongViecViewPager = null;
    target.mTabLayout = null;
    target.mHomeMenuIv = null;
    target.mSortJobIv = null;
    target.mSearchJobIv = null;
    target.rlOverlay = null;
    target.mSearchWorkTv = null;
    target.mLayoutWatermark = null;
    target.txtToolbarTitle = null;
    target.toolbar = null;
  }
}
