/*
 * Butter Knife binder that looks up the fragment's relative_time_rv list, which the layout must
 * contain, and clears the field on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

// Generated code from Butter Knife. Do not modify!
public class TimeRelativelyFragment$$ViewBinder<T extends TimeRelativelyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_time_rv, "field 'mRelativeTimeRv'");
    target.mRelativeTimeRv = (RecyclerView) finder.castView(view, R.id.relative_time_rv, "field 'mRelativeTimeRv'");
  }

  @Override public void unbind(T target) {
    target.mRelativeTimeRv = null;
  }
}
