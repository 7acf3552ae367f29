/*
 * Binds the five views of one person row to the ViewHolder fields. bind looks up each id in the
 * row view and casts it to the field's type, and unbind nulls those same fields so the holder
 * stops referencing them. findRequiredView throws when an id is missing from the row, so each id
 * here must exist in the inflated item layout.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

// Generated code from Butter Knife. Do not modify!
public class CaNhanAdapter$ViewHolder$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.giaoviec.canhan.CaNhanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ca_nhan_name_tv, "field 'name'");
    target.name = finder.castView(view, R.id.item_ca_nhan_name_tv, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_ca_nhan_don_vi_tv, "field 'donvi'");
    target.donvi = finder.castView(view, R.id.item_ca_nhan_don_vi_tv, "field 'donvi'");
    view = finder.findRequiredView(source, R.id.item_ca_nhan_email_tv, "field 'emailPersonal'");
    target.emailPersonal = finder.castView(view, R.id.item_ca_nhan_email_tv, "field 'emailPersonal'");
    view = finder.findRequiredView(source, R.id.item_ca_nhan_phone_tv, "field 'phonePersonal'");
    target.phonePersonal = finder.castView(view, R.id.item_ca_nhan_phone_tv, "field 'phonePersonal'");
    view = finder.findRequiredView(source, R.id.item_ca_nhan_choose_img, "field 'mChooseImgPersonal'");
    target.mChooseImgPersonal = finder.castView(view, R.id.item_ca_nhan_choose_img, "field 'mChooseImgPersonal'");
  }

  /**
   * Only the fields are cleared; the views themselves are left as they were.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.donvi = null;
    target.emailPersonal = null;
    target.phonePersonal = null;
    target.mChooseImgPersonal = null;
  }
}
