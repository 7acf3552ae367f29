/*
 * Binds the fragment's five view fields to views looked up by id in the source, and attaches four
 * click handlers that call the fragment's methods. Each handler is wrapped in a
 * DebouncingOnClickListener, so quick repeated taps are collapsed into one call. Unbind clears the
 * same five fields so the fragment no longer holds those views.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;

public class TraCuuNangCaoFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.TraCuuNangCaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.<CEditText>castView(view, R.id.search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.suggest_rv, "field 'mSuggestRv'");
    target.mSuggestRv = finder.<RecyclerView>castView(view, R.id.suggest_rv, "field 'mSuggestRv'");
    view = finder.findRequiredView(source, R.id.history_rv, "field 'mHistoryRv'");
    target.mHistoryRv = finder.<RecyclerView>castView(view, R.id.history_rv, "field 'mHistoryRv'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mTxtToolbarTitle'");
    target.mTxtToolbarTitle = finder.<TextView>castView(view, R.id.txt_toolbar_title, "field 'mTxtToolbarTitle'");
    // menu_img backs both a field and a click method, so this one lookup feeds both the cast and
    // the listener below.
    view = finder.findRequiredView(source, R.id.menu_img, "field 'mMenuImg' and method 'onClickMenu'");
    target.mMenuImg = finder.<ImageView>castView(view, R.id.menu_img, "field 'mMenuImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    // The last three views are looked up only to attach listeners and are kept in no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_voice_search, "method 'speechToText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.speechToText();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_filter, "method 'openFilterSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFilterSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners stay on the views and still hold a reference to
   * the target.
   */
  @Override public void unbind(T target) {
    target.mSearchEt = null;
    target.mSuggestRv = null;
    target.mHistoryRv = null;
    target.mTxtToolbarTitle = null;
    target.mMenuImg = null;
  }
}
