/*
 * Binds the four views of a ProfileSubInfoAdapter row holder by resource id. Calling unbind clears
 * them again.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ProfileSubInfoAdapter$ProfileSubInfoVH$$ViewBinder<T extends ProfileSubInfoAdapter.ProfileSubInfoVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.sub_info_tv, "field 'mSubInfoTv'");
    target.mSubInfoTv = (TextView) finder.castView(view, R.id_2.sub_info_tv, "field 'mSubInfoTv'");
    view = finder.findRequiredView(source, R.id_2.action_phone_ll, "field 'mActionPhoneLl'");
    // The target field is a plain View, so no cast is needed. Any widget type with this id is
    // accepted.
    target.mActionPhoneLl = view;
    view = finder.findRequiredView(source, R.id_2.action_call_iv, "field 'mActionCallIv'");
    target.mActionCallIv = (ImageView) finder.castView(view, R.id_2.action_call_iv, "field 'mActionCallIv'");
    // The SMS icon must exist in every sub-info layout, even rows that never show the phone
    // actions.
    view = finder.findRequiredView(source, R.id_2.action_sms_iv, "field 'mActionSmsIv'");
    target.mActionSmsIv = (ImageView) finder.castView(view, R.id_2.action_sms_iv, "field 'mActionSmsIv'");
  }

  @Override
  public void unbind(T target) {
    // All four references are nulled, so a holder that has been unbound cannot reach its old
    // views.
    target.mSubInfoTv = null;
    target.mActionPhoneLl = null;
    target.mActionCallIv = null;
    target.mActionSmsIv = null;
  }
}
