/*
 * Connects CandleChartDetailFragment's view fields and click handlers to its inflated layout, so
 * the fragment can use them without looking views up itself. bind fills the fields from source and
 * attaches the home and back click listeners. unbind clears the same fields so the fragment stops
 * referring to views that are gone.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * Generic over subclasses of the fragment, so a subclass's inherited fields are bound the same
 * way.
 */
public class CandleChartDetailFragment$$ViewBinder<T extends CandleChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from source, so
    // every id here must exist in the layout; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.title_chart_box, "field 'tvTitleCandle'");
    target.tvTitleCandle = finder.castView(view, R.id.title_chart_box, "field 'tvTitleCandle'");
    view = finder.findRequiredView(source, R.id.boxplot_chart, "field 'mCandleChart'");
    target.mCandleChart = finder.castView(view, R.id.boxplot_chart, "field 'mCandleChart'");
    // This view fills mHomeImg and also triggers goHome, so it is looked up once for both.
    view = finder.findRequiredView(source, R.id.ic_home, "field 'mHomeImg' and method 'goHome'");
    target.mHomeImg = finder.castView(view, R.id.ic_home, "field 'mHomeImg'");
    // The debouncing listener filters rapid repeat clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWaterMark'");
    target.layoutWaterMark = finder.castView(view, R.id.layout_watermark, "field 'layoutWaterMark'");
    view = finder.findRequiredView(source, R.id.legend_rv, "field 'rcvLegendCandle'");
    target.rcvLegendCandle = finder.castView(view, R.id.legend_rv, "field 'rcvLegendCandle'");
    view = finder.findRequiredView(source, R.id.boxplot_detail_name_chart_tv, "field 'mTitleTvCandle'");
    target.mTitleTvCandle = finder.castView(view, R.id.boxplot_detail_name_chart_tv, "field 'mTitleTvCandle'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTvCandle'");
    target.mFilterTvCandle = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'mFilterTvCandle'");
    view = finder.findRequiredView(source, R.id.boxplot_detail_date_tv, "field 'mDateTvCandle'");
    target.mDateTvCandle = finder.castView(view, R.id.boxplot_detail_date_tv, "field 'mDateTvCandle'");
    view = finder.findRequiredView(source, R.id.boxplot_chart_detail_unit_tv, "field 'mUnitTvCandle'");
    target.mUnitTvCandle = finder.castView(view, R.id.boxplot_chart_detail_unit_tv, "field 'mUnitTvCandle'");
    view = finder.findRequiredView(source, R.id.boxplot_chart_detail_cover_ll, "field 'mChartCoverll'");
    target.mChartCoverll = finder.castView(view, R.id.boxplot_chart_detail_cover_ll, "field 'mChartCoverll'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
    view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTvCandle'");
    target.mAnotateTvCandle = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTvCandle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarCandle'");
    target.toolbarCandle = finder.castView(view, R.id.toolbar, "field 'toolbarCandle'");
    view = finder.findRequiredView(source, R.id.boxplot_unit_legend_tv, "field 'mUnitLegendTv'");
    target.mUnitLegendTv = finder.castView(view, R.id.boxplot_unit_legend_tv, "field 'mUnitLegendTv'");
    // The back image is needed only for its click listener, so no field receives it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.boxPlot_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleCandle = null;
    target.mCandleChart = null;
    target.mHomeImg = null;
    target.layoutWaterMark = null;
    target.rcvLegendCandle = null;
    target.mTitleTvCandle = null;
    target.mFilterTvCandle = null;
    target.mDateTvCandle = null;
    target.mUnitTvCandle = null;
    target.mChartCoverll = null;
    target.mViewToAnotate = null;
    target.mAnotateTvCandle = null;
    target.toolbarCandle = null;
    target.mUnitLegendTv = null;
  }
}
