/*
 * Connects the detail fragment's layout to its fields and click handlers through ButterKnife. bind
 * looks up each required view by resource id in the source and casts it into the matching field of
 * the target. It also attaches debouncing click listeners that forward to the target's methods.
 * unbind only clears the view fields again. bind has to run once the layout exists and before any
 * bound field is read.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.GemBarChart;

/**
 * The type parameter lets one binder serve the fragment and any subclass, because it only touches
 * fields and methods declared on the fragment itself.
 */
public class VerticalStackColumnChartDetailFragment$$ViewBinder<T extends VerticalStackColumnChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // member in that failure, so a missing layout id is reported against the field instead of
    // surfacing later as a null.
    view = finder.findRequiredView(source, R.id.group_bar_detail_name_chart_tv, "field 'tvName'");
    // castView turns the found View into the field's declared type, so a layout element of a
    // different class fails here rather than at first use.
    target.tvName = finder.castView(view, R.id.group_bar_detail_name_chart_tv, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.group_bar_chart_detail_group_name_tv, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.group_bar_chart_detail_group_name_tv, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.group_bar_chart_detail_chart, "field 'verticalChart'");
    target.verticalChart = finder.castView(view, R.id.group_bar_chart_detail_chart, "field 'verticalChart'");
    view = finder.findRequiredView(source, R.id.group_bar_chart_detail_group_legends_rv, "field 'rcvGroupLegend'");
    target.rcvGroupLegend = finder.castView(view, R.id.group_bar_chart_detail_group_legends_rv, "field 'rcvGroupLegend'");
    view = finder.findRequiredView(source, R.id.group_bar_chart_detail_legends_rv, "field 'mChartLegendsRv'");
    target.mChartLegendsRv = finder.castView(view, R.id.group_bar_chart_detail_legends_rv, "field 'mChartLegendsRv'");
    view = finder.findRequiredView(source, R.id.group_bar_detail_cover_ll, "field 'groupChartCoverll'");
    target.groupChartCoverll = finder.castView(view, R.id.group_bar_detail_cover_ll, "field 'groupChartCoverll'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'titleVertical'");
    target.titleVertical = finder.castView(view, R.id.txt_toolbar_title, "field 'titleVertical'");
    view = finder.findRequiredView(source, R.id.group_bar_detail_chart_unit_tv, "field 'mChartUnitTv'");
    target.mChartUnitTv = finder.castView(view, R.id.group_bar_detail_chart_unit_tv, "field 'mChartUnitTv'");
    view = finder.findRequiredView(source, R.id.item_services_chart_view_type_recycler_view, "field 'mViewTypeRv'");
    target.mViewTypeRv = finder.castView(view, R.id.item_services_chart_view_type_recycler_view, "field 'mViewTypeRv'");
    // This view fills a field and also receives a click handler, so the description names both for
    // any lookup failure.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
    target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
    // ButterKnife's debouncing listener ignores further clicks until a reset posted by the first
    // one has run on the main thread, so a rapid double tap leads to a single pushServiceDefine
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pushServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermark'");
    target.layoutWatermark = finder.castView(view, R.id.layout_watermark, "field 'layoutWatermark'");
    view = finder.findRequiredView(source, R.id.item_comment, "field 'imvComment'");
    target.imvComment = finder.castView(view, R.id.item_comment, "field 'imvComment'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
    view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTv'");
    target.mAnotateTv = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarStack'");
    target.toolbarStack = finder.castView(view, R.id.toolbar, "field 'toolbarStack'");
    view = finder.findRequiredView(source, R.id.ic_home, "field 'mHomeImg' and method 'goHome'");
    target.mHomeImg = finder.castView(view, R.id.ic_home, "field 'mHomeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goHome();
      }
    });
    // Views bound only for a click, such as this one, the back image and the comment row, get no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoViewAnotate();
      }
    });
    view = finder.findRequiredView(source, R.id.group_bar_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "method 'pushCommentChart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pushCommentChart();
      }
    });
  }

  /**
   * Each field that bind assigned is set to null so the fragment stops referencing views of a
   * torn-down layout; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvFilter = null;
    target.tvGroupName = null;
    target.verticalChart = null;
    target.rcvGroupLegend = null;
    target.mChartLegendsRv = null;
    target.groupChartCoverll = null;
    target.titleVertical = null;
    target.mChartUnitTv = null;
    target.mViewTypeRv = null;
    target.imgServiceDefine = null;
    target.layoutWatermark = null;
    target.imvComment = null;
    target.mViewToAnotate = null;
    target.mAnotateTv = null;
    target.toolbarStack = null;
    target.mHomeImg = null;
  }
}
