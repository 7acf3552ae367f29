package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * Binds the three annotated views; findRequiredView throws if an id is missing from the layout.
 */
public class ListChartServicesFragment$$ViewBinder<T extends ListChartServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chitiet_chitieu_list_charts_rv, "field 'mListChartRv'");
    target.mListChartRv = finder.castView(view, R.id.chitiet_chitieu_list_charts_rv, "field 'mListChartRv'");
    view = finder.findRequiredView(source, R.id.chitiet_chitieu_list_charts_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.chitiet_chitieu_list_charts_empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields so the fragment no longer holds the views after unbind.
    target.mListChartRv = null;
    target.mEmptyTv = null;
    target.imgScrollTop = null;
  }
}
