/*
 * Connects ThucHienDenNgayFragment's annotated fields to the views of its inflated layout and
 * routes taps on the search icon to the fragment's searchClicked method. bind runs each required
 * lookup in turn and casts each view to its field's type. unbind clears those same fields, so the
 * fragment keeps no view references once its layout is gone.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ThucHienDenNgayFragment$$ViewBinder<T extends ThucHienDenNgayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is immediately cast and
    // stored before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an exception naming the field when the ID is absent from the
    // layout, so a renamed or removed view breaks binding right here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    // castView casts to the target field's declared type, here LineChart; a layout view of another
    // class makes binding fail at this point.
    target.mLineChart = finder.castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_legend_rv, "field 'mLegendRv'");
    target.mLegendRv = finder.castView(view, R.id.line_chart_legend_rv, "field 'mLegendRv'");
    view = finder.findRequiredView(source, R.id.title_top_tv, "field 'mTopTitleTv'");
    target.mTopTitleTv = finder.castView(view, R.id.title_top_tv, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id.line_chart_unit_tv, "field 'mLineChartUnitTv'");
    target.mLineChartUnitTv = finder.castView(view, R.id.line_chart_unit_tv, "field 'mLineChartUnitTv'");
    view = finder.findRequiredView(source, R.id.th_den_ngay_tv, "field 'mTHDenNgayTv'");
    target.mTHDenNgayTv = finder.castView(view, R.id.th_den_ngay_tv, "field 'mTHDenNgayTv'");
    view = finder.findRequiredView(source, R.id.tcsl_search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.tcsl_search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.thuc_hien_den_ngay_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.thuc_hien_den_ngay_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.thuc_hien_den_ngay_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.thuc_hien_den_ngay_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.thuc_hien_den_ngay_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.thuc_hien_den_ngay_loading, "field 'mLoading'");
    // The search icon is looked up only to attach a listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search_iv, "method 'searchClicked'");
    // A debouncing listener drops rapid repeated taps, so one burst of taps calls searchClicked,
    // and thus pushes the search screen, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; the click listener stays attached to the view itself and is
    // discarded along with the view hierarchy.
    target.mLineChart = null;
    target.mLegendRv = null;
    target.mTopTitleTv = null;
    target.mLineChartUnitTv = null;
    target.mTHDenNgayTv = null;
    target.mSearchView = null;
    target.mContent = null;
    target.mEmpty = null;
    target.mLoading = null;
  }
}
