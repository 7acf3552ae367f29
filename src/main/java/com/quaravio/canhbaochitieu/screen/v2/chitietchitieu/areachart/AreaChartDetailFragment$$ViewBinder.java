/*
 * Binds the area chart detail fragment's views and click handlers: bind runs after the fragment's
 * layout exists, and unbind clears the fields afterwards. For each entry, bind looks up a view in
 * the source by id, casts it to the field's type and stores it in the fragment, and some views
 * also get a click listener that calls a fragment method. findRequiredView stops binding with an
 * error naming the field or method when the id is missing from the layout. unbind sets the stored
 * view fields back to null. It does not remove the click listeners.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class AreaChartDetailFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener has to be attached before the
    // next lookup overwrites it.
    View view;
    // The quoted description only serves error messages; it names the field so a missing view can
    // be traced to its binding.
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mAreaChart'");
    target.mAreaChart = finder.castView(view, R.id.line_chart, "field 'mAreaChart'");
    view = finder.findRequiredView(source, R.id.legend_rv, "field 'mLegendRvArea'");
    target.mLegendRvArea = finder.castView(view, R.id.legend_rv, "field 'mLegendRvArea'");
    view = finder.findRequiredView(source, R.id.line_detail_name_chart_tv, "field 'mTitleTvArea'");
    target.mTitleTvArea = finder.castView(view, R.id.line_detail_name_chart_tv, "field 'mTitleTvArea'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTvArea'");
    target.mFilterTvArea = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'mFilterTvArea'");
    view = finder.findRequiredView(source, R.id.line_detail_date_tv, "field 'mDateTvArea'");
    target.mDateTvArea = finder.castView(view, R.id.line_detail_date_tv, "field 'mDateTvArea'");
    view = finder.findRequiredView(source, R.id.line_chart_detail_unit_tv, "field 'mUnitTvArea'");
    target.mUnitTvArea = finder.castView(view, R.id.line_chart_detail_unit_tv, "field 'mUnitTvArea'");
    view = finder.findRequiredView(source, R.id.line_chart_detail_cover_ll, "field 'mChartCoverllArea'");
    target.mChartCoverllArea = finder.castView(view, R.id.line_chart_detail_cover_ll, "field 'mChartCoverllArea'");
    // This view fills a field and also gets a click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefineArea' and method 'pushServiceDefine'");
    target.imgServiceDefineArea = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefineArea'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.pushServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermarkArea'");
    target.layoutWatermarkArea = finder.castView(view, R.id.layout_watermark, "field 'layoutWatermarkArea'");
    // The home icon is stored for the fragment, which hides it, and it also forwards taps to
    // goHome.
    view = finder.findRequiredView(source, R.id.ic_home, "field 'mHomeImgArea' and method 'goHome'");
    target.mHomeImgArea = finder.castView(view, R.id.ic_home, "field 'mHomeImgArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.title_chart, "field 'mTitleChartTvArea'");
    target.mTitleChartTvArea = finder.castView(view, R.id.title_chart, "field 'mTitleChartTvArea'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotateArea'");
    target.mViewToAnotateArea = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotateArea'");
    view = finder.findRequiredView(source, R.id.item_comment, "field 'imvCommentArea'");
    target.imvCommentArea = finder.castView(view, R.id.item_comment, "field 'imvCommentArea'");
    view = finder.findRequiredView(source, R.id.containerChart, "field 'mContainerArea'");
    target.mContainerArea = finder.castView(view, R.id.containerChart, "field 'mContainerArea'");
    view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTvArea'");
    target.mAnotateTvArea = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTvArea'");
    view = finder.findRequiredView(source, R.id.ic_filter, "field 'icFilterArea'");
    target.icFilterArea = finder.castView(view, R.id.ic_filter, "field 'icFilterArea'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarArea'");
    target.toolbarArea = finder.castView(view, R.id.toolbar, "field 'toolbarArea'");
    view = finder.findRequiredView(source, R.id.line_detail_unit_legend_tv, "field 'mUnitLegendTv'");
    target.mUnitLegendTv = finder.castView(view, R.id.line_detail_unit_legend_tv, "field 'mUnitLegendTv'");
    // The annotate, comment and back views are looked up only to attach handlers; no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.gotoViewAnotate();
      }
    });
    // Taps on the comment row go to the fragment's comment toggle, which checks offline mode
    // before changing state.
    view = finder.findRequiredView(source, R.id.rl_comment, "method 'pushCommentChartyArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.pushCommentChartyArea();
      }
    });
    view = finder.findRequiredView(source, R.id.group_bar_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.back();
      }
    });
  }

  /**
   * Nulls each of the 18 view fields that bind assigned, so the fragment stops referring to views
   * from a destroyed layout; the handlers on the views stay in place.
   */
  @Override
  public void unbind(T target) {
    target.mAreaChart = null;
    target.mLegendRvArea = null;
    target.mTitleTvArea = null;
    target.mFilterTvArea = null;
    target.mDateTvArea = null;
    target.mUnitTvArea = null;
    target.mChartCoverllArea = null;
    target.imgServiceDefineArea = null;
    target.layoutWatermarkArea = null;
    target.mHomeImgArea = null;
    target.mTitleChartTvArea = null;
    target.mViewToAnotateArea = null;
    target.imvCommentArea = null;
    target.mContainerArea = null;
    target.mAnotateTvArea = null;
    target.icFilterArea = null;
    target.toolbarArea = null;
    target.mUnitLegendTv = null;
  }
}
