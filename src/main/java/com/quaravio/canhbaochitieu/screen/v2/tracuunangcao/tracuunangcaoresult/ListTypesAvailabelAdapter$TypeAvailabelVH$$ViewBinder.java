/*
 * ButterKnife view binder for a chart-type row. bind stores icon_of_type_tv, cast to ImageView, in
 * mIcon and background_v in mBackgroundV, and fails if either view is missing; unbind nulls both
 * fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ListTypesAvailabelAdapter$TypeAvailabelVH$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.ListTypesAvailabelAdapter.TypeAvailabelVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_of_type_tv, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon_of_type_tv, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.background_v, "field 'mBackgroundV'");
    // Stored without castView because mBackgroundV is declared as a plain View.
    target.mBackgroundV = view;
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mBackgroundV = null;
  }
}
