/*
 * Looks up the fragment's views by resource id, stores them in its fields and attaches click
 * handlers, using ButterKnife's Finder on the source object passed to bind. For each id, bind
 * finds the required view, casts it to the field's type and assigns it. For five ids it also
 * installs a debouncing click listener that calls a fragment method. unbind nulls the same
 * eighteen fields that bind set, so the fragment stops holding view references. bind must run
 * before any fragment code reads these fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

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

public class GroupBarChartDetailFragment$$ViewBinder<T extends
    GroupBarChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id or wrong view class makes ButterKnife throw at once, so the layout must contain
   * every id below with a compatible view type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target, Object source) {
    // The quoted description is used only in ButterKnife's error message: it names the field whose
    // view was missing or could not be cast.
    target.mNameTv =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_detail_name_chart_tv, "field 'mNameTv'"),
            R.id.group_bar_detail_name_chart_tv, "field 'mNameTv'");
    target.mFilterTv =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.item_services_chart_filter_tv, "field 'mFilterTv'"),
            R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
    target.mGroupNameTv =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_chart_detail_group_name_tv,
            "field 'mGroupNameTv'"),
            R.id.group_bar_chart_detail_group_name_tv,
            "field 'mGroupNameTv'");
    // The layout must declare the custom GemBarChart at this id; a plain chart view there would
    // fail the cast.
    target.mBarChart =
        (GemBarChart) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_chart_detail_chart, "field 'mBarChart'"),
            R.id.group_bar_chart_detail_chart, "field 'mBarChart'");
    target.mGroupLegendsRv =
        (RecyclerView) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_chart_detail_group_legends_rv,
            "field 'mGroupLegendsRv'"),
            R.id.group_bar_chart_detail_group_legends_rv,
            "field 'mGroupLegendsRv'");
    target.mChartLegendsRv =
        (RecyclerView) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_chart_detail_legends_rv, "field 'mChartLegendsRv'"),
            R.id.group_bar_chart_detail_legends_rv, "field 'mChartLegendsRv'");
    target.mGroupChartCoverll =
        (LinearLayout) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_detail_cover_ll, "field 'mGroupChartCoverll'"),
            R.id.group_bar_detail_cover_ll, "field 'mGroupChartCoverll'");
    target.layoutWatermark =
        (RelativeLayout) finder.castView(finder.<View>findRequiredView(source,
            R.id.layout_watermark, "field 'layoutWatermark'"),
            R.id.layout_watermark, "field 'layoutWatermark'");
    target.txtToolbarTitle =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.txt_toolbar_title, "field 'txtToolbarTitle'"),
            R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    // One local is reused for the ids that need both a field and a click listener, so each of
    // those views is looked up only once.
    View view;
    // The description names both the field and the handler method, so an error points at both
    // bindings.
    view = finder.<View>findRequiredView(source,
        R.id.item_info_service_definition,
        "field 'imgServiceDefine' and method 'pushServiceDefine'");
    target.imgServiceDefine =
        (ImageView) finder.castView(view, R.id.item_info_service_definition,
            "field 'imgServiceDefine'");
    // target is final so the anonymous listener can capture it; DebouncingOnClickListener ignores
    // a second tap that arrives before the first one has been handled, so a quick double tap calls
    // pushServiceDefine once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushServiceDefine();
      }
    });
    target.mChartUnitTv =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_detail_chart_unit_tv, "field 'mChartUnitTv'"),
            R.id.group_bar_detail_chart_unit_tv, "field 'mChartUnitTv'");
    view = finder.<View>findRequiredView(source,
        R.id.ic_home, "field 'mHomeImg' and method 'goHome'");
    target.mHomeImg =
        (ImageView) finder.castView(view, R.id.ic_home, "field 'mHomeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    target.mViewToAnotate =
        (RelativeLayout) finder.castView(finder.<View>findRequiredView(source,
            R.id.view_to_anotate, "field 'mViewToAnotate'"),
            R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.imvComment =
        (ImageView) finder.castView(finder.<View>findRequiredView(source,
            R.id.item_comment, "field 'imvComment'"),
            R.id.item_comment, "field 'imvComment'");
    target.mAnotateTvGroupbar =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.name_anotate_title, "field 'mAnotateTvGroupbar'"),
            R.id.name_anotate_title, "field 'mAnotateTvGroupbar'");
    target.toolbar =
        (RelativeLayout) finder.castView(finder.<View>findRequiredView(source,
            R.id.toolbar, "field 'toolbar'"),
            R.id.toolbar, "field 'toolbar'");
    target.mLegendUnitTv =
        (TextView) finder.castView(finder.<View>findRequiredView(source,
            R.id.group_bar_chart_detail_unit_tv, "field 'mLegendUnitTv'"),
            R.id.group_bar_chart_detail_unit_tv, "field 'mLegendUnitTv'");
    view = finder.<View>findRequiredView(source,
        R.id.rl_comment, "field 'commentView' and method 'pushCommentGroupbar'");
    // commentView is stored without a cast, so any View class can carry this id.
    target.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushCommentGroupbar();
      }
    });
    // ic_anotate and the back image are looked up only to attach listeners; no field keeps them,
    // so unbind has nothing to clear for them.
    view = finder.<View>findRequiredView(source,
        R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoViewAnotate();
      }
    });
    view = finder.<View>findRequiredView(source,
        R.id.group_bar_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mNameTv = null;
    target.mFilterTv = null;
    target.mGroupNameTv = null;
    target.mBarChart = null;
    target.mGroupLegendsRv = null;
    target.mChartLegendsRv = null;
    target.mGroupChartCoverll = null;
    target.layoutWatermark = null;
    target.txtToolbarTitle = null;
    target.imgServiceDefine = null;
    target.mChartUnitTv = null;
    target.mHomeImg = null;
    target.mViewToAnotate = null;
    target.imvComment = null;
    target.mAnotateTvGroupbar = null;
    target.toolbar = null;
    target.mLegendUnitTv = null;
    target.commentView = null;
  }
}
