/*
 * Butter Knife binder that fills a TimeRelativeVH's three view fields from its item layout and
 * clears them on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;

// Generated code from Butter Knife. Do not modify!
public class TimeRelativelyApdater$TimeRelativeVH$$ViewBinder<T extends TimeRelativelyApdater.TimeRelativeVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids fails at bind time;
   * the string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.name_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.number_et, "field 'mNumberEt'");
    target.mNumberEt = (CEditText) finder.castView(view, R.id.number_et, "field 'mNumberEt'");
    view = finder.findRequiredView(source, R.id.checked_img, "field 'mCheckedImg'");
    target.mCheckedImg = (ImageView) finder.castView(view, R.id.checked_img, "field 'mCheckedImg'");
  }

  /**
   * Sets the bound fields to null so the holder no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.mTimeTv = null;
    target.mNumberEt = null;
    target.mCheckedImg = null;
  }
}
