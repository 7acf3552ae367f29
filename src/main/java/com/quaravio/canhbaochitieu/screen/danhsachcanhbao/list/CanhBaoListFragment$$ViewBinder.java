/*
 * Wires the fragment's three view fields to views found by id in the given source, casting each to
 * the field's type; unbind sets the same fields back to null, which the fragment's null checks
 * rely on.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CanhBaoListFragment$$ViewBinder<T extends CanhBaoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id raises an error instead of yielding null; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.recycler, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    target.mKhongCoDuLieu = finder.castView(view, R.id.khong_co_du_lieu_tv, "field 'mKhongCoDuLieu'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
  }

  @Override
  public void unbind(T target) {
    target.mSuperRecyclerView = null;
    target.mKhongCoDuLieu = null;
    target.imgScrollTop = null;
  }
}
