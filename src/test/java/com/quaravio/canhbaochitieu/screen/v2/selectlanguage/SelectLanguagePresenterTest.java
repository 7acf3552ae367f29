package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.content.Intent;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectLanguagePresenterTest extends UtilityTestBase {

    @Test
    public void englishShowsOnTheNextScreen() {
        MainActivity main = utilities();
        tap(main, "Settings");
        main.findViewById(R.id.view_change_language).performClick();
        Intent select = waitForStart(main);

        ActivityController<SelectLanguageActivity> languages = Robolectric.buildActivity(SelectLanguageActivity.class, select).setup();
        assertEquals("Xong", ((TextView) languages.get().findViewById(R.id.btn_done)).getText().toString());
        tap(languages.get(), "English");
        // the screen is built again in English
        waitFor(() -> "Done".equals(((TextView) languages.get().findViewById(R.id.btn_done)).getText().toString()));
        languages.get().findViewById(R.id.btn_done).performClick();
        assertTrue(languages.get().isFinishing());

        main.onBackPressed();
        waitFor(() -> texts(main).contains("Assistant"));
        tap(main, "Log out");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(main)).setup().get();
        assertTrue(texts(login), texts(login).contains("Log in"));
    }
}
