/*
 * Attaches the fragment's three view fields to their layout ids and hooks the done and back
 * buttons to the fragment's done and back methods. unbind clears the fields again, so the fragment
 * does not keep references to views after they are released.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

public class TabDonViTapDoanFragment$$ViewBinder<T extends TabDonViTapDoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.donvi_tab, "field 'mDonViTab'");
    target.mDonViTab = finder.castView(view, R.id.donvi_tab, "field 'mDonViTab'");
    view = finder.findRequiredView(source, R.id.donvi_vp, "field 'mDonViVp'");
    target.mDonViVp = finder.castView(view, R.id.donvi_vp, "field 'mDonViVp'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.chon_don_vi_xong, "method 'done'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap runs done only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.mDonViTab = null;
    target.mDonViVp = null;
    target.mToolbarTitle = null;
  }
}
