/*
 * Links a CongViecConViewHolder's title text view and bottom divider to the matching views in its
 * row. It fails with a message naming the field if either id is absent, and clears both references
 * on unbind.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CongViecConAdapter$CongViecConViewHolder$$ViewBinder<T extends CongViecConAdapter.CongViecConViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.title_tv, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // The divider is kept as a plain View, so no cast is needed.
    target.mBottomLine = view;
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.mBottomLine = null;
  }
}
