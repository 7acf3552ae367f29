/*
 * Binds the definitions dialog fragment to its layout. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It then attaches debounced
 * click listeners that call the target's back() and closePop(). unbind clears the same six fields
 * so the fragment stops holding the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DialogDinhNghiaChiTieuFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.DialogDinhNghiaChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout, so each of these views must exist.
    view = finder.findRequiredView(source, R.id.recycler_service_defines, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_service_defines, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.txt_not_found, "field 'txtNotFound'");
    target.txtNotFound = finder.castView(view, R.id.txt_not_found, "field 'txtNotFound'");
    view = finder.findRequiredView(source, R.id.layout_window_dialog, "field 'layoutWindow'");
    // No castView here because layoutWindow is declared as a plain View.
    target.layoutWindow = view;
    view = finder.findRequiredView(source, R.id.scroll_view_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.scroll_view_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    // One lookup serves both the mBackIv field and the back() click handler, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mBackIv' and method 'back'");
    target.mBackIv = finder.castView(view, R.id.img_back, "field 'mBackIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.back();
        }
      });
    // The close icon is looked up only for its click listener; no field is assigned, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_close_dialog, "method 'closePop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.closePop();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.txtNotFound = null;
    target.layoutWindow = null;
    target.layoutContent = null;
    target.txtTitle = null;
    target.mBackIv = null;
  }
}
