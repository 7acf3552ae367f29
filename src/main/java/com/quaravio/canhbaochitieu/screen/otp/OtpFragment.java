/*
 * Shows the OTP entry screen and passes the user's actions to the presenter. One instance is
 * cached in Constants.staticObject through getInstance(), which lets the SMS receiver push a code
 * into it; resetFragment() removes it from the cache on destroy and on success. Any text that
 * passes validateOtp enables verify and is submitted at once. Once setTimer receives null, the
 * screen counts as expired and verify stays disabled until a non-null timer arrives.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

/**
 * UI OTP
 */
public class OtpFragment extends ViewFragment<OtpContract.Presenter> implements OtpContract.View {
    /**
     * Send Type
     */
    public static final String SEND_TYPE_SMS = "sms";
    public static final String SEND_TYPE_EMAIL = "email";
    public static final String EMAIL = "Email";
    /**
     * Character offset where the blue highlight starts in the formatted txt_send_otp text. For
     * SMS, characters 0–40 get the description colour and 41 to the end turn blue. The offset
     * depends on the wording of that string resource.
     */
    public static final int INDEX_SPANABLE_SMS = 41;
    public static final int INDEX_SPANABLE_EMAIL = 43;
    public static final String SMS = "SMS";

    @Bind(R.id_2.imvExit)
    ImageView imvExit;

    @Bind(R.id_2.tvNotiSystem)
    TextView tvNotiSystem;

    @Bind(R.id_2.txt_pin_entry)
    PinEntryEditText edPinEntry;

    @Bind(R.id_2.tvTimer)
    TextView tvTimer;

    @Bind(R.id_2.btnSMS)
    Button bntSMS;

    @Bind(R.id_2.btnEmail)
    Button btnEmail;

    @Bind(R.id_2.btnVerify)
    Button btnVerify;

    @Bind(R.id_2.tvTimerDes)
    TextView tvTimerDes;
    private boolean isExpire = false;

    @OnClick(R.id_2.rltContent)
    void hideKeyboard() {
        ViewUtils.hideKeyBoard(getViewContext());
    }

    @OnClick(R.id_2.btnVerify)
    void VerifyOTP() {
        /**
         * Verify OTP
         */
        if (mPresenter.validateOtp(edPinEntry.getText().toString())) {
            // The text is validated again on click; invalid text disables the button instead of
            // being sent.
            mPresenter.verifyOTP(edPinEntry.getText().toString());
        } else {
            enableVerify(false);
        }
    }

    @OnClick(R.id_2.btnEmail)
    void resendByEmail() {
        // The old "sent to" notice is hidden, and verify stays off until a new valid code is
        // typed.
        tvNotiSystem.setVisibility(View.GONE);
        mPresenter.reSendOTp(SEND_TYPE_EMAIL);
        btnVerify.setEnabled(false);
    }

    @OnClick(R.id_2.btnSMS)
    void resendBySMS() {
        tvNotiSystem.setVisibility(View.GONE);
        mPresenter.reSendOTp(SEND_TYPE_SMS);
        btnVerify.setEnabled(false);
    }

    @OnClick(R.id_2.imvExit)
    void closeScreen() {
        mPresenter.closeScreen();
    }

    public static OtpFragment getInstance() {
        // Created lazily and cached; until resetFragment clears it, every call returns the same
        // object, which is how the SMS receiver reaches this fragment.
        if (Constants.staticObject.getOtpFragment() == null) {
            Constants.staticObject.setOtpFragment(new OtpFragment());
        }
        return Constants.staticObject.getOtpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otp;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Verify starts disabled; the text watcher below enables it once the input is valid.
        btnVerify.setEnabled(false);
        // The first notice always describes SMS delivery to the phone number saved in preferences.
        setMessageSystem(SMS, PrefWrapper.getNumberPhone(App.getInstance()));
        edPinEntry.requestFocus();
        // Clears the shared token-expired flag, so OtpActivity's receiver can open the login
        // screen again.
        Constants.staticObject.setmTokenExpireMode(false);
        InputMethodManager imm =
                (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returning here also skips the icon tint and the text watcher below.
        if (imm == null) return;
        imm.showSoftInput(edPinEntry, 0);

        imvExit.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        edPinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Runs on every change, including text set by setTextOTP, so a code filled in
                    // from SMS is submitted without a tap.
                    if (mPresenter.validateOtp(s.toString())) {
                        enableVerify(true);
                        // auto verifyOtp
                        mPresenter.verifyOTP(s.toString());
                    } else {
                        enableVerify(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetFragment();
    }


    @Override
    public void setTextOTP(String mes, boolean isFill) {
        edPinEntry.setText(null);
        // Setting the text fires the watcher, which validates the code and may submit it.
        edPinEntry.setText(mes);
    }

    @Override
    public void setTimer(String timer) {
        // Null means the code has expired; isExpire then makes enableVerify keep the button off.
        if (timer != null) {
            isExpire = false;
            tvTimerDes.setVisibility(View.VISIBLE);
            tvTimer.setText(timer);
            tvTimer.setTextColor(App.getInstance().getResources().getColor(R.color.description_color));
        } else {
            isExpire = true;
            tvTimerDes.setVisibility(View.GONE);
            tvTimer.setText(App.getInstance().getString(R.string.txt_exprie_otp));
            tvTimer.setTextColor(Color.RED);
            enableVerify(false);
        }
    }

    /**
     * Shows where the OTP was sent, highlighting the destination.
     *
     * @param type
     * @param sdt
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void setMessageSystem(String type, String sdt) {
        tvNotiSystem.setVisibility(View.VISIBLE);
        String mess = null;
        int indexSpanable = INDEX_SPANABLE_SMS;
        // Any type other than "email" gets SMS wording; initLayout's "SMS" also takes this branch.
        if (OtpFragment.SEND_TYPE_EMAIL.equals(type)) {
            mess = String.format(getString(R.string.txt_send_otp), EMAIL, sdt);
            indexSpanable = INDEX_SPANABLE_EMAIL;
        } else {
            mess = String.format(getString(R.string.txt_send_otp), SMS, sdt);
            indexSpanable = INDEX_SPANABLE_SMS;
        }
        SpannableString spannableString = new SpannableString(mess);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.description_color)), 0,
                indexSpanable, 0);
        // The formatted text must be at least indexSpanable characters long, or setSpan throws.
        // For email, characters 0–42 keep the description colour and 43 to the end turn blue.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), indexSpanable,
                spannableString.length(), 0);
        tvNotiSystem.setText(spannableString);
    }

    @Override
    public void setResultActivity(UserDTO userDTO) {
        Intent returnIntent = new Intent();
        // The caller gets the verified user under the "user" key.
        returnIntent.putExtra("user", userDTO);
        getActivity().setResult(Constants.OTP_CODE_RESULT, returnIntent);
        // The cached instance is cleared before finishing, so a later OTP screen starts with a
        // fresh fragment.
        resetFragment();
        getActivity().finish();
    }

    @Override
    public void resetFragment() {
        Constants.staticObject.setOtpFragment(null);
    }

    @Override
    public void enableVerify(boolean isEnough) {
        // Expiry overrides the argument, so valid input typed after the timeout cannot re-enable
        // verify.
        if (isExpire) {
            btnVerify.setEnabled(false);
        } else {
            btnVerify.setEnabled(isEnough);
        }
    }
}
