/*
 * Copies the title, value and unit text views of one aspect sub-block row into a
 * SubBlockAspectAdapter.ViewHolder, failing with an error naming the quoted field if an id is
 * missing or is not a TextView. unbind sets all three back to null so the holder drops the row's
 * views.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SubBlockAspectAdapter$ViewHolder$$ViewBinder<T extends SubBlockAspectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_aspect_sub_title, "field 'txtAspectSubTitle'");
        target.txtAspectSubTitle = finder.<TextView>castView(view, R.id.txt_aspect_sub_title, "field 'txtAspectSubTitle'");
        view = finder.findRequiredView(source, R.id.txt_aspect_value, "field 'txtAspectValue'");
        target.txtAspectValue = finder.<TextView>castView(view, R.id.txt_aspect_value, "field 'txtAspectValue'");
        view = finder.findRequiredView(source, R.id.txt_aspect_unit, "field 'txtAspectUnit'");
        target.txtAspectUnit = finder.<TextView>castView(view, R.id.txt_aspect_unit, "field 'txtAspectUnit'");
    }

    /**
     * Clears exactly the three fields that bind set.
     */
    @Override public void unbind(T target) {
        target.txtAspectSubTitle = null;
        target.txtAspectValue = null;
        target.txtAspectUnit = null;
    }
}
