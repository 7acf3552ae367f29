/*
 * Binds and clears the name text view of a ChonChiTieuVH row holder.
 */
package com.quaravio.canhbaochitieu.widget.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CTextView;

public class ChonChiTieuPopupAdapter$ChonChiTieuVH$$ViewBinder<T extends ChonChiTieuPopupAdapter.ChonChiTieuVH> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with an error naming mNhomChitieuNameTv if the row layout has no
        // nhomchitieu_name_tv view.
        view = finder.findRequiredView(source, R.id.nhomchitieu_name_tv, "field 'mNhomChitieuNameTv'");
        target.mNhomChitieuNameTv = finder.castView(view, R.id.nhomchitieu_name_tv, "field 'mNhomChitieuNameTv'");
    }

    @Override public void unbind(T target) {
        // Dropping the reference lets the holder release the view.
        target.mNhomChitieuNameTv = null;
    }
}
