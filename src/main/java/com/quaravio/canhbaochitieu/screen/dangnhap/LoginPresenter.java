/*
 * Runs the login screen. It takes credentials and pings the server. If the ping works it logs in
 * online through the interactor, otherwise it checks the credentials stored for offline use. After
 * a successful login it compares the new user with the saved one to decide whether to reuse local
 * data, wipe it, or push a position-selection screen. It then fetches metadata and saves it on
 * background tasks, may offer fingerprint setup, loads the dashboard list and finally opens the
 * main or splash screen. Most state lives in PrefWrapper and SharedPrefCache. The captchaId field
 * links requestCaptcha to the next login, and isNewUser, set while metadata is saved, steers the
 * final navigation.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.CaptchaDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.otp.OtpActivity;
import com.quaravio.canhbaochitieu.screen.v2.selectaccount.SelectAccountPresenter;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.Crypto;
import com.quaravio.canhbaochitieu.utils.MetaDataUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.fingerprint.FingerPrintAuthHelper;
import com.quaravio.utils.ActivityUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnSaveNewMetaDataDoneCallback so that the SelectAccountPresenter it pushes can return
 * control through onSaveNewMetaData.
 */
class LoginPresenter extends Presenter<LoginContract.View, LoginContract.Interactor>
    implements LoginContract.Presenter, SelectAccountPresenter.OnSaveNewMetaDataDoneCallback {

  public static final String TAG = LoginPresenter.class.toString();
  /**
   * True when no user was saved, or when the saved username differs (ignoring case) from the one
   * just logged in. It is computed on a background thread in oldHandleLoginSuccessful and read by
   * sync and fakeLoginSuccess to choose how to navigate. It stays false until that task runs.
   */
  boolean isNewUser;
  /**
   * Id from the latest successful captcha response. It stays null until requestCaptcha succeeds
   * and is sent with every online login attempt.
   */
  String captchaId = null;

  /**
   * Username from the most recent call to login.
   */
  private String username;

  LoginPresenter(ContainerView containerView) {
    super(containerView);
  }

  /**
   * Returns the lowercase hex MD5 of the string padded to 32 characters, or null when the MD5
   * algorithm is unavailable.
   */
  private static String md5(String s) {
    final String MD5 = "MD5";
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
      digest.update(s.getBytes(), 0, s.length());
      // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros. For
      // example, a digest whose first byte is 0x0A gives 31 digits, which is why the loop below
      // pads.
      String md5Str = new BigInteger(1, digest.digest()).toString(16);
      // zero pad to full 32 chars
      while (md5Str.length() < 32) {
        md5Str = "0" + md5Str;
      }
      return md5Str;
    } catch (java.security.NoSuchAlgorithmException e) {
      Logger.e(e);
    }
    return null;
  }

  @Override
  public LoginContract.View onCreateView() {
    // The screen's view is the LoginFragment instance.
    return LoginFragment.getInstance();
  }

  @Override
  public void start() {

  }

  @Override
  public LoginContract.Interactor onCreateInteractor() {
    return new LoginInteractor(this);
  }

  @Override
  public void login(String username, String password, boolean fromFinger, String captcha) {
    // Closes any open fingerprint dialog before starting a password login.
    mView.dismissFingerDialog();
    this.username = username;
    Logger.e(TAG, "login_bt");
    mView.showProgress();
    final LoginDto loginDto = new LoginDto();
    loginDto.setmUserName(username);

    // If the language setting differs from the one recorded at the previous login, the local db
    // and the stored metadata version are cleared so metadata is fetched fresh. The current
    // language is then recorded so this happens only once per change.
    if (!PrefWrapper.getLanguage(getViewContext()).equalsIgnoreCase(PrefWrapper.getPreLanguage(getViewContext()))) {
      PrefWrapper.deleteAllDb();
      PrefWrapper.saveMetadataVersion(getViewContext(), "", new MetadataVersion());
      PrefWrapper.savePreLanguage(getViewContext(), PrefWrapper.getLanguage(getViewContext()));
    }

    // The password is passed through Crypto before it is stored in the DTO. This same value is
    // later compared with the stored offline password and put into the OTP bundle.
    loginDto.setmHashPassword(Crypto.getInstance().encrypt(password));
    // Attaches the OTP session that handleLoginSuccess saved for this username on an earlier
    // login.
    loginDto.setOtpSession(PrefWrapper.getOtpSession(App.getInstance(), loginDto.getmUserName()));
    final String captchaContent = captcha;
    // The current-time ping serves as a reachability check. A network failure or error here goes
    // straight to loginOffline and never reaches the login endpoint, and the ping body is ignored.
    ServiceBuilder.getApiServicePing().getCurrentTime().enqueue(new BaseCallback<String>() {
      @Override
      public void onNetworkError() {
        loginOffline(loginDto, getViewContext().getString(R.string.msg_network_lost), false);

      }

      @Override
      public void onError(String errorCode, String errorMsg) {
        loginOffline(loginDto, errorMsg, false);


      }

      @Override
      public void onSuccess(String body) {
        // captchaId is null unless a captcha was requested earlier, and captchaContent is whatever
        // the caller typed.
        mInteractor.login(captchaId, captchaContent, loginDto, new CommonCallback<Object>(getViewContext()) {
          @Override
          public void onNetworkError() {
            Logger.e(TAG, "loginOffline onNetworkError");
            loginOffline(loginDto, getViewContext().getString(R.string.msg_network_lost), false);

          }

          @Override
          public void onSuccess(Object body) {
            Type type;
            // The body arrives as an untyped Object, so it is turned into a JSON tree and parsed
            // again as UserDTO.
            JsonObject object = new Gson().toJsonTree(body).getAsJsonObject();
            type = new TypeToken<UserDTO>() {
            }.getType();
            UserDTO userDTO = new Gson().fromJson(object.toString(), type);

            handleLoginSuccess(userDTO, loginDto,false);
          }


          @Override
          public void onError(String errorCode, String errorMsg) {
            mView.hideProgress();
            mView.hideViewProgress();
            // Only the "time_out" code falls back to offline login. Every other error is shown to
            // the user as it is.
            if ("time_out".equals(errorCode)) {
              Logger.e(TAG, "loginOffline SERVER_TIMEOUT");
              loginOffline(loginDto, errorMsg, false);
            } else {
              mView.errorLogin(errorMsg);
            }


          }

          @Override
          public void onLoginRequiredCaptcha() {
            // The server wants a captcha, so one is fetched and the user can retry login with it.
            requestCaptcha();
          }

          @Override
          public void onOtpRequest(LoginNeedOtpDto loginNeedOtpDto) {
            mView.hideProgress();
            mView.hideViewProgress();
            // A password login reaches OTP with fromFinger false and an empty server time.
            otpRequest(loginDto, loginNeedOtpDto, false, "");
            DialogUtils.dismissProgressDialog();

          }

          @Override
          public void onTokenExpired(String message) {
            // Lets the base callback handle the expired token first, then clears both progress
            // indicators.
            super.onTokenExpired(message);
            mView.hideViewProgress();
            mView.hideProgress();

          }
        });
      }
    });


  }

  @Override
  public void otpRequest(LoginDto loginDto, LoginNeedOtpDto loginNeedOtpDto, boolean fromFinger, String timeServer) {
    DialogUtils.dismissProgressDialog();
    PrefWrapper.saveNumberPhone(App.getInstance(), loginNeedOtpDto.getPhoneNumber());
    PrefWrapper.saveEmail(App.getInstance(), loginNeedOtpDto.getEmail());
    Bundle bundle = new Bundle();
    bundle.putString("KEY_USERNAME", loginDto.getmUserName());
    bundle.putString("password", loginDto.getmHashPassword());
    bundle.putInt("timer", loginNeedOtpDto.getTimer());
    bundle.putString("wrongOtp", loginNeedOtpDto.getWrongOtpMessage());
    bundle.putBoolean("isFinger", fromFinger);
    bundle.putString("timeServer", timeServer);
    ActivityUtils.startActivity(getViewContext(), OtpActivity.class, bundle);
  }

  /**
   * True when no position is saved yet or the saved position is in the list. The contains check
   * depends on how PositionDTO defines equals.
   */
  private boolean checkPositionExist(List<PositionDTO> positionDTOList) {
    PositionDTO positionDTO = PrefWrapper.getCurrentPosition(getViewContext());
    if (positionDTO == null) {
      return true;
    }

    if (positionDTO != null && positionDTOList.contains(positionDTO)) {
      return true;
    }

    return false;
  }

  @Override
  public void handleLoginSuccess(UserDTO userDTO, LoginDto loginDto, boolean fromFinger) {
    Constants.staticObject.setmLogoutMode(false);
    mView.disableView();
    if (userDTO == null) {
      return;
    }

    PrefWrapper.saveAllPositionUser(getViewContext(), userDTO.getPositions());
    if (userDTO.getmOtpSession() != null) {
      PrefWrapper.saveOtpSession(getViewContext(), userDTO.getmOtpSession(), loginDto.getmUserName());
    }
    if (userDTO.getStaffDTO() != null) {
      SharedPrefCache.saveCacheUserInfo(userDTO);
    }

    // Read before showViewSelectAccount or oldHandleLoginSuccessful overwrites the stored user, so
    // it still holds the previous login.
    UserDTO oldUser = PrefWrapper.getUser(getViewContext());
    String userOldId = null;
    if (oldUser != null) userOldId = oldUser.getmUserName();
    // The first branch runs only for the same username whose positions are missing, whose saved
    // position is still listed or who has none saved. Every other case goes to the else branch: a
    // different username, or the same username whose saved position is no longer listed.
    // The else branch wipes fingerprint settings, the db and the current position before choosing
    // a position again.
    if (userOldId != null && userOldId.equals(userDTO.getmUserName()) && (userDTO.getPositions() == null || checkPositionExist(userDTO.getPositions()))) {
      // For the same user, if ViewUtils finds the account's position in prefs, metadata is fetched
      // using the stored version. Otherwise the position picker is pushed.
      if (ViewUtils.checkAccountPositionHaveInPref(userDTO)) {
        //loginOnline
        getNewMetadata(userDTO, fromFinger, loginDto,false);

      } else {
        //show choise POSITION viewController
        showViewSelectAccount(userDTO, loginDto);

      }
    } else {
      // Resetting here also makes suggestSetupFinger offer fingerprint setup again to the new
      // account.
      loginWithOtherAccount();
      // Exactly one position is chosen automatically; a null list, an empty one or several
      // positions show the picker. For example, positions [A] saves A as current, caches A's area
      // code and fetches metadata with useCurrentVersion true.
      if (userDTO.getPositions() == null || userDTO.getPositions().size() != 1) {
        mView.hideProgress();
        mView.hideViewProgress();
        com.quaravio.canhbaochitieu.utils.DialogUtils.dismissProgressDialog();
        showViewSelectAccount(userDTO, loginDto);
      } else {
        PrefWrapper.saveCurrentPosition(App.getInstance(), userDTO.getPositions().get(0));
        SharedPrefCache.saveCacheUserPosition(userDTO.getPositions().get(0).getAreaCode());
        getNewMetadata(userDTO, fromFinger, loginDto,true);
      }
    }
    if (userDTO.getStaffDTO() != null) {
      SharedPrefCache.saveCacheUserInfo(userDTO);
    }

  }

  @SuppressLint("StaticFieldLeak")
  private void oldHandleLoginSuccessful(UserDTO userDTO, MetadataDTO metadataDTO, boolean finger) {
    new AsyncTask<Void, Void, Void>() {

      @Override
      protected Void doInBackground(Void... params) {
        if (PrefWrapper.getUser(mContainerView.getViewContext()) != null) {
          String oldUserName = PrefWrapper.getUser(mContainerView.getViewContext()).getmUserName();
          if (oldUserName != null && oldUserName.equalsIgnoreCase(userDTO.getmUserName())) {
            isNewUser = false;
          } else isNewUser = true;
        } else isNewUser = true;
        PrefWrapper.saveUserToken(getViewContext(), userDTO.getmUserToken());
        if (metadataDTO != null) {
          MetaDataUtils.saveAllMetaData(metadataDTO);
          // A current position must be saved at this point, or getAreaCode cannot be reached.
          PrefWrapper.saveMetadata(App.getInstance(), metadataDTO, PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
        }
        Logger.e(TAG, "saveUser");
        // A fingerprint login keeps the user already stored instead of overwriting it.
        if (!finger) {
          PrefWrapper.saveUser(getViewContext(), userDTO);
        }
        if (ViewUtils.checkAccountPositionHaveInPref(userDTO)) {
          Logger.e(TAG, "8 :Change user default");

          PrefWrapper.changeUserDefault(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()));
        }

        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        // Runs on the main thread only after every save above has finished, so the fingerprint
        // offer and the dashboard load see the persisted data.
        suggestSetupFinger();
        Logger.e(TAG, "oldHandleLoginSuccessful");
      }
    }.execute();
  }

  /**
   * Signs in with the fake user from PrefWrapper. It saves the first position as current along
   * with the full list, seeds fake data on first run only, and then navigates much as sync does.
   */
  private void fakeLoginSuccess() {
    UserDTO userDTO = PrefWrapper.getFakeUser(getViewContext());
    SharedPrefCache.saveCacheUserInfo(userDTO);
    if (userDTO == null) {
      return;
    }

    PrefWrapper.saveCurrentPosition(getViewContext(), userDTO.getPositions().get(0));
    PrefWrapper.saveAllPositionUser(getViewContext(), userDTO.getPositions());

    new AsyncTask<Void, Void, Void>() {

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        mView.showProgress();
      }

      @Override
      protected Void doInBackground(Void... params) {
        SharedPreferences sharedPreferences = LoginPresenter.this.getViewContext().
            getSharedPreferences("firstTimePref",
                Context.MODE_PRIVATE);
        // The "firstTime" flag in the "firstTimePref" preferences is written only after seeding
        // finishes. If seeding is interrupted, it runs again next time.
        if (!sharedPreferences.contains("firstTime")) {
          final UserDTO userDTO = PrefWrapper.getFakeMetadata();
          MetaDataUtils.saveAllFakeMetaData(userDTO);
          List<MenuItem69DTO> mainMenus = new ArrayList<>();
          for (MenuItem69DTO menuItem : userDTO.getMenu().getMenu()) {
            // Keeps only menu items that are non-null, visible and marked as main menu.
            if (menuItem != null && menuItem.isVisibility() && menuItem.isMainMenu()) {
              mainMenus.add(menuItem);
            }
          }

          PrefWrapper.saveAllMenu(getViewContext(), mainMenus);


          MetaDataUtils.saveNewFakeUser(userDTO);
          PrefWrapper.saveUnitsCorpV2(PrefWrapper.getFakeUnitCorp());

          SharedPreferences.Editor edit = sharedPreferences.edit();
          edit.putBoolean("firstTime", true);
          edit.apply();
        }


        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        mView.hideProgress();
        // The same choice as in sync, except that when this screen is not the task root and the
        // user is not new, nothing is started before finish.
        if (isShownSplashNewFeatures()) {
          Bundle bundle = new Bundle();
          bundle.putBoolean(getViewContext().getString(R.string.data), true);
          if (mContainerView.getViewContext().isTaskRoot()) {
            ActivityUtils.startActivity(getViewContext(), MainActivity.class, bundle);
          } else {
            if (isNewUser) {
              Intent intent = new Intent(getViewContext(), MainActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              getViewContext().startActivity(intent);
            }
          }
        } else {
          Intent intent = new Intent(getViewContext(), SplashActivity.class);
          intent.putExtra("is_new_user", isNewUser);
          getViewContext().startActivity(intent);
        }
        // Finishes the login activity whatever path was taken above.
        getViewContext().finish();

      }
    }.execute();
  }

  /**
   * Offers fingerprint setup at most once until loginWithOtherAccount clears
   * KEY_FIRST_LOGIN_FINGERPRINT, because the flag is set before any dialog appears. Skip, cancel,
   * a received code, no support and "already offered" all end in getListDashboard.
   */
  private void suggestSetupFinger() {
    Logger.e(TAG, "11 :suggestSetupFinger");
    boolean first_login_finger = PrefWrapper.getBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT");
    if (!first_login_finger) {
      PrefWrapper.setBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT", true);
      boolean isLoginWithFinger = PrefWrapper.getBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT");
      String fingerPrint = PrefWrapper.getString(getViewContext(), "KEY_FINGERPRINT");
      // The offer appears only when CommonUtil.isHasMarshmallow passes, fingerprint login is off,
      // no fingerprint string is stored, and the device supports fingerprint.
      if (CommonUtil.isHasMarshmallow() && !isLoginWithFinger && fingerPrint == null && FingerPrintAuthHelper.isFingerPrintSupport(getViewContext())) {
        SuggestFingerPrintDialog suggestFingerPrintDialog = new SuggestFingerPrintDialog(getViewContext(), new SuggestFingerPrintDialog.Callback() {
          @Override
          public void onClickUseFingerPrint() {
            FingerPrintDialog fingerPrintDialog = new FingerPrintDialog(getViewContext(), FingerPrintDialog.FingerAction.SETUP, new FingerPrintDialog.Callback() {
              @Override
              public void onLoginSuccess(UserDTO userDTO, LoginDto loginDto) {

              }

              @Override
              public void onCodeReceiver(String code) {
                Logger.e(TAG, "11 :suggestSetupFinger onCodeReceiver");
                // The dashboard load starts first. Fingerprint login is then turned on and offline
                // fingerprint info is saved with an empty name.
                getListDashboard();
                PrefWrapper.setBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT", true);
                PrefWrapper.saveInfoFingerOffline(getViewContext(), "", null, true);
              }

              @Override
              public void onCancel() {
                // Cancelling clears the progress indicators and continues to the dashboard list,
                // like skipping.
                mView.hideViewProgress();
                mView.hideProgress();
                DialogUtils.dismissProgressDialog();
                getListDashboard();
              }

              @Override
              public void onOtpRequest(LoginNeedOtpDto loginNeedOtpDto, LoginDto loginDto, boolean fromFinger, String timeServer) {
                // An OTP demand during fingerprint setup goes to the same OTP screen, carrying the
                // dialog's flag and server time.
                otpRequest(loginDto, loginNeedOtpDto, fromFinger, timeServer);
              }

              @Override
              public void onOffline(LoginDto loginDto, String errorMessage) {

              }
            });

            fingerPrintDialog.show();

          }

          @Override
          public void onClickSkipFinger() {
            Logger.e(TAG, "11 :suggestSetupFinger onClickSkipFinger");
            getListDashboard();
          }
        });

        suggestFingerPrintDialog.show();
      } else {
        Logger.e(TAG, "11 :suggestSetupFinger dont support");
        getListDashboard();
      }
    } else {
      Logger.e(TAG, "11 :suggestSetupFinger setup before");
      getListDashboard();
    }
  }

  @Override
  public void requestCaptcha() {
    // Sets the view's captcha error state before the network check. With no network the view stays
    // in that state and no request is sent.
    mView.onLoadCaptChaError();
    if (NetworkUtils.isNoNetworkAvailable(mContainerView.getViewContext(), true)) {
      return;
    }
    mView.preGetCaptcha();
    mInteractor.getCaptcha(new BaseCallback<CaptchaDTO>() {
      @Override
      public void onError(String errorCode, String errorMsg) {
        mView.onRequestError(errorCode, errorMsg);
        mView.onLoadCaptChaError();
        mView.postGetCaptcha();
      }

      @Override
      public void onSuccess(CaptchaDTO body) {
        // The id is kept for the next login call. preGetCaptcha and postGetCaptcha bracket the
        // request on both outcomes.
        captchaId = body.getCaptchaId();
        mView.onLoadCaptchaSuccess(body);
        mView.postGetCaptcha();
      }
    });
  }


  /**
   * Last step of every successful login. It opens MainActivity when the new-features splash counts
   * as shown, and otherwise SplashActivity with the is_new_user extra. It then prunes old offline
   * ranking and dashboard data and finishes this activity.
   */
  public void sync() {
    Log.e("timeLogin", "" + System.currentTimeMillis());
    if (isShownSplashNewFeatures()) {
      Bundle bundle = new Bundle();
      bundle.putBoolean(getViewContext().getString(R.string.data), true);
      if (mContainerView.getViewContext().isTaskRoot()) {
        Logger.e(TAG, "12 :go to main");
        MainActivity.setShowWrongData(false);
        ActivityUtils.startActivity(getViewContext(), MainActivity.class, bundle);
      } else {
        // When this screen is not the task root, a new user gets MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing instance and clears the activities
        // above it. A returning user starts it normally with the data bundle.
        if (isNewUser) {
          Logger.e(TAG, "12 :newUser goToMain");
          MainActivity.setShowWrongData(false);

          Intent intent = new Intent(getViewContext(), MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          getViewContext().startActivity(intent);
        } else {
          Logger.e(TAG, "12 :go to main not newUser");
          MainActivity.setShowWrongData(false);
          ActivityUtils.startActivity(getViewContext(), MainActivity.class, bundle);
        }
      }
    } else {
      Logger.e(TAG, "12 :not newFeature goToMain");
      Intent intent = new Intent(getViewContext(), SplashActivity.class);
      intent.putExtra("is_new_user", isNewUser);
      getViewContext().startActivity(intent);
    }

    // Pruning runs after navigation is started but before finish. It removes ranking data from
    // earlier days and dashboard data older than three days.
    OfflineManager.removeRankingDayBefore();
    OfflineManager.removeDashboardThreeDayBefore();

    getViewContext().finish();
  }

  private void loginWithOtherAccount() {
    PrefWrapper.setBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT", false);
    PrefWrapper.setString(getViewContext(), "KEY_FINGERPRINT", null);
    PrefWrapper.setBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT", false);
    PrefWrapper.deleteAllDb();
    PrefWrapper.clearCurrentPosition(getViewContext());
  }

  /**
   * Returns true when the splash is recorded as shown or when the stored user has no Android
   * new-features list (null user, null features or an empty list). It returns false only for a
   * non-empty list with the flag unset.
   */
  private boolean isShownSplashNewFeatures() {
    boolean isShownSplash = PrefWrapper.getStateShownSplash(getViewContext());
    if (!isShownSplash) {// no new features to show: treat the splash as already shown
      UserDTO userDTO = PrefWrapper.getUser(getViewContext());
      if (userDTO == null || userDTO.getNewFeatures() == null || userDTO.getNewFeatures().getAndroidFeatures() == null ||
          userDTO.getNewFeatures().getAndroidFeatures().size() == 0) {
        isShownSplash = true;
      }
    }
    return isShownSplash;
  }

  private void showViewSelectAccount(UserDTO userDTO, LoginDto loginDto) {
    // The user is saved before the picker opens so that later screens can read it from prefs.
    PrefWrapper.saveUser(App.getInstance(), userDTO);
    // The pushed presenter holds this presenter as its callback and reports back through
    // onSaveNewMetaData.
    SelectAccountPresenter selectAccountPresenter = new SelectAccountPresenter(mContainerView)
        .setNewUserDto(userDTO)
        .setLoginDTO(loginDto)
        .setOnSaveNewMetaDataDoneCallback(this);
    selectAccountPresenter.pushView();
  }

  @Override
  public void onSaveNewMetaData(boolean isSuccess, String errorMsg, MetadataDTO metadata, UserDTO userDTO) {
    Log.e("timeMetadata done", "" + System.currentTimeMillis());
    if (isSuccess) {
      oldHandleLoginSuccessful(userDTO, metadata, false);
    } else {
      mView.hideProgress();
      mView.hideViewProgress();
      DialogUtils.showErrorAlert(mContainerView.getViewContext(), errorMsg);

    }
  }

  private void getListDashboard() {
    // Stays empty when nothing is cached, so any version the server returns counts as new.
    String dataVersion = "";
    Log.e("timeLogin Listdashboard", "" + System.currentTimeMillis());
    final CacheEntity cacheEntity = SharedPrefCache.getCacheListDashboard();
    if (cacheEntity != null) {
      dataVersion = cacheEntity.getDataVersion();
    }
    // In offline mode nothing is requested: cached content leads to sync, and no cache means a
    // lost-connection error.
    if (Constants.staticObject.ismOfflineMode()) {
      if (cacheEntity != null && cacheEntity.getContent() != null) {
        sync();
      } else {
        mView.hideViewProgress();
        mView.hideProgress();
        DialogUtils.dismissProgressDialog();
        mView.errorLogin(getViewContext().getString(R.string.lost_connection));
      }
    } else {
      Logger.e(OfflineManager.TAG, "getListDashboard LoginPresenter");
      // The cached version is set on ServiceBuilder before the API service is built for this
      // request.
      ServiceBuilder.setData_version(dataVersion);
      final String currentDataversion = dataVersion;
      ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(new BaseCallback<List<Report>>() {


        @Override
        protected void onContentNull() {
          Log.e("timeLogin List done", "" + System.currentTimeMillis());
          sync();
          if (cacheEntity == null || cacheEntity.getContent() == null) {
            return;

          } else {
            try {
              List<Report> listReport = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), new TypeToken<List<Report>>() {
              }.getType());

              // Level-1 dashboards are requested only when the stored offline status is empty or
              // "1".
              if (StringUtils.isEmpty(PrefWrapper.getStatusOffline(App.getInstance())) || "1".equals(PrefWrapper.getStatusOffline(App.getInstance())))
                OfflineManager.requestDashboardLv1(OfflineManager.genParamDashoardLv1(listReport), false);
            } catch (JsonSyntaxException e) {
              Logger.e(e);
            }
          }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
          mView.hideProgress();
          mView.hideViewProgress();
          DialogUtils.dismissProgressDialog();
          mView.errorLogin(errorMsg);
          mView.enableView();
        }

        // Results are handled in the overload below, which also receives the server's data
        // version.
        @Override
        public void onSuccess(List<Report> body) {

        }

        @Override
        public void onSuccess(List<Report> body, String dataVersion) {
          Log.e("timeLogin List done", "" + System.currentTimeMillis());
          // The list is cached when the server version differs from the cached one or is null. For
          // example, cached "5" and server "6" saves, both "5" skips, and no cache ("") with
          // server "6" saves.
          if ((currentDataversion != null && dataVersion != null && !dataVersion.equals(currentDataversion))
              || dataVersion == null)
            SharedPrefCache.saveCacheListDashboard(dataVersion, SharedPrefCache.getGson().toJson(body), "SUCCESS");
          if (StringUtils.isEmpty(PrefWrapper.getStatusOffline(App.getInstance())) || "1".equals(PrefWrapper.getStatusOffline(App.getInstance())))
            OfflineManager.requestDashboardLv1(OfflineManager.genParamDashoardLv1(body), false);
          sync();
        }
      });
    }
  }

  @Override
  public void loginOffline(LoginDto loginDto, String errorMsg, boolean isFingerprint) {
    Logger.e(TAG, "loginOffline");
    String usernameOffline = PrefWrapper.getUsernameOffline(getViewContext());
    String passOffline = PrefWrapper.getPassOffline(getViewContext());
    UserDTO userOfline = PrefWrapper.getUser(getViewContext());

    if (usernameOffline.toLowerCase().contains("@example")) {
      usernameOffline = usernameOffline.toLowerCase().split("@")[0];
    }
    // && binds tighter than ||, so this reads as (name and password both match, or fingerprint)
    // and a stored user exists. Both comparisons ignore case.
    if ((usernameOffline.equalsIgnoreCase(loginDto.getmUserName())
        && passOffline.equalsIgnoreCase(loginDto.getmHashPassword()) || isFingerprint) && userOfline != null) {
      // In offline mode it goes straight to the fingerprint offer and the cached dashboard,
      // skipping metadata. Otherwise the stored user runs through the normal success flow.
      if (Constants.staticObject.ismOfflineMode()) {
        suggestSetupFinger();
      } else {
        handleLoginSuccess(userOfline, loginDto,isFingerprint);
      }
    } else {
      // A matching name with a different password replaces the message with the wrong-login text.
      // Any other mismatch keeps the network or server message passed in.
      if (usernameOffline.equalsIgnoreCase(loginDto.getmUserName())
          && !passOffline.equalsIgnoreCase(loginDto.getmHashPassword())) {
        errorMsg = getViewContext().getString(R.string.txt_wrong_login);
      }
      com.quaravio.canhbaochitieu.utils.DialogUtils.dismissProgressDialog();
      mView.hideProgress();
      mView.hideViewProgress();
      mView.errorLogin(errorMsg);
    }
  }

  /**
   * With useCurrentVersion true the stored version is ignored and an empty MetadataVersion is
   * sent, which the new-account branch relies on after wiping data. A missing stored version is
   * also replaced by an empty one.
   */
  private void getNewMetadata(final UserDTO userDTOLogin, final boolean finger, final LoginDto loginDto, boolean useCurrentVersion) {
    MetadataVersion metadataVersion;
    if (!useCurrentVersion) {
      metadataVersion = PrefWrapper.getMetadataVersion(App.getInstance());
    } else {
      metadataVersion = null;
    }
    if (metadataVersion == null)
      metadataVersion = new MetadataVersion();
    mInteractor.getNewMetaData(metadataVersion, new BaseCallback<MetadataDTO>() {

      @Override
      public void onNetworkError() {
        mView.hideProgress();
        mView.hideViewProgress();
        com.quaravio.canhbaochitieu.utils.DialogUtils.dismissProgressDialog();
        mView.errorLogin(getViewContext().getString(R.string.msg_network_lost));
        mView.enableView();
      }

      @Override
      public void onError(String errorCode, String errorMsg) {
        mView.hideProgress();
        mView.hideViewProgress();
        com.quaravio.canhbaochitieu.utils.DialogUtils.dismissProgressDialog();
        mView.errorLogin(errorMsg);
        mView.enableView();
      }

      @Override
      @SuppressLint("StaticFieldLeak")
      public void onSuccess(final MetadataDTO body) {
        // Service detail, the metadata version keyed by username and the server offline status are
        // saved on the calling thread. Login info is saved only for non-fingerprint logins.
        PrefWrapper.saveGroupServiceDetail(App.getInstance(), body.getGroupServiceDetail());
        PrefWrapper.saveMetadataVersion(App.getInstance(), userDTOLogin.getmUserName(), body.getMetadataVersion());
        PrefWrapper.saveServerOfflineStatus(App.getInstance(), body.getWorkOfflineStatus());
        if (!finger) {
          PrefWrapper.saveUserLoginInfo(App.getInstance(), loginDto);
        }
        oldHandleLoginSuccessful(userDTOLogin, body, finger);

        // This task is queued after the save task started just above. With AsyncTask.execute's
        // default serial executor, the two run one after the other.
        new AsyncTask<Void, Void, Void>() {


          @Override
          protected Void doInBackground(Void... params) {
            PrefWrapper.saveAreaScopes(body.getAreaScopes());
            PrefWrapper.saveUnitsCorpV2(body.getBuTree());
            // Service definitions go into the Room dashboard database only when the response
            // includes them.
            if (body.getListServiceDefine() != null)
              App.dashboardDatabase.daoAccess().insertMultiServiceDefine(body.getListServiceDefine());
            return null;
          }
        }.execute();
      }

      @Override
      public void onSuccess(MetadataDTO body, String message) {
        super.onSuccess(body, message);

      }
    });
  }
}
