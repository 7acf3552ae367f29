/*
 * Binds the time-selection fragment's fields to views from its layout and wires click handlers to
 * its methods. bind must run before the fragment touches any bound field. Each click goes through
 * DebouncingOnClickListener, so rapid repeated taps are collapsed. unbind nulls the stored fields
 * but leaves the listeners attached to the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChonThoiGian2Fragment$$ViewBinder<T extends ChonThoiGian2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the descriptive string as message when the id is absent, so
    // every id listed here must exist in the layout passed as source.
    target.mSelectTimeAbsoluteView = finder.findRequiredView(source, R.id.select_time_absolute_view, "field 'mSelectTimeAbsoluteView'");
    target.mSelectTimeRelativeView = finder.findRequiredView(source, R.id.select_time_relative_view, "field 'mSelectTimeRelativeView'");
    // castView converts the found view to the field's declared type, using the same text in its
    // error message if the cast fails.
    target.mRelativeTimeRv = finder.castView(finder.findRequiredView(source, R.id.relative_time_rv, "field 'mRelativeTimeRv'"), R.id.relative_time_rv, "field 'mRelativeTimeRv'");
    View view;
    view = finder.findRequiredView(source, R.id.header_time_absolute, "field 'mHeaderTimeAbsolute' and method 'expandCollapseView'");
    target.mHeaderTimeAbsolute = finder.castView(view, R.id.header_time_absolute, "field 'mHeaderTimeAbsolute'");
    // Both headers share the fragment's expandCollapseView(View), which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCollapseView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_time_relative, "field 'mHeaderTimeRelative' and method 'expandCollapseView'");
    target.mHeaderTimeRelative = finder.castView(view, R.id.header_time_relative, "field 'mHeaderTimeRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCollapseView(p0);
      }
    });
    target.mSearchDateFromTv = finder.castView(finder.findRequiredView(source, R.id.search_date_from_tv, "field 'mSearchDateFromTv'"), R.id.search_date_from_tv, "field 'mSearchDateFromTv'");
    target.mSearchDateToTv = finder.castView(finder.findRequiredView(source, R.id.search_date_to_tv, "field 'mSearchDateToTv'"), R.id.search_date_to_tv, "field 'mSearchDateToTv'");
    view = finder.findRequiredView(source, R.id.layoutFromDate, "field 'mLayoutFromDate' and method 'showDateTimePicker'");
    target.mLayoutFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTimePicker(p0);
      }
    });
    // The submit button and back image only get listeners and are not stored on the fragment.
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The end-date row shares the start-date row's handler but has no field, so unbind has nothing
    // to clear for it.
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
    target.mSelectTimeAbsoluteView = null;
    target.mSelectTimeRelativeView = null;
    target.mRelativeTimeRv = null;
    target.mHeaderTimeAbsolute = null;
    target.mHeaderTimeRelative = null;
    target.mSearchDateFromTv = null;
    target.mSearchDateToTv = null;
    target.mLayoutFromDate = null;
  }
}
