/*
 * Binds a language row's views to SelectLanguageAdapter.AccountVH: bind looks up rb_check and
 * tv_lang in the row and fails with the quoted field name if either is absent or of the wrong
 * type, and unbind clears both fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SelectLanguageAdapter$AccountVH$$ViewBinder<T extends SelectLanguageAdapter.AccountVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rbCheck'");
    target.rbCheck = finder.castView(view, R.id.rb_check, "field 'rbCheck'");
    view = finder.findRequiredView(source, R.id.tv_lang, "field 'tvLangName'");
    target.tvLangName = finder.castView(view, R.id.tv_lang, "field 'tvLangName'");
  }

  @Override
  public void unbind(T target) {
    target.rbCheck = null;
    target.tvLangName = null;
  }
}
