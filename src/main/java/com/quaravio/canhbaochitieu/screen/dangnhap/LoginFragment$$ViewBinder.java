/*
 * Connects LoginFragment's annotated fields and click handlers to the views of an inflated layout,
 * and disconnects them again. bind looks up each id in source through the ButterKnife Finder,
 * casts it to the field's declared type where that type is narrower than View, and stores it on
 * target. For five of the ids it also attaches a click listener that calls back into the fragment.
 * unbind nulls the same fields so the fragment holds no view references after its layout is gone.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails and
   * reports the quoted field or method description instead of leaving a field null. castView fails
   * the same way when the view's class does not match the field. The single view variable is
   * reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layoutRoot, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.imvLogo, "field 'imvLogo'");
    target.imvLogo = finder.castView(view, R.id.imvLogo, "field 'imvLogo'");
    view = finder.findRequiredView(source, R.id.imvLogoSmall, "field 'imvLogoSmall'");
    target.imvLogoSmall = finder.castView(view, R.id.imvLogoSmall, "field 'imvLogoSmall'");
    // The description names both a field and a method because this one view feeds both: it is
    // stored in imvFinger, and the listener below is attached to the same view object.
    view = finder.findRequiredView(source, R.id.finger_iv, "field 'imvFinger' and method 'onClickFingerImage'");
    target.imvFinger = finder.castView(view, R.id.finger_iv, "field 'imvFinger'");
    // DebouncingOnClickListener passes the tap on through doClick and drops further taps until the
    // main thread has re-enabled clicks. This keeps a fast double tap from opening the fingerprint
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFingerImage();
      }
    });
    view = finder.findRequiredView(source, R.id.login_user_name_et, "field 'mUserNameEt'");
    target.mUserNameEt = finder.castView(view, R.id.login_user_name_et, "field 'mUserNameEt'");
    view = finder.findRequiredView(source, R.id.login_user_password_et, "field 'mUserPasswordEt'");
    target.mUserPasswordEt = finder.castView(view, R.id.login_user_password_et, "field 'mUserPasswordEt'");
    view = finder.findRequiredView(source, R.id.login_checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.login_checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.login_captcha, "field 'mCaptchaImg'");
    target.mCaptchaImg = finder.castView(view, R.id.login_captcha, "field 'mCaptchaImg'");
    view = finder.findRequiredView(source, R.id.login_captcha_et, "field 'mCaptchaEt'");
    target.mCaptchaEt = finder.castView(view, R.id.login_captcha_et, "field 'mCaptchaEt'");
    // The captcha refresh icon is stored as a field and also given a listener that asks the
    // fragment to reload the captcha.
    view = finder.findRequiredView(source, R.id.login_refresh_captcha_iv, "field 'mLoginRefreshCaptchIv' and method 'reloadCaptCha'");
    target.mLoginRefreshCaptchIv = finder.castView(view, R.id.login_refresh_captcha_iv, "field 'mLoginRefreshCaptchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadCaptCha();
      }
    });
    view = finder.findRequiredView(source, R.id.login_loadcaptcha_pg, "field 'mLoadingCaptcha'");
    target.mLoadingCaptcha = finder.castView(view, R.id.login_loadcaptcha_pg, "field 'mLoadingCaptcha'");
    view = finder.findRequiredView(source, R.id.login_version_name_tv, "field 'mNameVersionTv'");
    target.mNameVersionTv = finder.castView(view, R.id.login_version_name_tv, "field 'mNameVersionTv'");
    // These groups, divider lines and layouts are declared as plain View in the fragment, so they
    // are assigned without a cast.
    view = finder.findRequiredView(source, R.id.login_captcha_image_ll, "field 'mCaptchaGroup'");
    target.mCaptchaGroup = view;
    view = finder.findRequiredView(source, R.id.login_group_captcha_ll, "field 'mGroupCaptchall'");
    target.mGroupCaptchall = view;
    view = finder.findRequiredView(source, R.id.view_line_password, "field 'linePassWord'");
    target.linePassWord = view;
    view = finder.findRequiredView(source, R.id.view_line_username, "field 'lineUserName'");
    target.lineUserName = view;
    view = finder.findRequiredView(source, R.id.view_line_capcha, "field 'lineCapcha'");
    target.lineCapcha = view;
    view = finder.findRequiredView(source, R.id.txt_error_password, "field 'txtErrorPassword'");
    target.txtErrorPassword = finder.castView(view, R.id.txt_error_password, "field 'txtErrorPassword'");
    view = finder.findRequiredView(source, R.id.txt_error_username, "field 'txtErrorUserName'");
    target.txtErrorUserName = finder.castView(view, R.id.txt_error_username, "field 'txtErrorUserName'");
    view = finder.findRequiredView(source, R.id.txt_error_capcha, "field 'txtErrorCapcha'");
    target.txtErrorCapcha = finder.castView(view, R.id.txt_error_capcha, "field 'txtErrorCapcha'");
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = view;
    view = finder.findRequiredView(source, R.id.layoutLogin, "field 'layoutLogin'");
    target.layoutLogin = finder.castView(view, R.id.layoutLogin, "field 'layoutLogin'");
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    target.layoutProgressBar = view;
    view = finder.findRequiredView(source, R.id.tvCountTime, "field 'tvCountTime'");
    target.tvCountTime = finder.castView(view, R.id.tvCountTime, "field 'tvCountTime'");
    view = finder.findRequiredView(source, R.id.tvLoading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvLoading, "field 'tvLoading'");
    // A tap on the login button runs the fragment's login(), which validates the input before it
    // hands the credentials to the presenter.
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.login_bt, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_en, "field 'btnEN'");
    target.btnEN = finder.castView(view, R.id.btn_en, "field 'btnEN'");
    view = finder.findRequiredView(source, R.id.btn_vi, "field 'btnVI'");
    target.btnVI = finder.castView(view, R.id.btn_vi, "field 'btnVI'");
    // The container and logo ids have no field. They are looked up only to attach a listener, and
    // both route to the same handler, so a tap on either one hides the soft keyboard.
    view = finder.findRequiredView(source, R.id.login_container_ll, "method 'hideKeyboardTouchOutSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboardTouchOutSide();
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "method 'hideKeyboardTouchOutSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboardTouchOutSide();
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay on their views and are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.layoutRoot = null;
    target.imvLogo = null;
    target.imvLogoSmall = null;
    target.imvFinger = null;
    target.mUserNameEt = null;
    target.mUserPasswordEt = null;
    target.mCheckbox = null;
    target.mCaptchaImg = null;
    target.mCaptchaEt = null;
    target.mLoginRefreshCaptchIv = null;
    target.mLoadingCaptcha = null;
    target.mNameVersionTv = null;
    target.mCaptchaGroup = null;
    target.mGroupCaptchall = null;
    target.linePassWord = null;
    target.lineUserName = null;
    target.lineCapcha = null;
    target.txtErrorPassword = null;
    target.txtErrorUserName = null;
    target.txtErrorCapcha = null;
    target.layoutBottom = null;
    target.layoutLogin = null;
    target.layoutProgressBar = null;
    target.tvCountTime = null;
    target.tvLoading = null;
    target.loginButton = null;
    target.btnEN = null;
    target.btnVI = null;
  }
}
