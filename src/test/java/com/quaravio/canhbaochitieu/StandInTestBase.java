package com.quaravio.canhbaochitieu;

import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.torrarex.chatlib.network.WSRestful;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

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
}
