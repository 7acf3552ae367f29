/*
 * Binds the report screen's five views to the fragment's fields, routes taps on the month selector
 * and back icon to the fragment's methods, and clears the fields on unbind.
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DanhSachBaoCaoFragment$$ViewBinder<T extends DanhSachBaoCaoFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baocao_rv, "field 'mBaoCaoRv'");
    target.mBaoCaoRv = (RecyclerView) finder.castView(view, R.id.baocao_rv, "field 'mBaoCaoRv'");
    view = finder.findRequiredView(source, R.id.select_time, "field 'mSelectTime' and method 'selectTime'");
    target.mSelectTime = (TextView) finder.castView(view, R.id.select_time, "field 'mSelectTime'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls selectTime once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = (ImageView) finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBackReport' and method 'backClick'");
    target.mImgBackReport = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBackReport'");
    // The same debouncing guards the back icon, so one double tap cannot trigger two onBackPressed
    // calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.backClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (RelativeLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears only the fields. The click listeners stay on the views and still refer to the
    // fragment.
    target.mBaoCaoRv = null;
    target.mSelectTime = null;
    target.imgScrollTop = null;
    target.mImgBackReport = null;
    target.toolbar = null;
  }
}
