/*
 * Connects CaNhanFragment's fields and click handlers to its layout. bind finds four views by id
 * and casts them into the fields, then attaches click listeners that call chonDonVi,
 * clearChosenUser, back and xong. DebouncingOnClickListener drops clicks that arrive in quick
 * succession, so a double tap runs a handler once. Each lookup uses findRequiredView, so a missing
 * id throws during binding.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class CaNhanFragment$$ViewBinder<T extends CaNhanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ca_nhan_rv, "field 'rcvPerson'");
    target.rcvPerson = finder.castView(view, R.id.ca_nhan_rv, "field 'rcvPerson'");
    view = finder.findRequiredView(source, R.id.ca_nhan_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.ca_nhan_search_et, "field 'mSearchEt'");
    // This text view is both a field and a click target; together with ca_nhan_chon_don_vi_iv
    // below, it gives two views that both call chonDonVi.
    view = finder.findRequiredView(source, R.id.ca_nhan_don_vi_tv, "field 'mTenDonvis' and method 'chonDonVi'");
    target.mTenDonvis = finder.castView(view, R.id.ca_nhan_don_vi_tv, "field 'mTenDonvis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chonDonVi();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    // The clear, back and done buttons are bound by method only, and no field is kept for them.
    view = finder.findRequiredView(source, R.id.ca_nhan_clear_tv, "method 'clearChosenUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clearChosenUser();
      }
    });
    view = finder.findRequiredView(source, R.id.ca_nhan_quay_lai_tv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ca_nhan_chon_don_vi_iv, "method 'chonDonVi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chonDonVi();
      }
    });
    view = finder.findRequiredView(source, R.id.ca_nhan_xong_tv, "method 'xong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.xong();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.rcvPerson = null;
    target.mSearchEt = null;
    target.mTenDonvis = null;
    target.imgScrollTop = null;
  }
}
