/*
 * Finds the email, phone and message icons in the inflated layout and assigns them to the matching
 * ContactActionView fields; no listeners are attached here, and unbind sets all three fields back
 * to null.
 */
package com.quaravio.canhbaochitieu.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ContactActionView$$ViewBinder<T extends ContactActionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails for a missing id, so the layout must contain all three icons.
    target.mEmailImg = finder.castView((View) finder.findRequiredView(source, R.id.contact_action_email_iv, "field 'mEmailImg'"), R.id.contact_action_email_iv, "field 'mEmailImg'");
    target.mPhoneImg = finder.castView((View) finder.findRequiredView(source, R.id.contact_action_phone_iv, "field 'mPhoneImg'"), R.id.contact_action_phone_iv, "field 'mPhoneImg'");
    target.mMessageImg = finder.castView((View) finder.findRequiredView(source, R.id.contact_action_message_iv, "field 'mMessageImg'"), R.id.contact_action_message_iv, "field 'mMessageImg'");
  }

  @Override
  public void unbind(T target) {
    target.mEmailImg = null;
    target.mPhoneImg = null;
    target.mMessageImg = null;
  }
}
