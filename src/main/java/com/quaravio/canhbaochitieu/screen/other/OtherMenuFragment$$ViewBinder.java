/*
 * Connects an OtherMenuFragment to its inflated layout: bind assigns the recycler, profile name,
 * area text and toolbar views to the fragment's fields and hooks the switch-account container to
 * switchAccount, and unbind nulls the four fields. findRequiredView fails, naming the field or
 * method, when an id is missing from the layout, and castView checks that each view has the
 * declared type.
 */
package com.quaravio.canhbaochitieu.screen.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class OtherMenuFragment$$ViewBinder<T extends OtherMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.other_menu_rv, "field 'mOtherMenuRv'");
    target.mOtherMenuRv = (RecyclerView) finder.castView(view, R.id.other_menu_rv, "field 'mOtherMenuRv'");
    view = (View) finder.findRequiredView(source, R.id.menu_profile_tv, "field 'mMenuProfileTv'");
    target.mMenuProfileTv = (TextView) finder.castView(view, R.id.menu_profile_tv, "field 'mMenuProfileTv'");
    view = (View) finder.findRequiredView(source, R.id.menu_area_tv, "field 'mMenuAreaTv'");
    target.mMenuAreaTv = (TextView) finder.castView(view, R.id.menu_area_tv, "field 'mMenuAreaTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (RelativeLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view is only needed for its click, so it is not stored in a field and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.switch_account_rl, "method 'switchAccount'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap calls switchAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAccount();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mOtherMenuRv = null;
    target.mMenuProfileTv = null;
    target.mMenuAreaTv = null;
    target.toolbar = null;
  }
}
