/*
 * Attaches SearchTargetFragment's view fields and click handlers to an inflated layout through
 * ButterKnife's Finder. bind looks up each id, requires it to be present and casts it into the
 * matching field. For ids that act as buttons, it also attaches a DebouncingOnClickListener that
 * forwards the click to a fragment method. unbind nulls the fields afterwards, so bind has to run
 * after inflation and before the fragment reads any of them.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SearchTargetFragment$$ViewBinder<T extends SearchTargetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, if the id is absent. A layout
    // missing any of these ids therefore fails here instead of later with a null field.
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_rv, "field 'mChonChiTieuRv'");
    target.mChonChiTieuRv = finder.castView(view, R.id.chon_chi_tieu_rv, "field 'mChonChiTieuRv'");
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_search_et, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.chon_chi_tieu_search_et, "field 'edSearch'");
    // One lookup serves both the field and the click target, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_clear_tv, "field 'mClearTv' and method 'clearChosenTargets'");
    target.mClearTv = finder.castView(view, R.id.chon_chi_tieu_clear_tv, "field 'mClearTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. This keeps a double tap from clearing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChosenTargets();
      }
    });
    view = finder.findRequiredView(source, R.id.chon_chi_tieu_tat_ca_tsv, "field 'tvAllTarget' and method 'selectAllTargets'");
    target.tvAllTarget = finder.castView(view, R.id.chon_chi_tieu_tat_ca_tsv, "field 'tvAllTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllTargets();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.spiner_kenh_chi_tieu, "field 'spinerKenhChiTieu'");
    target.spinerKenhChiTieu = finder.castView(view, R.id.spiner_kenh_chi_tieu, "field 'spinerKenhChiTieu'");
    view = finder.findRequiredView(source, R.id.layout_chi_tieu_kenh, "field 'layoutChiTieuKenh'");
    target.layoutChiTieuKenh = finder.castView(view, R.id.layout_chi_tieu_kenh, "field 'layoutChiTieuKenh'");
    // back_img and tvDone are only click targets, not fields, so unbind has nothing to null for
    // them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDone, "method 'onClickSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.mChonChiTieuRv = null;
    target.edSearch = null;
    target.mClearTv = null;
    target.tvAllTarget = null;
    target.imgScrollTop = null;
    target.spinerKenhChiTieu = null;
    target.layoutChiTieuKenh = null;
  }
}
