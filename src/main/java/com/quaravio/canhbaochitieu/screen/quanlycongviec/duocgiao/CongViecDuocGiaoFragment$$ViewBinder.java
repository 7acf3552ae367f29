/*
 * Binds the fragment's pager, tab layout, search and sort icons and overlay by resource id. bind
 * looks up each required view, casts it to the field's type and attaches debounced click handlers
 * to the two icons. unbind clears every reference again, so bind must run before the fields are
 * used.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CongViecDuocGiaoFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field from this description, when the id is absent
        // from the layout, so the layout and fields must stay in step.
        view = finder.findRequiredView(source, R.id.congviecduocgiao_viewpager, "field 'mQuanlyCongViecViewPager'");
        target.mQuanlyCongViecViewPager = finder.castView(view, R.id.congviecduocgiao_viewpager, "field 'mQuanlyCongViecViewPager'");
        view = finder.findRequiredView(source, R.id.congviecduocgiao_tablayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.congviecduocgiao_tablayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.search_job_iv, "field 'mSearchJobIv' and method 'openSearchActivity'");
        target.mSearchJobIv = finder.castView(view, R.id.search_job_iv, "field 'mSearchJobIv'");
        // The debouncing listener drops taps that arrive before the previous tap has been handled,
        // so a quick double tap starts the search once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.openSearchActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.sort_job_iv, "field 'mSortJobIv' and method 'openSortJobPopup'");
        target.mSortJobIv = finder.castView(view, R.id.sort_job_iv, "field 'mSortJobIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.openSortJobPopup();
            }
        });
        // The overlay is later handed to the sort popup.
        view = finder.findRequiredView(source, R.id.conviecduocgiao_fragment_rlOverlay, "field 'rlOverlay'");
        target.rlOverlay = finder.castView(view, R.id.conviecduocgiao_fragment_rlOverlay, "field 'rlOverlay'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the fragment outlive its views without holding references to them.
        target.mQuanlyCongViecViewPager = null;
        target.mTabLayout = null;
        target.mSearchJobIv = null;
        target.mSortJobIv = null;
        target.rlOverlay = null;
    }
}
