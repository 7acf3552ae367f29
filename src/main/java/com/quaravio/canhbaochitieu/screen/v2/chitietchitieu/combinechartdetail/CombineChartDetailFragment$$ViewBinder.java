/*
 * Connects CombineChartDetailFragment to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching fragment field and stores it there, and
 * attaches click listeners that forward to the fragment's handler methods. unbind clears the same
 * view fields so the fragment no longer holds the old view tree, while the listeners stay on the
 * views. bind must run once the layout exists and before fragment code reads these fields, and
 * unbind pairs with it when the view goes away.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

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
import com.quaravio.canhbaochitieu.chart.GemCombineChart;

/**
 * The generic bound T lets bind write the package-private fields and call the package-private
 * handlers of the fragment or any subclass directly, without reflection.
 */
public class CombineChartDetailFragment$$ViewBinder<T extends CombineChartDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted description when the id is
   * absent from source, so a layout missing any of these ids fails at bind time rather than later
   * with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment replaces the previous view, so
    // listeners must be attached before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.combine_chart_detail_chart, "field 'mCombineChart'");
    target.mCombineChart = finder.castView(view, R.id.combine_chart_detail_chart, "field 'mCombineChart'");
    view = finder.findRequiredView(source, R.id.bar_chart_detail_chart, "field 'gemBarChart'");
    target.gemBarChart = finder.castView(view, R.id.bar_chart_detail_chart, "field 'gemBarChart'");
    view = finder.findRequiredView(source, R.id.group_bar_detail_cover_ll, "field 'mCoverll'");
    target.mCoverll = finder.castView(view, R.id.group_bar_detail_cover_ll, "field 'mCoverll'");
    view = finder.findRequiredView(source, R.id.combine_chart_detail_group_legends_rv, "field 'mGroupLegendsRv'");
    target.mGroupLegendsRv = finder.castView(view, R.id.combine_chart_detail_group_legends_rv, "field 'mGroupLegendsRv'");
    view = finder.findRequiredView(source, R.id.combine_chart_detail_group_name_tv, "field 'mGroupNameTv'");
    target.mGroupNameTv = finder.castView(view, R.id.combine_chart_detail_group_name_tv, "field 'mGroupNameTv'");
    view = finder.findRequiredView(source, R.id.combine_detail_chart_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.combine_detail_chart_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
    target.mFilterTv = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
    view = finder.findRequiredView(source, R.id.combine_chart_detail_chart_unit_left_tv, "field 'mLeftUnitTv'");
    target.mLeftUnitTv = finder.castView(view, R.id.combine_chart_detail_chart_unit_left_tv, "field 'mLeftUnitTv'");
    view = finder.findRequiredView(source, R.id.combine_chart_detail_chart_unit_right_tv, "field 'mRightUnitTv'");
    target.mRightUnitTv = finder.castView(view, R.id.combine_chart_detail_chart_unit_right_tv, "field 'mRightUnitTv'");
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermark'");
    target.layoutWatermark = finder.castView(view, R.id.layout_watermark, "field 'layoutWatermark'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    // This view is both stored in imgServiceDefine and given a click handler, which is why its
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
    target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap runs
    // pushServiceDefine once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushServiceDefine();
      }
    });
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
    view = finder.findRequiredView(source, R.id.item_comment, "field 'imvCommentCombine'");
    target.imvCommentCombine = finder.castView(view, R.id.item_comment, "field 'imvCommentCombine'");
    view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTvCombine'");
    target.mAnotateTvCombine = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTvCombine'");
    view = finder.findRequiredView(source, R.id.ic_filter, "field 'mIcFilter' and method 'showViewFilter'");
    // mIcFilter and mInfoLayout are declared as plain View, so the found view is assigned directly
    // without a castView call.
    target.mIcFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler passes the clicked view on, because showViewFilter hands it to the
        // presenter as the anchor for the filter dialog.
        target.showViewFilter(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_layout, "field 'mInfoLayout'");
    target.mInfoLayout = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarCombine'");
    target.toolbarCombine = finder.castView(view, R.id.toolbar, "field 'toolbarCombine'");
    // The next four views get click handlers but are not stored in any field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoViewAnotate();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "method 'pushComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushComment();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_home, "method 'goHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.combine_chart_detail_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls exactly the eighteen fields bind assigned; a field added to bind must also be cleared
   * here or the fragment keeps a stale view after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mCombineChart = null;
    target.gemBarChart = null;
    target.mCoverll = null;
    target.mGroupLegendsRv = null;
    target.mGroupNameTv = null;
    target.mNameTv = null;
    target.mFilterTv = null;
    target.mLeftUnitTv = null;
    target.mRightUnitTv = null;
    target.layoutWatermark = null;
    target.txtToolbarTitle = null;
    target.imgServiceDefine = null;
    target.mViewToAnotate = null;
    target.imvCommentCombine = null;
    target.mAnotateTvCombine = null;
    target.mIcFilter = null;
    target.mInfoLayout = null;
    target.toolbarCombine = null;
  }
}
