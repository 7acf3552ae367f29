/*
 * Connects SearchChiTieuFragment to its inflated layout. bind finds each required view by id,
 * casts it to the field's declared type and stores it on the fragment, then attaches click
 * listeners that forward taps to five fragment methods. unbind later sets the view fields back to
 * null so the fragment no longer holds the layout. The fragment's setup code uses these fields
 * directly, so they must be bound before that code runs.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SearchChiTieuFragment$$ViewBinder<T extends SearchChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.province_auto_text_layout, "field 'provinceEtSearch'");
    // castView converts the found view to the field's declared type, here CAutoCompleteLayout; the
    // id and description again serve only the error message if the cast fails.
    target.provinceEtSearch = finder.castView(view, R.id.province_auto_text_layout, "field 'provinceEtSearch'");
    view = finder.findRequiredView(source, R.id.district_auto_text_layout, "field 'districtEtSearch'");
    target.districtEtSearch = finder.castView(view, R.id.district_auto_text_layout, "field 'districtEtSearch'");
    view = finder.findRequiredView(source, R.id.station_auto_text_layout, "field 'stationEtSearch'");
    target.stationEtSearch = finder.castView(view, R.id.station_auto_text_layout, "field 'stationEtSearch'");
    view = finder.findRequiredView(source, R.id.search_chi_tieu_value_tv, "field 'mTargetTv'");
    target.mTargetTv = finder.castView(view, R.id.search_chi_tieu_value_tv, "field 'mTargetTv'");
    view = finder.findRequiredView(source, R.id.search_date_value_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.search_date_value_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.chitieu_kenh_ll, "field 'mChiTieuKenhLl'");
    target.mChiTieuKenhLl = view;
    view = finder.findRequiredView(source, R.id.station_ll, "field 'mStationLl'");
    target.mStationLl = view;
    view = finder.findRequiredView(source, R.id.district_ll, "field 'mDistrictLl'");
    target.mDistrictLl = view;
    view = finder.findRequiredView(source, R.id.province_ll, "field 'mProvinceLl'");
    target.mProvinceLl = view;
    view = finder.findRequiredView(source, R.id.channel_sp, "field 'mChannelSp'");
    target.mChannelSp = finder.castView(view, R.id.channel_sp, "field 'mChannelSp'");
    view = finder.findRequiredView(source, R.id.search_history_rv, "field 'searchHistoryRv'");
    target.searchHistoryRv = finder.castView(view, R.id.search_history_rv, "field 'searchHistoryRv'");
    // Views used only for clicks are looked up but not stored; each listener captures target,
    // which is why target is declared final.
    view = finder.findRequiredView(source, R.id.layoutFromDate, "method 'dateClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished with the first, so a quick double tap calls dateClicked once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.dateClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.target_ll, "method 'selectTargets'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.selectTargets();
          }
        });
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.back();
          }
        });
    view = finder.findRequiredView(source, R.id.search_ct_timkiem_bt, "method 'onSearchClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSearchClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.clear_search_tv, "method 'clearSearchClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.clearSearchClicked();
          }
        });
  }

  /**
   * Only the view fields are set to null, and the click listeners stay on the views. Fragment code
   * that reads these fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.container = null;
    target.provinceEtSearch = null;
    target.districtEtSearch = null;
    target.stationEtSearch = null;
    target.mTargetTv = null;
    target.mDateTv = null;
    target.mChiTieuKenhLl = null;
    target.mStationLl = null;
    target.mDistrictLl = null;
    target.mProvinceLl = null;
    target.mChannelSp = null;
    target.searchHistoryRv = null;
  }
}
