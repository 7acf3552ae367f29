/*
 * Connects the picker fragment's layout to its code. bind looks up four required views by id,
 * casts them into the fragment's fields and attaches click handlers for done, back and
 * clear-selection. The debouncing listener stops a rapid double tap from running the same action
 * twice.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChonNhomChiTieuFragment$$ViewBinder<T extends ChonNhomChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_nhomchitieu_rv, "field 'mListNhomChiTieuRv'");
    target.mListNhomChiTieuRv = finder.castView(view, R.id.search_nhomchitieu_rv, "field 'mListNhomChiTieuRv'");
    view = finder.findRequiredView(source, R.id.nhom_chi_tieu_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.nhom_chi_tieu_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_search_block, "field 'mSearchBlckll'");
    target.mSearchBlckll = finder.castView(view, R.id.chon_chi_tieu_search_block, "field 'mSearchBlckll'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    // The done button goes through the fragment's doChonNhomChiTieu, so the keyboard is hidden
    // before the presenter confirms.
    view = finder.findRequiredView(source, R.id.search_chonnhomchitieu_done_tv, "method 'doChonNhomChiTieu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doChonNhomChiTieu();
      }
    });
    view = finder.findRequiredView(source, R.id.nhom_chi_tieu_menu_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // The clear-selection label calls bochon, which forwards to the presenter's boChon without
    // touching the keyboard.
    view = finder.findRequiredView(source, R.id.nhom_chi_tieu_bo_chon_tv, "method 'bochon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bochon();
      }
    });
  }

  /**
   * Only the four view fields are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mListNhomChiTieuRv = null;
    target.mSearchEt = null;
    target.mSearchBlckll = null;
    target.imgScrollTop = null;
  }
}
