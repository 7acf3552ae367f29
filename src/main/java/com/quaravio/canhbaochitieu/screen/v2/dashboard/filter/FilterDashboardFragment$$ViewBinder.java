/*
 * Connects FilterDashboardFragment's fields and click handlers to the views in its layout. bind
 * looks up four views and stores them in the fragment's fields. It also attaches debounced click
 * listeners to five views, each forwarding to one fragment method: back, the two date pickers,
 * search and clear. unbind clears the four view fields but leaves the listeners on the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class FilterDashboardFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.FilterDashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id, so
    // each of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.search_history_rv, "field 'searchHistoryRv'");
    target.searchHistoryRv = finder.castView(view, R.id.search_history_rv, "field 'searchHistoryRv'");
    view = finder.findRequiredView(source, R.id.filter_time_sp, "field 'mFilterTimeSp'");
    target.mFilterTimeSp = finder.castView(view, R.id.filter_time_sp, "field 'mFilterTimeSp'");
    view = finder.findRequiredView(source, R.id.search_date_from_tv, "field 'mDateFromTv'");
    target.mDateFromTv = finder.castView(view, R.id.search_date_from_tv, "field 'mDateFromTv'");
    view = finder.findRequiredView(source, R.id.search_date_to_tv, "field 'mDateToTv'");
    target.mDateToTv = finder.castView(view, R.id.search_date_to_tv, "field 'mDateToTv'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so a double tap does not open two pickers or start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFromDate, "method 'showTimePickerFrom'");
    // Forwards to showTimePickerFrom, which asks the presenter for picker 0, the start date.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTimePickerFrom();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutToDate, "method 'showTimePickerTo'");
    // Forwards to showTimePickerTo, which asks the presenter for picker 1, the end date.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTimePickerTo();
      }
    });
    view = finder.findRequiredView(source, R.id.search_filter_tv, "method 'searchByFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchByFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_filter_tv, "method 'clearFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearFilter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared, so the fragment must not touch them after unbind.
    target.searchHistoryRv = null;
    target.mFilterTimeSp = null;
    target.mDateFromTv = null;
    target.mDateToTv = null;
  }
}
