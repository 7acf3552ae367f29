/*
 * Binds the fragment's search box and its two lists, the unit tree list and the search result
 * list, to the fragment fields by id. Unbind sets all three fields back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchUnitsCorpFragment$$ViewBinder<T extends SearchUnitsCorpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.search_units_et, "field 'mSearchUnitCorpEt'");
    target.mSearchUnitCorpEt = (CEditText) finder.castView(view, R.id_2.search_units_et, "field 'mSearchUnitCorpEt'");
    // Both lists are SuperRecyclerView instances. The fragment reaches their inner RecyclerView
    // through getRecyclerView to set the layout and padding.
    view = finder.findRequiredView(source, R.id_2.units_corp_rv, "field 'mUnitsCorpRv'");
    target.mUnitsCorpRv = (SuperRecyclerView) finder.castView(view, R.id_2.units_corp_rv, "field 'mUnitsCorpRv'");
    view = finder.findRequiredView(source, R.id_2.units_corp_search_rv, "field 'mUnitsCorpSearchRv'");
    target.mUnitsCorpSearchRv = (SuperRecyclerView) finder.castView(view, R.id_2.units_corp_search_rv, "field 'mUnitsCorpSearchRv'");
  }

  @Override
  public void unbind(T target) {
    target.mSearchUnitCorpEt = null;
    target.mUnitsCorpRv = null;
    target.mUnitsCorpSearchRv = null;
  }
}
