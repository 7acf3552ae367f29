package com.quaravio.canhbaochitieu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.torrarex.chatlib.network.WSRestful;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.BackendStandIn;

/**
 * Base of the app's tests: each test class starts the backend stand-in on a free local port and
 * points the app at it; the cached clients are dropped before each test so they use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class StandInTestBase {
    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start(0);
        System.setProperty("vbi.host", server.baseUrl());
        System.setProperty("vbi.store", server.baseUrl() + "store");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetClients() {
        ServiceBuilder.resetService();
        new WSRestful(RuntimeEnvironment.getApplication()).resetServiceAll();
    }

    /**
     * Runs what the test left posted (Butterknife re-enables clicks by a post), so that the next
     * test's first click is not swallowed. Then closes the windows that the test left open:
     * Robolectric runs the main looper while it sets the next test up, before the application is
     * there, and a reply that comes late would lay an old screen out at that time.
     */
    @After
    public void runPendingPosts() {
        ShadowLooper.idleMainLooper();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
    }

    /**
     * Runs the main looper until cond holds, while the app's calls reach the stand-in on their
     * own threads; fails after 20 seconds.
     */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The clock moves on too, so that frames run and lists lay out their rows.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Scrolls the list to the row (again after a reload), lets the window lay it out and returns the row's view. */
    protected static View rowAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        waitFor(() -> {
            if ((row[0] = list.findViewHolderForAdapterPosition(position)) == null) list.scrollToPosition(position);
            return row[0] != null;
        });
        return row[0].itemView;
    }

    /**
     * Waits until from starts an activity and returns that intent.
     */
    protected static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in through the login screen as a user would and returns the intent of the screen that
     * the login opens.
     */
    protected static Intent logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_user_password_et)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        return waitForStart(login);
    }
}
