/*
 * Wires an OtherMenuVH to its layout: bind looks up the background image, icon and name views
 * under the source and assigns them to the holder's fields, and unbind clears those fields again.
 */
package com.quaravio.canhbaochitieu.screen.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class OtherMenuAdapter$OtherMenuVH$$ViewBinder<T extends OtherMenuAdapter.OtherMenuVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, and castView
    // checks that the view has the declared type, so a layout mismatch surfaces at bind time.
    view = (View) finder.findRequiredView(source, R.id.menuBackground_iv, "field 'mMenuBackgroundIv'");
    target.mMenuBackgroundIv = (ImageView) finder.castView(view, R.id.menuBackground_iv, "field 'mMenuBackgroundIv'");
    view = (View) finder.findRequiredView(source, R.id.menu_iv, "field 'mMenuIv'");
    target.mMenuIv = (ImageView) finder.castView(view, R.id.menu_iv, "field 'mMenuIv'");
    view = (View) finder.findRequiredView(source, R.id.menu_name_tv, "field 'mMenuNameTv'");
    target.mMenuNameTv = (TextView) finder.castView(view, R.id.menu_name_tv, "field 'mMenuNameTv'");
  }

  @Override
  public void unbind(T target) {
    // Drops the holder's references to its views once it is unbound.
    target.mMenuBackgroundIv = null;
    target.mMenuIv = null;
    target.mMenuNameTv = null;
  }
}
