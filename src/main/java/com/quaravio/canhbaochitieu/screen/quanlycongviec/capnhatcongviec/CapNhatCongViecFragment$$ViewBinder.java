/*
 * Connects a CapNhatCongViecFragment to its layout. bind looks up each required view by id, casts
 * it into the matching fragment field, and attaches click handlers for the save and cancel
 * buttons. unbind clears the view fields so the fragment holds no views after its layout is gone.
 * A call to bind must come before the fragment reads any of these fields.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CapNhatCongViecFragment$$ViewBinder<T extends CapNhatCongViecFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.trangthaicongviec_spinner, "field 'mTrangThaiCongViecSpn'");
    target.mTrangThaiCongViecSpn = finder.castView(view, R.id.trangthaicongviec_spinner, "field 'mTrangThaiCongViecSpn'");
    view = finder.findRequiredView(source, R.id.cap_nhat_cv_reason_et, "field 'mReasonEt'");
    target.mReasonEt = finder.castView(view, R.id.cap_nhat_cv_reason_et, "field 'mReasonEt'");
    view = finder.findRequiredView(source, R.id.error_reason, "field 'mErrorReason'");
    target.mErrorReason = finder.castView(view, R.id.error_reason, "field 'mErrorReason'");
    view = finder.findRequiredView(source, R.id.cap_nhat_cv_solution_et, "field 'mSolutionEt'");
    target.mSolutionEt = finder.castView(view, R.id.cap_nhat_cv_solution_et, "field 'mSolutionEt'");
    view = finder.findRequiredView(source, R.id.error_solution, "field 'mErrorSolution'");
    target.mErrorSolution = finder.castView(view, R.id.error_solution, "field 'mErrorSolution'");
    view = finder.findRequiredView(source, R.id.cap_nhat_cv_note_et, "field 'mNoteEt'");
    target.mNoteEt = finder.castView(view, R.id.cap_nhat_cv_note_et, "field 'mNoteEt'");
    view = finder.findRequiredView(source, R.id.luu_cap_nhat_tv, "method 'doCapNhatTrangThaiCongViec'");
    // The debouncing listener drops a click that lands right after another, so a double tap does
    // not send two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCapNhatTrangThaiCongViec();
      }
    });
    view = finder.findRequiredView(source, R.id.huy_cap_nhat_tv, "method 'huyCapNhat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huyCapNhat();
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTrangThaiCongViecSpn = null;
    target.mReasonEt = null;
    target.mErrorReason = null;
    target.mSolutionEt = null;
    target.mErrorSolution = null;
    target.mNoteEt = null;
  }
}
