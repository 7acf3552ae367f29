/*
 * ButterKnife binder for the filter row holder. bind looks up the indicator and the
 * TargetSelectView by id in the row view and assigns them to the holder, and it fails with the
 * field name if either id is missing. unbind sets both fields back to null.
 */
package com.quaravio.canhbaochitieu.chart.filter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;

public class FilterDataSetAdapter$FilterDataSetVH$$ViewBinder<T extends FilterDataSetAdapter.FilterDataSetVH>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIndicator = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_legend_indicator, "field 'mIndicator'"), R.id.item_legend_indicator, "field 'mIndicator'");
        target.mFilterDatasetTsv = (TargetSelectView) finder.castView((View) finder.findRequiredView(source, R.id.filter_dataset_tsv, "field 'mFilterDatasetTsv'"), R.id.filter_dataset_tsv, "field 'mFilterDatasetTsv'");
    }

    @Override
    public void unbind(T target) {
        target.mIndicator = null;
        target.mFilterDatasetTsv = null;
    }
}
