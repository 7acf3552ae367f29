/*
 * Hosts the OTP screen and builds its first fragment from the launch extras. While started, it
 * listens for "TOKEN_EXPIRED" and "NOT_FOUND" broadcasts. The SMS receiver is separate: it is only
 * registered when registerReceiver() is called and removed through unregisterReceiver(). On token
 * expiry the shared flag in Constants.staticObject lets the first broadcast open LoginActivity and
 * ignores later ones until OtpFragment.initLayout sets the flag back to false.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class OtpActivity extends ContainerActivity {
    private static final String INTENT_MESSAGE = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * One receiver instance is used by both registerReceiver() and unregisterReceiver(), so the
     * object removed is the one that was added.
     */
    IncommingMessageReceiver messageReceiver = new IncommingMessageReceiver();

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TOKEN_EXPIRED")) {
                // The flag stops several expiry broadcasts from each starting a login screen; only
                // the first one that finds it false launches LoginActivity.
                if (!Constants.staticObject.ismTokenExpireMode()) {
                    Constants.staticObject.setmTokenExpireMode(true);
                    Logger.e("TOKEN_EXPIRED", "forceLogin MainActivity");
                    Intent intentLogin = new Intent(OtpActivity.this, LoginActivity.class);
                    // Passes the broadcast's own "TOKEN_EXPIRED" string extra on to the login
                    // screen.
                    intentLogin.putExtra("TOKEN_EXPIRED", intent.getStringExtra("TOKEN_EXPIRED"));
                    startActivity(intentLogin);
                }
            } else if (intent.getAction().equals("NOT_FOUND")) {
                // do nothing here
            }
        }
    };

    @Override
    public ViewFragment onCreateFirstFragment() {
        // getString gives null for a missing key, while getInt and getBoolean fall back to 0 and
        // false.
        Bundle bundle = getIntent().getExtras();
        String mUserName = bundle.getString("KEY_USERNAME");
        String mPassword = bundle.getString("password");
        int mTime = bundle.getInt("timer");
        String mOtp = bundle.getString("wrongOtp");
        boolean isFinger = bundle.getBoolean("isFinger");
        String timer = bundle.getString("timeServer");
        // Only the username and the "password" extra go into the DTO; the password value is stored
        // unchanged in the hash-password field.
        LoginDto mLoginDto = new LoginDto();
        mLoginDto.setmUserName(mUserName);
        mLoginDto.setmHashPassword(mPassword);
        // The presenter is configured by the chained setters, and getFragment() supplies the view
        // it drives.
        return new OtpPresenter(this)
                .setLoginDto(mLoginDto)
                .setTime(mTime)
                .setIsFinger(isFinger)
                .setWrongMessage(mOtp)
                .setTimeServer(timer).getFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so token broadcasts only reach the activity
        // between start and stop.
        IntentFilter intentFilter = new IntentFilter("TOKEN_EXPIRED");
        intentFilter.addAction("NOT_FOUND");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    /**
     * The SMS receiver may not have been registered yet; unregistering it then throws
     * IllegalArgumentException, which is logged instead of crashing.
     */
    public void unregisterReceiver() {
        if (messageReceiver != null) {
            try {
                unregisterReceiver(messageReceiver);
            } catch (IllegalArgumentException e) {
                Logger.e(e);
            }
        }
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Same action string the SMS receiver itself checks before it parses the message.
        filter.addAction(INTENT_MESSAGE);
        if (messageReceiver != null) {
            registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context passes through LanguageUtils.onAttach before it becomes the base,
        // so resource lookups in this activity use the returned context.
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
