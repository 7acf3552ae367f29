/*
 * Drives the OTP step of login. A six-digit code is checked locally, then sent with the stored
 * login data through the interactor. On success the user goes either to metadata loading or to
 * account selection, and finally to the main or splash screen. The chained setters must run first:
 * loginDto before verifyOTP or reSendOTp, and time before start, because those calls read them.
 * After a successful check the calls run handleOtpSuccess, getMetadata, handleMetadataSuccessful,
 * suggestSetupFinger, getListDashboard and then sync, which starts the next activity and finishes
 * this one, with state shared through PrefWrapper and SharedPrefCache.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.dangnhap.FingerPrintDialog;
import com.quaravio.canhbaochitieu.screen.dangnhap.SuggestFingerPrintDialog;
import com.quaravio.canhbaochitieu.screen.v2.selectaccount.SelectAccountPresenter;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.MetaDataUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.fingerprint.FingerPrintAuthHelper;
import com.quaravio.utils.ActivityUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OtpPresenter extends Presenter<OtpContract.View, OtpContract.Interactor> implements OtpContract.Presenter {
    /**
     * Used both to turn time (seconds) into milliseconds and as the tick interval. For example,
     * time 120 gives a 120000 ms countdown that ticks once per second.
     */
    private static final int TIME_COUNT_DOWN_OTP = 1000;
    private static final int MAX_FASLE_OTP = 5;
    private LoginDto loginDto;
    /**
     * When true, login info is stored through saveInfoFingerOffline instead of saveUserLoginInfo,
     * and handleMetadataSuccessful does not save the user object.
     */
    private Boolean isFinger;
    /**
     * Read only in handleOtpSuccess, and only passed on when isFinger is true.
     */
    private String timeServer;
    private CountDownTimer downTimer;
    /**
     * Countdown length in seconds, read each time countTimerOTP builds a timer.
     */
    private int time;
    /**
     * Written on the background thread of handleMetadataSuccessful and read later by sync to
     * choose how the next screen is started.
     */
    private boolean isNewUser;
    /**
     * Stays true until the first OTP_NOT_MATCH error since the screen started or the last resend.
     * reSendOTp sets it back to true.
     */
    private boolean isFirstFalse = true;
    /**
     * Shown instead of the server message for the first mismatch only.
     */
    private String wrongMessage;

    public OtpPresenter(ContainerView mContainerView) {
        super(mContainerView);
    }

    @Override
    public OtpContract.View onCreateView() {
        return OtpFragment.getInstance();
    }

    @Override
    public void start() {
        // Starts the countdown with the time value set beforehand.
        countTimerOTP();
    }

    @Override
    public OtpContract.Interactor onCreateInteractor() {
        return new OtpInteractor(this);
    }


    @Override
    public void verifyOTP(String otpPass) {
        // An invalid code never reaches the server; it only shows the wrong-password alert from
        // the else branch.
        if (validateOtp(otpPass)) {
            mView.enableVerify(true);

            // The code is written into the same loginDto that already holds the username and
            // hashed password, so a single object goes to the interactor.
            loginDto.setOtp(otpPass);

            // Each error callback dismisses this dialog. On success it stays up until sync or a
            // later error path dismisses it.
            DialogUtils.showProgressDialog(mContainerView.getViewContext());
            mInteractor.verifyOTP(loginDto, new BaseCallback<UserDTO>() {
                @Override
                public void onNetworkError() {
                    DialogUtils.dismissProgressDialog();
                    mView.showAlertDialog(getViewContext().getString(R.string.msg_network_lost));
                }

                @Override
                public void onError(final String errorCode, String message) {
                    // Any server error clears the typed code, so the user has to enter it again.
                    mView.setTextOTP(null, false);
                    DialogUtils.dismissProgressDialog();
                    // For example, two wrong codes in a row show wrongMessage the first time and
                    // the server's own message the second time.
                    if ("OTP_NOT_MATCH".equals(errorCode) && isFirstFalse) {
                        isFirstFalse = false;
                        message = wrongMessage;
                    }
                    DialogUtils.showAlertNotiAction(getViewContext(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // These two codes end the screen once the user confirms the alert, so
                            // login must be started again. Any other code only closes the alert.
                            if (errorCode.equals("OTP_EXPIRED") || errorCode.equals("OTP_OVER_TIME")) {
                                mView.resetFragment();
                                getFragment().getActivity().finish();
                            }
                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public void onSuccess(UserDTO dto) {
                    // The countdown is stopped before navigation begins, so no later tick writes
                    // to the view.
                    releaseTimer();
                    // reset trương thai otp cho lan sau
                    mView.resetFragment();
                    mView.setTextOTP(null, false);
                    handleOtpSuccess(dto);
                }
            });
        } else {
            DialogUtils.showAlertNotiAction(getViewContext(), getViewContext().getString(R.string.txt_wrong_pass), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public boolean validateOtp(String otp) {
        // Needs exactly six ASCII digits: "012345" passes, while "12345" (too short) and "12a456"
        // (a letter) fail.
        return otp.length() == 6 && otp.matches("[0-9]+");
    }

    /**
     * Cancels the current countdown if one was created and blanks the timer text. When no timer
     * exists, it only blanks the text.
     */
    private void releaseTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
        mView.setTimer("");
    }

    /**
     * Like the other setters, it returns this so the values can be chained before the view is
     * pushed.
     */
    public OtpPresenter setWrongMessage(String wrongMessage) {
        this.wrongMessage = wrongMessage;
        return this;
    }

    @Override
    public void reSendOTp(final String sendType) {
        // A resend gives the user a fresh first-mismatch message, clears the input and stops the
        // old countdown before the request.
        isFirstFalse = true;
        mView.setTextOTP(null, false);
        releaseTimer();
        DialogUtils.showProgressDialog(mContainerView.getViewContext());
        // The chosen channel travels in loginDto to the interactor, and the same value picks the
        // confirmation text in the callbacks below.
        loginDto.setSendType(sendType);
        mInteractor.reSendOTp(loginDto, new BaseCallback<Object>() {
            @Override
            public void onNetworkError() {
                DialogUtils.dismissProgressDialog();
                mView.showAlertDialog(getViewContext().getString(R.string.msg_network_lost));
            }

            @Override
            public void onError(String errorCode, String message) {
                DialogUtils.dismissProgressDialog();
                // These two codes close the screen after confirmation. Other errors show a plain
                // alert and keep the screen open.
                if (errorCode.equals("SEND_OTP_OVER_TIME") || errorCode.equals("RELOGIN_ERROR")) {
                    DialogUtils.showAlertNotiAction(getViewContext(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mView.resetFragment();
                            getFragment().getActivity().finish();
                            dialog.dismiss();
                        }
                    });
                } else {
                    mView.showAlertDialog(message);
                }
            }


            @Override
            public void onSuccess(Object data) {
                DialogUtils.dismissProgressDialog();
                // Restarts the countdown and reports where the code went: the lowercased stored
                // email when sendType is "email", otherwise the stored phone number.
                countTimerOTP();
                if ("email".equals(sendType)) {
                    mView.setMessageSystem("email", PrefWrapper.getNEmail(App.getInstance()).toLowerCase());
                } else {
                    mView.setMessageSystem("sms", PrefWrapper.getNumberPhone(App.getInstance()));
                }
            }


            @Override
            public void onContentNull() {
                DialogUtils.dismissProgressDialog();
                countTimerOTP();
                if ("email".equals(sendType)) {
                    mView.setMessageSystem("email", PrefWrapper.getNEmail(App.getInstance()).toLowerCase());
                } else {
                    mView.setMessageSystem("sms", PrefWrapper.getNumberPhone(App.getInstance()));
                }
            }
        });
    }

    @Override
    public void closeScreen() {
        // Stops the countdown and resets the view before finishing the hosting activity.
        releaseTimer();
        mView.resetFragment();
        getFragment().getActivity().finish();
    }

    public OtpPresenter setLoginDto(LoginDto loginDto) {
        this.loginDto = loginDto;
        return this;
    }

    public OtpPresenter setIsFinger(Boolean isFinger) {
        this.isFinger = isFinger;
        return this;
    }

    public OtpPresenter setTime(int time) {
        this.time = time;
        return this;
    }

    public OtpPresenter setTimeServer(String timeServer) {
        this.timeServer = timeServer;
        return this;
    }

    @Override
    public void countTimerOTP() {
        // Each call builds and starts a new timer from time and assigns it to downTimer, which
        // releaseTimer then cancels.
        downTimer = new CountDownTimer(time * TIME_COUNT_DOWN_OTP, TIME_COUNT_DOWN_OTP) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The formatted remaining time gets a leading space before it is shown.
                mView.setTimer(" " + DateTimeUtils.convertMillisecondToTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Passes null when the count reaches zero, whereas releaseTimer passes an empty
                // string.
                mView.setTimer(null);
            }
        }.start();
    }

    @Override
    public void loginOffline(LoginDto loginDto, String error) {
        String userOffline = PrefWrapper.getUsernameOffline(getViewContext());
        String pass = PrefWrapper.getPassOffline(getViewContext());

        UserDTO user = PrefWrapper.getUser(getViewContext());
        if (!userOffline.equalsIgnoreCase(loginDto.getmUserName()) || !pass.equalsIgnoreCase(loginDto.getmHashPassword()) || user == null) {
            mView.hideProgress();
            DialogUtils.dismissProgressDialog();
            mView.showAlertDialog(error);
            return;
        } else if (!Constants.staticObject.ismOfflineMode()) {
            handleOtpSuccess(user);
            return;
        } else {
            // The cached position's area code is also the key used to look up stored metadata
            // below.
            if (StringUtils.isEmpty(SharedPrefCache.getCacheUserPosition())) {
                showViewSelectAccountOTP(user);
            } else {
                if (PrefWrapper.getMetadata(getViewContext(), SharedPrefCache.getCacheUserPosition()) == null) {
                    mView.hideProgress();
                    DialogUtils.dismissProgressDialog();
                    mView.showAlertDialog(error);
                } else {
                    suggestSetupFinger();
                }
            }
        }
    }

    /**
     * With isDefaultPosition true, the stored version is ignored and a new MetadataVersion is
     * sent. Otherwise the stored version is sent, with a new one only when none is stored.
     */
    private void getMetadata(final UserDTO userDTOLogin, boolean isDefaultPosition) {
        MetadataVersion metadataVersionLocal = null;

        if (!isDefaultPosition) {
            metadataVersionLocal = PrefWrapper.getMetadataVersion(App.getInstance());
        }

        if (metadataVersionLocal == null) {
            metadataVersionLocal = new MetadataVersion();
        }

        mInteractor.getMetaData(metadataVersionLocal, new BaseCallback<MetadataDTO>() {
            @Override
            public void onNetworkError() {
                mView.hideProgress();
                DialogUtils.dismissProgressDialog();
                mView.showAlertDialog(getViewContext().getString(R.string.msg_network_lost));
            }

            @Override
            public void onError(String errorCode, String error) {
                mView.hideProgress();
                DialogUtils.dismissProgressDialog();
                mView.showAlertDialog(error);
            }


            @SuppressLint("StaticFieldLeak")
            @Override
            public void onSuccess(final MetadataDTO data) {
                // Small settings are saved at once on the callback thread.
                // handleMetadataSuccessful then queues its own background task before the larger
                // writes below are queued.
                PrefWrapper.saveGroupServiceDetail(App.getInstance(), data.getGroupServiceDetail());
                PrefWrapper.saveMetadataVersion(App.getInstance(), userDTOLogin.getmUserName(), data.getMetadataVersion());
                PrefWrapper.saveServerOfflineStatus(App.getInstance(), data.getWorkOfflineStatus());
                PrefWrapper.saveUserLoginInfo(App.getInstance(), loginDto);
                handleMetadataSuccessful(userDTOLogin, data);
                // Both tasks go through AsyncTask.execute, which by default runs queued tasks one
                // at a time in submission order.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        PrefWrapper.saveAreaScopes(data.getAreaScopes());
                        PrefWrapper.saveUnitsCorpV2(data.getBuTree());

                        // Service definitions are inserted into the dashboard database only when
                        // the response contains them.
                        if (data.getListServiceDefine() != null) {
                            App.dashboardDatabase.daoAccess().insertMultiServiceDefine(data.getListServiceDefine());
                        }

                        return null;
                    }
                }.execute();
            }
        });
    }

    /**
     * Returns true when no current position is stored, or when the list contains it according to
     * PositionDTO.equals. A stored position missing from the list gives false.
     */
    private boolean checkPositionExist(List<PositionDTO> positionDTOS) {
        PositionDTO currentPosition = PrefWrapper.getCurrentPosition(getViewContext());
        return currentPosition == null ||
                (currentPosition != null && positionDTOS.contains(currentPosition));
    }

    public void handleOtpSuccess(UserDTO userDTO) {
        // 1. Lay UserToken va UserInfo
        // chuyen sang man hinh home
        ViewUtils.hideKeyBoard(getViewContext());
        // The keyboard is hidden and logout mode cleared before the null check, so both happen
        // even when userDTO is null and the method returns early.
        Constants.staticObject.setmLogoutMode(false);
        if (userDTO == null) {
            return;
        }

        // The session is stored under the login username, and only when the server returned one.
        if (userDTO.getmOtpSession() != null) {
            PrefWrapper.saveOtpSession(getViewContext(), userDTO.getmOtpSession(), loginDto.getmUserName());
        }


        if (isFinger) {
            PrefWrapper.saveInfoFingerOffline(App.getInstance(), timeServer, loginDto, true);
        } else {
            PrefWrapper.saveUserLoginInfo(App.getInstance(), loginDto);
        }

        SharedPrefCache.saveCacheUserInfo(userDTO);

        // All positions are saved before the branch below, so the select-account step can read
        // them.
        PrefWrapper.saveAllPositionUser(getViewContext(), userDTO.getPositions());

        // The previously stored user is read before either branch overwrites it, later in
        // handleMetadataSuccessful or showViewSelectAccountOTP. That is why this comparison sees
        // the earlier account.
        UserDTO currentUser = PrefWrapper.getUser(getViewContext());
        String currentUserName = null;
        if (currentUser != null) {
            currentUserName = currentUser.getmUserName();
        }

        // This branch runs only when the stored user has the same name and either the positions
        // are null or a stored current position is among them. Every other case goes to the
        // else branch, which wipes fingerprint state, the database and the current position.
        if (currentUserName != null && currentUserName.equals(userDTO.getmUserName())
                && (userDTO.getPositions() == null || PrefWrapper.getCurrentPosition(getViewContext()) != null
                        && checkPositionExist(userDTO.getPositions()))) {
            // The boolean result is ignored here; handleMetadataSuccessful evaluates the same
            // check again and acts on it.
            ViewUtils.checkAccountPositionHaveInPref(userDTO);
            getMetadata(userDTO, false);
        } else {
            mView.hideProgress();
            DialogUtils.dismissProgressDialog();

            // Clears the earlier account's fingerprint flags, database and current position before
            // a position is chosen for this user.
            loginWithOtherAccountOTP();
            // More than one position opens account selection. Otherwise the first position becomes
            // current, its area code is cached, and metadata is fetched with isDefaultPosition
            // true.
            if (userDTO.getPositions().size() > 1) {
                showViewSelectAccountOTP(userDTO);
            } else {
                // Chi co 1 tai khoan thi lay lam mac dinh
                PrefWrapper.saveCurrentPosition(App.getInstance(), userDTO.getPositions().get(0));
                SharedPrefCache.saveCacheUserPosition(userDTO.getPositions().get(0).getAreaCode());
                getMetadata(userDTO, true);
            }
        }

        SharedPrefCache.saveCacheUserInfo(userDTO);
    }


    @SuppressLint("StaticFieldLeak")
    private void handleMetadataSuccessful(final UserDTO user, final MetadataDTO metaData) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // isNewUser is settled before saveUser below replaces the stored user. Saving
                // first would make every login compare against itself. Names here are compared
                // case-insensitively.
                if (PrefWrapper.getUser(mContainerView.getViewContext()) != null) {
                    String userName = PrefWrapper.getUser(mContainerView.getViewContext()).getmUserName();
                    if (userName != null && userName.equalsIgnoreCase(user.getmUserName())) {
                        isNewUser = false;
                    } else {
                        isNewUser = true;
                    }
                } else {
                    isNewUser = true;
                }
                PrefWrapper.saveUserToken(getViewContext(), user.getmUserToken());

                if (metaData != null) {
                    //Save metadata
                    MetaDataUtils.saveAllMetaData(metaData);
                    // Metadata is keyed by the current position's area code, so a current position
                    // must already be stored when this runs.
                    PrefWrapper.saveMetadata(App.getInstance(), metaData, PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
                }

                // For fingerprint logins the stored user object is left unchanged.
                if (!isFinger) {
                    PrefWrapper.saveUser(getViewContext(), user);
                }

                PrefWrapper.saveAllPositionUser(getViewContext(), user.getPositions());

                if (ViewUtils.checkAccountPositionHaveInPref(user)) {
                    // The default account is switched to the current position only when the check
                    // on the user passes.
                    PrefWrapper.changeUserDefault(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()));
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                suggestSetupFinger();
            }
        }.execute();
    }

    /**
     * Chi hien thi goi y dang nhap bang van tay 1 lan
     */
    private void suggestSetupFinger() {
        // The flag is set before any checks, so the suggestion is offered at most once until
        // loginWithOtherAccountOTP resets it. Every branch continues to getListDashboard, except
        // cancelling the setup dialog, which only hides the progress.
        if (!PrefWrapper.getBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT")) {
            PrefWrapper.setBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT", true);

            boolean isLoginWithFinger = PrefWrapper.getBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT");
            String hashedMessage = PrefWrapper.getString(getViewContext(), "KEY_FINGERPRINT");
            // The dialog appears only when the platform check passes, fingerprint login is not
            // enabled, no fingerprint value is stored and the device supports fingerprints.
            if (CommonUtil.isHasMarshmallow() && !isLoginWithFinger && hashedMessage == null && FingerPrintAuthHelper.isFingerPrintSupport(getViewContext())) {
                new SuggestFingerPrintDialog(getViewContext(), new SuggestFingerPrintDialog.Callback() {
                    @Override
                    public void onClickUseFingerPrint() {
                        new FingerPrintDialog(getViewContext(), FingerPrintDialog.FingerAction.SETUP, new FingerPrintDialog.Callback() {
                            @Override
                            public void onLoginSuccess(UserDTO userDTO, LoginDto loginDto) {

                            }

                            @Override
                            public void onCodeReceiver(String code) {
                                // A received code enables fingerprint login and stores offline
                                // fingerprint info, after starting the dashboard load.
                                getListDashboard();
                                PrefWrapper.setBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT", true);
                                PrefWrapper.saveInfoFingerOffline(getViewContext(), "", null, true);
                            }

                            @Override
                            public void onCancel() {
                                mView.hideProgress();
                                com.quaravio.utils.DialogUtils.dismissProgressDialog();
                            }

                            @Override
                            public void onOtpRequest(LoginNeedOtpDto otpDto, LoginDto loginDto, boolean isFinger, String timeServer) {

                            }

                            @Override
                            public void onOffline(LoginDto loginDto, String errorMessage) {

                            }
                        }).show();
                    }

                    @Override
                    public void onClickSkipFinger() {
                        getListDashboard();
                    }
                }).show();
            } else {
                getListDashboard();
            }
        } else {
            getListDashboard();
        }
    }

    private void getListDashboard() {
        // Logs with the offline manager's tag so this step shows up alongside the offline sync
        // messages.
        Log.e(OfflineManager.TAG, "getListDashboard OtpPresenter");
        final CacheEntity cacheData = SharedPrefCache.getCacheListDashboard();
        // With no cache entry, an empty version string is sent.
        String local_version = (cacheData == null) ? "" : cacheData.getDataVersion();

        if (!NetworkUtils.isNoNetworkAvailable(getViewContext(), true)) {
            // The local version is set on ServiceBuilder before the call, so the request carries
            // it.
            ServiceBuilder.setData_version(local_version);
            final String currentDataVersion = local_version;
            ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(new BaseCallback<List<Report>>() {
                @Override
                public void onSuccess(List<Report> listReport, String dataVersion) {
                    // The cache is rewritten when the server version differs from the local one or
                    // is absent. For example, local "" and server "5" differ, so the list is
                    // saved; equal versions skip the write.
                    if ((currentDataVersion != null && dataVersion != null && !dataVersion.equals(currentDataVersion)) || dataVersion == null) {
                        SharedPrefCache.saveCacheListDashboard(dataVersion, SharedPrefCache.getGson().toJson(listReport), "SUCCESS");
                    }
                    // Level-one dashboard requests go out only when the stored offline status is
                    // empty or equals "1".
                    if (StringUtils.isEmpty(PrefWrapper.getStatusOffline(App.getInstance())) || "1".equals(PrefWrapper.getStatusOffline(App.getInstance()))) {
                        OfflineManager.requestDashboardLv1(OfflineManager.genParamDashoardLv1(listReport), false);
                    }
                    sync(getViewContext());
                }

                @Override
                public void onSuccess(List<Report> listReport) {

                }

                @Override
                protected void onContentNull() {
                    // not ischanged dataversion, get list Dashboard in sharedPref
                    if (cacheData != null && cacheData.getContent() != null) {
                        try {
                            // The cached JSON is parsed back into reports. If the JSON is
                            // malformed, the error is logged and sync still runs.
                            List<Report> listReport = SharedPrefCache.getGson().fromJson(cacheData.getContent(),
                                    new TypeToken<List<Report>>() {
                                    }.getType());
                            if (StringUtils.isEmpty(PrefWrapper.getStatusOffline(App.getInstance())) || "1".equals(PrefWrapper.getStatusOffline(App.getInstance()))) {
                                OfflineManager.requestDashboardLv1(OfflineManager.genParamDashoardLv1(listReport), false);
                            }
                        } catch (JsonSyntaxException ex) {
                            Logger.e(ex);
                        }
                    }
                    sync(getViewContext());
                }

                // Errors do not block navigation, and sync still goes ahead.
                @Override
                public void onError(String errorCode, String message) {
                    sync(getViewContext());
                }
            });


        }
    }

    public void sync(Activity activity) {
        // When the new-features splash has already been shown, MainActivity opens directly.
        // Otherwise SplashActivity opens, carrying isNewUser as "is_new_user".
        if (ViewUtils.isShownSplashNewFeatures(activity)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getViewContext().getString(R.string.data), true);
            // A task root, or a returning user, opens MainActivity with the data flag bundle. A
            // new user in a non-root task opens it with FLAG_ACTIVITY_CLEAR_TOP and no bundle.
            if (mContainerView.getViewContext().isTaskRoot()) {
                MainActivity.setShowWrongData(false);
                ActivityUtils.startActivity(getViewContext(), MainActivity.class, bundle);
            } else {
                if (isNewUser) {
                    MainActivity.setShowWrongData(false);
                    Intent intent = new Intent(getViewContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getViewContext().startActivity(intent);
                } else {
                    MainActivity.setShowWrongData(false);
                    ActivityUtils.startActivity(getViewContext(), MainActivity.class, bundle);
                }
            }

        } else {
            Intent intent = new Intent(getViewContext(), SplashActivity.class);
            intent.putExtra("is_new_user", isNewUser);
            getViewContext().startActivity(intent);
        }
        // Old offline ranking and dashboard data is pruned each time login completes, before this
        // activity finishes.
        OfflineManager.removeRankingDayBefore();
        OfflineManager.removeDashboardThreeDayBefore();
        mView.hideProgress();
        DialogUtils.dismissProgressDialog();
        // Finishing here closes the OTP screen after the next activity has been started, so Back
        // does not return to it.
        getViewContext().finish();
    }

    private void loginWithOtherAccountOTP() {
        // Resets every fingerprint preference, including the first-login flag, so the fingerprint
        // suggestion can appear again for the new account.
        PrefWrapper.setBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT", false);
        PrefWrapper.setString(getViewContext(), "KEY_FINGERPRINT", null);
        PrefWrapper.setBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT", false);
        // The local database and current position are wiped so nothing from the previous account
        // carries over.
        PrefWrapper.deleteAllDb();
        PrefWrapper.clearCurrentPosition(getViewContext());
    }

    private void showViewSelectAccountOTP(UserDTO userDTOLogin) {
        // The user is saved before the selection screen is pushed, so the stored user already
        // holds this login while a position is picked.
        PrefWrapper.saveUser(App.getInstance(), userDTOLogin);
        new SelectAccountPresenter(mContainerView)
                .setNewUserDto(userDTOLogin)
                .setLoginDTO(loginDto)
                .setOnSaveNewMetaDataDoneCallback(new SelectAccountPresenter.OnSaveNewMetaDataDoneCallback() {
                    @Override
                    public void onSaveNewMetaData(boolean isSuccess, String errorMessage, MetadataDTO metaData, UserDTO userDto) {
                        com.quaravio.utils.DialogUtils.dismissProgressDialog();
                        // A successful save continues into handleMetadataSuccessful. A failure
                        // shows an error alert and leaves the flow on the selection screen.
                        if (isSuccess) {
                            handleMetadataSuccessful(userDto, metaData);
                        } else {
                            DialogUtils.showErrorAlert(mContainerView.getViewContext(), errorMessage);
                        }
                    }
                })
                .pushView();
    }
}
