/*
 * Binds the suggest_tv view from an OptionVH's item layout to its suggestTv field, and clears that
 * field again when unbind is called.
 */
package com.quaravio.canhbaochitieu.nodata;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class OptionsErrorAdapter$OptionVH$$ViewBinder<T extends OptionsErrorAdapter.OptionVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted field description is used
    // in that failure message.
    view = finder.findRequiredView(source, R.id.suggest_tv, "field 'suggestTv'");
    target.suggestTv = (TextView) finder.castView(view, R.id.suggest_tv, "field 'suggestTv'");
  }

  @Override
  public void unbind(T target) {
    target.suggestTv = null;
  }
}
