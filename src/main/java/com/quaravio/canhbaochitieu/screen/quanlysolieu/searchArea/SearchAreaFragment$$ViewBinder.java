/*
 * Connects a SearchAreaFragment to its inflated layout. bind looks up the title text view and
 * assigns it to mTitleTv, then puts debouncing click listeners on the back image and the done
 * text, which call the fragment's backClicked and doneClicked.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.searchArea;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SearchAreaFragment$$ViewBinder<T extends SearchAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.done_tv, "method 'doneClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doneClicked();
      }
    });
  }

  /**
   * Only the field is cleared here; the click listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
  }
}
