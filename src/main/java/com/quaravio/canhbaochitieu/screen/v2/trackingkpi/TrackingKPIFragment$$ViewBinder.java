/*
 * Connects TrackingKPIFragment's layout to the fragment. bind looks up each view by id in the
 * source, stores it in the matching field of the target, and attaches click handlers that call the
 * target's methods; unbind drops those field references. bind has to run after the layout exists
 * and before the fragment touches any of these fields, because initLayout and the click handlers
 * read them directly.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * The type parameter lets the same binder serve TrackingKPIFragment or any subclass, since it only
 * touches fields and methods declared there.
 */
public class TrackingKPIFragment$$ViewBinder<T extends TrackingKPIFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view afterwards does not change which method a click calls.
    View view;
    // findRequiredView fails with this description text if the id is missing from the layout, so
    // every id here must exist; castView then gives the view the field's type.
    view = finder.findRequiredView(source, R.id.back_img, "field 'imvBackTracking' and method 'back'");
    target.imvBackTracking = finder.castView(view, R.id.back_img, "field 'imvBackTracking'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_username, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.tv_service_type, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_time_from, "field 'tvTimeFrom'");
    target.tvTimeFrom = finder.castView(view, R.id.tv_time_from, "field 'tvTimeFrom'");
    view = finder.findRequiredView(source, R.id.tv_time_to, "field 'tvTimeTo'");
    target.tvTimeTo = finder.castView(view, R.id.tv_time_to, "field 'tvTimeTo'");
    view = finder.findRequiredView(source, R.id.et_client_duration, "field 'etClientDuration'");
    target.etClientDuration = finder.castView(view, R.id.et_client_duration, "field 'etClientDuration'");
    view = finder.findRequiredView(source, R.id.rcv_result, "field 'rcvResult'");
    target.rcvResult = finder.castView(view, R.id.rcv_result, "field 'rcvResult'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ib_clear, "field 'ibClear' and method 'clearUN'");
    target.ibClear = finder.castView(view, R.id.ib_clear, "field 'ibClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUN();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clearD, "field 'ibClearD' and method 'clearDU'");
    target.ibClearD = finder.castView(view, R.id.ib_clearD, "field 'ibClearD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDU();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // These four containers get only click handlers and no field, so the fragment never holds a
    // reference to them.
    view = finder.findRequiredView(source, R.id.rl_service_type, "method 'serviceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceType();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_from, "method 'pickTimeFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTimeFrom();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_to, "method 'pickTimeTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTimeTo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * Clears the twelve bound fields so the fragment stops referencing its views. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imvBackTracking = null;
    target.txtToolbarTitle = null;
    target.etUserName = null;
    target.tvServiceType = null;
    target.tvTimeFrom = null;
    target.tvTimeTo = null;
    target.etClientDuration = null;
    target.rcvResult = null;
    target.tvEmpty = null;
    target.ibClear = null;
    target.ibClearD = null;
    target.toolbar = null;
  }
}
