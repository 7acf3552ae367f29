/*
 * Looks up the search text view and the clear icon in the inflated layout, stores them in the
 * CAutoCompleteLayout fields, and routes their touch and click events to its handler methods;
 * unbind clears both fields.
 */
package com.quaravio.canhbaochitieu.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CAutoCompleteLayout$$ViewBinder<T extends CAutoCompleteLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_area_auto_tv, "field 'mAreaAutoTv' and method 'onAreaAutoLayoutClicked'");
    target.mAreaAutoTv = finder.castView(view, R.id.search_area_auto_tv, "field 'mAreaAutoTv'");
    // Every touch event is forwarded, and the handler's return value decides whether the text view
    // still processes the touch; false lets it focus and accept typing as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onAreaAutoLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.auto_clear_iv, "field 'mClearIv' and method 'clearSearchProvince'");
    target.mClearIv = finder.castView(view, R.id.auto_clear_iv, "field 'mClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearchProvince();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAreaAutoTv = null;
    target.mClearIv = null;
  }
}
