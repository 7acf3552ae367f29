/*
 * Wires CycleGroupProductFragment's view fields and its search tap when bound, and clears them
 * when unbound. bind looks up each view by id in the source and casts it where the field type is
 * narrower than View. It attaches a click listener on the search icon that calls target.search().
 * unbind nulls the five fields, so the fragment keeps no view references afterwards.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CycleGroupProductFragment$$ViewBinder<T extends CycleGroupProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout missing any of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ptsp_search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.ptsp_search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.product_class_rv, "field 'mProductClassRv'");
    target.mProductClassRv = finder.castView(view, R.id.product_class_rv, "field 'mProductClassRv'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = view;
    view = finder.findRequiredView(source, R.id.has_data, "field 'mHasData'");
    target.mHasData = view;
    view = finder.findRequiredView(source, R.id.search_iv, "method 'search'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not push the filter
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSearchView = null;
    target.mProductClassRv = null;
    target.imgScrollTop = null;
    target.mNoData = null;
    target.mHasData = null;
  }
}
