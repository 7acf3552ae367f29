/*
 * Fills a SearchHistoryAdapter.ViewHolder's view fields from a row view and clears them again:
 * bind looks up three required views by id and casts the two text views, while unbind nulls the
 * same three fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layoutRoot is kept as a plain View, so it needs no cast; findRequiredView fails with the
    // quoted field text if the id is missing from the row.
    target.layoutRoot = finder.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.layoutRoot = null;
    target.title = null;
    target.content = null;
  }
}
