/*
 * Copies nine views of one area-detail row from a source into the matching fields of an
 * AreaDetailsAdapter.AreaDetailsVH holder, and clears them again later. bind looks up each view by
 * resource id and casts it to the type of its field, so a row layout that lacks any of these ids,
 * or holds a view of another type there, stops binding. unbind then sets the same fields back to
 * null, so the holder no longer references the row's views.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;

public class AreaDetailsAdapter$AreaDetailsVH$$ViewBinder<T extends AreaDetailsAdapter.AreaDetailsVH> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field text names the field in the error raised when a lookup or a cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_item_tv, "field 'nameItemTv'");
        target.nameItemTv = finder.<TextView>castView(view, R.id.name_item_tv, "field 'nameItemTv'");
        view = finder.findRequiredView(source, R.id.value_item_tv, "field 'valueItemTv'");
        target.valueItemTv = finder.<TextView>castView(view, R.id.value_item_tv, "field 'valueItemTv'");
        view = finder.findRequiredView(source, R.id.perform_pv, "field 'performPv'");
        target.performPv = finder.<ProportionView>castView(view, R.id.perform_pv, "field 'performPv'");
        view = finder.findRequiredView(source, R.id.delta_tv, "field 'deltaTv'");
        target.deltaTv = finder.<TextView>castView(view, R.id.delta_tv, "field 'deltaTv'");
        view = finder.findRequiredView(source, R.id.layout_view_value, "field 'mLayoutViewValue'");
        // The two layout containers are plain View fields, so they are assigned without a cast
        // step.
        target.mLayoutViewValue = view;
        view = finder.findRequiredView(source, R.id.value_unit_tv, "field 'mValueUnitTv'");
        target.mValueUnitTv = finder.<TextView>castView(view, R.id.value_unit_tv, "field 'mValueUnitTv'");
        view = finder.findRequiredView(source, R.id.layout_view_delta, "field 'mLayoutViewDelta'");
        target.mLayoutViewDelta = view;
        view = finder.findRequiredView(source, R.id.delta_unit_tv, "field 'mDeltaUnitTv'");
        target.mDeltaUnitTv = finder.<TextView>castView(view, R.id.delta_unit_tv, "field 'mDeltaUnitTv'");
        view = finder.findRequiredView(source, R.id.imvIncrease, "field 'imvIncrease'");
        target.imvIncrease = finder.<ImageView>castView(view, R.id.imvIncrease, "field 'imvIncrease'");
    }

    /**
     * Every field set in bind is cleared here, one for one, nine in all.
     */
    @Override public void unbind(T target) {
        target.nameItemTv = null;
        target.valueItemTv = null;
        target.performPv = null;
        target.deltaTv = null;
        target.mLayoutViewValue = null;
        target.mValueUnitTv = null;
        target.mLayoutViewDelta = null;
        target.mDeltaUnitTv = null;
        target.imvIncrease = null;
    }
}
