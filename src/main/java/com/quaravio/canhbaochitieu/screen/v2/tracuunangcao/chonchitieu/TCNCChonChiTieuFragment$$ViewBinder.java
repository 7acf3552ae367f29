/*
 * Connects TCNCChonChiTieuFragment's tab, pager, toolbar and button fields to views in its layout,
 * and routes three clicks to its methods. bind looks up each required view and casts it into its
 * field. For the back, home and done views it installs debouncing listeners that call back, goHome
 * and onClickSave. unbind nulls the five fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class TCNCChonChiTieuFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.TCNCChonChiTieuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup so the click listener can be set on the found view after it
    // is cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.chitiet_chitieu_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.chitiet_chitieu_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.chitiet_chitieu_container_vp, "field 'mContainerVp'");
    target.mContainerVp = finder.castView(view, R.id.chitiet_chitieu_container_vp, "field 'mContainerVp'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.home_img, "field 'mHomeImg' and method 'goHome'");
    target.mHomeImg = finder.castView(view, R.id.home_img, "field 'mHomeImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goHome();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // tvDone has no field and only its click is wired, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tvDone, "method 'onClickSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickSave();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mContainerVp = null;
    target.mBackImg = null;
    target.mHomeImg = null;
    target.toolbar = null;
  }
}
