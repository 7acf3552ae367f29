/*
 * Butter Knife view binder for NeNepDetailFragment: bind looks up each required view by id in the
 * given source, casts it to the target field's type and assigns it, then attaches debounced click
 * listeners that forward to the fragment's handler methods. unbind clears the same view fields so
 * the fragment drops its view references. bind must run before the fragment touches any bound
 * field, because those fields stay null until then.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The type parameter lets one binder fill NeNepDetailFragment or any subclass of it; it writes the
 * fragment's package-private fields directly, which is why it sits in the same package.
 */
public class NeNepDetailFragment$$ViewBinder<T extends NeNepDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field or method when an id is absent
     * from source, so every listed view must exist in the inflated layout; castView likewise fails
     * when the view is not of the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radar_chart_detail, "field 'combinedChart'");
        target.combinedChart = finder.castView(view, R.id.radar_chart_detail, "field 'combinedChart'");
        view = finder.findRequiredView(source, R.id.title_name_tv, "field 'mTitleNameTv'");
        target.mTitleNameTv = finder.castView(view, R.id.title_name_tv, "field 'mTitleNameTv'");
        view = finder.findRequiredView(source, R.id.label_info_tv, "field 'mLabelInfoTv'");
        target.mLabelInfoTv = finder.castView(view, R.id.label_info_tv, "field 'mLabelInfoTv'");
        view = finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'");
        target.mLeftHeaderll = finder.castView(view, R.id.left_header, "field 'mLeftHeaderll'");
        view = finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'");
        target.mRightHeaderll = finder.castView(view, R.id.right_header, "field 'mRightHeaderll'");
        view = finder.findRequiredView(source, R.id.legend_table_rv, "field 'legendRv'");
        target.legendRv = finder.castView(view, R.id.legend_table_rv, "field 'legendRv'");
        view = finder.findRequiredView(source, R.id.mtitle_don_vi, "field 'mtitle_don_vi'");
        target.mtitle_don_vi = finder.castView(view, R.id.mtitle_don_vi, "field 'mtitle_don_vi'");
        view = finder.findRequiredView(source, R.id.mChartContainer, "field 'mChartContainer'");
        target.mChartContainer = finder.castView(view, R.id.mChartContainer, "field 'mChartContainer'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
        // This view is both stored in a field and wired to serviceDefine, so its lookup
        // description names both.
        view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'mItemInfoServiceDefinition' and method 'serviceDefine'");
        target.mItemInfoServiceDefinition = finder.castView(view, R.id.item_info_service_definition, "field 'mItemInfoServiceDefinition'");
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap reaches
        // serviceDefine once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceDefine();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        // The back, home and filter views are looked up only to attach listeners; no field keeps
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.radar_chart_detail_back_img, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.ic_home, "method 'goHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
        view = finder.findRequiredView(source, R.id.ic_filter, "method 'showViewFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler hands on the clicked view, which showViewFilter passes to the
                // presenter.
                target.showViewFilter(p0);
            }
        });
    }

    /**
     * Nulls the thirteen bound fields; the click listeners set in bind stay attached to their
     * views and still hold target.
     */
    @Override
    public void unbind(T target) {
        target.combinedChart = null;
        target.mTitleNameTv = null;
        target.mLabelInfoTv = null;
        target.mLeftHeaderll = null;
        target.mRightHeaderll = null;
        target.legendRv = null;
        target.mtitle_don_vi = null;
        target.mChartContainer = null;
        target.txtName = null;
        target.mToolbarTitle = null;
        target.mItemInfoServiceDefinition = null;
        target.toolbar = null;
        target.container = null;
    }
}
