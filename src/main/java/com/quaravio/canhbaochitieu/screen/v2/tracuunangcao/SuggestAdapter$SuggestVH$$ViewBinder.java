/*
 * Connects a SuggestAdapter row holder to its views. bind looks up each id in source, casts the
 * result to the field's type and stores it. unbind clears the same five fields so the holder no
 * longer refers to the views. findRequiredView fails when an id is absent from the inflated row,
 * so the item layout must contain all five ids.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SuggestAdapter$SuggestVH$$ViewBinder<T extends SuggestAdapter.SuggestVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mChartTypeIv = finder.castView((View) finder.findRequiredView(source, R.id.chart_type_iv, "field 'mChartTypeIv'"), R.id.chart_type_iv, "field 'mChartTypeIv'");
        target.mTitleSuggestTv = finder.castView((View) finder.findRequiredView(source, R.id.title_suggest_tv, "field 'mTitleSuggestTv'"), R.id.title_suggest_tv, "field 'mTitleSuggestTv'");
        // layoutTitleCustom is declared as a plain View, so no cast is needed.
        target.layoutTitleCustom = (View) finder.findRequiredView(source, R.id.layout_title_custom, "field 'layoutTitleCustom'");
        target.txtTargets = finder.castView((View) finder.findRequiredView(source, R.id.title_targets, "field 'txtTargets'"), R.id.title_targets, "field 'txtTargets'");
        target.txtUnits = finder.castView((View) finder.findRequiredView(source, R.id.title_unit, "field 'txtUnits'"), R.id.title_unit, "field 'txtUnits'");
    }

    @Override
    public void unbind(T target) {
        target.mChartTypeIv = null;
        target.mTitleSuggestTv = null;
        target.layoutTitleCustom = null;
        target.txtTargets = null;
        target.txtUnits = null;
    }
}
