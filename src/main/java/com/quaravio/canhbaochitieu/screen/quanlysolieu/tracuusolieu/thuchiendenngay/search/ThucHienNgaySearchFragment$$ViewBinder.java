/*
 * Connects a ThucHienNgaySearchFragment to its layout. bind looks up each required view by id,
 * stores five display views in the fragment's package-visible fields, and attaches click listeners
 * that call the fragment's handlers. The from-date and to-date each have two clickable views, the
 * icon and its surrounding layout, and both lead to the same handler. unbind clears only the five
 * view fields; the click listeners stay attached to the views.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.AreaAutoCompleteLayout;

public class ThucHienNgaySearchFragment$$ViewBinder<T extends ThucHienNgaySearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when the id is missing
   * from source, so a layout lacking any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_chi_tieu_value_tv, "field 'mTargetGroupsTv'");
    target.mTargetGroupsTv = finder.<TextView>castView(view, R.id.search_chi_tieu_value_tv, "field 'mTargetGroupsTv'");
    view = finder.findRequiredView(source, R.id.search_date_from_value_tv, "field 'mDateFromTv'");
    target.mDateFromTv = finder.<TextView>castView(view, R.id.search_date_from_value_tv, "field 'mDateFromTv'");
    view = finder.findRequiredView(source, R.id.search_date_to_value_tv, "field 'mDateToTv'");
    target.mDateToTv = finder.<TextView>castView(view, R.id.search_date_to_value_tv, "field 'mDateToTv'");
    view = finder.findRequiredView(source, R.id.province_auto_text_layout, "field 'mProvinceAutoLayout'");
    target.mProvinceAutoLayout = finder.<AreaAutoCompleteLayout>castView(view, R.id.province_auto_text_layout, "field 'mProvinceAutoLayout'");
    view = finder.findRequiredView(source, R.id.district_auto_text_layout, "field 'mDistrictAutoLayout'");
    target.mDistrictAutoLayout = finder.<AreaAutoCompleteLayout>castView(view, R.id.district_auto_text_layout, "field 'mDistrictAutoLayout'");
    view = finder.findRequiredView(source, R.id.search_timkiem_bt, "method 'onSearchClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap starts onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.date_from_iv, "method 'dateFromClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dateFromClicked();
      }
    });
    // A second view for the same handler, so tapping anywhere in the from-date row opens the
    // picker, not only the icon.
    view = finder.findRequiredView(source, R.id.layoutFromDate, "method 'dateFromClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dateFromClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.date_to_iv, "method 'dateToClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dateToClicked();
      }
    });
    // Like the from-date row, the whole to-date row leads to dateToClicked, as the icon does.
    view = finder.findRequiredView(source, R.id.layoutToDate, "method 'dateToClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dateToClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "method 'backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.target_ll, "method 'searchTargetClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchTargetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_search_tv, "method 'clearSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearchClicked();
      }
    });
  }

  /**
   * Only the view fields are released; after unbind those fragment fields read as null.
   */
  @Override public void unbind(T target) {
    target.mTargetGroupsTv = null;
    target.mDateFromTv = null;
    target.mDateToTv = null;
    target.mProvinceAutoLayout = null;
    target.mDistrictAutoLayout = null;
  }
}
