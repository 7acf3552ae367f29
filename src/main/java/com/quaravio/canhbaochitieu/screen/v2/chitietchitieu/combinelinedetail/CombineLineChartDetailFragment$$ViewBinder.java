/*
 * Binds the detail fragment's fields to views in its inflated layout and wires click handlers to
 * fragment methods. bind looks up every view as required, casts it to the field's type and stores
 * it on the fragment. Five views also get a debounced click listener that calls a fragment method.
 * unbind nulls the stored fields so the fragment holds no view references after its view goes
 * away.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.GemLineChart;

/**
 * T is the fragment type, so the listeners can call its package-private methods such as goHome and
 * back.
 */
public class CombineLineChartDetailFragment$$ViewBinder<T extends CombineLineChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method involved, so a failed
   * lookup points at what needs that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and castView fails if the view is not
    // the field's type, so every layout used with this fragment must contain all of these ids.
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    target.mLineChart = (GemLineChart) finder.castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.legend_rv, "field 'mLegendRv'");
    target.mLegendRv = (RecyclerView) finder.castView(view, R.id.legend_rv, "field 'mLegendRv'");
    view = finder.findRequiredView(source, R.id.line_detail_name_chart_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.line_detail_name_chart_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
    target.mFilterTv = (TextView) finder.castView(view, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
    view = finder.findRequiredView(source, R.id.line_detail_date_tv, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView(view, R.id.line_detail_date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.line_chart_detail_unit_tv, "field 'mUnitTv'");
    target.mUnitTv = (TextView) finder.castView(view, R.id.line_chart_detail_unit_tv, "field 'mUnitTv'");
    view = finder.findRequiredView(source, R.id.line_chart_detail_unit_tv_right, "field 'mUnitRightTv'");
    target.mUnitRightTv = (TextView) finder.castView(view, R.id.line_chart_detail_unit_tv_right, "field 'mUnitRightTv'");
    view = finder.findRequiredView(source, R.id.line_chart_detail_cover_ll, "field 'mChartCoverll'");
    target.mChartCoverll = (LinearLayout) finder.castView(view, R.id.line_chart_detail_cover_ll, "field 'mChartCoverll'");
    // The home icon is both stored in a field and given a click handler, so the lookup's
    // description names both.
    view = finder.findRequiredView(source, R.id.ic_home, "field 'mHomeImg' and method 'goHome'");
    target.mHomeImg = (ImageView) finder.castView(view, R.id.ic_home, "field 'mHomeImg'");
    // A debouncing listener drops clicks that arrive too close together, so a quick double tap
    // doesn't call goHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermark'");
    target.layoutWatermark = (RelativeLayout) finder.castView(view, R.id.layout_watermark, "field 'layoutWatermark'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
    target.imgServiceDefine = (ImageView) finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = (RelativeLayout) finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
    view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTvCombineLine'");
    target.mAnotateTvCombineLine = (TextView) finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTvCombineLine'");
    view = finder.findRequiredView(source, R.id.ic_filter, "field 'mFilterIv' and method 'showViewFilter'");
    target.mFilterIv = (ImageView) finder.castView(view, R.id.ic_filter, "field 'mFilterIv'");
    // The clicked view is passed through because the filter dialog is given that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewFilter(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarCombineLine'");
    target.toolbarCombineLine = (RelativeLayout) finder.castView(view, R.id.toolbar, "field 'toolbarCombineLine'");
    // The comment view is stored without a cast because the field is a plain View and only its
    // visibility is changed.
    view = finder.findRequiredView(source, R.id.item_comment, "field 'commentView'");
    target.commentView = view;
    // The annotate and back icons are bound only for their clicks, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoViewAnotate();
      }
    });
    view = finder.findRequiredView(source, R.id.combine_line_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * unbind nulls each field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mLineChart = null;
    target.mLegendRv = null;
    target.mTitleTv = null;
    target.mFilterTv = null;
    target.mDateTv = null;
    target.mUnitTv = null;
    target.mUnitRightTv = null;
    target.mChartCoverll = null;
    target.mHomeImg = null;
    target.layoutWatermark = null;
    target.txtToolbarTitle = null;
    target.imgServiceDefine = null;
    target.mViewToAnotate = null;
    target.mAnotateTvCombineLine = null;
    target.mFilterIv = null;
    target.toolbarCombineLine = null;
    target.commentView = null;
  }
}
