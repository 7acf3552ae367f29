/*
 * Binds the cycle row's label and container views into the CycleVH fields by id, and nulls both
 * fields on unbind so the holder no longer points at them.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CycleAvaiableDashboardAdapter$CycleVH$$ViewBinder<T extends CycleAvaiableDashboardAdapter.CycleVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field description if the inflated layout lacks the id;
    // castView then checks the view's type for the target field.
    view = finder.findRequiredView(source, R.id.cycle_name_tv, "field 'mCycleNameTv'");
    target.mCycleNameTv = (TextView) finder.castView(view, R.id.cycle_name_tv, "field 'mCycleNameTv'");
    view = finder.findRequiredView(source, R.id.container_item_cycle_available, "field 'mContainerRl'");
    target.mContainerRl = (RelativeLayout) finder.castView(view, R.id.container_item_cycle_available, "field 'mContainerRl'");
  }

  /**
   * Called when the binding is released; after this the holder's view fields are null and must not
   * be used.
   */
  @Override public void unbind(T target) {
    target.mCycleNameTv = null;
    target.mContainerRl = null;
  }
}
