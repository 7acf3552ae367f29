/*
 * Binds and releases the name view for a select-dialog row holder: bind finds the view by id
 * inside the source view, casts it to CTextView and stores it in the holder's mNameTv, and unbind
 * clears that field.
 */
package com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CTextView;

public class SelectAdapter$ViewHolder$$ViewBinder<T extends SelectAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text "field 'mNameTv'" appears in the error ButterKnife reports when the layout has
        // no view with this id.
        view = finder.findRequiredView(source, R.id.item_select_dialog_name_tv, "field 'mNameTv'");
        target.mNameTv = (CTextView) finder.castView(view, R.id.item_select_dialog_name_tv, "field 'mNameTv'");
    }

    @Override
    public void unbind(T target) {
        target.mNameTv = null;
    }
}
