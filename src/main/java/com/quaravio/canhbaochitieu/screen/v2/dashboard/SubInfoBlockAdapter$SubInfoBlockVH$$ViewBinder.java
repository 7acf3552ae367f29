/*
 * Connects the four views of a sub-info row to a SubInfoBlockVH: bind looks each one up by id in
 * the source and casts it to the field's type, and unbind clears the fields again.
 * findRequiredView fails with the quoted field name when an id is absent, so the row layout must
 * contain all four views.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SubInfoBlockAdapter$SubInfoBlockVH$$ViewBinder<T extends SubInfoBlockAdapter.SubInfoBlockVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_item_tv, "field 'nameItemTv'");
    target.nameItemTv = finder.castView(view, R.id.name_item_tv, "field 'nameItemTv'");
    view = finder.findRequiredView(source, R.id.value_item_tv, "field 'valueItemTv'");
    target.valueItemTv = finder.castView(view, R.id.value_item_tv, "field 'valueItemTv'");
    view = finder.findRequiredView(source, R.id.perform_pv, "field 'performPv'");
    target.performPv = finder.castView(view, R.id.perform_pv, "field 'performPv'");
    view = finder.findRequiredView(source, R.id.delta_tv, "field 'deltaTv'");
    target.deltaTv = finder.castView(view, R.id.delta_tv, "field 'deltaTv'");
  }

  @Override public void unbind(T target) {
    target.nameItemTv = null;
    target.valueItemTv = null;
    target.performPv = null;
    target.deltaTv = null;
  }
}
