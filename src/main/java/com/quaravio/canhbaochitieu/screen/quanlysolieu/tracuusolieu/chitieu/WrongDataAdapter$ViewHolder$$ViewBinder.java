/*
 * Wires a WrongDataAdapter row's two TextViews for ButterKnife: bind looks up the title and
 * description views by id in the source and casts them into the holder's fields, failing with the
 * field name if either view is missing, and unbind clears both fields.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class WrongDataAdapter$ViewHolder$$ViewBinder<T extends WrongDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_wrong_data_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.item_wrong_data_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.item_wrong_data_desc_tv, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.item_wrong_data_desc_tv, "field 'mDescTv'");
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mDescTv = null;
    }
}
