/*
 * Butter Knife binder for TestActivity: bind finds the required tvNotiSystem view and casts it
 * into the target's field, and unbind clears that field.
 */
package com.quaravio.canhbaochitieu.screen;

import android.view.View;

import com.quaravio.canhbaochitieu.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is not in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tvNotiSystem, "field 'tvNotiSystem'");
    target.tvNotiSystem = finder.castView(view, R.id.tvNotiSystem, "field 'tvNotiSystem'");
  }

  @Override public void unbind(T target) {
    target.tvNotiSystem = null;
  }
}
