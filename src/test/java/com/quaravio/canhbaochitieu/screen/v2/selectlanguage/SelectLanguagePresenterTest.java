/*
 * Tests the language picker opened from Settings. One test switches to English and checks that the
 * picker rebuilds with an English done label. It then closes the picker and follows back and log
 * out to a login screen in English. The other test checks which language's radio button is set,
 * before and after the switch. checked finds a row by its label among the list's laid-out children
 * and returns its radio state, failing if no row matches.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SelectLanguagePresenterTest extends UtilityTestBase {

    @Test
    public void englishShowsOnTheNextScreen() {
        MainActivity main = utilities();
        tap(main, "Settings");
        main.findViewById(R.id.view_change_language).performClick();
        Intent select = waitForStart(main);

        ActivityController<SelectLanguageActivity> languages = Robolectric.buildActivity(SelectLanguageActivity.class, select).setup();
        // The done label's text shows the language in use when the picker opens.
        assertEquals("Xong", ((TextView) languages.get().findViewById(R.id.btn_done)).getText().toString());
        tap(languages.get(), "English");
        // the screen is built again in English
        waitFor(() -> "Done".equals(((TextView) languages.get().findViewById(R.id.btn_done)).getText().toString()));
        languages.get().findViewById(R.id.btn_done).performClick();
        // Pressing done finishes the picker.
        assertTrue(languages.get().isFinishing());

        // Back leaves Settings; the Assistant text shows the main screen is back and already in
        // English.
        main.onBackPressed();
        waitFor(() -> texts(main).contains("Assistant"));
        tap(main, "Log out");
        // The login screen is built from the intent that log out started, and its English text
        // shows the language outlasts the logout.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(main)).setup().get();
        assertTrue(texts(login), texts(login).contains("Log in"));
    }

    @Test
    public void theLanguageInUseIsMarked() {
        MainActivity main = utilities();
        tap(main, "Settings");
        main.findViewById(R.id.view_change_language).performClick();
        ActivityController<SelectLanguageActivity> languages = Robolectric.buildActivity(SelectLanguageActivity.class, waitForStart(main)).setup();
        assertTrue(checked(languages.get(), "Tiếng Việt"));
        assertFalse(checked(languages.get(), "English"));

        tap(languages.get(), "English");
        waitFor(() -> "Done".equals(((TextView) languages.get().findViewById(R.id.btn_done)).getText().toString()));
        // The radio marks are rebuilt along with the screen, so they are waited for too.
        waitFor(() -> checked(languages.get(), "English"));
        assertFalse(checked(languages.get(), "Tiếng Việt"));
    }

    private static boolean checked(Activity languages, String language) {
        RecyclerView rows = languages.findViewById(R.id.languages_rv);
        // Only rows the RecyclerView has laid out are searched.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // contentEquals compares the label's CharSequence without first turning it into a
            // String.
            if (language.contentEquals(((TextView) row.findViewById(R.id.tv_lang)).getText())) {
                return ((RadioButton) row.findViewById(R.id.rb_check)).isChecked();
            }
        }
        throw new AssertionError("no row " + language);
    }
}
