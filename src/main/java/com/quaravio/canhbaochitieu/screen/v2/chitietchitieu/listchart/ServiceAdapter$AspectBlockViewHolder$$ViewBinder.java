/*
 * Wires an AspectBlockViewHolder to its row view: bind looks up the chart title and the sub-block
 * list inside source, casts each one to its field's type and stores it on the holder, and unbind
 * clears both fields again so the holder no longer refers to that view tree.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ServiceAdapter$AspectBlockViewHolder$$ViewBinder<T extends ServiceAdapter.AspectBlockViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_chart_title, "field 'txtChartTitle'");
    target.txtChartTitle = finder.castView(view, R.id.txt_chart_title, "field 'txtChartTitle'");
    view = finder.findRequiredView(source, R.id.sub_block_rv, "field 'subBlockInfoRv'");
    target.subBlockInfoRv = finder.castView(view, R.id.sub_block_rv, "field 'subBlockInfoRv'");
  }

  @Override
  public void unbind(T target) {
    target.txtChartTitle = null;
    target.subBlockInfoRv = null;
  }
}
