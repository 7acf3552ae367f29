/*
 * Attaches the filter screen's layout views to the fields of a TraCuuNangCaoFilterFragment and
 * routes clicks on some of them to its methods. bind looks up each id in the source with the
 * finder, casts the view to the field's declared type and stores it on the target. For clickable
 * ids it attaches a DebouncingOnClickListener that forwards to the matching fragment method.
 * unbind later sets the same fields back to null. This mapping has to stay in step with the
 * fragment's @Bind and @OnClick annotations, because each id, field and method named here must
 * exist there with a compatible type.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * The type parameter accepts the fragment or any subclass, so one binder serves both and can
 * assign fields that are package-visible in the fragment's package.
 */
public class TraCuuNangCaoFilterFragment$$ViewBinder<T extends TraCuuNangCaoFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup. Each listener therefore has to be set
    // before the next findRequiredView overwrites the variable.
    View view;
    // findRequiredView fails at bind time if the layout lacks the id. The quoted text only names
    // the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.recycler_chi_tieu, "field 'recyclerViewChiTieu'");
    // castView converts the found view to the field's type, here a RecyclerView. A layout whose
    // view has a different class fails here rather than at first use.
    target.recyclerViewChiTieu = finder.castView(view, R.id.recycler_chi_tieu, "field 'recyclerViewChiTieu'");
    view = finder.findRequiredView(source, R.id.recycler_don_vi, "field 'recyclerViewDonVi'");
    target.recyclerViewDonVi = finder.castView(view, R.id.recycler_don_vi, "field 'recyclerViewDonVi'");
    view = finder.findRequiredView(source, R.id.recycler_tuy_chon_them, "field 'recyclerViewTuyChonThem'");
    target.recyclerViewTuyChonThem = finder.castView(view, R.id.recycler_tuy_chon_them, "field 'recyclerViewTuyChonThem'");
    // The message names both a field and a method because this one view is stored and also made
    // clickable.
    view = finder.findRequiredView(source, R.id.txt_toggle_chi_tieu, "field 'txtToggleChiTieu' and method 'toggleChiTieu'");
    target.txtToggleChiTieu = finder.castView(view, R.id.txt_toggle_chi_tieu, "field 'txtToggleChiTieu'");
    // The debouncing listener delivers a burst of rapid taps as one call, so toggleChiTieu is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as a final parameter, so each listener keeps calling the same
        // fragment instance it was bound to.
        target.toggleChiTieu();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_toggle_don_vi, "field 'txtToggleDonVi' and method 'toggleDonVi'");
    target.txtToggleDonVi = finder.castView(view, R.id.txt_toggle_don_vi, "field 'txtToggleDonVi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDonVi();
      }
    });
    // The search box is cast to the fragment's CEditText field type, so the layout must declare
    // that custom view class here.
    view = finder.findRequiredView(source, R.id.search_tuy_chon_them, "field 'tuyChonSearch'");
    target.tuyChonSearch = finder.castView(view, R.id.search_tuy_chon_them, "field 'tuyChonSearch'");
    view = finder.findRequiredView(source, R.id.time_cycle_tv, "field 'mTimeCycleTv'");
    target.mTimeCycleTv = finder.castView(view, R.id.time_cycle_tv, "field 'mTimeCycleTv'");
    view = finder.findRequiredView(source, R.id.time_selected_tv, "field 'mTimeSelectedTv'");
    target.mTimeSelectedTv = finder.castView(view, R.id.time_selected_tv, "field 'mTimeSelectedTv'");
    view = finder.findRequiredView(source, R.id.layout_loai_chi_tieu, "field 'layoutLoaiChiTieu'");
    target.layoutLoaiChiTieu = finder.castView(view, R.id.layout_loai_chi_tieu, "field 'layoutLoaiChiTieu'");
    view = finder.findRequiredView(source, R.id.spiner_loai_chi_tieu, "field 'spinerLoaiChiTieu'");
    target.spinerLoaiChiTieu = finder.castView(view, R.id.spiner_loai_chi_tieu, "field 'spinerLoaiChiTieu'");
    view = finder.findRequiredView(source, R.id.layout_chi_tieu_kenh, "field 'layoutChiTieuKenh'");
    target.layoutChiTieuKenh = finder.castView(view, R.id.layout_chi_tieu_kenh, "field 'layoutChiTieuKenh'");
    view = finder.findRequiredView(source, R.id.txt_kenh, "field 'txtKenh'");
    target.txtKenh = finder.castView(view, R.id.txt_kenh, "field 'txtKenh'");
    view = finder.findRequiredView(source, R.id.spiner_kenh_chi_tieu, "field 'spinerKenhChiTieu'");
    target.spinerKenhChiTieu = finder.castView(view, R.id.spiner_kenh_chi_tieu, "field 'spinerKenhChiTieu'");
    view = finder.findRequiredView(source, R.id.txt_title_target, "field 'txtTitleTarget'");
    target.txtTitleTarget = finder.castView(view, R.id.txt_title_target, "field 'txtTitleTarget'");
    view = finder.findRequiredView(source, R.id.drawtype_selected_tv, "field 'mDrawTypeSelectedTv'");
    target.mDrawTypeSelectedTv = finder.castView(view, R.id.drawtype_selected_tv, "field 'mDrawTypeSelectedTv'");
    view = finder.findRequiredView(source, R.id.drawtype_rv, "field 'mDrawTypeRv'");
    target.mDrawTypeRv = finder.castView(view, R.id.drawtype_rv, "field 'mDrawTypeRv'");
    // Tapping the draw-type row toggles its list through expandOrCollapseDrawType, and the row is
    // also kept as a field.
    view = finder.findRequiredView(source, R.id.select_drawtype_rl, "field 'mSelectDrawTypeRl' and method 'expandOrCollapseDrawType'");
    target.mSelectDrawTypeRl = finder.castView(view, R.id.select_drawtype_rl, "field 'mSelectDrawTypeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandOrCollapseDrawType();
      }
    });
    view = finder.findRequiredView(source, R.id.view_below_drawtype, "field 'mViewBelowDrawType'");
    // The field is a plain View, so no cast is needed and the found view is stored as is.
    target.mViewBelowDrawType = view;
    view = finder.findRequiredView(source, R.id.history_rv, "field 'mHistoryRv'");
    target.mHistoryRv = finder.castView(view, R.id.history_rv, "field 'mHistoryRv'");
    view = finder.findRequiredView(source, R.id.view_history, "field 'viewHistory'");
    target.viewHistory = view;
    // The id target_type_rv is stored in mChartTimeRv; the fragment treats it as the chart-time
    // list that expandCollapseChartTime opens and closes.
    view = finder.findRequiredView(source, R.id.target_type_rv, "field 'mChartTimeRv'");
    target.mChartTimeRv = finder.castView(view, R.id.target_type_rv, "field 'mChartTimeRv'");
    view = finder.findRequiredView(source, R.id.chart_time_view, "field 'mChartTimeView'");
    target.mChartTimeView = view;
    view = finder.findRequiredView(source, R.id.target_type_tv, "field 'mChartTimeTv'");
    target.mChartTimeTv = finder.castView(view, R.id.target_type_tv, "field 'mChartTimeTv'");
    view = finder.findRequiredView(source, R.id.group_by_view, "field 'mGroupByView'");
    target.mGroupByView = view;
    view = finder.findRequiredView(source, R.id.group_by_layout, "field 'mGroupByLayout' and method 'expandOrCollapseGroupBy'");
    // Stored without a cast because the field type is View. The same view also receives the
    // group-by click listener below.
    target.mGroupByLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandOrCollapseGroupBy();
      }
    });
    view = finder.findRequiredView(source, R.id.group_by_tv, "field 'mGroupByTv'");
    target.mGroupByTv = finder.castView(view, R.id.group_by_tv, "field 'mGroupByTv'");
    view = finder.findRequiredView(source, R.id.group_by_rv, "field 'mGroupByRv'");
    target.mGroupByRv = finder.castView(view, R.id.group_by_rv, "field 'mGroupByRv'");
    view = finder.findRequiredView(source, R.id.chart_time_layout, "field 'mChartTimeLayout' and method 'expandCollapseChartTime'");
    target.mChartTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCollapseChartTime();
      }
    });
    // The back icon is both kept as a field, so the fragment can show, hide or change its image,
    // and wired to back().
    view = finder.findRequiredView(source, R.id.back_img, "field 'imgBackPress' and method 'back'");
    target.imgBackPress = finder.castView(view, R.id.back_img, "field 'imgBackPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_img, "field 'imgMenu' and method 'openMenu'");
    target.imgMenu = finder.castView(view, R.id.menu_img, "field 'imgMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.branch_type_tv, "field 'mBranchTypeTv'");
    target.mBranchTypeTv = finder.castView(view, R.id.branch_type_tv, "field 'mBranchTypeTv'");
    view = finder.findRequiredView(source, R.id.branch_rv, "field 'mBranchRv'");
    target.mBranchRv = finder.castView(view, R.id.branch_rv, "field 'mBranchRv'");
    // The whole branch row is clickable, not just its label, and the click toggles the branch
    // list.
    view = finder.findRequiredView(source, R.id.branch_layout, "field 'mBranchLayout' and method 'expandCollapseBranch'");
    target.mBranchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCollapseBranch();
      }
    });
    // Ids that carry only a method get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.img_add_don_vi, "method 'addDonVi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDonVi();
      }
    });
    view = finder.findRequiredView(source, R.id.chon_chu_ky_rl, "method 'openFormCycleTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFormCycleTime();
      }
    });
    view = finder.findRequiredView(source, R.id.chon_thoi_gian_rl, "method 'openFormSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFormSelectTime();
      }
    });
    // The filter button hands submission to sendDataFilter, which asks the presenter to send the
    // filter request.
    view = finder.findRequiredView(source, R.id.btn_filter_tra_cuu, "method 'sendDataFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendDataFilter();
      }
    });
    // The clear link calls clearSearch, which leaves the actual clearing to the presenter.
    view = finder.findRequiredView(source, R.id.clear_search_tv, "method 'clearSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.img_add_chi_tieu, "method 'addChiTieu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChiTieu();
      }
    });
  }

  /**
   * Only the fields set in bind are cleared. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    // Nulling the references lets the fragment outlive its view without holding the old view tree.
    // Code reading these fields after unbind sees null.
    target.recyclerViewChiTieu = null;
    target.recyclerViewDonVi = null;
    target.recyclerViewTuyChonThem = null;
    target.txtToggleChiTieu = null;
    target.txtToggleDonVi = null;
    target.tuyChonSearch = null;
    target.mTimeCycleTv = null;
    target.mTimeSelectedTv = null;
    target.layoutLoaiChiTieu = null;
    target.spinerLoaiChiTieu = null;
    target.layoutChiTieuKenh = null;
    target.txtKenh = null;
    target.spinerKenhChiTieu = null;
    target.txtTitleTarget = null;
    target.mDrawTypeSelectedTv = null;
    target.mDrawTypeRv = null;
    target.mSelectDrawTypeRl = null;
    target.mViewBelowDrawType = null;
    target.mHistoryRv = null;
    target.viewHistory = null;
    target.mChartTimeRv = null;
    target.mChartTimeView = null;
    target.mChartTimeTv = null;
    target.mGroupByView = null;
    target.mGroupByLayout = null;
    target.mGroupByTv = null;
    target.mGroupByRv = null;
    target.mChartTimeLayout = null;
    target.imgBackPress = null;
    target.imgMenu = null;
    target.txtToolbarTitle = null;
    target.toolbar = null;
    target.mBranchTypeTv = null;
    target.mBranchRv = null;
    target.mBranchLayout = null;
  }
}
