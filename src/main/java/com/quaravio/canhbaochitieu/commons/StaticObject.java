/*
 * Mutable holder of app-wide session state: the offline, logout, token-expiry, re-login,
 * downloading and submit flags, the current OTP fragment and phone number, a visible-screen
 * counter, a shared dialog and a chatbot callback. It has only plain getters, setters and public
 * fields, with no synchronization, so callers share one instance and set its values themselves.
 */
package com.quaravio.canhbaochitieu.commons;

import android.app.AlertDialog;

import com.quaravio.canhbaochitieu.pref.CheckConnectServer;
import com.quaravio.canhbaochitieu.screen.otp.OtpFragment;
import com.torrarex.chatlib.ChatBotUtils;

public class StaticObject {

    private boolean mOfflineMode;
    private boolean mLogoutMode;
    private boolean mTokenExpireMode;
    private boolean mReLoginMode;
    private boolean isDownloading;
    public CheckConnectServer mConnect;
    private boolean isSubmit;
    private OtpFragment otpFragment;
    private String mPhone;
    /**
     * Stored exactly as given. This class never increments the counter, so callers compute the new
     * value.
     */
    private int countOfVisibleScreen;

    public AlertDialog alertDialog;

    public ChatBotUtils.OnChatBotActionDone onChatBotActionDone;

    public boolean isSubmit() {
        return isSubmit;
    }

    public OtpFragment getOtpFragment() {
        return otpFragment;
    }

    public void setOtpFragment(OtpFragment otpFragment) {
        this.otpFragment = otpFragment;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    /**
     * Sets only the four mode flags. mConnect stays null here, unlike in the no-arg constructor,
     * and the other fields keep Java defaults.
     */
    public StaticObject(boolean offlineMode, boolean logoutMode, boolean tokenExpireMode, boolean reLoginMode) {
        this.mOfflineMode = offlineMode;
        this.mLogoutMode = logoutMode;
        this.mTokenExpireMode = tokenExpireMode;
        this.mReLoginMode = reLoginMode;
    }

    /**
     * Default state starts with re-login mode on, all other modes off, and a fresh
     * server-connection checker.
     */
    public StaticObject(){
        mOfflineMode = false;
        mLogoutMode = false;
        mTokenExpireMode = false;
        mReLoginMode = true;
        isDownloading = false;
        mConnect = new CheckConnectServer();
        isSubmit = false;
        otpFragment = null;
        countOfVisibleScreen = 0;
        alertDialog = null;
    }

    public boolean ismOfflineMode() {
        return mOfflineMode;
    }

    public void setmOfflineMode(boolean mOfflineMode) {
        this.mOfflineMode = mOfflineMode;
    }

    public boolean ismLogoutMode() {
        return mLogoutMode;
    }

    public void setmLogoutMode(boolean mLogoutMode) {
        this.mLogoutMode = mLogoutMode;
    }

    public boolean ismTokenExpireMode() {
        return mTokenExpireMode;
    }

    public void setmTokenExpireMode(boolean mTokenExpireMode) {
        this.mTokenExpireMode = mTokenExpireMode;
    }

    public boolean ismReLoginMode() {
        return mReLoginMode;
    }

    public void setmReLoginMode(boolean mReLoginMode) {
        this.mReLoginMode = mReLoginMode;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public int getCountOfVisibleScreen() {
        return countOfVisibleScreen;
    }

    public void setCountOfVisibleScreen(int countOfVisibleScreen) {
        this.countOfVisibleScreen = countOfVisibleScreen;
    }
}
