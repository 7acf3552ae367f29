/*
 * Binds the four views of a search row's holder by resource id and later clears them. bind finds
 * each view in the given source through the finder and casts the child list and the selection view
 * to their own types. unbind sets every field back to null so the holder stops pointing at those
 * views.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;

public class SearchTargetAdapter$ViewHolder$$ViewBinder<T extends SearchTargetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.layoutRoot = (View) finder.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
        target.mChildRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.item_chon_don_vi_con_rv, "field 'mChildRv'"), R.id.item_chon_don_vi_con_rv, "field 'mChildRv'");
        target.mTargetTgv = (TargetSelectView) finder.castView((View) finder.findRequiredView(source, R.id.target_tgv, "field 'mTargetTgv'"), R.id.target_tgv, "field 'mTargetTgv'");
        target.mBottomLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override
    public void unbind(T target) {
        target.layoutRoot = null;
        target.mChildRv = null;
        target.mTargetTgv = null;
        target.mBottomLine = null;
    }
}
