/*
 * Connects PheDuyetFragment's bound fields and click handlers to views found in the source.
 * edtContent and mErrorMessage are assigned, and the phe_duyet_back_img, tvTuChoi and tvPheDuyet
 * ids are wired to back, onClickTuChoi and onClickPheDuyet.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class PheDuyetFragment$$ViewBinder<T extends PheDuyetFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is absent from the layout, so all five ids must exist; the
   * description string names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edtContent, "field 'edtContent'");
    view = (View) finder.findRequiredView(source, R.id.error_reason_denied, "field 'mErrorMessage'");
    target.mErrorMessage = finder.castView(view, R.id.error_reason_denied, "field 'mErrorMessage'");
    view = (View) finder.findRequiredView(source, R.id.phe_duyet_back_img, "method 'back'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset is posted, so a fast
    // double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTuChoi, "method 'onClickTuChoi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTuChoi();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvPheDuyet, "method 'onClickPheDuyet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPheDuyet();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on their views and keep a reference
   * to the target.
   */
  @Override public void unbind(T target) {
    target.edtContent = null;
    target.mErrorMessage = null;
  }
}
