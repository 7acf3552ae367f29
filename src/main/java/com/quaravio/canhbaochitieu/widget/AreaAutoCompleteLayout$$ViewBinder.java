/*
 * Connects the views of an AreaAutoCompleteLayout to its fields and click handlers. bind looks up
 * each required view by id and casts it into its field. It then attaches a debouncing click
 * listener that forwards the click to the target's method. unbind nulls both fields so the target
 * no longer holds the views.
 */
package com.quaravio.canhbaochitieu.widget;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class AreaAutoCompleteLayout$$ViewBinder<T extends AreaAutoCompleteLayout>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a missing view reports which
    // binding failed.
    view = finder.findRequiredView(source, R.id.search_area_auto_tv,
        "field 'mAreaAutoTv' and method 'onAreaAutoLayoutClicked'");
    target.mAreaAutoTv = finder.castView(view, R.id.search_area_auto_tv, "field 'mAreaAutoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaAutoLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.auto_clear_iv, "field 'mClearIv' and method 'clearSearchProvince'");
    target.mClearIv = finder.castView(view, R.id.auto_clear_iv, "field 'mClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchProvince();
      }
    });
  }

  /**
   * Only the fields are reset here; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mAreaAutoTv = null;
    target.mClearIv = null;
  }
}
