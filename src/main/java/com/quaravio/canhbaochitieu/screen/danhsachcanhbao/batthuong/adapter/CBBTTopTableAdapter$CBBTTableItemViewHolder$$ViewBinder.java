/*
 * Copies the three row views of one top-table item into a holder's fields and clears them again,
 * so the holder and its layout stay in step.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CBBTTopTableAdapter$CBBTTableItemViewHolder$$ViewBinder<T extends CBBTTopTableAdapter.CBBTTableItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the row layout, and
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.row1txt, "field 'row1TV'");
    target.row1TV = finder.castView(view, R.id.row1txt, "field 'row1TV'");
    view = finder.findRequiredView(source, R.id.row2txt, "field 'row2TV'");
    target.row2TV = finder.castView(view, R.id.row2txt, "field 'row2TV'");
    view = finder.findRequiredView(source, R.id.row3img, "field 'row3IV'");
    target.row3IV = finder.castView(view, R.id.row3img, "field 'row3IV'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the holder no longer references the views after unbinding.
    target.row1TV = null;
    target.row2TV = null;
    target.row3IV = null;
  }
}
