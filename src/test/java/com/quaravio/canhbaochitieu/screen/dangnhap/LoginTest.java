/*
 * Exercises the login screen against the test server: a good password, a wrong one, an empty user
 * name, the captcha after repeated failures, switching language, and offline login from cached
 * credentials. typeAndLogIn builds a fresh activity and submits the form; type refills and submits
 * one already built, which the captcha test needs to keep a single screen across attempts.
 * waitForAlert reads the latest alert's message, then dismisses and resets it, so each call sees a
 * new alert. The offline test changes a system property and the network state and restores the
 * property, the clients and the offline flag in finally.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends StandInTestBase {
    /** Runs what the last clicks posted (Butterknife re-enables clicks by a post). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static LoginActivity typeAndLogIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, user, password);
        return login;
    }

    /**
     * Text is set directly and the button clicked; the tests check error views right after this
     * returns, without waiting.
     */
    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_user_password_et)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
    }

    private static String waitForAlert() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        // Clearing it means the next call sees only an alert shown after this one.
        ShadowAlertDialog.reset();
        return message;
    }

    @Test
    public void goodPasswordOpensTheNextScreen() {
        // logIn returns the intent of the next started activity; a good login goes to the splash
        // screen.
        Intent next = logIn("staff.hcm", "Staff@123");
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = typeAndLogIn("staff.hcm", "nope");
        assertEquals("Wrong user name or password", waitForAlert());
        // A wrong password must not start any activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyUserNameIsRefusedByTheForm() {
        // Checked at once, with no wait: the empty name is refused on the form itself.
        LoginActivity login = typeAndLogIn("", "Staff@123");
        TextView error = login.findViewById(R.id.txt_error_password);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.message_invalid_username), error.getText().toString());
    }

    @Test
    public void captchaAfterRepeatedFailuresWithRefresh() {
        // the stand-in asks for a captcha after three failures of one user name
        LoginActivity login = typeAndLogIn("admin", "nope");
        // Each failure's alert is dismissed before the next try; the third try, with a third wrong
        // password, is the one that brings the captcha.
        waitForAlert();
        type(login, "admin", "nope2");
        waitForAlert();
        type(login, "admin", "nope3");
        View group = login.findViewById(R.id.login_group_captcha_ll);
        ImageView image = login.findViewById(R.id.login_captcha);
        // the placeholder (broken_img) shows first: wait for the stand-in's 150 px captcha itself
        waitFor(() -> group.getVisibility() == View.VISIBLE && captchaWidth(image) == 150);
        // Kept by reference: the refresh wait ends only when a different bitmap object is shown.
        android.graphics.Bitmap first = ((BitmapDrawable) image.getDrawable()).getBitmap();
        login.findViewById(R.id.login_refresh_captcha_iv).performClick();
        waitFor(() -> captchaWidth(image) == 150 && ((BitmapDrawable) image.getDrawable()).getBitmap() != first);
        // a login without the captcha text is refused by the form
        type(login, "admin", "Admin@123");
        assertEquals(View.VISIBLE, login.findViewById(R.id.txt_error_capcha).getVisibility());
    }

    /**
     * Gives 0 while the drawable is not a bitmap, such as during loading, so a wait for 150 keeps
     * polling.
     */
    private static int captchaWidth(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
    }

    @Test
    public void switchingLanguageChangesTheTexts() {
        // The controller is kept so recreate can rebuild the activity, as a configuration change
        // would, and pick up the chosen language.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        TextView button = controller.get().findViewById(R.id.login_bt);
        // Before any switch the button reads in Vietnamese.
        assertEquals("Đăng nhập", button.getText().toString());
        controller.get().findViewById(R.id.btn_en).performClick();
        controller.recreate();
        assertEquals("Log in", ((TextView) controller.get().findViewById(R.id.login_bt)).getText().toString());
        controller.get().findViewById(R.id.btn_vi).performClick();
        controller.recreate();
        assertEquals("Đăng nhập", ((TextView) controller.get().findViewById(R.id.login_bt)).getText().toString());
    }

    @Test
    public void offlineLoginWithCachedCredentials() {
        logIn("staff.hcm", "Staff@123");
        // Saved so the finally block can restore it for later tests.
        String host = System.getProperty("vbi.host");
        // Port 1 on the loopback address normally refuses connections, so server calls fail
        // quickly.
        System.setProperty("vbi.host", "http://127.0.0.1:1/vBIServices/");
        try {
            // Called after the property changes and again in finally, so calls use the changed
            // host and then the restored one.
            resetClients();
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network either, on top of the unreachable server.
            shadowOf(cm).setActiveNetworkInfo(null);
            // the 5-second server check of the login screen notices that the server is gone
            waitFor(() -> Constants.staticObject.ismOfflineMode());
            // The same credentials as the earlier online login succeed while offline.
            Intent next = logIn("staff.hcm", "Staff@123");
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            LoginActivity wrong = typeAndLogIn("staff.hcm", "Other@123");
            // A different password offline gets the app's own wrong-login text rather than a
            // server message.
            assertEquals(wrong.getString(R.string.txt_wrong_login), waitForAlert());
        } finally {
            System.setProperty("vbi.host", host);
            resetClients();
            // The offline flag sits in a static object shared across tests, so it is cleared here.
            Constants.staticObject.setmOfflineMode(false);
        }
    }
}
