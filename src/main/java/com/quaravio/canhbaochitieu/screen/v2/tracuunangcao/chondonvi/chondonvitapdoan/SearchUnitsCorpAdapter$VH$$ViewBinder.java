/*
 * Binds the two views of a unit row to the view holder fields. The finder looks up each required
 * view by id in the source and casts it to the field's type. Unbind clears both fields so the
 * holder keeps no view references afterwards.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;

public class SearchUnitsCorpAdapter$VH$$ViewBinder<T extends SearchUnitsCorpAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id_2.unit_corp_view, "field 'mUnitCorpView'");
    target.mUnitCorpView = (TargetSelectView) finder.castView(view, R.id_2.unit_corp_view, "field 'mUnitCorpView'");
    view = finder.findRequiredView(source, R.id_2.child_unit_corp_rv, "field 'mChildUnitCorpRv'");
    target.mChildUnitCorpRv = (RecyclerView) finder.castView(view, R.id_2.child_unit_corp_rv, "field 'mChildUnitCorpRv'");
  }

  @Override
  public void unbind(T target) {
    target.mUnitCorpView = null;
    target.mChildUnitCorpRv = null;
  }
}
