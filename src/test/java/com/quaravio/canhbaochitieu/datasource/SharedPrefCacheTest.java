/*
 * Checks that the dashboard group list, once cached, can still be read with no network. After
 * logging in, the list is asked for with a callback whose two-argument onSuccess saves the list as
 * JSON, with its data version, through SharedPrefCache. That same onSuccess records the group
 * names. The active network is then removed, and the test checks that NetworkUtils reports
 * offline. The cache must then give back the same version and the same group names.
 */
package com.quaravio.canhbaochitieu.datasource;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.reflect.TypeToken;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.utils.NetworkUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharedPrefCacheTest extends StandInTestBase {

    /** Caches the dashboard group list as MainActivity does, then reads it back with the network gone. */
    @Test
    public void theCachedDashboardListIsServedOffline() {
        logIn("staff.hcm", "Staff@123");
        List<String> served = new ArrayList<>();
        String[] version = new String[1];
        ServiceBuilder.setData_version("");
        ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(new BaseCallback<List<Report>>() {
            @Override
            public void onSuccess(List<Report> data, String dataVersion) {
                // Saves the list in the same way as the main screen does, with the status
                // "SUCCESS".
                SharedPrefCache.saveCacheListDashboard(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS");
                for (Report r : data) served.add(r.getGroupName());
                // Set last, so the wait below ends only after the cache was written.
                version[0] = dataVersion;
            }

            @Override
            public void onSuccess(List<Report> body) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Writes the code into the version slot so the wait still ends; the next assertion
                // then fails because no names were served.
                version[0] = errorCode;
            }
        });
        waitFor(() -> version[0] != null);
        assertFalse(served.isEmpty());

        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtils.isOnline must report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isOnline(App.getInstance()));
        CacheEntity cache = SharedPrefCache.getCacheListDashboard();
        assertEquals(version[0], cache.getDataVersion());
        List<Report> cached = SharedPrefCache.getGson().fromJson(cache.getContent(), new TypeToken<List<Report>>() { }.getType());
        List<String> names = new ArrayList<>();
        for (Report r : cached) names.add(r.getGroupName());
        assertEquals(served, names);
        // More than two characters means the saved content is not just "[]".
        assertTrue(cache.getContent().length() > 2);
    }
}
