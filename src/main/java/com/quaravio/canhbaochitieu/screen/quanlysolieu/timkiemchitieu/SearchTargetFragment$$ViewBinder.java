/*
 * Connects the search fragment's layout to its fields and handlers. bind looks up each view by id,
 * casts it into the matching fragment field, and attaches listeners that forward text changes and
 * clicks to fragment methods. findRequiredView fails when an id is missing from the layout, so
 * every view listed here must exist in it. unbind sets the view fields back to null so the
 * fragment keeps no views after teardown. It does not remove the listeners, which stay on the
 * views themselves.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchTargetFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu.SearchTargetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_rv, "field 'mChonChiTieuRv'");
    target.mChonChiTieuRv = finder.castView(view, R.id.chon_chi_tieu_rv, "field 'mChonChiTieuRv'");
    // The description names both the field and the method, so a lookup error points at both uses
    // of this view.
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_search_et, "field 'mSearchChiTieuEt' and method 'handleTextChange'");
    target.mSearchChiTieuEt = finder.castView(view, R.id.chon_chi_tieu_search_et, "field 'mSearchChiTieuEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam turns the CharSequence into the Editable that handleTextChange declares,
        // reporting the listener and handler names if the cast fails.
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
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_clear_tv, "field 'tvClearTarget' and method 'clearChosenTargets'");
    target.tvClearTarget = finder.castView(view, R.id.chon_chi_tieu_clear_tv, "field 'tvClearTarget'");
    // DebouncingOnClickListener ignores a click that comes straight after another, so a double tap
    // does not clear the chosen targets twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChosenTargets();
      }
    });
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_tat_ca_tsv, "field 'mAllTarget' and method 'selectAllTargets'");
    target.mAllTarget = finder.castView(view, R.id.chon_chi_tieu_tat_ca_tsv, "field 'mAllTarget'");
    // The fragment toggles the row's checked state itself before calling the presenter, so a
    // second quick tap here would undo the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllTargets();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_xong, "field 'mChonChiTieuXongTv' and method 'doneClicked'");
    target.mChonChiTieuXongTv = finder.castView(view, R.id.chon_chi_tieu_xong, "field 'mChonChiTieuXongTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back image has no field and only a click handler, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; a method that runs after this must null-check these views,
    // as checkEnableOrDisableOkButton does.
    target.mChonChiTieuRv = null;
    target.mSearchChiTieuEt = null;
    target.tvClearTarget = null;
    target.mAllTarget = null;
    target.imgScrollTop = null;
    target.mChonChiTieuXongTv = null;
    target.toolbar = null;
  }
}
