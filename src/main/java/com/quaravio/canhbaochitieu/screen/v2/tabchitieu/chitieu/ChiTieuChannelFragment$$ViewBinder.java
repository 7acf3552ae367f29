/*
 * Connects ChiTieuChannelFragment's bound fields to their layout views and sends clicks on the
 * search icon to searchClicked. bind needs the fragment's view to already exist, because every
 * lookup uses findRequiredView, which throws when an id is absent. unbind clears the four fields
 * so they no longer reference views.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ChiTieuChannelFragment$$ViewBinder<T extends ChiTieuChannelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv'");
        // castView checks the view's type. The quoted field description only shows up in the error
        // raised when the lookup or the cast fails.
        target.mSearchTv = (TextView) finder.castView(view, R.id.search_tv, "field 'mSearchTv'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mSuperRecyclerView'");
        target.mSuperRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.recycler, "field 'mSuperRecyclerView'");
        view = finder.findRequiredView(source, R.id.tcsl_search_view, "field 'mSearchView'");
        target.mSearchView = (TraCuuSoLieuSearchView) finder.castView(view, R.id.tcsl_search_view, "field 'mSearchView'");
        view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
        target.imgScrollTop = (ImageView) finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
        view = finder.findRequiredView(source, R.id.search_iv, "method 'searchClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSearchTv = null;
        target.mSuperRecyclerView = null;
        target.mSearchView = null;
        target.imgScrollTop = null;
    }
}
