package com.quaravio.canhbaochitieu.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.otp.OtpActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.SessionProbe;

import static com.quaravio.canhbaochitieu.screen.ShellViews.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forced re-login when the session expires, the grey toolbars of offline
 * mode, the offline pre-fetch into the cache and the upload of the client logs.
 */
public class SessionTest extends StandInTestBase {

    @After
    public void stopPrefetch() {
        OfflineManager.releaseTimer();
        Constants.staticObject.setOtpFragment(null);
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void expiredSessionOpensTheLoginScreenWithTheMessage() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        SessionProbe.expire(server, PrefWrapper.getUserTokenOfPosition(main));
        // the next call of the Alerts tab is answered TOKEN_EXPIRED
        selectTab(main, 1);
        Intent next = waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Your session has expired, please log in again", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void offlineModeTurnsTheToolbarsGrey() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        View toolbar = selectTab(main, 1).findViewById(R.id.header_rl);
        int online = main.getResources().getColor(R.color.colorPrimary);
        waitFor(() -> background(toolbar) == online);
        String host = System.getProperty("vbi.host");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        System.setProperty("vbi.host", "http://127.0.0.1:1/vBIServices/");
        try {
            resetClients();
            shadowOf(cm).setActiveNetworkInfo(null);
            // the 5-second ping fails and the toolbar turns grey
            waitFor(() -> background(toolbar) == Color.GRAY);
        } finally {
            System.setProperty("vbi.host", host);
            resetClients();
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // the server answers again: the toolbar gets its colour back
        waitFor(() -> background(toolbar) == online);
    }

    @Test
    public void offlinePrefetchFillsTheCache() {
        // the stand-in switches the pre-fetch on for manager.hn alone
        Intent code = logIn("manager.hn", "Manager@123");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, code).setup().get();
        ((EditText) otp.findViewById(R.id_2.txt_pin_entry)).setText("246810");
        waitForStart(otp);
        assertEquals("1", PrefWrapper.getStatusOffline(otp));
        CacheEntity[] dashboard = new CacheEntity[1];
        waitFor(() -> {
            for (CacheEntity c : App.dashboardDatabase.cacheRoomDao().getAllCache()) {
                if (c.getDateCreate().startsWith("dashboard|") && "SUCCESS".equals(c.getErrorCode())) dashboard[0] = c;
            }
            return dashboard[0] != null;
        });
        assertTrue(dashboard[0].getContent().contains("Today at a glance - Ha Noi"));
    }

    @Test
    public void clientLogsAreUploadedInBatches() {
        // a user logs in twice and opens two tabs: each reply that the app logs is kept in the
        // preferences until the tenth, which sends the batch
        MainScreen.open("staff.hcm", "Staff@123");
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        selectTab(main, 1);
        selectTab(main, 2);
        waitFor(() -> SessionProbe.clientLogs(server).size() >= 10);
        List<String> apis = new ArrayList<>();
        for (Map<String, Object> log : SessionProbe.clientLogs(server)) {
            if ("staff.hcm".equals(log.get("userName"))) apis.add((String) log.get("api"));
        }
        assertTrue(apis.toString(), apis.containsAll(Arrays.asList("/vbi/data2/getListDashboardGroup", "/vbi/data2/dashboard")));
        // the app keeps only what it logged after the batch went out
        waitFor(() -> PrefWrapper.getLog(RuntimeEnvironment.getApplication()).size() < 10);
    }
}
