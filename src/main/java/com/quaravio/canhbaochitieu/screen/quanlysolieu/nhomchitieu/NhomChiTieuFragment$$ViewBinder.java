/*
 * Looks up five views of the screen by id: the list, the search field, the scroll-to-top button,
 * the toolbar title and the menu icon. It stores each one in its field on NhomChiTieuFragment and
 * attaches two listeners that call back into the fragment. Text edits go to handleTextChange and
 * taps on the menu icon go to openMenu. unbind sets the five fields back to null but leaves both
 * listeners attached.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class NhomChiTieuFragment$$ViewBinder<T extends NhomChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mNhomChiTieuRv'");
    target.mNhomChiTieuRv = finder.castView(view, R.id.recycler, "field 'mNhomChiTieuRv'");
    // Any missing id makes findRequiredView throw, so every view here must exist in the fragment
    // layout.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt' and method 'handleTextChange'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards. castParam passes the CharSequence on as an Editable, so
        // handleTextChange runs on every keystroke, before afterTextChanged.
        target.handleTextChange(finder.<Editable>castParam(s, "onTextChanged", 0, "handleTextChange", 0));
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.title_tv, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.menu_iv, "field 'mMenuIv' and method 'openMenu'");
    target.mMenuIv = finder.castView(view, R.id.menu_iv, "field 'mMenuIv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call openMenu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMenu();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNhomChiTieuRv = null;
    target.mSearchEt = null;
    target.imgScrollTop = null;
    target.txtToolbarTitle = null;
    target.mMenuIv = null;
  }
}
