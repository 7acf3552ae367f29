/*
 * Butter Knife binder that fills the fragment's two annotated fields from its inflated layout and
 * clears them again on unbind.
 */
package com.quaravio.canhbaochitieu.Demo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.github.mikephil.charting.charts.BarChart;

public class BarChartFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.Demo.BarChartFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the given field, if the id is absent from the layout, so
        // a renamed id breaks binding at runtime.
        view = finder.findRequiredView(source, R.id.demo_bar_chart, "field 'mBarChart'");
        target.mBarChart = (BarChart) finder.castView(view, R.id.demo_bar_chart, "field 'mBarChart'");
        view = finder.findRequiredView(source, R.id.demo_bar_chart_container, "field 'mOverlayLayer'");
        target.mOverlayLayer = (FrameLayout) finder.castView(view, R.id.demo_bar_chart_container, "field 'mOverlayLayer'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so the fragment must not touch the chart or overlay
        // past that point.
        target.mBarChart = null;
        target.mOverlayLayer = null;
    }
}
