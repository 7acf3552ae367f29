/*
 * Binds the water_mark_tv view into a WatermarkVH's mWaterMarkTv field: bind finds the view, which
 * must exist, and casts it to TextView, and unbind clears the field again.
 */
package com.quaravio.canhbaochitieu.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class WaterMarkAdapter$WatermarkVH$$ViewBinder<T extends WaterMarkAdapter.WatermarkVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.water_mark_tv, "field 'mWaterMarkTv'");
    target.mWaterMarkTv = (TextView) finder.castView(view, R.id.water_mark_tv, "field 'mWaterMarkTv'");
  }

  @Override public void unbind(T target) {
    target.mWaterMarkTv = null;
  }
}
