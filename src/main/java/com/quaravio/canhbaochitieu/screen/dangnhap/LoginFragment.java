/*
 * Drives the login screen: it restores the last username, validates what the user types, and
 * passes the credentials, with or without a captcha, to the presenter. The presenter then calls
 * back to show captchas, errors and progress. initLayout is the entry point: it configures the
 * fields, adds text watchers that clear error markers once the user edits, decides whether to
 * offer fingerprint login, wires the language toggle, and installs a layout listener that hides
 * the bottom bar while the keyboard is open. During progress, a background thread held in t counts
 * the elapsed seconds.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.commons.CEditTextLoginPwd;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.CaptchaDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.quaravio.canhbaochitieu.utils.SoftKeyboard;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.fingerprint.FingerPrintAuthHelper;
import com.quaravio.utils.StringUtils;

import java.util.regex.Pattern;

public class LoginFragment extends ViewFragment<LoginContract.Presenter> implements LoginContract.View,
        TextView.OnEditorActionListener, SoftKeyboard.SoftKeyboardChanged {

    /**
     * Gap in dp between the root view's height and the visible window height. Above this gap,
     * initData treats the soft keyboard as open.
     */
    private static float KEYBOARD_VISIBLE_THRESHOLD_DP = 100;

    @Bind(R.id.layoutRoot)
    RelativeLayout layoutRoot;

    @Bind(R.id.imvLogo)
    ImageView imvLogo;

    @Bind(R.id.imvLogoSmall)
    ImageView imvLogoSmall;

    @Bind(R.id.finger_iv)
    ImageView imvFinger;
    @Bind(R.id.login_user_name_et)
    CEditText mUserNameEt;
    @Bind(R.id.login_user_password_et)
    CEditTextLoginPwd mUserPasswordEt;
    @Bind(R.id.login_checkbox)
    CheckBox mCheckbox;
    @Bind(R.id.login_captcha)
    ImageView mCaptchaImg;
    @Bind(R.id.login_captcha_et)
    CEditText mCaptchaEt;
    @Bind(R.id.login_refresh_captcha_iv)
    ImageView mLoginRefreshCaptchIv;
    @Bind(R.id.login_loadcaptcha_pg)
    ProgressBar mLoadingCaptcha;
    @Bind(R.id.login_version_name_tv)
    TextView mNameVersionTv;
    @Bind(R.id.login_captcha_image_ll)
    View mCaptchaGroup;
    @Bind(R.id.login_group_captcha_ll)
    View mGroupCaptchall;
    @Bind(R.id.view_line_password)
    View linePassWord;
    @Bind(R.id.view_line_username)
    View lineUserName;
    @Bind(R.id.view_line_capcha)
    View lineCapcha;
    @Bind(R.id.txt_error_password)
    TextView txtErrorPassword;
    @Bind(R.id.txt_error_username)
    TextView txtErrorUserName;
    @Bind(R.id.txt_error_capcha)
    TextView txtErrorCapcha;
    /**
     * Error text chosen by validate; login shows it when validation fails.
     */
    String mes;
    @Bind(R.id.layoutBottom)
    View layoutBottom;

    @Bind(R.id.layoutLogin)
    LinearLayout layoutLogin;

    @Bind(R.id.layoutProgressBar)
    View layoutProgressBar;

    @Bind(R.id.tvCountTime)
    TextView tvCountTime;
    @Bind(R.id.tvLoading)
    TextView tvLoading;

    @Bind(R.id.login_bt)
    Button loginButton;
    @Bind(R.id.btn_en)
    Button btnEN;
    @Bind(R.id.btn_vi)
    Button btnVI;
    /**
     * Seconds-counter thread started by showProgress, and null when no counter is running. It is
     * never reused: any earlier thread is interrupted and replaced.
     */
    private Thread t;

    private FingerPrintDialog fingerPrintDialog;

    private boolean isShowErrorUserName = false; // false: không show message lỗi, true: show message lỗi
    private boolean isShowErrorPassword = false;
    private boolean isShowErrorCapcha = false;


    public static LoginFragment getInstance() {

        return new LoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_v2;
    }

    SoftKeyboard softKeyboard;

    @Override
    public void initLayout() {
        super.initLayout();

        // load lại userName
        String oldUsername = PrefWrapper.getOldUsername(getViewContext());
        mUserNameEt.setText(StringUtils.cutNameFromEmail(oldUsername));
        // Runs the one-time cleanup before the fingerprint preference is read further down. A
        // KEY_LOGIN_WITH_FINGERPRINT flag cleared here is therefore already seen as false on the
        // same launch.
        removeAllDataForNewUpdate();


        mUserNameEt.setupSimpleText(true);
        mUserNameEt.setLoginMode(true);
        mCaptchaEt.setLoginMode(true);
        mCaptchaEt.setupSimpleText(true);
        Constants.staticObject.setmTokenExpireMode(false);
        mUserNameEt.setHintTextColor(ContextCompat.getColor(getViewContext(), R.color.color_edt_login));
        mUserPasswordEt.setHintTextColor(ContextCompat.getColor(getViewContext(), R.color.color_edt_login));
        mUserPasswordEt.setLoginMode(true);
        mUserPasswordEt.setupSimpleText(true);
        mCaptchaEt.setHintTextColor(ContextCompat.getColor(getViewContext(), R.color.color_edt_login));
        InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        // SoftKeyboard watches layoutRoot and reports through onSoftKeyboardShow and
        // onSoftKeyboardHide. The callback is attached again in onResume and detached in onPause
        // and onDestroy.
        softKeyboard = new SoftKeyboard(layoutRoot, imm);
        softKeyboard.setSoftKeyboardCallback(this);
        enableView();

        // Tints the captcha loading spinner with the primary color.
        mLoadingCaptcha.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getViewContext(), R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN);
        mNameVersionTv.setText(String.format(getString(R.string.string_login),
                "v3.0.28"));

        // Pressing Done in the password or captcha field submits through onEditorAction. The
        // username field has no such listener.
        mUserPasswordEt.setOnEditorActionListener(this);
        mCaptchaEt.setOnEditorActionListener(this);

        mUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username also empties the password, so a cleared account never
                // keeps the previous password. Any other edit hides the username error if it is
                // showing.
                if (s.length() == 0) {
                    mUserPasswordEt.setText("");
                } else {
                    if (isShowErrorUserName == true)
                        changeStateErrorUserName(false);
                }
            }
        });
        mUserPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is hidden on the first non-empty edit. Deleting back to empty does not
                // show it again; only the next login attempt can.
                if (s.length() != 0 && isShowErrorPassword == true) {
                    changeStateErrorPassword(false);
                }
            }
        });

        mCaptchaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0 && isShowErrorCapcha == true) {
                    changeStateErrorCapcha(false);
                }
            }
        });

        UserDTO user = PrefWrapper.getUser(getViewContext());
        boolean isLoginWithFingerPrint = PrefWrapper.getBoolean(getContext(), "KEY_LOGIN_WITH_FINGERPRINT");

        // Fingerprint login is offered only when all of these hold: a saved user with a username
        // exists, CommonUtil.isHasMarshmallow passes, the device supports fingerprints, and the
        // user turned the option on. In that case the dialog opens at once, and the finger icon
        // lets the user reopen it.
        if (user != null && user.getmUserName() != null && CommonUtil.isHasMarshmallow() && FingerPrintAuthHelper.isFingerPrintSupport(getViewContext()) &&
                isLoginWithFingerPrint) {
            showFingerDialog();
            imvFinger.setVisibility(View.VISIBLE);
        } else {
            imvFinger.setVisibility(View.GONE);
        }
        setStateLanguage();

        btnEN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline mode blocks the language change. Otherwise the buttons are restyled, the
                // choice is saved and applied, and the activity is recreated so the screen reloads
                // its strings. After the recreate, setStateLanguage restores the same styling.
                if (!Constants.staticObject.ismOfflineMode()) {
                    btnEN.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_blue_left));
                    btnVI.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_white_right));
                    btnVI.setTextColor(getViewContext().getResources().getColor(R.color.colorPrimary));
                    btnEN.setTextColor(Color.WHITE);
                    PrefWrapper.saveLanguage(getViewContext(), "EN");
                    LanguageUtils.setLanguage(getViewContext(), "EN");
                    getViewContext().recreate();
                } else {
                    DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                }
            }
        });

        btnVI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.staticObject.ismOfflineMode()) {
                    DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                } else {
                    btnEN.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_white_left));
                    btnVI.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_blue_right));
                    btnVI.setTextColor(Color.WHITE);
                    btnEN.setTextColor(getViewContext().getResources().getColor(R.color.colorPrimary));
                    PrefWrapper.saveLanguage(getViewContext(), "VI");
                    LanguageUtils.setLanguage(getViewContext(), "VI");
                    getViewContext().recreate();
                }
            }
        });


        initData();
    }

    /**
     * Any saved value other than EN, compared without regard to case, shows VI as the selected
     * language.
     */
    private void setStateLanguage() {
        if (PrefWrapper.getLanguage(getViewContext()).equalsIgnoreCase("EN")) {
            btnEN.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_blue_left));
            btnVI.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_white_right));
            btnVI.setTextColor(getViewContext().getResources().getColor(R.color.colorPrimary));
            btnEN.setTextColor(Color.WHITE);
        } else {
            btnEN.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_white_left));
            btnVI.setBackground(getResources().getDrawable(R.drawable.bt_half_corner_blue_right));
            btnVI.setTextColor(Color.WHITE);
            btnEN.setTextColor(getViewContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * One-time wipe keyed on the isFirstUpdate flag. While the flag is false, this clears cached
     * metadata, the offline username, the fingerprint settings, the database and the current
     * position, then sets the flag to true. On every later launch the method does nothing.
     */
    public void removeAllDataForNewUpdate() {
        if (!PrefWrapper.getBoolean(getViewContext(), "isFirstUpdate")) {
            PrefWrapper.remove(getViewContext(), "/vbi/metadata/getMetadata");
            PrefWrapper.remove(getViewContext(), "usernameOffline");
            PrefWrapper.remove(getViewContext(), "KEY_VERSION_LOGIN_METADATA");
            PrefWrapper.remove(getViewContext(), "KEY_FINGERPRINT");
            PrefWrapper.setBoolean(getViewContext(), "KEY_LOGIN_WITH_FINGERPRINT", false);
            PrefWrapper.setString(getViewContext(), "KEY_FINGERPRINT", null);
            PrefWrapper.setBoolean(getViewContext(), "KEY_FIRST_LOGIN_FINGERPRINT", false);
            PrefWrapper.deleteAllDb();
            PrefWrapper.clearCurrentPosition(getViewContext());
            PrefWrapper.setBoolean(getViewContext(), "isFirstUpdate", true);

        }
    }

    private void initData() {
        // Caps captcha input at 10 characters.
        mCaptchaEt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });
        // Hides the bottom layout while the soft keyboard is open
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            // The dp threshold is converted to pixels once, when the listener is created.
            private final int visibleThreshold = Math.round(ViewUtils.convertDpToPixel(KEYBOARD_VISIBLE_THRESHOLD_DP));
            private boolean wasOpened = false;

            @Override
            public void onGlobalLayout() {
                layoutRoot.getWindowVisibleDisplayFrame(visibleFrame);

                // Example: a root height of 1920 px and a visible frame of 1100 px give a gap of
                // 820 px. If the threshold converts to 300 px, the keyboard counts as open and the
                // bottom bar is hidden.
                final boolean isOpen = layoutRoot.getRootView().getHeight() -
                        visibleFrame.height() > visibleThreshold;

                // Global layout fires often. Acting only when the open state changes avoids
                // setting visibility again on every pass.
                if (isOpen == wasOpened) {
                    return;
                }
                wasOpened = isOpen;

                if (wasOpened) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
            }
        };

        if (layoutRoot != null) {
            layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void showProgress() {
        hideReloadView();
        tvCountTime.setText("0");
        // Interrupting any earlier counter first ensures a single thread writes to tvCountTime,
        // starting from 0.
        stopCountThread();
        t = new Thread() {

            @Override
            public void run() {
                // A one-element array is used because the Runnable below must change the count,
                // and anonymous classes can only capture effectively final locals. Only the UI
                // thread changes it.
                final int[] count = {0};
                try {
                    // The loop ends when the thread is interrupted: either the flag check fails or
                    // sleep throws InterruptedException, which is caught so that run returns.
                    // Ticks are skipped while the fragment has no activity.
                    while (!Thread.currentThread().isInterrupted()) {
                        Thread.sleep(1000);
                        if (getViewContext() != null) {
                            getViewContext().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    count[0]++;
                                    tvCountTime.setText(count[0] + "");
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        t.start();
        layoutProgressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgress() {

        // Stops the counter the same way stopCountThread does, then hides the overlay.
        if (t != null) {
            t.interrupt();
            t = null;
        }
        layoutProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed. Any other action returns false, so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
            return true;
        }
        return false;
    }

    @OnClick({R.id.login_container_ll, R.id.logo})
    void hideKeyboardTouchOutSide() {
        ViewUtils.hideKeyBoard(getViewContext());
    }

    @OnClick(R.id.login_bt)
    void login() {
        // When validate fails, its message is put in the password error line and the username
        // divider turns red. When it passes, the divider is restored and that line is hidden.
        if (!validate()) {
            txtErrorPassword.setText(mes);
            txtErrorPassword.setVisibility(View.VISIBLE);
            lineUserName.setBackgroundColor(getResources().getColor(R.color.red));
            return;
        } else {
            lineUserName.setBackgroundColor(getResources().getColor(R.color.line_color));
            txtErrorPassword.setText(getString(R.string.missing_password_field));
            txtErrorPassword.setVisibility(View.GONE);
        }
        PrefWrapper.clearListDashboardGroup(getViewContext());
        // Each empty field gets its own error marker, and no request is sent.
        if ("".equalsIgnoreCase(mUserNameEt.getText().toString())
                || "".equalsIgnoreCase(mUserPasswordEt.getText().toString())) {
            if ("".equalsIgnoreCase(mUserNameEt.getText().toString())) {
                changeStateErrorUserName(true);
            }
            if ("".equalsIgnoreCase(mUserPasswordEt.getText().toString())) {
                changeStateErrorPassword(true);
            }
            return;
        }

        // The captcha is required only while its group is visible, which updateCaptcha,
        // preGetCaptcha and onRequireCaptcha bring about. The same visibility decides whether the
        // captcha text or null is sent.
        if (mGroupCaptchall.getVisibility() == View.VISIBLE && "".equalsIgnoreCase(mCaptchaEt.getText().toString())) {
            changeStateErrorCapcha(true);
            mCaptchaEt.requestFocus();
            return;
        }
        ViewUtils.hideKeyBoard(getContext());
        if (mGroupCaptchall.getVisibility() == View.VISIBLE) {
            mPresenter.login(mUserNameEt.getText().toString(),
                    mUserPasswordEt.getText().toString(), true,
                    mCaptchaEt.getText().toString());
        } else {
            mPresenter.login(mUserNameEt.getText().toString(),
                    mUserPasswordEt.getText().toString(), true, null);
        }

    }

    /**
     * Shows or hides the username error text and tints its divider to match. It then records the
     * state so the text watcher knows when to clear it.
     */
    public void changeStateErrorUserName(boolean isShowErrorUserName) {

        if (isShowErrorUserName) {
            lineUserName.setBackgroundColor(getResources().getColor(R.color.red));
            txtErrorUserName.setVisibility(View.VISIBLE);
        } else {
            txtErrorUserName.setVisibility(View.GONE);
            lineUserName.setBackgroundColor(getResources().getColor(R.color.line_color));

        }

        this.isShowErrorUserName = isShowErrorUserName;
    }

    /**
     * Same pattern as changeStateErrorUserName, applied to the password field.
     */
    public void changeStateErrorPassword(boolean isShowErrorPassword) {
        if (isShowErrorPassword) {
            linePassWord.setBackgroundColor(getResources().getColor(R.color.red));
            txtErrorPassword.setVisibility(View.VISIBLE);
        } else {
            txtErrorPassword.setVisibility(View.GONE);
            linePassWord.setBackgroundColor(getResources().getColor(R.color.line_color));
        }

        this.isShowErrorPassword = isShowErrorPassword;
    }

    /**
     * Same pattern again, applied to the captcha field.
     */
    public void changeStateErrorCapcha(boolean isShowErrorCapcha) {
        if (isShowErrorCapcha) {
            lineCapcha.setBackgroundColor(getResources().getColor(R.color.red));
            txtErrorCapcha.setVisibility(View.VISIBLE);
        } else {
            txtErrorCapcha.setVisibility(View.GONE);

            lineCapcha.setBackgroundColor(getResources().getColor(R.color.line_color));
        }

        this.isShowErrorCapcha = isShowErrorCapcha;
    }

    @OnClick(R.id.finger_iv)
    public void onClickFingerImage() {
        showFingerDialog();
    }

    /**
     * A new dialog is built only while the host activity exists and is not finishing; otherwise a
     * dialog from an earlier call, if any, is shown again. Success, OTP requests and offline
     * results go to the presenter. Cancel moves focus and the keyboard to the password field, and
     * a received code goes to PrefWrapper.saveInfoFingerOffline.
     */
    private void showFingerDialog() {
        if (getBaseActivity() != null && !getBaseActivity().isFinishing()) {
            fingerPrintDialog = new FingerPrintDialog(getBaseActivity(), new FingerPrintDialog.Callback() {
                @Override
                public void onCodeReceiver(String codeReceiver) {
                    PrefWrapper.saveInfoFingerOffline(getViewContext(), "", null, true);
                }

                @Override
                public void onLoginSuccess(UserDTO user, LoginDto loginDto) {
                    mPresenter.handleLoginSuccess(user, loginDto, true);
                }

                @Override
                public void onCancel() {
                    ViewUtils.showKeyboardFoucusView(mUserPasswordEt);
                }

                @Override
                public void onOtpRequest(LoginNeedOtpDto loginNeedOtpDto, LoginDto loginDto, boolean isFingerprint, String currentTime) {
                    mPresenter.otpRequest(loginDto, loginNeedOtpDto, isFingerprint, currentTime);
                }

                @Override
                public void onOffline(LoginDto loginDto, String errorMessage) {
                    mPresenter.loginOffline(loginDto, errorMessage, true);
                }
            });
        }

        if (fingerPrintDialog != null) {
            fingerPrintDialog.show();
        }
    }

    @Override
    public void dismissFingerDialog() {
        if (fingerPrintDialog != null) {
            fingerPrintDialog.cancel();
        }
    }

    /**
     * The checks run in order, and the first failure sets mes and returns false: a username longer
     * than Constants.MAX_LENGHT_USERNAME, a username with any character other than letters,
     * digits, dot, @ and underscore, or a password over 32 characters. An empty username fails the
     * pattern, which needs at least one character, while an empty password passes.
     */
    @Override
    public boolean validate() {
        Pattern p = Pattern.compile("^[a-zA-Z0-9\\.@_]+$");

        if (mUserNameEt.getText().length() > Constants.MAX_LENGHT_USERNAME) {
            mes = getString(R.string.message_max_length_user);
            return false;
        }
        if (!p.matcher(mUserNameEt.getText()).matches()) {
            mes = getString(R.string.message_invalid_username);
            return false;
        }
        if (mUserPasswordEt.getText().length() > 32) {
            mes = getString(R.string.message_max_length);
            return false;
        }
        return true;
    }

    @Override
    public void updateCaptcha(CaptchaDTO captchaDTO) {
        mGroupCaptchall.setVisibility(View.VISIBLE);
        mCaptchaImg.setImageBitmap(captchaDTO.getChaptchaBitmap());
    }

    @Override
    public void errorLogin(String message) {
        // The captcha field is cleared as soon as the alert shows. When the alert is dismissed,
        // the password is cleared and the keyboard opens on it so the user can retype.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_alert);
        builder.setPositiveButton(R.string.ok, null);
        builder.setMessage(message);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mUserPasswordEt.setText("");
                mUserPasswordEt.requestFocus();
                InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(mUserPasswordEt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
        mCaptchaEt.setText("");
    }

    @OnClick(R.id.login_refresh_captcha_iv)
    void reloadCaptCha() {
        mPresenter.requestCaptcha();
    }

    @Override
    public void onLoadCaptChaError() {
        mCaptchaImg.setImageResource(R.drawable.broken_img);
    }

    @Override
    public void onLoadCaptchaSuccess(CaptchaDTO captchaDTO) {
        mCaptchaImg.setImageBitmap(captchaDTO.getChaptchaBitmap());
        // Scales the captcha to the row height while keeping its aspect ratio. Example: a 200x50
        // image with a 96 px row gives 200*96/50 = 384 px wide. Multiplying before dividing keeps
        // integer precision, and a reported height of 0 throws ArithmeticException.
        int height = getViewContext().getResources().getDimensionPixelSize(R.dimen.login_row);
        int width = captchaDTO.getCaptchaWidth() * height / captchaDTO.getCaptchaHeight();
        mCaptchaImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

    }

    @Override
    public void preGetCaptcha() {
        // Reveals the captcha row and its spinner before loading. postGetCaptcha hides only the
        // spinner, so the row stays visible.
        mGroupCaptchall.setVisibility(View.VISIBLE);
        mLoadingCaptcha.setVisibility(View.VISIBLE);
    }

    @Override
    public void postGetCaptcha() {
        mLoadingCaptcha.setVisibility(View.GONE);
    }

    @Override
    public void onRequireCaptcha() {
        mGroupCaptchall.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSoftKeyboardHide() {
        // Focus is read before the post and requested again after the logo swap, so the field
        // being edited keeps focus.
        final View currentFocus = getActivity().getCurrentFocus();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Test", "Hide");
                imvLogo.setVisibility(View.VISIBLE);
                imvLogoSmall.setVisibility(View.GONE);
                mNameVersionTv.setVisibility(View.VISIBLE);
                if (currentFocus != null)
                    currentFocus.requestFocus();
            }
        });
    }

    @Override
    public void onSoftKeyboardShow() {
        // Mirror of onSoftKeyboardHide: shows the small logo and hides the large logo and the
        // version text.
        final View currentFocus = getActivity().getCurrentFocus();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Test", "Show");
                imvLogo.setVisibility(View.GONE);
                imvLogoSmall.setVisibility(View.VISIBLE);
                mNameVersionTv.setVisibility(View.GONE);
                if (currentFocus != null)
                    currentFocus.requestFocus();

            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the counter so it no longer posts updates to this fragment's views, and detaches
        // the keyboard callback.
        super.onDestroy();
        stopCountThread();
        if (softKeyboard != null)
            softKeyboard.unRegisterSoftKeyboardCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (softKeyboard != null)
            softKeyboard.setSoftKeyboardCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (softKeyboard != null)
            softKeyboard.unRegisterSoftKeyboardCallback();

    }

    @Override
    public void hideViewProgress() {
        stopCountThread();
        layoutProgressBar.setVisibility(View.GONE);
    }

    private void stopCountThread() {
        if (t != null) {
            t.interrupt();
            t = null;
        }
    }
    @Override
    public void disableView() {
        layoutLogin.setEnabled(false);
    }

    @Override
    public void enableView() {
        layoutLogin.setEnabled(true);
    }

}
