/*
 * Connects the fragment's fields to the views in its layout by id and routes clicks to fragment
 * methods. Each click goes through ButterKnife's DebouncingOnClickListener, which ignores rapid
 * repeat taps. bind must run after the layout is inflated, because every lookup is required and
 * fails when an id is absent. unbind clears the stored references, leaving the fragment's view
 * fields null until the next bind.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class FilterCorpDashboardFragment$$ViewBinder<T extends FilterCorpDashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each id is found and then cast to the field's
    // declared type, or kept as a plain View where the field is declared as one.
    View view;
    view = finder.findRequiredView(source, R.id.time_filter_tv, "field 'mTimeFilterTv'");
    target.mTimeFilterTv = finder.castView(view, R.id.time_filter_tv, "field 'mTimeFilterTv'");
    view = finder.findRequiredView(source, R.id.unit_filter_tv, "field 'mUnitFilterTv'");
    target.mUnitFilterTv = finder.castView(view, R.id.unit_filter_tv, "field 'mUnitFilterTv'");
    view = finder.findRequiredView(source, R.id.select_unit_layout, "field 'mSelectUnitLayout'");
    target.mSelectUnitLayout = view;
    view = finder.findRequiredView(source, R.id.unit_select_view, "field 'mUnitSelectView'");
    target.mUnitSelectView = view;
    // The remove icon is both stored in a field and made clickable; its click goes through the
    // fragment to ask the presenter to drop a child unit.
    view = finder.findRequiredView(source, R.id.img_item_remove, "field 'imvRemove' and method 'removeChildUnit'");
    target.imvRemove = finder.castView(view, R.id.img_item_remove, "field 'imvRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeChildUnit();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.branch_type_tv, "field 'mBranchTypeTv'");
    target.mBranchTypeTv = finder.castView(view, R.id.branch_type_tv, "field 'mBranchTypeTv'");
    view = finder.findRequiredView(source, R.id.branch_rv, "field 'mBranchRv'");
    target.mBranchRv = finder.castView(view, R.id.branch_rv, "field 'mBranchRv'");
    // The branch header is stored as well, so its click can open or close the group list.
    view = finder.findRequiredView(source, R.id.branch_layout, "field 'mBranchLayout' and method 'expandCollapseBranch'");
    target.mBranchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandCollapseBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_branchType, "field 'll_branchType'");
    target.ll_branchType = view;
    // The time, add-unit, filter and back areas are looked up only for their clicks and get no
    // field.
    view = finder.findRequiredView(source, R.id.select_time_layout, "method 'openFormSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFormSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.add_unit_layout, "method 'openFormSelectUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFormSelectUnit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_tra_cuu, "method 'filterDashboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterDashboard();
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Only the fields set in bind are cleared here; views bound purely for clicks have no field to
    // clear.
    target.mTimeFilterTv = null;
    target.mUnitFilterTv = null;
    target.mSelectUnitLayout = null;
    target.mUnitSelectView = null;
    target.imvRemove = null;
    target.toolbar = null;
    target.mBranchTypeTv = null;
    target.mBranchRv = null;
    target.mBranchLayout = null;
    target.ll_branchType = null;
  }
}
