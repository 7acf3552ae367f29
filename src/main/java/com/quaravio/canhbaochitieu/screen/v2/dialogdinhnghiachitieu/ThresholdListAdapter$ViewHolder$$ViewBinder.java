/*
 * Assigns the threshold row holder's name text and nested list by id, casting each to its field
 * type, and clears both on unbind. The holder's constructor also sets these fields with
 * findViewById, so they are filled even without this binder.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ThresholdListAdapter$ViewHolder$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.ThresholdListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_threshold_name, "field 'txtThresholdName'");
    target.txtThresholdName = finder.castView(view, R.id.txt_threshold_name, "field 'txtThresholdName'");
    view = finder.findRequiredView(source, R.id.rv_threshold_list, "field 'rvThresholdList'");
    target.rvThresholdList = finder.castView(view, R.id.rv_threshold_list, "field 'rvThresholdList'");
  }

  @Override
  public void unbind(T target) {
    target.txtThresholdName = null;
    target.rvThresholdList = null;
  }
}
