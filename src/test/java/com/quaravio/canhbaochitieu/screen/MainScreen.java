package com.quaravio.canhbaochitieu.screen;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reaches the main screen as a user does: logs in, closes the "what's new" carousel if the login
 * opened it, starts MainActivity with the intent the app sends, closes the startup notices if the
 * server sent any, and waits for the bottom tabs.
 */
public abstract class MainScreen extends StandInTestBase {

    /** Logs in as a user with one position (staff.hcm, manager.hn needs OTP). */
    public static MainActivity open(String user, String password) {
        return open(logIn(user, password));
    }

    /** Logs in as a user with several positions (admin) and picks the position at index. */
    public static MainActivity open(String user, String password, int position) {
        return open(logInWithPosition(user, password, position));
    }

    /** From the intent a login (or OTP / position choice) started. */
    public static MainActivity open(Intent next) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, closeSplash(next)).setup().get();
        waitFor(() -> {
            for (Dialog notice : ShadowDialog.getShownDialogs()) {
                if (notice.isShowing()) notice.dismiss();
            }
            return main.mBottomNavigation.getItemsCount() > 0;
        });
        return main;
    }

    /**
     * If next opens the "what's new" carousel, closes it and returns the intent of the main screen
     * that it opens; otherwise returns next.
     */
    public static Intent closeSplash(Intent next) {
        if (!next.getComponent().getClassName().equals(SplashActivity.class.getName())) return next;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        if (!splash.isFinishing()) splash.findViewById(R.id.img_close).performClick();
        return waitForStart(splash);
    }

    /**
     * Logs in on the login screen, waits for the position list the app shows for a user with
     * several positions, taps the one at index and returns the intent of the next screen.
     */
    public static Intent logInWithPosition(String user, String password, int position) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_user_password_et)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = login.findViewById(R.id.accounts_rv)) != null && list[0].getChildCount() > position);
        list[0].getChildAt(position).performClick();
        return waitForStart(login);
    }
}
