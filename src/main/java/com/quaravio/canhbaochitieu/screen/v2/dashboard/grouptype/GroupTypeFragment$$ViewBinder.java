/*
 * Connects the group-type fragment to its layout. Each required view is looked up by id and cast
 * into the fragment's field. Three views get click listeners that call back into the fragment.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class GroupTypeFragment$$ViewBinder<T extends GroupTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.group_type_vp, "field 'mGroupTypeVp'");
    target.mGroupTypeVp = finder.castView(view, R.id.group_type_vp, "field 'mGroupTypeVp'");
    view = finder.findRequiredView(source, R.id.ic_delete_all_group, "field 'mIcDeleteAllGroupTv' and method 'deleteAllGroupShareToOther'");
    target.mIcDeleteAllGroupTv = finder.castView(view, R.id.ic_delete_all_group, "field 'mIcDeleteAllGroupTv'");
    // The debouncing listener drops a click that follows another in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteAllGroupShareToOther();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_add_group, "method 'openFormCreateGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openFormCreateGroup();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mGroupTypeVp = null;
    target.mIcDeleteAllGroupTv = null;
    target.toolbar = null;
  }
}
