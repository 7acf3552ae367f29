/*
 * Builds the login activity and checks that the user name and password fields, the login button
 * and the two language buttons show, the latter with fixed labels.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends StandInTestBase {

    @Test
    public void opensWithTheLoginForm() {
        // setup runs create, start and resume, so isShown reflects the laid-out window.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.login_user_name_et).isShown());
        assertTrue(activity.findViewById(R.id.login_user_password_et).isShown());
        assertTrue(activity.findViewById(R.id.login_bt).isShown());
        assertEquals("English", ((TextView) activity.findViewById(R.id.btn_en)).getText().toString());
        assertEquals("Tiếng Việt", ((TextView) activity.findViewById(R.id.btn_vi)).getText().toString());
    }
}
