/*
 * Binds a legend row's indicator container and its title, value and percent text views into a
 * LegendsAdapter.LegendViewHolder, whose constructor calls ButterKnife.bind. Each view is looked
 * up by id and then cast to its field's type, and the description string only names the field in
 * error messages. unbind nulls all four fields so the holder stops referencing the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class LegendsAdapter$LegendViewHolder$$ViewBinder<T extends LegendsAdapter.LegendViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_legend_indicator, "field 'mIndicator'");
        // castView fails if the found view cannot be assigned to RelativeLayout, so the layout's
        // indicator must be of that type.
        target.mIndicator = finder.castView(view, R.id.item_legend_indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.item_legend_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.item_legend_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.item_legend_value_tv, "field 'mValueTv'");
        target.mValueTv = finder.castView(view, R.id.item_legend_value_tv, "field 'mValueTv'");
        view = finder.findRequiredView(source, R.id.item_legend_percent_tv, "field 'mPercentTv'");
        target.mPercentTv = finder.castView(view, R.id.item_legend_percent_tv, "field 'mPercentTv'");
    }

    @Override public void unbind(T target) {
        target.mIndicator = null;
        target.mTitleTv = null;
        target.mValueTv = null;
        target.mPercentTv = null;
    }
}
