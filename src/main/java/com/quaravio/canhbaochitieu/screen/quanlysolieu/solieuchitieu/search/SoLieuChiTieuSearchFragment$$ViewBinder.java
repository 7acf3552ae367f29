/*
 * Connects the search form's layout to SoLieuChiTieuSearchFragment. It looks up two text views
 * into the fragment's fields and attaches click listeners on five views that call the fragment's
 * handler methods. findRequiredView fails with the quoted description if a view id is missing from
 * the layout. Each listener is a DebouncingOnClickListener, which guards against rapid repeated
 * clicks firing a handler twice.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SoLieuChiTieuSearchFragment$$ViewBinder<T extends SoLieuChiTieuSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.search_chi_tieu_value_tv, "field 'mTargetGroupsTv'");
    target.mTargetGroupsTv = (TextView) finder.castView(view, R.id_2.search_chi_tieu_value_tv, "field 'mTargetGroupsTv'");
    view = finder.findRequiredView(source, R.id_2.search_date_value_tv, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView(view, R.id_2.search_date_value_tv, "field 'mDateTv'");
    // The search button's listener calls onSearchClicked, which sends the criteria and closes the
    // screen.
    view = finder.findRequiredView(source, R.id_2.search_timkiem_bt, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id_2.date_iv, "method 'dateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id_2.back_img, "method 'backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id_2.target_ll, "method 'searchTargetClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchTargetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id_2.clear_search_tv, "method 'clearSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearchClicked();
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTargetGroupsTv = null;
    target.mDateTv = null;
  }
}
