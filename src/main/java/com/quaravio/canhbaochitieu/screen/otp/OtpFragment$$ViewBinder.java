/*
 * Connects OtpFragment's annotated fields and click handlers to its inflated views. bind looks up
 * each required view by id, casts it into the matching field, and attaches debounced click
 * listeners that call the fragment's methods. unbind later clears the fields. The click handlers
 * need the fields bound first, because they read edPinEntry and the buttons.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class OtpFragment$$ViewBinder<T extends OtpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id_2.imvExit, "field 'imvExit' and method 'closeScreen'");
    // The same view both fills the field and receives the click listener below.
    target.imvExit = finder.castView(view, R.id_2.imvExit, "field 'imvExit'");
    // The debouncing listener ignores clicks that come before the previous one has been processed,
    // so a double tap does not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeScreen();
      }
    });
    view = finder.findRequiredView(source, R.id_2.tvNotiSystem, "field 'tvNotiSystem'");
    target.tvNotiSystem = finder.castView(view, R.id_2.tvNotiSystem, "field 'tvNotiSystem'");
    view = finder.findRequiredView(source, R.id_2.txt_pin_entry, "field 'edPinEntry'");
    target.edPinEntry = finder.castView(view, R.id_2.txt_pin_entry, "field 'edPinEntry'");
    view = finder.findRequiredView(source, R.id_2.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id_2.tvTimer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id_2.btnSMS, "field 'bntSMS' and method 'resendBySMS'");
    target.bntSMS = finder.castView(view, R.id_2.btnSMS, "field 'bntSMS'");
    // Resend taps are debounced as well, which keeps a double tap from asking for two new codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.resendBySMS();
      }
    });
    view = finder.findRequiredView(source, R.id_2.btnEmail, "field 'btnEmail' and method 'resendByEmail'");
    target.btnEmail = finder.castView(view, R.id_2.btnEmail, "field 'btnEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.resendByEmail();
      }
    });
    view = finder.findRequiredView(source, R.id_2.btnVerify, "field 'btnVerify' and method 'VerifyOTP'");
    target.btnVerify = finder.castView(view, R.id_2.btnVerify, "field 'btnVerify'");
    // The verify handler reads edPinEntry, so that field must be bound before any click can
    // arrive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.VerifyOTP();
      }
    });
    view = finder.findRequiredView(source, R.id_2.tvTimerDes, "field 'tvTimerDes'");
    target.tvTimerDes = finder.castView(view, R.id_2.tvTimerDes, "field 'tvTimerDes'");
    // rltContent only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id_2.rltContent, "method 'hideKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.hideKeyboard();
      }
    });
  }

  /**
   * Only the eight fields are set to null; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imvExit = null;
    target.tvNotiSystem = null;
    target.edPinEntry = null;
    target.tvTimer = null;
    target.bntSMS = null;
    target.btnEmail = null;
    target.btnVerify = null;
    target.tvTimerDes = null;
  }
}
