/*
 * Connects a guideline row holder to the views of its row. bind looks up five required views by id
 * in source, casts each one to its field's type and stores it on the target holder. unbind clears
 * the same five fields so the holder no longer references them. If an id is missing or a view has
 * the wrong type, bind fails and the quoted field text names the field.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class GuidlineAdapter$GuidlinetVH$$ViewBinder<T extends GuidlineAdapter.GuidlinetVH>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutIcon, "field 'layoutIcon'");
    target.layoutIcon = (LinearLayout) finder.castView(view, R.id.layoutIcon, "field 'layoutIcon'");
    view = finder.findRequiredView(source, R.id.icon_tv_guiline, "field 'icGuidline'");
    target.icGuidline = (TextView) finder.castView(view, R.id.icon_tv_guiline, "field 'icGuidline'");
    view = finder.findRequiredView(source, R.id.tv_guidline_name, "field 'tvGuildName'");
    target.tvGuildName = (TextView) finder.castView(view, R.id.tv_guidline_name, "field 'tvGuildName'");
    view = finder.findRequiredView(source, R.id.tv_guidline_des, "field 'tvGuidDest'");
    target.tvGuidDest = (TextView) finder.castView(view, R.id.tv_guidline_des, "field 'tvGuidDest'");
    // The itemView assigned here is the holder's own LinearLayout field, which hides the
    // ViewHolder field of the same name.
    view = finder.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.itemView = (LinearLayout) finder.castView(view, R.id.itemView, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.layoutIcon = null;
    target.icGuidline = null;
    target.tvGuildName = null;
    target.tvGuidDest = null;
    target.itemView = null;
  }
}
