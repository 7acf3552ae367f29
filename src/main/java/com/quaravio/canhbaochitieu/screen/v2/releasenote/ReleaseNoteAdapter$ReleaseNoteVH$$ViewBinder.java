/*
 * Looks up each of the six views of a release-note row by its id in the source and stores it on
 * the matching holder field, casting to TextView or ImageView where the field's type needs it.
 * unbind clears those same fields so the holder no longer refers to the row's views. Each lookup
 * goes through findRequiredView, so a layout missing one of these ids is reported at bind time
 * instead of leaving a field null.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ReleaseNoteAdapter$ReleaseNoteVH$$ViewBinder<T extends ReleaseNoteAdapter.ReleaseNoteVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = (TextView) finder.castView(view, R.id.version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.release_day_tv, "field 'releaseDayTv'");
    target.releaseDayTv = (TextView) finder.castView(view, R.id.release_day_tv, "field 'releaseDayTv'");
    view = finder.findRequiredView(source, R.id.img_collapse, "field 'imgCollapse'");
    target.imgCollapse = (ImageView) finder.castView(view, R.id.img_collapse, "field 'imgCollapse'");
    view = finder.findRequiredView(source, R.id.item_release_note_line, "field 'lineView'");
    // The divider field is typed as a plain View, so it is stored without a cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.html_desc_tv, "field 'htmlDescTv'");
    target.htmlDescTv = (TextView) finder.castView(view, R.id.html_desc_tv, "field 'htmlDescTv'");
    view = finder.findRequiredView(source, R.id.txt_current_version, "field 'txtCurrentVersion'");
    target.txtCurrentVersion = (TextView) finder.castView(view, R.id.txt_current_version, "field 'txtCurrentVersion'");
  }

  /**
   * Clears exactly the six fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.versionTv = null;
    target.releaseDayTv = null;
    target.imgCollapse = null;
    target.lineView = null;
    target.htmlDescTv = null;
    target.txtCurrentVersion = null;
  }
}
