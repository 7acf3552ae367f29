/*
 * Binds TimeAbsoluteFragment's from label and its from and to date text views. Clicks on both date
 * containers go to the same showDateTimePicker method, which tells them apart by the clicked
 * view's id.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.absolute;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TimeAbsoluteFragment$$ViewBinder<T extends TimeAbsoluteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_from_tv, "field 'mLabelFromTv'");
    target.mLabelFromTv = finder.castView(view, R.id.label_from_tv, "field 'mLabelFromTv'");
    view = finder.findRequiredView(source, R.id.search_date_from_tv, "field 'mSearchDateFromTv'");
    target.mSearchDateFromTv = finder.castView(view, R.id.search_date_from_tv, "field 'mSearchDateFromTv'");
    view = finder.findRequiredView(source, R.id.search_date_to_tv, "field 'mSearchDateToTv'");
    target.mSearchDateToTv = finder.castView(view, R.id.search_date_to_tv, "field 'mSearchDateToTv'");
    // Both listeners are debounced, so a click that arrives too soon after another is dropped
    // before it reaches the fragment.
    view = finder.findRequiredView(source, R.id.layoutFromDate, "method 'showDateTimePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTimePicker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutToDate, "method 'showDateTimePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTimePicker(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners on the two containers stay set.
    target.mLabelFromTv = null;
    target.mSearchDateFromTv = null;
    target.mSearchDateToTv = null;
  }
}
