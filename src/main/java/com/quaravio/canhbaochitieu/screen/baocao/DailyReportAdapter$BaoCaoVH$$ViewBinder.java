/*
 * Binds the three views of a report row to the view holder's fields by resource id, and clears
 * those fields on unbind.
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProgressDownloadButton;

public class DailyReportAdapter$BaoCaoVH$$ViewBinder<T extends DailyReportAdapter.BaoCaoVH> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the row layout lacks the id,
    // so every id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.day_tv, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView(view, R.id.day_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.file_name_tv, "field 'mFileNameTv'");
    target.mFileNameTv = (TextView) finder.castView(view, R.id.file_name_tv, "field 'mFileNameTv'");
    view = finder.findRequiredView(source, R.id.progress_download_pdb, "field 'mDownloadButton'");
    target.mDownloadButton = (ProgressDownloadButton) finder.castView(view, R.id.progress_download_pdb, "field 'mDownloadButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views, and the fields stay
    // unusable until bind runs again.
    target.mDateTv = null;
    target.mFileNameTv = null;
    target.mDownloadButton = null;
  }
}
