/*
 * Copies six views of the pop-over layout into the matching fields of a PopOverInfoWindowAdapter,
 * and clears them again. bind finds each view by resource id and casts it to the field's type, so
 * a missing id or a view of another type stops binding with an error naming the quoted field.
 * unbind sets all six fields back to null, so the adapter drops its references to those views.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class PopOverInfoWindowAdapter$$ViewBinder<T extends PopOverInfoWindowAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
        target.itemNameTv = finder.<TextView>castView(view, R.id.item_name_tv, "field 'itemNameTv'");
        view = finder.findRequiredView(source, R.id.value_up_tv, "field 'valueUpTv'");
        target.valueUpTv = finder.<TextView>castView(view, R.id.value_up_tv, "field 'valueUpTv'");
        view = finder.findRequiredView(source, R.id.value_bottom_tv, "field 'valueBottomTv'");
        target.valueBottomTv = finder.<TextView>castView(view, R.id.value_bottom_tv, "field 'valueBottomTv'");
        view = finder.findRequiredView(source, R.id.unit_value_bottom_tv, "field 'unitValueBottomTv'");
        target.unitValueBottomTv = finder.<TextView>castView(view, R.id.unit_value_bottom_tv, "field 'unitValueBottomTv'");
        view = finder.findRequiredView(source, R.id.warning_img, "field 'warningImg'");
        target.warningImg = finder.<ImageView>castView(view, R.id.warning_img, "field 'warningImg'");
        view = finder.findRequiredView(source, R.id.data_item_rv, "field 'dataItemRv'");
        // The view is cast to RecyclerView, so the layout must hold a RecyclerView or a subclass
        // of it under this id.
        target.dataItemRv = finder.<RecyclerView>castView(view, R.id.data_item_rv, "field 'dataItemRv'");
    }

    @Override public void unbind(T target) {
        target.itemNameTv = null;
        target.valueUpTv = null;
        target.valueBottomTv = null;
        target.unitValueBottomTv = null;
        target.warningImg = null;
        target.dataItemRv = null;
    }
}
