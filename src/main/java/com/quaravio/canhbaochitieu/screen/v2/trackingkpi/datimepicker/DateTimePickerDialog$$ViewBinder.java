/*
 * Wires DateTimePickerDialog to its layout. bind looks up the tab layout, the view pager and the
 * title text by id, failing if any is missing, and casts each to its field type. It then sends
 * clicks on the cancel and OK buttons to onClickView through a debouncing listener, so a rapid
 * second tap is dropped.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi.datimepicker;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DateTimePickerDialog$$ViewBinder<T extends DateTimePickerDialog> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_dialog, "field 'tlDialog'");
    target.tlDialog = (TabLayout) finder.castView(view, R.id.tl_dialog, "field 'tlDialog'");
    view = finder.findRequiredView(source, R.id.vp_dialog, "field 'vpDialog'");
    target.vpDialog = (ViewPager) finder.castView(view, R.id.vp_dialog, "field 'vpDialog'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Cancel and OK share one handler; onClickView tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickView(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickView(clicked);
        }
      });
  }

  /**
   * Clears only the three fields; the button click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tlDialog = null;
    target.vpDialog = null;
    target.tvTitle = null;
  }
}
