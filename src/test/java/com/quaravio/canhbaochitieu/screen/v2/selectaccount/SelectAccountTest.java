/*
 * Logs in with an account that holds two positions and waits for the two-row account list on the
 * login screen. It then picks the second position and checks that the splash screen starts and
 * that the chosen position's area code is saved.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.quaravio.canhbaochitieu.screen.ShellViews.texts;
import static org.junit.Assert.assertEquals;

public class SelectAccountTest extends StandInTestBase {

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper after each test, so posted work does
        // not spill into the next test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void userWithTwoPositionsChoosesOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText("admin");
        ((EditText) login.findViewById(R.id.login_user_password_et)).setText("Admin@123");
        login.findViewById(R.id.login_bt).performClick();
        // A one-slot array lets the lambda keep the view it looks up, since a captured local must
        // be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = login.findViewById(R.id.accounts_rv)) != null && list[0].getChildCount() == 2);
        // texts gives two lines per row: the first position has an empty second line, and the
        // second shows its area name twice.
        assertEquals(Arrays.asList("Head office", "", "Ha Noi", "Ha Noi"), texts(list[0]));
        list[0].getChildAt(1).performClick();
        Intent next = waitForStart(login);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Child 1 is the Ha Noi position, which is saved with area code HNI.
        assertEquals("HNI", PrefWrapper.getCurrentPosition(login).getAreaCode());
    }
}
