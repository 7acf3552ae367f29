/*
 * Connects each field of the job-group fragment to a view in its inflated layout, and routes
 * clicks and text edits to the fragment's handler methods. bind must run once the layout exists.
 * Each lookup is required, so a missing id fails at that point with a message naming the field.
 * unbind nulls the same view fields so the fragment keeps no reference to views from a layout that
 * is gone.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;

public class CongViecGroupFragment$$ViewBinder<T extends CongViecGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mQuanlyCongViecViewPager'");
    target.mQuanlyCongViecViewPager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'mQuanlyCongViecViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.<TabLayout>castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.header_rl, "field 'mHeaderRl'");
    target.mHeaderRl = finder.<RelativeLayout>castView(view, R.id.header_rl, "field 'mHeaderRl'");
    // This view is both a field and a click target, so it is cast for the field and then given a
    // listener. ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap
    // opens one popup.
    view = finder.findRequiredView(source, R.id.sort_job_iv, "field 'mSortJobIvGroup' and method 'sortJobs'");
    target.mSortJobIvGroup = finder.<ImageView>castView(view, R.id.sort_job_iv, "field 'mSortJobIvGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sortJobs();
      }
    });
    view = finder.findRequiredView(source, R.id.search_job_iv, "field 'mSearchJobIv' and method 'openSearchActivity'");
    target.mSearchJobIv = finder.<ImageView>castView(view, R.id.search_job_iv, "field 'mSearchJobIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.openSearchActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.over_lay_rl, "field 'rlOverlay'");
    target.rlOverlay = finder.<RelativeLayout>castView(view, R.id.over_lay_rl, "field 'rlOverlay'");
    // Only onTextChanged forwards; the before and after callbacks are empty. So every edit,
    // including a programmatic setText, reaches onSearchTextChanged with the full current text.
    view = finder.findRequiredView(source, R.id.cong_viec_group_search_et, "field 'mSearchEt' and method 'onSearchTextChanged'");
    target.mSearchEt = finder.<CEditText>castView(view, R.id.cong_viec_group_search_et, "field 'mSearchEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChanged(s);
      }

      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    });
    view = finder.findRequiredView(source, R.id.group_header_search_sort, "field 'mGroupSearchSort'");
    target.mGroupSearchSort = view;
    // The back icon is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_menu_iv, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the view fields are cleared. The listeners set in bind stay on their views and keep a
   * reference to the target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.mQuanlyCongViecViewPager = null;
    target.mTabLayout = null;
    target.mHeaderRl = null;
    target.mSortJobIvGroup = null;
    target.mSearchJobIv = null;
    target.rlOverlay = null;
    target.mSearchEt = null;
    target.mGroupSearchSort = null;
  }
}
