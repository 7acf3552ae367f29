/*
 * Connects CBBTSearchFragment to its inflated layout. bind looks up each view by resource id,
 * casts it into the fragment's matching field, and attaches click handlers for the back, date,
 * search and reset controls. The string argument only names the field or method in the error
 * raised when a required view is missing or has the wrong type. unbind clears the view fields so
 * the fragment holds no views after its layout is gone; the click listeners stay on the views
 * themselves.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CBBTSearchFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search.CBBTSearchFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so the layout must contain all fourteen ids. The field names must
   * match package-visible fields on the target, which is why the fragment's bound fields are not
   * private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_date_value_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.search_date_value_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.channelSpinner, "field 'channelSpinner'");
    target.channelSpinner = finder.castView(view, R.id.channelSpinner, "field 'channelSpinner'");
    view = finder.findRequiredView(source, R.id.clusterSpinner, "field 'clusterSpinner'");
    target.clusterSpinner = finder.castView(view, R.id.clusterSpinner, "field 'clusterSpinner'");
    view = finder.findRequiredView(source, R.id.groupSpinner, "field 'groupSpinner'");
    target.groupSpinner = finder.castView(view, R.id.groupSpinner, "field 'groupSpinner'");
    view = finder.findRequiredView(source, R.id.kpiSpinner, "field 'kpiSpinner'");
    target.kpiSpinner = finder.castView(view, R.id.kpiSpinner, "field 'kpiSpinner'");
    view = finder.findRequiredView(source, R.id.provinceContainer, "field 'provinceContainer'");
    target.provinceContainer = finder.castView(view, R.id.provinceContainer, "field 'provinceContainer'");
    view = finder.findRequiredView(source, R.id.districtContainer, "field 'districtContainer'");
    target.districtContainer = finder.castView(view, R.id.districtContainer, "field 'districtContainer'");
    view = finder.findRequiredView(source, R.id.provinceSpinner, "field 'provinceSpinner'");
    target.provinceSpinner = finder.castView(view, R.id.provinceSpinner, "field 'provinceSpinner'");
    view = finder.findRequiredView(source, R.id.districtSpinner, "field 'districtSpinner'");
    target.districtSpinner = finder.castView(view, R.id.districtSpinner, "field 'districtSpinner'");
    view = finder.findRequiredView(source, R.id.clusterContainer, "field 'clusterContainer'");
    target.clusterContainer = finder.castView(view, R.id.clusterContainer, "field 'clusterContainer'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'close'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on back does not pop the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.date_iv, "method 'dateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.dateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.searchBtn, "method 'onSearchClick'");
    // The same debouncing keeps a double tap from starting two searches at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.resetToDefaultBtn, "method 'onResetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onResetClick();
      }
    });
  }

  /**
   * Only the ten view fields are cleared; the four click handlers were never stored in fields.
   */
  @Override public void unbind(T target) {
    target.mDateTv = null;
    target.channelSpinner = null;
    target.clusterSpinner = null;
    target.groupSpinner = null;
    target.kpiSpinner = null;
    target.provinceContainer = null;
    target.districtContainer = null;
    target.provinceSpinner = null;
    target.districtSpinner = null;
    target.clusterContainer = null;
  }
}
