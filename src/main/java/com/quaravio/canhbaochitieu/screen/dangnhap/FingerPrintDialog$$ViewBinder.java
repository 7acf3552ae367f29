/*
 * Connects FingerPrintDialog's views and click handlers for ButterKnife. bind finds each view by
 * id in source, and the quoted field or method names are what the error reports if a required view
 * is missing. It casts views to their field types and attaches click listeners that call the
 * dialog's handlers. unbind clears the five stored view fields.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class FingerPrintDialog$$ViewBinder<T extends FingerPrintDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvFingerPrint, "field 'imvFingerPrint'");
    target.imvFingerPrint = finder.<ImageView>castView(view, R.id.imvFingerPrint, "field 'imvFingerPrint'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onClickLayoutContent'");
    target.layoutContent = view;
    // DebouncingOnClickListener ignores a second click that comes in while the first is still
    // being handled, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLayoutContent();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAuthMessage, "field 'tvAuthMessage'");
    target.tvAuthMessage = finder.<TextView>castView(view, R.id.tvAuthMessage, "field 'tvAuthMessage'");
    view = finder.findRequiredView(source, R.id.btnGoToSettings, "field 'btnGoToSettings' and method 'onClickBtnGoToSettings'");
    target.btnGoToSettings = finder.<Button>castView(view, R.id.btnGoToSettings, "field 'btnGoToSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnGoToSettings();
      }
    });
    target.layoutLoading = finder.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    // tvCancel and layoutOutside both lead to onClickLayoutOutside. Neither view is kept in a
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClickLayoutOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLayoutOutside();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOutside, "method 'onClickLayoutOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLayoutOutside();
      }
    });
  }

  /**
   * Only the fields that bind assigned are set to null here. The click listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.imvFingerPrint = null;
    target.layoutContent = null;
    target.tvAuthMessage = null;
    target.btnGoToSettings = null;
    target.layoutLoading = null;
  }
}
