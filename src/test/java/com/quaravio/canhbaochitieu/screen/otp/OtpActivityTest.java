/*
 * Tests the one-time code screen met when manager.hn logs in: each test asserts that the intent
 * from logIn targets OtpActivity and builds it from that intent. The tests cover an accepted code
 * leading to the splash screen, the countdown and resends by email and SMS, a wrong code showing
 * the server's message, and the exit button. The @After step clears state the app keeps outside
 * the activity so it does not carry into the next test.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtpActivityTest extends StandInTestBase {

    @After
    public void idle() {
        // Pending main-looper work runs first, so tasks a test left queued finish before the
        // static screen reference and the offline timer are cleared.
        ShadowLooper.idleMainLooper();
        // the app keeps its code screen in a static until that screen is destroyed
        Constants.staticObject.setOtpFragment(null);
        // manager.hn has the offline pre-fetch on; its timer must not outlive the test
        com.quaravio.canhbaochitieu.offline.OfflineManager.releaseTimer();
    }

    private static OtpActivity openOtp() {
        Intent otp = logIn("manager.hn", "Manager@123");
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        return Robolectric.buildActivity(OtpActivity.class, otp).setup().get();
    }

    private static String text(OtpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedCodeIsVerifiedAndLoginGoesOn() {
        OtpActivity otp = openOtp();
        // The notice must contain the masked string as soon as the screen opens, before any
        // resend.
        assertTrue(text(otp, R.id_2.tvNotiSystem).contains("******0102"));
        ((EditText) otp.findViewById(R.id_2.txt_pin_entry)).setText("246810");
        // Filling in the six digits starts the check without pressing a button; waitForStart
        // returns the intent of the screen started next.
        Intent next = waitForStart(otp);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // the next screen is started once
        ShadowLooper.idleMainLooper();
        // After the looper runs again no second start is queued, which shows the next screen is
        // started once.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void countdownAndResendByEmailAndSms() {
        OtpActivity otp = openOtp();
        String before = text(otp, R.id_2.tvTimer);
        // The timer text must change once the looper clock moves on five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotEquals(before, text(otp, R.id_2.tvTimer));
        otp.findViewById(R.id_2.btnEmail).performClick();
        waitFor(() -> text(otp, R.id_2.tvNotiSystem).contains("binh.tran@corp.example"));
        // The looper is run between the two resend clicks so work from the email resend is done
        // before the SMS button is pressed.
        ShadowLooper.idleMainLooper();
        otp.findViewById(R.id_2.btnSMS).performClick();
        waitFor(() -> text(otp, R.id_2.tvNotiSystem).contains("******0102"));
    }

    @Test
    public void wrongCodeShowsTheServersHint() {
        OtpActivity otp = openOtp();
        ((EditText) otp.findViewById(R.id_2.txt_pin_entry)).setText("111111");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must carry the server's message text word for word.
        assertEquals("The code is not correct, check the last message and try again", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void closeLeavesTheCodeScreen() {
        OtpActivity otp = openOtp();
        otp.findViewById(R.id_2.imvExit).performClick();
        // isFinishing is true straight after the click, so the exit button finishes the activity
        // without waiting on the looper.
        assertTrue(otp.isFinishing());
    }
}
