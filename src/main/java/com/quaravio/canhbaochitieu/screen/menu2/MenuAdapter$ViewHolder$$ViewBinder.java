/*
 * Binds a menu row's views to MenuAdapter.ViewHolder. The text and badge views are cast to
 * TextView fields, and the divider is kept as a plain View. unbind clears all three fields. The
 * holder's constructor runs this through ButterKnife.bind, so each holder is filled before
 * onBindViewHolder uses it.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class MenuAdapter$ViewHolder$$ViewBinder<T extends MenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_menu_tv, "field 'mItemMenuTv'");
    target.mItemMenuTv = finder.castView(view, R.id.item_menu_tv, "field 'mItemMenuTv'");
    view = finder.findRequiredView(source, R.id.item_menu_badge_tv, "field 'mBadgeTv'");
    target.mBadgeTv = finder.castView(view, R.id.item_menu_badge_tv, "field 'mBadgeTv'");
    view = finder.findRequiredView(source, R.id.view_line_decorator, "field 'lineDecorator'");
    target.lineDecorator = view;
  }

  @Override public void unbind(T target) {
    target.mItemMenuTv = null;
    target.mBadgeTv = null;
    target.lineDecorator = null;
  }
}
