/*
 * Binds the detail fragment's annotated fields to views in its inflated layout, and routes clicks
 * on four views to the fragment's methods. bind finds each required view by id, casts it into the
 * matching field and attaches debounced click listeners. unbind clears the same eighteen fields
 * that bind filled. The description passed with each lookup names the field or method, and
 * ButterKnife uses that text in the error it raises when the id is absent from the layout.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * The type bound lets the binder also serve subclasses of the fragment, since it only touches
 * fields and methods declared there.
 */
public class HorizontalChartDetailFragment$$ViewBinder<T extends HorizontalChartDetailFragment> implements ButterKnife.ViewBinder<T> {


    /**
     * The source must already contain the fragment's inflated layout, because every lookup is
     * required and fails on a missing id instead of leaving the field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {


        // One local is reused for each lookup, so a click listener is attached right after its own
        // lookup and before the next one overwrites the variable.
        View view;
        view = (View) finder.findRequiredView(source, R.id.xephang_container, "field 'mChartContainer'");
        target.mChartContainer = finder.castView(view, R.id.xephang_container, "field 'mChartContainer'");
        view = (View) finder.findRequiredView(source, R.id.xephang_bottom_5_cao_nhat_hbc, "field 'mBottomChart'");
        target.mBottomChart = finder.castView(view, R.id.xephang_bottom_5_cao_nhat_hbc, "field 'mBottomChart'");
        view = (View) finder.findRequiredView(source, R.id.xephang_don_vi_tv, "field 'mBottomDonviTv'");
        target.mBottomDonviTv = finder.castView(view, R.id.xephang_don_vi_tv, "field 'mBottomDonviTv'");
        view = (View) finder.findRequiredView(source, R.id.legend_rv, "field 'mLegendRv'");
        target.mLegendRv = finder.castView(view, R.id.legend_rv, "field 'mLegendRv'");
        view = (View) finder.findRequiredView(source, R.id.line_detail_name_chart_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.line_detail_name_chart_tv, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
        target.mFilterTv = finder.castView(view, R.id.item_services_chart_filter_tv, "field 'mFilterTv'");
        view = (View) finder.findRequiredView(source, R.id.line_chart_detail_unit_tv, "field 'mUnitTv'");
        target.mUnitTv = finder.castView(view, R.id.line_chart_detail_unit_tv, "field 'mUnitTv'");
        view = (View) finder.findRequiredView(source, R.id.xephang_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.xephang_name_tv, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.group_bar_chart_detail_name_tv, "field 'mChartNameTv'");
        target.mChartNameTv = finder.castView(view, R.id.group_bar_chart_detail_name_tv, "field 'mChartNameTv'");
        view = (View) finder.findRequiredView(source, R.id.group_bar_detail_cover_ll, "field 'mGroupChartCoverll'");
        target.mGroupChartCoverll = finder.castView(view, R.id.group_bar_detail_cover_ll, "field 'mGroupChartCoverll'");
        // This id both fills a field and gets a listener, so its description names both, and the
        // field name is repeated for the cast.
        view = (View) finder.findRequiredView(source, R.id.ic_home, "field 'mHomeImg' and method 'goHome'");
        target.mHomeImg = finder.castView(view, R.id.ic_home, "field 'mHomeImg'");
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, so a double tap calls goHome once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.goHome();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWatermark'");
        target.layoutWatermark = finder.castView(view, R.id.layout_watermark, "field 'layoutWatermark'");
        view = (View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
        target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
        target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.pushServiceDefine();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
        target.mViewToAnotate = finder.castView(view, R.id.view_to_anotate, "field 'mViewToAnotate'");
        view = (View) finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTvHorizontal'");
        target.mAnotateTvHorizontal = finder.castView(view, R.id.name_anotate_title, "field 'mAnotateTvHorizontal'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // commentView is declared as a plain View, so it is assigned without a cast.
        view = (View) finder.findRequiredView(source, R.id.item_comment, "field 'commentView'");
        target.commentView = view;
        // The annotate icon and the back image only get click handlers and are stored in no field.
        view = (View) finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.gotoViewAnotate();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_bar_chart_detail_back_img, "method 'backHorizontal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.backHorizontal();
            }
        });
    }


    /**
     * Only field references are cleared; the click listeners stay set on the views, which still
     * call back into the target if clicked.
     */
    @Override
    public void unbind(T target) {
        target.mChartContainer = null;
        target.mBottomChart = null;
        target.mBottomDonviTv = null;
        target.mLegendRv = null;
        target.mTitleTv = null;
        target.mFilterTv = null;
        target.mUnitTv = null;
        target.mNameTv = null;
        target.mChartNameTv = null;
        target.mGroupChartCoverll = null;
        target.mHomeImg = null;
        target.layoutWatermark = null;
        target.txtToolbarTitle = null;
        target.imgServiceDefine = null;
        target.mViewToAnotate = null;
        target.mAnotateTvHorizontal = null;
        target.toolbar = null;
        target.commentView = null;
    }
}
