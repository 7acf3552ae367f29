/*
 * Binds an AccountVH row's position and area text views by id and nulls them again on unbind;
 * ButterKnife.bind in the AccountVH constructor reaches this class.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SelectAccountAdapter$AccountVH$$ViewBinder<T extends SelectAccountAdapter.AccountVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so
        // item_select_account must contain both position_tv and area_tv.
        view = finder.findRequiredView(source, R.id.position_tv, "field 'mPositionTv'");
        target.mPositionTv = finder.castView(view, R.id.position_tv, "field 'mPositionTv'");
        view = finder.findRequiredView(source, R.id.area_tv, "field 'mAreaTv'");
        target.mAreaTv = finder.castView(view, R.id.area_tv, "field 'mAreaTv'");
    }

    @Override
    public void unbind(T target) {
        target.mPositionTv = null;
        target.mAreaTv = null;
    }
}
