/*
 * Connects the list fragment's recycler, no-data text and scroll-to-top button to their layout
 * views, and nulls all three on unbind. If an ID is missing, findRequiredView fails with a message
 * that names the field, and castView checks the view's type.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ListCanhBaoConFragment$$ViewBinder<T extends ListCanhBaoConFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcvWarning = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'rcvWarning'"), R.id.recycler, "field 'rcvWarning'");
    target.mNoDataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'mNoDataTv'"), R.id.khong_co_du_lieu_tv, "field 'mNoDataTv'");
    target.imgScrollTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'"), R.id.btn_scroll_top, "field 'imgScrollTop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its layout is torn down, so
    // any later use needs a new bind.
    target.rcvWarning = null;
    target.mNoDataTv = null;
    target.imgScrollTop = null;
  }
}
