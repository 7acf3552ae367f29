/*
 * Connects DateOrTimeFragment's annotated fields to views in the inflated layout. bind looks up
 * each id in the source view, fails if the view is missing, and casts it to the field's type.
 * unbind nulls the same eight fields so the fragment stops holding its views.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi.datimepicker;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.shawnlin.numberpicker.NumberPicker;

public class DateOrTimeFragment$$ViewBinder<T extends DateOrTimeFragment> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the required view, failing with the quoted field name if the id is
    // absent, then casts it to the declared type.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = (LinearLayout) finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.secondsPicker, "field 'secondsPicker'");
    target.secondsPicker = (NumberPicker) finder.castView(view, R.id.secondsPicker, "field 'secondsPicker'");
    view = finder.findRequiredView(source, R.id.minutesPicker, "field 'minutesPicker'");
    target.minutesPicker = (NumberPicker) finder.castView(view, R.id.minutesPicker, "field 'minutesPicker'");
    view = finder.findRequiredView(source, R.id.hourPicker, "field 'hourPicker'");
    target.hourPicker = (NumberPicker) finder.castView(view, R.id.hourPicker, "field 'hourPicker'");
    view = finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
    target.datePicker = (NumberPicker) finder.castView(view, R.id.datePicker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.monthPicker, "field 'monthPicker'");
    target.monthPicker = (NumberPicker) finder.castView(view, R.id.monthPicker, "field 'monthPicker'");
    view = finder.findRequiredView(source, R.id.yearPicker, "field 'yearPicker'");
    target.yearPicker = (NumberPicker) finder.castView(view, R.id.yearPicker, "field 'yearPicker'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the views keep any listeners the fragment set on
    // them.
    target.llTime = null;
    target.llDate = null;
    target.secondsPicker = null;
    target.minutesPicker = null;
    target.hourPicker = null;
    target.datePicker = null;
    target.monthPicker = null;
    target.yearPicker = null;
  }
}
