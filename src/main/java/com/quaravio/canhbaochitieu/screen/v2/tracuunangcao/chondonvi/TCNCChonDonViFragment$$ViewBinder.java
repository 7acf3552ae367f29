/*
 * Wires the fragment's views after its layout is inflated. bind looks up each required id, casts
 * the view to the field's type and stores it. It also attaches click listeners that forward to the
 * fragment's back, showMenu, goHome and openFilterSetting methods. unbind later clears the same
 * fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TCNCChonDonViFragment$$ViewBinder<T extends TCNCChonDonViFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the inflated
   * layout, so every id bound here must exist in fragment_tcnc_search_don_vi.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chitiet_chitieu_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.chitiet_chitieu_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.chitiet_chitieu_container_vp, "field 'mContainerVp'");
    target.mContainerVp = finder.castView(view, R.id.chitiet_chitieu_container_vp, "field 'mContainerVp'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // DebouncingOnClickListener drops a repeated click posted before the main thread has handled
    // the first one, so a quick double tap runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.chi_tiet_chi_tieu_menu_img, "field 'mMenuImg' and method 'showMenu'");
    target.mMenuImg = finder.castView(view, R.id.chi_tiet_chi_tieu_menu_img, "field 'mMenuImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.home_img, "field 'mHomeImg' and method 'goHome'");
    target.mHomeImg = finder.castView(view, R.id.home_img, "field 'mHomeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_dong_y, "field 'txtDongY' and method 'openFilterSetting'");
    // castView casts to the declared field type, here ImageView.
    target.txtDongY = finder.castView(view, R.id.txt_dong_y, "field 'txtDongY'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_disable_content, "field 'txtDisableContent'");
    target.txtDisableContent = finder.castView(view, R.id.txt_disable_content, "field 'txtDisableContent'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mContainerVp = null;
    target.mBackImg = null;
    target.mMenuImg = null;
    target.mHomeImg = null;
    target.txtDongY = null;
    target.txtDisableContent = null;
    target.txtToolbarTitle = null;
    target.toolbar = null;
  }
}
