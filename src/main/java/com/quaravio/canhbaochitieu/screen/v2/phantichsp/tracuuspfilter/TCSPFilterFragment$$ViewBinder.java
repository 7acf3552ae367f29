/*
 * Connects the filter fragment's fields to views in its inflated layout and wires six click
 * targets to the fragment's handler methods. unbind clears the view fields again. Each lookup uses
 * findRequiredView, so a layout missing any listed id fails during bind with the field or method
 * name in the message, rather than leaving a null field. Clicks go through
 * DebouncingOnClickListener, which ignores a second click arriving before the first has been
 * handled. bind must run after the layout is inflated and before the fragment reads any bound
 * field.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.AreaAutoCompleteLayout;

public class TCSPFilterFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter.TCSPFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field's declared type, so an id that points at a
    // different widget class fails here instead of at first use.
    target.mProvinceAutoLayout = (AreaAutoCompleteLayout) finder.castView((View)finder.findRequiredView(source, R.id.province_auto_text_layout, "field 'mProvinceAutoLayout'"), R.id.province_auto_text_layout, "field 'mProvinceAutoLayout'");
    target.mDistrictAutoLayout = (AreaAutoCompleteLayout) finder.castView((View)finder.findRequiredView(source, R.id.district_auto_text_layout, "field 'mDistrictAutoLayout'"), R.id.district_auto_text_layout, "field 'mDistrictAutoLayout'");
    target.mStationAutoLayout = (AreaAutoCompleteLayout) finder.castView((View)finder.findRequiredView(source, R.id.station_auto_text_layout, "field 'mStationAutoLayout'"), R.id.station_auto_text_layout, "field 'mStationAutoLayout'");
    target.mDateFromTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.search_date_from_tv, "field 'mDateFromTv'"), R.id.search_date_from_tv, "field 'mDateFromTv'");
    target.mDateToTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.search_date_to_tv, "field 'mDateToTv'"), R.id.search_date_to_tv, "field 'mDateToTv'");
    target.txtProductValue = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.search_product_value_tv, "field 'txtProductValue'"), R.id.search_product_value_tv, "field 'txtProductValue'");
    target.mSearchHistoryRv = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.search_history_rv, "field 'mSearchHistoryRv'"), R.id.search_history_rv, "field 'mSearchHistoryRv'");
    // mLayoutRecentSearch is declared as a plain View, so it needs no castView check.
    target.mLayoutRecentSearch = (View) finder.findRequiredView(source, R.id.layoutLichSuSearchGanDay, "field 'mLayoutRecentSearch'");
    View view;
    // The from-date and to-date layouts share one handler. The fragment tells them apart by the
    // clicked view's id, which is why the clicked view is passed through.
    view = finder.findRequiredView(source, R.id.layoutFromDate, "method 'openSelectDateForm'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.openSelectDateForm(clicked);
          
        }
      });
    view = finder.findRequiredView(source, R.id.layoutToDate, "method 'openSelectDateForm'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.openSelectDateForm(clicked);
          
        }
      });
    view = finder.findRequiredView(source, R.id.btn_filter_tra_cuu, "method 'search'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.search();
          
        }
      });
    // The clear-filter text is routed to gotoSearchDefault, which hands the reset to the
    // presenter's searchDefault.
    view = finder.findRequiredView(source, R.id.clear_filter_tv, "method 'gotoSearchDefault'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.gotoSearchDefault();
          
        }
      });
    // back does not go through the presenter; the fragment calls the hosting activity's
    // onBackPressed directly.
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.back();
          
        }
      });
    view = finder.findRequiredView(source, R.id.view_product, "method 'goPickProduct'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.goPickProduct();
          
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mProvinceAutoLayout = null;
    target.mDistrictAutoLayout = null;
    target.mStationAutoLayout = null;
    target.mDateFromTv = null;
    target.mDateToTv = null;
    target.txtProductValue = null;
    target.mSearchHistoryRv = null;
    target.mLayoutRecentSearch = null;
  }
}
