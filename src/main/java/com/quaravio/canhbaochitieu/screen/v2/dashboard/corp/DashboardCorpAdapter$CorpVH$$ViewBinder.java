/*
 * Binds the two views of a CorpVH row by id, storing the section title text and the nested chart
 * list in the holder, and clears both fields again on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DashboardCorpAdapter$CorpVH$$ViewBinder<T extends DashboardCorpAdapter.CorpVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is absent, so item_section must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.section_tv, "field 'mSectionTv'");
    target.mSectionTv = finder.castView(view, R.id.section_tv, "field 'mSectionTv'");
    view = finder.findRequiredView(source, R.id.data_rv, "field 'mSectionRv'");
    target.mSectionRv = finder.castView(view, R.id.data_rv, "field 'mSectionRv'");
  }

  @Override public void unbind(T target) {
    target.mSectionTv = null;
    target.mSectionRv = null;
  }
}
