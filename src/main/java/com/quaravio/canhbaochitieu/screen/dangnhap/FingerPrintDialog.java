/*
 * Runs a fingerprint prompt in a translucent dialog. Both constructors lay out the UI and start
 * listening right away through FingerPrintAuthHelper, which reports back through the
 * FingerPrintAuthCallback methods here. In LOGIN mode, a successful scan fetches the server time,
 * falling back to a cached time on a network error or timeout. It then joins the stored user's
 * details into a pipe-separated string, encrypts it with Crypto, and sends it as the hash password
 * to the touch-ID login service. Each outcome goes to the caller's Callback. Every close that goes
 * through the overridden dismiss also stops the fingerprint listener.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.Crypto;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.fingerprint.FingerPrintAuthCallback;
import com.quaravio.canhbaochitieu.utils.fingerprint.FingerPrintAuthHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.crypto.Cipher;

public class FingerPrintDialog extends Dialog implements FingerPrintAuthCallback {

  private static final String TAG = "FingerPrightDialog";

  /**
   * Gets the result of the dialog: onLoginSuccess, onOtpRequest or onOffline after a LOGIN
   * attempt, onCodeReceiver in SETUP mode, and onCancel on any cancel. Each call site checks
   * mCallback for null first.
   */
  public interface Callback {
    void onLoginSuccess(UserDTO userDTO, LoginDto mLoginDTO);

    void onOtpRequest(LoginNeedOtpDto objLoginNeedOtpDto, LoginDto mLoginDTO,
        boolean isLoginWithFinger, String currentTime);

    void onOffline(LoginDto mLoginDTO, String message);

    void onCodeReceiver(String code);

    void onCancel();
  }

  /**
   * LOGIN is the default. It labels the cancel text as a password login and contacts the login
   * service. SETUP labels it as a plain cancel and reports through onCodeReceiver.
   */
  public enum FingerAction {
    SETUP,
    LOGIN
  }

  @Bind(R.id.imvFingerPrint) ImageView imvFingerPrint;
  @Bind(R.id.layout_content) View layoutContent;
  @Bind(R.id.tvAuthMessage) TextView tvAuthMessage;
  @Bind(R.id.btnGoToSettings) Button btnGoToSettings;

  @Bind(R.id.layoutLoading) View layoutLoading;
  Callback mCallback;
  Activity mContext;

  private FingerPrintAuthHelper mFingerPrintAuthHelper;
  private int mAuthFailedCount = 0;
  private FingerAction fingerAction = FingerAction.LOGIN;


  public FingerPrintDialog(Activity mContext, Callback mCallback) {
    super(mContext, android.R.style.Theme_Translucent_NoTitleBar);
    this.mContext = mContext;
    this.mCallback = mCallback;
    // initUI binds the views before the helper starts, because helper callbacks such as
    // onNoFingerPrintRegistered change btnGoToSettings and tvAuthMessage.
    initUI();
    initFingerData();
  }

  public FingerPrintDialog(Activity mContext, FingerAction fingerAction, Callback mCallback) {
    super(mContext, android.R.style.Theme_Translucent_NoTitleBar);
    this.mContext = mContext;
    // This must be set before initUI, which reads fingerAction to choose the cancel label.
    // Otherwise the LOGIN label would always show.
    this.fingerAction = fingerAction;
    this.mCallback = mCallback;
    initUI();
    initFingerData();
  }


  private void initFingerData() {
    mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(mContext, this);
    startFingerPrint();
  }

  /**
   * The null check covers getHelper returning null. This method is also called again after a
   * failed server-time or login request, to start listening once more.
   */
  private void startFingerPrint() {
    if (mFingerPrintAuthHelper != null) {
      mFingerPrintAuthHelper.startAuth();
    }
  }


  private void initUI() {
    setContentView(R.layout.dialog_finger_print);
    ButterKnife.bind(this);
    // tvCancel has no @Bind field, so it is looked up directly to set its label.
    TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
    if (fingerAction == FingerAction.LOGIN) {
      tvCancel.setText(R.string.login_with_pass);
    } else {
      tvCancel.setText(R.string.cancel);
    }
  }

  @Override public void show() {
    // Does nothing once the Activity is finishing. This matters because the login error path calls
    // show after an asynchronous response.
    if (!mContext.isFinishing()) {
      super.show();
    }
  }

  @Override public void onBackPressed() {
    // super cancels the dialog, which dismisses it and stops the listener. onCancel then also
    // tells the callback.
    super.onBackPressed();
    onCancel();
  }

  @OnClick({R.id.tvCancel, R.id.layoutOutside}) public void onClickLayoutOutside() {
    onCancel();
  }

  @OnClick(R.id.layout_content) public void onClickLayoutContent() {
  }


  @OnClick(R.id.btnGoToSettings) public void onClickBtnGoToSettings() {
    // Opens the system security settings so a fingerprint can be enrolled, then closes the dialog
    // as a cancel.
    mContext.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    onCancel();
  }

  @Override public void onNoFingerPrintHardwareFound() {
    showMessage(getContext().getString(R.string.device_not_support_fingeprint));
  }

  @Override public void onNoFingerPrintRegistered() {
    showMessage(getContext().getString(R.string.setting_finger_first));
    // Shows the settings button in place of the auth message, giving the user a way to enroll.
    btnGoToSettings.setVisibility(View.VISIBLE);
    tvAuthMessage.setVisibility(View.GONE);
  }

  @Override public void onBelowMarshmallow() {
    showMessage(getContext().getString(R.string.device_not_supoort_finger_yet));
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
    // LOGIN starts the server-time request and then the encrypted login. SETUP closes the dialog
    // and hands an empty string to onCodeReceiver without any network call.
    switch (this.fingerAction) {
      case LOGIN:
        getServerTime(cryptoObject.getCipher());
        break;
      case SETUP:
        dismiss();
        if (mCallback != null) {
          mCallback.onCodeReceiver("");
        }
    }
  }

  @Override public void onAuthFailed(int errorCode, String errorMessage) {
    Log.e(getClass().getCanonicalName(), "mAuthFailedCount ==> " + mAuthFailedCount);
    // Error codes reported by FingerPrintAuthHelper; other codes are ignored
    switch (errorCode) {
      // Codes 100 and 456 only show a toast and keep listening. Codes 200 and 566 close the dialog
      // and then show an alert. Code 843 shows an alert but leaves the dialog open.
      case 100:
        showMessage(FingerPrintAuthHelper.ERROR_FAILED_HELP);
        break;
      case 200:
        onCancel();
        DialogUtils.showAlert(getContext(),
            FingerPrintAuthHelper.ERROR_FAILED_TOO_MANY_ATTEMTS);
        break;
      case 456:
        showMessage(getContext().getString(R.string.fingerprint_invalid));
        break;
      case 566:
        onCancel();
        DialogUtils.showAlert(getContext(), errorMessage);
        break;
      case 843:
        DialogUtils.showAlert(getContext(), errorMessage);
        break;
    }
  }

  /**
   * Shows a progress dialog that stays up into tryEncrypt and the login request; those later steps
   * hide it. A "time_out" code or a network error falls back to PrefWrapper.getTimeServer. Any
   * other error is reported by CommonCallback, hides the progress and starts listening again.
   */
  private void getServerTime(final Cipher cipher) {
    Log.e("here", "get time");
    DialogUtils.showProgressDialog(mContext, mContext.getString(R.string.loading));
    ServiceBuilder.getApiServicePing().getCurrentTime().enqueue(new CommonCallback<String>(this.mContext) {
      @Override public void onNetworkError() {
        tryEncrypt(PrefWrapper.getTimeServer());
      }

      @Override public void onSuccess(String serverTime) {
        tryEncrypt(serverTime);
      }

      @Override public synchronized void onError(String code, String message) {
        if ("time_out".equalsIgnoreCase(code)) {
          tryEncrypt(PrefWrapper.getTimeServer());
        } else {
          super.onError(code, message);
          DialogUtils.dismissProgressDialog();
          startFingerPrint();
        }
      }
    });
  }

  private void loginWithFinger(String userName, String tokenStr, final String timeServer) {
    Log.e("here", "loginWithFinger");
    // Clears the saved token before a new login attempt is sent.
    PrefWrapper.clearToken(mContext);
    final LoginDto loginTouchDTO = new LoginDto();

    // A null user name becomes "", and the OTP session lookup below uses that same name, so the
    // name has to be set first.
    loginTouchDTO.setmUserName(userName == null ? "" : userName);
    loginTouchDTO.setmHashPassword(tokenStr);
    loginTouchDTO.setMetadataVersion(PrefWrapper.getMetadataVersion(getContext()));
    loginTouchDTO.setOtpSession(PrefWrapper.getOtpSession(getContext(),loginTouchDTO.getmUserName()));

    // In offline mode no request is made. The callback gets onOffline only when checkOffline
    // allows it; otherwise the progress dialog is simply hidden.
    if (Constants.staticObject.ismOfflineMode()) {
      if ((mCallback != null) && checkOffline(loginTouchDTO)) {
        mCallback.onOffline(loginTouchDTO, App.getInstance().getString(R.string.lost_connection));
      } else {
        DialogUtils.dismissProgressDialog();
      }
    } else {
      ServiceBuilder.getApiServiceLogin().loginByTouchId(loginTouchDTO)
          .enqueue(new CommonCallback<Object>(mContext) {
            @Override public void onNetworkError() {
              // A network failure falls back to an offline login when this is allowed, and
              // otherwise reports a lost connection.
              if ((mCallback != null) && checkOffline(loginTouchDTO)) {
                mCallback.onOffline(loginTouchDTO,
                    App.getInstance().getString(R.string.lost_connection));
              } else {
                super.onError("", mContext.getString(R.string.lost_connection));
                DialogUtils.dismissProgressDialog();
              }
            }

            @Override public void onSuccess(Object object) {  // login success
              if (mCallback != null) {
                // The response comes as an untyped Object, so it is turned into a JSON tree and
                // parsed again as UserDTO. getAsJsonObject throws if the response is not a JSON
                // object.
                JsonElement jsonElement = new Gson().toJsonTree(object);
                final JsonObject userObj = jsonElement.getAsJsonObject();
                Type userType = new TypeToken<UserDTO>() {
                }.getType();
                UserDTO userDTO = new Gson().fromJson(userObj.toString(), userType);
                mCallback.onLoginSuccess(userDTO, loginTouchDTO);
                // Runs after onLoginSuccess and stores the same server time that went into the
                // encrypted token.
                PrefWrapper.saveInfoFingerOffline(mContext, timeServer, loginTouchDTO, true);
              } else {
                DialogUtils.dismissProgressDialog();
                super.onError("", mContext.getString(R.string.lost_connection));
              }
            }

            @Override public synchronized void onError(String code, String message) {
              // A timeout turns into an offline login only when a callback exists and checkOffline
              // agrees. Any other error brings the dialog back and starts listening again.
              if ("time_out".equalsIgnoreCase(code)
                  && (mCallback != null)
                  && checkOffline(loginTouchDTO)) {
                Log.e(TAG, "loginOffline SERVER_TIMEOUT");
                mCallback.onOffline(loginTouchDTO, message);
              } else {
                super.onError(code, message);
                DialogUtils.dismissProgressDialog();
                if (!mContext.isFinishing()) {
                  show();
                  startFingerPrint();
                }
              }
            }

            @Override public void onOtpRequest(LoginNeedOtpDto objLoginNeedOtpDto) {
              if (mCallback != null) {
                // true marks this OTP request as coming from a fingerprint login, and timeServer
                // is passed through for it.
                mCallback.onOtpRequest(objLoginNeedOtpDto, loginTouchDTO, true, timeServer);
              } else {
                super.onError("", mContext.getString(R.string.lost_connection));
                DialogUtils.dismissProgressDialog();
              }
            }
          });
    }

    // Runs as soon as the request is queued or the offline branch is done, before any response.
    // This stops the listener; the onError path shows the dialog again if needed.
    dismiss();
  }

  private boolean checkOffline(final LoginDto loginDto) {
    // Decides only from PrefWrapper.isOfflineFinger.
    return PrefWrapper.isOfflineFinger();


  }

  /**
   * Builds serverTime|userName|areaCode|provinceCode|districtCode|phone|currentMillis, with "" for
   * any null part. For example, a null time, user "u1", null codes and phone "p" give "|u1||||p|"
   * followed by the millis. The string is then encrypted and sent on according to the mode. If
   * there is no stored user, or anything throws, the progress dialog is hidden and the dialog is
   * cancelled.
   */
  private void tryEncrypt(String serverTime) {
    try {
      UserDTO objUser = PrefWrapper.getUser(mContext);
      if (objUser != null) {
        String strServerTime = serverTime == null ? "" : serverTime;
        String strUserName = objUser.getmUserName() == null ? "" : objUser.getmUserName();
        String plainText = strServerTime + "|" +
            strUserName + "|" +
            (objUser.getAreaCode() == null ? "" : objUser.getAreaCode()) +
            "|" +
            (objUser.getProvinceCode() == null ? "" : objUser.getProvinceCode()) +
            "|" +
            (objUser.getDistrictCode() == null ? "" : objUser.getDistrictCode()) +
            "|" +
            (objUser.getmPhoneNumber() == null ? "" : objUser.getmPhoneNumber()) +
            "|" + "" + System.currentTimeMillis();
        String strEncrypt = Crypto.getInstance().encrypt(plainText);
        // The flag is written before the login result is known.
        PrefWrapper.setString(mContext, "KEY_FINGERPRINT", "true");

        switch (this.fingerAction) {
          case LOGIN:
            // Passes the raw serverTime here, not the "" used in the plain text, so a null time
            // stays null for the login callbacks.
            loginWithFinger(objUser.getmUserName(), strEncrypt, serverTime);
            break;
          case SETUP:
            this.dismiss();
            if (mCallback != null) {
              mCallback.onCodeReceiver(strEncrypt);
            }
            break;
        }
      } else {
        DialogUtils.dismissProgressDialog();
        onCancel();
      }
    } catch (Exception e) {
      Logger.e(TAG, e.getMessage(), e);
      Log.e(getClass().getCanonicalName(),
          "Failed to encrypt the data with the generated key.");
      DialogUtils.dismissProgressDialog();
      onCancel();
    }
  }

  private void showMessage(String message) {
    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
  }

  private void onCancel() {
    // dismiss is skipped for a finishing Activity, but the callback is told of the cancel in every
    // case.
    if (!mContext.isFinishing()) {
      dismiss();
    }

    if (mCallback != null) {
      mCallback.onCancel();
    }
  }


  /**
   * Stopping auth here means cancel, back press and every explicit dismiss also stop fingerprint
   * listening.
   */
  @Override public void dismiss() {
    super.dismiss();
    if (mFingerPrintAuthHelper != null) {
      mFingerPrintAuthHelper.stopAuth();
    }
  }
}
