/*
 * Connects LineChartDetailFragment's view fields and click handlers to the views of an inflated
 * layout, and clears those fields again. bind looks up each id with findRequiredView, casts it to
 * the field's type with castView and stores it on the target. For clickable ids, bind also
 * attaches a DebouncingOnClickListener that calls the matching fragment method. unbind nulls every
 * field that bind set, so the fragment stops referencing the views; the click listeners stay
 * attached to the views themselves.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * The type parameter lets one binder serve LineChartDetailFragment and any subclass of it, since
 * every field and handler it touches is declared on that class.
 */
public class LineChartDetailFragment$$ViewBinder<T extends LineChartDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for each lookup. The description string passed with
        // each id names the field or method, so a missing view produces an error that says which
        // binding failed.
        View view;
        view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
        target.mLineChart = finder.castView(view, R.id.line_chart, "field 'mLineChart'");
        view = finder.findRequiredView(source, R.id.legend_rv, "field 'mLegendRv'");
        target.mLegendRv = finder.castView(view, R.id.legend_rv, "field 'mLegendRv'");
        view = finder.findRequiredView(source, R.id.line_detail_name_chart_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.line_detail_name_chart_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
        target.mFilterTv = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
        view = finder.findRequiredView(source, R.id.line_detail_date_tv, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.line_detail_date_tv, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.line_detail_unit_legend_tv, "field 'mUnitLegendTv'");
        target.mUnitLegendTv = finder.castView(view, R.id.line_detail_unit_legend_tv, "field 'mUnitLegendTv'");
        view = finder.findRequiredView(source, R.id.line_detail_legend_layout, "field 'mDetailLegendLayout'");
        // No castView here, because mDetailLegendLayout is declared as a plain View.
        target.mDetailLegendLayout = view;
        view = finder.findRequiredView(source, R.id.line_chart_detail_unit_tv, "field 'mUnitTv'");
        target.mUnitTv = finder.castView(view, R.id.line_chart_detail_unit_tv, "field 'mUnitTv'");
        view = finder.findRequiredView(source, R.id.line_chart_detail_cover_ll, "field 'mChartCoverll'");
        target.mChartCoverll = finder.castView(view, R.id.line_chart_detail_cover_ll, "field 'mChartCoverll'");
        // The ic_home view is both stored in mHomeImg and given the goHome click handler, so it is
        // looked up once for both uses.
        view = finder.findRequiredView(source, R.id.ic_home, "field 'mHomeImg' and method 'goHome'");
        target.mHomeImg = finder.castView(view, R.id.ic_home, "field 'mHomeImg'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // fast double tap triggers goHome only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goHome();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWaterMark'");
        target.layoutWaterMark = finder.castView(view, R.id.layout_watermark, "field 'layoutWaterMark'");
        view = finder.findRequiredView(source, R.id.title_chart, "field 'txtTitleChart'");
        target.txtTitleChart = finder.castView(view, R.id.title_chart, "field 'txtTitleChart'");
        view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
        target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pushServiceDefine();
            }
        });
        view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
        target.mViewToAnotate = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
        view = finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTv'");
        target.mAnotateTv = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTv'");
        view = finder.findRequiredView(source, R.id.ic_filter, "field 'mFilterIv' and method 'showViewFilter'");
        target.mFilterIv = finder.castView(view, R.id.ic_filter, "field 'mFilterIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // This is the only handler that receives the clicked view; it is passed on to
                // showFilterDialog through showViewFilter.
                target.showViewFilter(view);
            }
        });
        view = finder.findRequiredView(source, R.id.item_comment, "field 'imvCommentLine'");
        target.imvCommentLine = finder.castView(view, R.id.item_comment, "field 'imvCommentLine'");
        view = finder.findRequiredView(source, R.id.containerChart, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.containerChart, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // ic_anotate, rl_comment and the back image are bound only for their clicks and have no
        // field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoViewAnotate();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_comment, "method 'pushCommentChart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pushCommentChart();
            }
        });
        view = finder.findRequiredView(source, R.id.group_bar_chart_detail_back_img, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same set of fields in the same order as bind, from mLineChart through
        // toolbar.
        target.mLineChart = null;
        target.mLegendRv = null;
        target.mTitleTv = null;
        target.mFilterTv = null;
        target.mDateTv = null;
        target.mUnitLegendTv = null;
        target.mDetailLegendLayout = null;
        target.mUnitTv = null;
        target.mChartCoverll = null;
        target.mHomeImg = null;
        target.layoutWaterMark = null;
        target.txtTitleChart = null;
        target.imgServiceDefine = null;
        target.mViewToAnotate = null;
        target.mAnotateTv = null;
        target.mFilterIv = null;
        target.imvCommentLine = null;
        target.mContainer = null;
        target.toolbar = null;
    }
}
