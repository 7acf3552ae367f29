/*
 * Connects the history list, toolbar and back image of the fragment layout to a
 * WrongDataHistoryFragment, and wires a click on the back image to its back method. unbind nulls
 * the three view fields but leaves the click listener on the view.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class WrongDataHistoryFragment$$ViewBinder<T extends WrongDataHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wrong_history_rv, "field 'mWrongHistoryRv'");
    target.mWrongHistoryRv = finder.castView(view, R.id.wrong_history_rv, "field 'mWrongHistoryRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mImgBack' and method 'back'");
    target.mImgBack = finder.castView(view, R.id.back_img, "field 'mImgBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWrongHistoryRv = null;
    target.toolbar = null;
    target.mImgBack = null;
  }
}
