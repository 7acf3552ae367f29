/*
 * Looks up each of the six child views of a dashboard row by id, casts it, and stores it in the
 * matching field of DataItemAdapter.VH; unbind sets those fields back to null. VH's constructor
 * runs ButterKnife.bind, so these fields are filled before it reads the percent and delta text
 * colours, and findRequiredView fails when an id is missing from the layout.
 */
package com.quaravio.canhbaochitieu.screen.flow.dashboard.data;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DataItemAdapter$VH$$ViewBinder<T extends DataItemAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.name_data_item_tv, "field 'nameItemTv'");
    target.nameItemTv = finder.castView(view, R.id_2.name_data_item_tv, "field 'nameItemTv'");
    view = finder.findRequiredView(source, R.id_2.item_value_tv, "field 'itemValueTv'");
    target.itemValueTv = finder.castView(view, R.id_2.item_value_tv, "field 'itemValueTv'");
    view = finder.findRequiredView(source, R.id_2.item_percent_tv, "field 'itemPercentTv'");
    target.itemPercentTv = finder.castView(view, R.id_2.item_percent_tv, "field 'itemPercentTv'");
    view = finder.findRequiredView(source, R.id_2.increase_img, "field 'increaseImg'");
    target.increaseImg = finder.castView(view, R.id_2.increase_img, "field 'increaseImg'");
    view = finder.findRequiredView(source, R.id_2.increase_img_2, "field 'increaseImg2'");
    target.increaseImg2 = finder.castView(view, R.id_2.increase_img_2, "field 'increaseImg2'");
    view = finder.findRequiredView(source, R.id_2.delta_tv, "field 'deltaTv'");
    target.deltaTv = finder.castView(view, R.id_2.delta_tv, "field 'deltaTv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row views be released; the holder's fields then stay null
    // until it is bound again.
    target.nameItemTv = null;
    target.itemValueTv = null;
    target.itemPercentTv = null;
    target.increaseImg = null;
    target.increaseImg2 = null;
    target.deltaTv = null;
  }
}
