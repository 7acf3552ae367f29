/*
 * Links a parent product row's views to the holder's fields, including the expand/collapse arrow
 * image. bind finds each required view by id, casts the typed fields, and stores them. unbind
 * nulls all four fields again.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SearchProductAdapter$ProductParentViewHolder$$ViewBinder<T extends SearchProductAdapter.ProductParentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.product_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.product_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.product_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.img_expanse_collapse, "field 'imgExpanseCollapse'");
    target.imgExpanseCollapse = finder.castView(view, R.id.img_expanse_collapse, "field 'imgExpanseCollapse'");
    view = finder.findRequiredView(source, R.id.layout_select_product, "field 'layoutSelectProduct'");
    // layoutSelectProduct is declared as a plain View, so it is stored without a cast.
    target.layoutSelectProduct = view;
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtDesc = null;
    target.imgExpanseCollapse = null;
    target.layoutSelectProduct = null;
  }
}
