/*
 * Looks up title_tv in a nested list row and stores it in TargetGroupAdapter.VH.mTitleTv, throwing
 * if the layout lacks that id. unbind sets the field back to null.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class TargetGroupAdapter$VH$$ViewBinder<T extends TargetGroupAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
  }
}
