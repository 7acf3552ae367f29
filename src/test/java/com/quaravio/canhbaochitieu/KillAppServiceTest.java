/*
 * Checks that removing the app's task logs the user out on the server. The test logs in and
 * confirms the token is accepted with 200. It then calls onTaskRemoved on a created
 * KillAppService, takes the intent saved in the alarm that this schedules, and checks that the
 * intent carries logout "true". Running the service again with that intent must make the server
 * answer 401 for the same token. After each test the shared connection checker on
 * Constants.staticObject is put back.
 */
package com.quaravio.canhbaochitieu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.pref.CheckConnectServer;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.quaravio.canhbaochitieu.screen.ShellViews.tokenStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class KillAppServiceTest extends StandInTestBase {

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
        // the service drops the 5-second server check, which a real process would start again
        if (Constants.staticObject.mConnect == null) Constants.staticObject.mConnect = new CheckConnectServer();
    }

    @Test
    public void swipingTheTaskAwayLogsOutOnTheServer() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        String token = PrefWrapper.getUserTokenOfPosition(main);
        assertEquals(200, tokenStatus(token));
        KillAppService service = Robolectric.buildService(KillAppService.class).create().get();
        service.onTaskRemoved(new Intent());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm is null when onTaskRemoved scheduled nothing, so the test fails
        // here in that case.
        PendingIntent restart = shadowOf(alarms).getNextScheduledAlarm().operation;
        Intent logout = shadowOf(restart).getSavedIntent();
        assertEquals("true", logout.getStringExtra("logout"));
        // Flags 0 and start id 1 drive onStartCommand with the logout intent, as the alarm would
        // when it fires.
        Robolectric.buildService(KillAppService.class, logout).create().startCommand(0, 1);
        // The logout runs off the main thread, so waitFor pumps the looper until the server
        // rejects the token or 20 seconds pass.
        waitFor(() -> tokenStatus(token) == 401);
    }
}
