/*
 * Binds the six views of one KPI row to the holder and clears them on unbind. The views are three
 * text cells, the trend arrow, the top icon and the clickable root layout.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CBBTTableAdapter$CBBTTableItemViewHolder$$ViewBinder<T extends CBBTTableAdapter.CBBTTableItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all six ids or binding fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.row1txt, "field 'row1TV'");
    target.row1TV = finder.castView(view, R.id.row1txt, "field 'row1TV'");
    view = finder.findRequiredView(source, R.id.row2txt, "field 'row2TV'");
    target.row2TV = finder.castView(view, R.id.row2txt, "field 'row2TV'");
    view = finder.findRequiredView(source, R.id.row3txt, "field 'row3TV'");
    target.row3TV = finder.castView(view, R.id.row3txt, "field 'row3TV'");
    // The id must stay spelled as R.id.rơw3img to match both the holder annotation and the layout
    // id.
    view = finder.findRequiredView(source, R.id.rơw3img, "field 'row3IV'");
    target.row3IV = finder.castView(view, R.id.rơw3img, "field 'row3IV'");
    view = finder.findRequiredView(source, R.id.row4img, "field 'row4IV'");
    target.row4IV = finder.castView(view, R.id.row4img, "field 'row4IV'");
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    // rootLayout is cast to the holder's LinearLayout field type, so a different view type under
    // this id fails the cast.
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.row1TV = null;
    target.row2TV = null;
    target.row3TV = null;
    target.row3IV = null;
    target.row4IV = null;
    target.rootLayout = null;
  }
}
