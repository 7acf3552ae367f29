/*
 * Connects a SuggestGroupAdapter holder to its group name text and nested list. bind looks up and
 * casts each view by id from source, failing if one is absent. unbind clears both fields so the
 * holder drops its view references.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SuggestGroupAdapter$SuggestGroupVH$$ViewBinder<T extends SuggestGroupAdapter.SuggestGroupVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mGroupNameTv = finder.castView((View) finder.findRequiredView(source, R.id.group_name_tv, "field 'mGroupNameTv'"), R.id.group_name_tv, "field 'mGroupNameTv'");
        target.mSuggestRv = finder.castView((View) finder.findRequiredView(source, R.id.suggest_rv, "field 'mSuggestRv'"), R.id.suggest_rv, "field 'mSuggestRv'");
    }

    @Override
    public void unbind(T target) {
        target.mGroupNameTv = null;
        target.mSuggestRv = null;
    }
}
