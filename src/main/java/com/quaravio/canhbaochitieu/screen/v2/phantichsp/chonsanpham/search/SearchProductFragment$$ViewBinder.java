/*
 * Links the search fragment's fields to its layout. bind finds each required view by id and casts
 * the typed fields. It also adds a TextWatcher to the search field that calls handleTextChange
 * with the text on every change. unbind sets all five fields back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SearchProductFragment$$ViewBinder<T extends SearchProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chon_san_pham_rv, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.chon_san_pham_rv, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.chon_san_pham_search_et, "field 'mSearchSanPhamEt' and method 'handleTextChange'");
    target.mSearchSanPhamEt = finder.castView(view, R.id.chon_san_pham_search_et, "field 'mSearchSanPhamEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam casts the CharSequence to Editable, the parameter type handleTextChange
        // declares.
        target.handleTextChange(
            finder.<Editable>castParam(s, "onTextChanged", 0, "handleTextChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.view_product_available, "field 'layoutProduct'");
    target.layoutProduct = view;
    view = finder.findRequiredView(source, R.id.txt_disable_content, "field 'txtNoData'");
    // Stored as a plain View because the fragment only toggles its visibility.
    target.txtNoData = view;
  }

  @Override public void unbind(T target) {
    target.mSuperRecyclerView = null;
    target.imgScrollTop = null;
    target.mSearchSanPhamEt = null;
    target.layoutProduct = null;
    target.txtNoData = null;
  }
}
