/*
 * Links the day-plan row holder to its layout: it finds the title, percentage and progress views
 * by id, casts the two text views, and nulls all three fields on unbind.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class THKHNgayAdapter$VH$$ViewBinder<T extends THKHNgayAdapter.VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the row.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.percent_tv, "field 'mPercentTv'");
        target.mPercentTv = (TextView) finder.castView(view, R.id.percent_tv, "field 'mPercentTv'");
        view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
        target.mProgressView = view;
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mPercentTv = null;
        target.mProgressView = null;
    }
}
