/*
 * Fills the title and pie chart fields of a THKHThangAdapter row holder from its item view, and
 * clears them again in unbind. findRequiredView fails with the quoted field description if an id
 * is absent from the layout, and castView converts each view to its field's type.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.github.mikephil.charting.charts.PieChart;

public class THKHThangAdapter$VH$$ViewBinder<T extends THKHThangAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id_2.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id_2.pie_chart, "field 'mPieChart'");
    target.mPieChart = (PieChart) finder.castView(view, R.id_2.pie_chart, "field 'mPieChart'");
  }

  /**
   * Nulling both fields drops the holder's view references, so bind must run again before bindView
   * can use them.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mPieChart = null;
  }
}
