/*
 * Binds the two text views of a legend group header row into a LegendsAdapter.GroupHolder. bind
 * looks each id up in the inflated row and assigns it to the matching field, and unbind clears
 * both fields. findRequiredView fails when the row layout lacks either id.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class LegendsAdapter$GroupHolder$$ViewBinder<T extends LegendsAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_pop_over_group_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.item_pop_over_group_name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.item_pop_over_group_unit_tv, "field 'mUnitTv'");
        target.mUnitTv = finder.castView(view, R.id.item_pop_over_group_unit_tv, "field 'mUnitTv'");
    }

    @Override public void unbind(T target) {
        target.mNameTv = null;
        target.mUnitTv = null;
    }
}
