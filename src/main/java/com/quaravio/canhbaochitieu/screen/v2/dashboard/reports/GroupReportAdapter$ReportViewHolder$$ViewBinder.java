/*
 * Connects the five views of a report row to the fields of a GroupReportAdapter.ReportViewHolder.
 * bind looks up each view by resource id in the inflated item_report row, casts it to the field's
 * type and stores it. unbind clears the same five fields. The holder's constructor calls
 * ButterKnife.bind, so these fields are filled before it reads the sort handle's layout params.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class GroupReportAdapter$ReportViewHolder$$ViewBinder<T extends GroupReportAdapter.ReportViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its description, when the id is absent from
        // the row, so each of these five ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.name_report_tv, "field 'mNameReportTv'");
        target.mNameReportTv = (TextView) finder.castView(view, R.id.name_report_tv, "field 'mNameReportTv'");
        view = finder.findRequiredView(source, R.id.check_img, "field 'mCheckImg'");
        target.mCheckImg = (ImageView) finder.castView(view, R.id.check_img, "field 'mCheckImg'");
        view = finder.findRequiredView(source, R.id.more_option_img, "field 'mMoreOptionImg'");
        target.mMoreOptionImg = (ImageView) finder.castView(view, R.id.more_option_img, "field 'mMoreOptionImg'");
        view = finder.findRequiredView(source, R.id.enable_sort, "field 'mEnableSort'");
        target.mEnableSort = (ImageView) finder.castView(view, R.id.enable_sort, "field 'mEnableSort'");
        view = finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
        target.cardContainer = (CardView) finder.castView(view, R.id.card_container, "field 'cardContainer'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder no longer references its views, and its fields stay null until
        // bind runs again.
        target.mNameReportTv = null;
        target.mCheckImg = null;
        target.mMoreOptionImg = null;
        target.mEnableSort = null;
        target.cardContainer = null;
    }
}
