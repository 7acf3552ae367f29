/*
 * Wires the fragment's annotated fields to views in its inflated layout and clears them again.
 * bind looks up each view by resource id, and unbind sets the same eight fields to null. The
 * fragment's fields stay null until bind runs, so a view method that reads them before binding
 * would throw.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephanggroup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class RankingDetailGroupFragment$$ViewBinder<T extends RankingDetailGroupFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name when the id is missing from the layout.
     * castView then checks the view against the field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgScrollTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'"), R.id.btn_scroll_top, "field 'imgScrollTop'");
        target.mCycleAvaiableRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cycle_avaiable_rv, "field 'mCycleAvaiableRv'"), R.id.cycle_avaiable_rv, "field 'mCycleAvaiableRv'");
        // The field's type is plain View, so no castView step is needed.
        target.mContentView = (View) finder.findRequiredView(source, R.id.data_view, "field 'mContentView'");
        target.mSwipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeRefresh'"), R.id.swipelayout, "field 'mSwipeRefresh'");
        target.mDashboardRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.dashboard_rv, "field 'mDashboardRv'"), R.id.dashboard_rv, "field 'mDashboardRv'");
        target.mSwipeRefreshNoData = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipelayout_nodata, "field 'mSwipeRefreshNoData'"), R.id.swipelayout_nodata, "field 'mSwipeRefreshNoData'");
        target.mDashboardBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dashboard_back_img, "field 'mDashboardBackIv'"), R.id.dashboard_back_img, "field 'mDashboardBackIv'");
        target.txtToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'"), R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    }

    /**
     * Nulls the same fields bind set, so the binder holds no references to views after the layout
     * is torn down.
     */
    @Override
    public void unbind(T target) {
        target.imgScrollTop = null;
        target.mCycleAvaiableRv = null;
        target.mContentView = null;
        target.mSwipeRefresh = null;
        target.mDashboardRv = null;
        target.mSwipeRefreshNoData = null;
        target.mDashboardBackIv = null;
        target.txtToolbarTitle = null;
    }
}
