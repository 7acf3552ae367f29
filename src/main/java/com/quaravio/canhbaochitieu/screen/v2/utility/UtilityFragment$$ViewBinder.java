/*
 * Connects UtilityFragment's toolbar, title text, list and menu image fields to views by id, and
 * routes taps on the menu image to openMenu. All four views are required, so binding fails if the
 * layout lacks any of them.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class UtilityFragment$$ViewBinder<T extends UtilityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.utility_rv, "field 'mUtilityRv'");
    target.mUtilityRv = finder.castView(view, R.id.utility_rv, "field 'mUtilityRv'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.utility_menu_img, "field 'mUtilityMenuImg' and method 'openMenu'");
    target.mUtilityMenuImg = finder.castView(view, R.id.utility_menu_img, "field 'mUtilityMenuImg'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls openMenu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view itself.
    target.txtToolbarTitle = null;
    target.mUtilityRv = null;
    target.mUtilityMenuImg = null;
    target.toolbar = null;
  }
}
