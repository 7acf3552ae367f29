/*
 * Fills the fragment's view fields from the inflated layout, looking each view up by id and
 * casting it to the field's type. It also routes search-box edits to handleTextChange and clicks
 * on the clear text to clearChosenTargets. bind must run before the fragment touches any of these
 * fields. unbind nulls them all again.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.chontramtapdoan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SearchUnitCorpStationFragment$$ViewBinder<T extends SearchUnitCorpStationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_rv, "field 'mChonChiTieuRv'");
    target.mChonChiTieuRv = finder.castView(view, R.id.chon_chi_tieu_rv, "field 'mChonChiTieuRv'");
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_search_et, "field 'mSearchChiTieuEt' and method 'handleTextChange'");
    target.mSearchChiTieuEt = finder.castView(view, R.id.chon_chi_tieu_search_et, "field 'mSearchChiTieuEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.handleTextChange(
          finder.<Editable>castParam(s, "onTextChanged", 0, "handleTextChange", 0)
        );
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_clear_tv, "field 'mClearTv' and method 'clearChosenTargets'");
    target.mClearTv = finder.castView(view, R.id.chon_chi_tieu_clear_tv, "field 'mClearTv'");
    // A debouncing listener drops a second click that arrives right after the first, so a double
    // tap clears the chosen targets once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearChosenTargets();
      }
    });
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_tat_ca_tsv, "field 'mTatCaCt'");
    target.mTatCaCt = finder.castView(view, R.id.chon_chi_tieu_tat_ca_tsv, "field 'mTatCaCt'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.txt_not_pick_unit, "field 'txtCannotPickUnit'");
    target.txtCannotPickUnit = finder.castView(view, R.id.txt_not_pick_unit, "field 'txtCannotPickUnit'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references keeps the fragment from holding views after its layout is gone,
    // and any later use of them fails fast.
    target.mChonChiTieuRv = null;
    target.mSearchChiTieuEt = null;
    target.mClearTv = null;
    target.mTatCaCt = null;
    target.imgScrollTop = null;
    target.txtCannotPickUnit = null;
  }
}
