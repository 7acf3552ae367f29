/*
 * Connects ChonSanPhamFragment's annotated fields and click methods to its layout with
 * ButterKnife. bind looks up each view by id, casts the tab layout and pager to their field types,
 * and sets click listeners that call back and goHome. unbind clears the four view fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ChonSanPhamFragment$$ViewBinder<T extends ChonSanPhamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chitiet_sanpham_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.chitiet_sanpham_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.chitiet_sanpham_container_vp, "field 'mContainerVp'");
    target.mContainerVp = finder.castView(view, R.id.chitiet_sanpham_container_vp, "field 'mContainerVp'");
    view = finder.findRequiredView(source, R.id.view_product, "field 'layoutProduct'");
    target.layoutProduct = view;
    view = finder.findRequiredView(source, R.id.txt_disable_content, "field 'txtNoData'");
    target.txtNoData = view;
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so one quick double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.home_img, "method 'goHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on their views.
    target.mTabLayout = null;
    target.mContainerVp = null;
    target.layoutProduct = null;
    target.txtNoData = null;
  }
}
