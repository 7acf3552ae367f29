/*
 * Connects TableZoomActivity's annotated fields to views found by resource id and wires its text
 * and click handlers. bind looks up each view in the source, casts it to the field's type and
 * stores it on the target. It then attaches listeners that call the activity's searchText,
 * onClickScrollTop, onClickAnotate and back methods. unbind clears the same fields afterwards,
 * while the listeners set in bind stay on the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TableZoomActivity$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.TableZoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails during bind instead of
   * leaving a field null. The quoted text names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table_full_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.table_full_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.gemtable, "field 'mGemTable'");
    target.mGemTable = finder.castView(view, R.id.gemtable, "field 'mGemTable'");
    view = finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'");
    target.mLeftHeaderll = finder.castView(view, R.id.left_header, "field 'mLeftHeaderll'");
    view = finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'");
    target.mRightHeaderll = finder.castView(view, R.id.right_header, "field 'mRightHeaderll'");
    view = finder.findRequiredView(source, R.id.table_full_search_et, "field 'mSearchEt' and method 'searchText'");
    target.mSearchEt = finder.castView(view, R.id.table_full_search_et, "field 'mSearchEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchText(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.table_full_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.table_full_empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop' and method 'onClickScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled, so one tap runs onClickScrollTop once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickScrollTop();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_watermark, "field 'layoutWaterMark'");
    target.layoutWaterMark = finder.castView(view, R.id.layout_watermark, "field 'layoutWaterMark'");
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'viewToAnotate'");
    // The field is a plain View, so no cast is needed.
    target.viewToAnotate = view;
    view = finder.findRequiredView(source, R.id.float_menu, "field 'mFloatingActionMenu'");
    target.mFloatingActionMenu = finder.castView(view, R.id.float_menu, "field 'mFloatingActionMenu'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The annotate and back buttons get click handlers only and no field, which is why unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'onClickAnotate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickAnotate();
        }
      });
    view = finder.findRequiredView(source, R.id.table_full_back_img, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls every field set in bind. The listeners attached in bind still hold a reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mGemTable = null;
    target.mLeftHeaderll = null;
    target.mRightHeaderll = null;
    target.mSearchEt = null;
    target.mEmptyTv = null;
    target.imgScrollTop = null;
    target.layoutWaterMark = null;
    target.viewToAnotate = null;
    target.mFloatingActionMenu = null;
    target.toolbar = null;
  }
}
