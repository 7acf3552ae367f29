/*
 * Connects SelectLanguageFragment to its layout: languages_rv fills mAccountsRv and a btn_done
 * click calls onDone, and both views must exist.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SelectLanguageFragment$$ViewBinder<T extends SelectLanguageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.languages_rv, "field 'mAccountsRv'");
    target.mAccountsRv = finder.castView(view, R.id.languages_rv, "field 'mAccountsRv'");
    view = finder.findRequiredView(source, R.id.btn_done, "method 'onDone'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap does not call onDone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the button.
    target.mAccountsRv = null;
  }
}
