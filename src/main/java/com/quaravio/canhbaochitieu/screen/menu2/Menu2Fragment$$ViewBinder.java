/*
 * Wires Menu2Fragment's annotated views to the inflated layout. bind looks up each required view
 * by id, casts it into the matching fragment field, and attaches a debounced click listener on the
 * account view that calls showOrHiddenMenu. unbind sets the six view fields to null. bind must run
 * before the fragment reads any of these fields, and a missing id makes findRequiredView throw
 * instead of leaving a field null.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class Menu2Fragment$$ViewBinder<T extends Menu2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_profile_img, "field 'mProfileImageImg'");
    target.mProfileImageImg = finder.castView(view, R.id.menu_profile_img, "field 'mProfileImageImg'");
    view = finder.findRequiredView(source, R.id.menu_department_tv, "field 'mDepartmentTv'");
    target.mDepartmentTv = finder.castView(view, R.id.menu_department_tv, "field 'mDepartmentTv'");
    view = finder.findRequiredView(source, R.id.menu_profile_tv, "field 'mProfileNameTv'");
    target.mProfileNameTv = finder.castView(view, R.id.menu_profile_tv, "field 'mProfileNameTv'");
    view = finder.findRequiredView(source, R.id.menu_area_tv, "field 'txtProfileArea'");
    target.txtProfileArea = finder.castView(view, R.id.menu_area_tv, "field 'txtProfileArea'");
    view = finder.findRequiredView(source, R.id.fragment_list_menu_rv, "field 'mListMenuRv'");
    target.mListMenuRv = finder.castView(view, R.id.fragment_list_menu_rv, "field 'mListMenuRv'");
    // The fragment treats this list as the account list, and its adapter comes from
    // getAccountAdapter.
    view = finder.findRequiredView(source, R.id.fragment_list_position_rv, "field 'mListAccountRv'");
    target.mListAccountRv = finder.castView(view, R.id.fragment_list_position_rv, "field 'mListAccountRv'");
    view = finder.findRequiredView(source, R.id.account_view, "method 'showOrHiddenMenu'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not toggle the lists twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showOrHiddenMenu();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mProfileImageImg = null;
    target.mDepartmentTv = null;
    target.mProfileNameTv = null;
    target.txtProfileArea = null;
    target.mListMenuRv = null;
    target.mListAccountRv = null;
  }
}
