/*
 * Binds the three row views of CanhBaoBatThuongVH. bind looks up each view by id in source,
 * reports the named field when a required view is missing, casts it to TextView or ImageView and
 * stores it in the holder. unbind sets the same three fields to null, so the holder no longer
 * refers to those views.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class CanhBaoBatThuongAdapter$CanhBaoBatThuongVH$$ViewBinder<T extends CanhBaoBatThuongAdapter.CanhBaoBatThuongVH>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.warning_title, "field 'mWarningTitle'");
    target.mWarningTitle = (TextView) finder.castView(view, R.id.warning_title, "field 'mWarningTitle'");
    view = finder.findRequiredView(source, R.id.warning_content, "field 'mWarningContent'");
    target.mWarningContent = (TextView) finder.castView(view, R.id.warning_content, "field 'mWarningContent'");
    view = finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine'");
    target.imgServiceDefine = (ImageView) finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
  }

  @Override public void unbind(T target) {
    target.mWarningTitle = null;
    target.mWarningContent = null;
    target.imgServiceDefine = null;
  }
}
