/*
 * Covers offering fingerprint login after a password login, declining it, and logging in by
 * fingerprint, with Robolectric's fingerprint shadow. Before each test the device gets the
 * fingerprint feature, detected hardware and one enrolled finger. logInAndEnableFingerprint fills
 * the form, accepts the offer, waits for the fingerprint dialog and only then fires a successful
 * touch. The tests follow the started activity and check the stored preference flag and, for a
 * fingerprint login, the new session token.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.ShellViews;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offer to enable fingerprint login after the first login, and the fingerprint
 * login itself, with Robolectric's fingerprint sensor holding one enrolled finger.
 */
public class FingerprintLoginTest extends StandInTestBase {
    /**
     * Shadow of the application's FingerprintManager, set up before each test and used to fire a
     * successful touch.
     */
    private ShadowFingerprintManager sensor;

    @Before
    public void enrolOneFinger() {
        // The feature flag, detected hardware and one enrolled fingerprint are all set before any
        // activity is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    /**
     * Waits until the latest dialog is of the given class and showing; a showing dialog of another
     * class keeps the wait going.
     */
    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Logs in with the password, accepts the offer and touches the sensor; returns the login screen. */
    private LoginActivity logInAndEnableFingerprint() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText("staff.hcm");
        ((EditText) login.findViewById(R.id.login_user_password_et)).setText("Staff@123");
        login.findViewById(R.id.login_bt).performClick();
        // The offer only appears after the password login; its use-finger button leads to the
        // fingerprint dialog.
        waitForDialog(SuggestFingerPrintDialog.class).findViewById(R.id.btnUseFinger).performClick();
        waitForDialog(FingerPrintDialog.class);
        // Fired only once the fingerprint dialog shows, as a user's touch would be.
        sensor.authenticationSucceeds();
        return login;
    }

    @Test
    public void offerAfterTheFirstLoginEnablesFingerprintLogin() {
        LoginActivity login = logInAndEnableFingerprint();
        Intent next = waitForStart(login);
        // Read after the next activity has started, by which point the login has stored the flag.
        assertTrue(PrefWrapper.getBoolean(login, "KEY_LOGIN_WITH_FINGERPRINT"));
        MainActivity main = MainScreen.open(next);
        // Five bottom tabs, "More" included, show the login ended on the full main screen.
        assertEquals(5, ShellViews.tabCount(main));
    }

    @Test
    public void cancellingTheOfferedSetupStillOpensTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText("staff.hcm");
        ((EditText) login.findViewById(R.id.login_user_password_et)).setText("Staff@123");
        login.findViewById(R.id.login_bt).performClick();
        waitForDialog(SuggestFingerPrintDialog.class).findViewById(R.id.btnUseFinger).performClick();
        // Cancel on the fingerprint dialog still leads on to the splash screen, while the flag
        // stays false.
        waitForDialog(FingerPrintDialog.class).findViewById(R.id.tvCancel).performClick();
        assertEquals(SplashActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertFalse(PrefWrapper.getBoolean(login, "KEY_LOGIN_WITH_FINGERPRINT"));
    }

    @Test
    public void fingerprintLoginReachesTheMainScreen() {
        // The first login stores the user and enables fingerprint; waiting for its start lets it
        // finish before a fresh login screen is built.
        waitForStart(logInAndEnableFingerprint());
        // the login screen opens the fingerprint dialog by itself for the stored user
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitForDialog(FingerPrintDialog.class);
        // The password login's token, kept to show the fingerprint login gets a new one.
        String oldToken = PrefWrapper.getUserTokenOfPosition(login);
        sensor.authenticationSucceeds();
        // a new session from the stand-in's fingerprint login; the same user keeps fingerprint login
        MainActivity main = MainScreen.open(waitForStart(login));
        assertTrue(PrefWrapper.getBoolean(main, "KEY_LOGIN_WITH_FINGERPRINT"));
        String token = PrefWrapper.getUserTokenOfPosition(main);
        assertFalse(token.equals(oldToken));
        // The new token must be accepted: the dashboard group call answers 200 with it.
        assertEquals(200, ShellViews.tokenStatus(token));
        // Index 4 is the last tab, "More"; the expected text appears only once it has loaded under
        // the new session.
        ShellViews.waitForText(ShellViews.selectTab(main, 4), "Chi Le");
    }
}
