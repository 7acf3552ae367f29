/*
 * Connects a UtilityVH's thumbnail image and name text fields to the views with matching ids
 * inside one row, and clears both fields again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class UtilityAdapter$UtilityVH$$ViewBinder<T extends UtilityAdapter.UtilityVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a row
    // layout without either view stops the bind.
    view = finder.findRequiredView(source, R.id.thumb_iv, "field 'mThumbIv'");
    target.mThumbIv = finder.castView(view, R.id.thumb_iv, "field 'mThumbIv'");
    view = finder.findRequiredView(source, R.id.wrong_history_tv, "field 'mWrongHistoryTv'");
    target.mWrongHistoryTv = finder.castView(view, R.id.wrong_history_tv, "field 'mWrongHistoryTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references once the row is released.
    target.mThumbIv = null;
    target.mWrongHistoryTv = null;
  }
}
