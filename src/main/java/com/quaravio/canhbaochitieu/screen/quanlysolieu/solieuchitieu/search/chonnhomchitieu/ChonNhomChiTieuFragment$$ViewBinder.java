/*
 * Wires the fragment's widgets to its fields and handlers. It looks up the list and the search
 * field by id, forwards every text change to handleTextChange, and hooks the done and menu views
 * to doChonNhomChiTieu and back. Unbind releases the two fields.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChonNhomChiTieuFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu.ChonNhomChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the inflated layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.search_nhomchitieu_rv, "field 'mListNhomChiTieuRv'");
    target.mListNhomChiTieuRv = finder.castView(view, R.id.search_nhomchitieu_rv, "field 'mListNhomChiTieuRv'");
    view = finder.findRequiredView(source, R.id.nhom_chi_tieu_search_et, "field 'mSearchEt' and method 'handleTextChange'");
    target.mSearchEt = finder.castView(view, R.id.nhom_chi_tieu_search_et, "field 'mSearchEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Each keystroke passes the whole current text, cast to Editable, so the presenter filters
        // again on every change.
        target.handleTextChange(
          finder.<Editable>castParam(text, "onTextChanged", 0, "handleTextChange", 0)
        );
      }
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.search_chonnhomchitieu_done_tv, "method 'doChonNhomChiTieu'");
    // The debounced listeners keep a quick double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doChonNhomChiTieu();
      }
    });
    view = finder.findRequiredView(source, R.id.nhom_chi_tieu_menu_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mListNhomChiTieuRv = null;
    target.mSearchEt = null;
  }
}
