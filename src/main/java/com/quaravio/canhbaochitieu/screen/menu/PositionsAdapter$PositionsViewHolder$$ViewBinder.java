/*
 * Binds the three views of a position row into the holder's fields by resource id through
 * ButterKnife's Finder. findRequiredView fails when a view is missing, and castView converts the
 * view to the field's type. unbind clears the same three fields.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class PositionsAdapter$PositionsViewHolder$$ViewBinder<T extends PositionsAdapter.PositionsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.item_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id_2.item_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id_2.menu_area_tv, "field 'txtAreaTv'");
    target.txtAreaTv = finder.castView(view, R.id_2.menu_area_tv, "field 'txtAreaTv'");
    view = finder.findRequiredView(source, R.id_2.checked_img, "field 'checkedIv'");
    target.checkedIv = finder.castView(view, R.id_2.checked_img, "field 'checkedIv'");
  }

  /**
   * Clears exactly the fields bind set, so the holder keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.txtAreaTv = null;
    target.checkedIv = null;
  }
}
