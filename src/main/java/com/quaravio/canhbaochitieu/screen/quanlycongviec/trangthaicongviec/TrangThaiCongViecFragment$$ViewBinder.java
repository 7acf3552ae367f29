/*
 * Binds the recycler, the empty-data text and the scroll-to-top image of TrangThaiCongViecFragment
 * by resource id into its package-visible fields, and nulls them on unbind. findRequiredView fails
 * on an id absent from the layout, with the quoted field name in the message.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TrangThaiCongViecFragment$$ViewBinder<T extends TrangThaiCongViecFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.recycler, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    target.mKhongCoDuLieu = (TextView) finder.castView(view, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = (ImageView) finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the fragment stops referencing views once its view is torn down.
    target.mSuperRecyclerView = null;
    target.mKhongCoDuLieu = null;
    target.imgScrollTop = null;
  }
}
