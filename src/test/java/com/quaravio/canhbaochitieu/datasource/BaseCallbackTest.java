/*
 * Checks how BaseCallback routes the replies of the API service. askDashboardList enqueues the
 * dashboard group list with a callback that writes the result into a two-slot array, code and then
 * message. It runs the looper until the first slot is set. The first test succeeds once and then
 * swaps the saved position's token for one the server does not know. It expects TOKEN_EXPIRED, a
 * matching broadcast and a kept current request. The second test asks for an unknown group and
 * expects the server's error code and message to come through as they are.
 */
package com.quaravio.canhbaochitieu.datasource;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class BaseCallbackTest extends StandInTestBase {

    /** Calls the dashboard list as MainActivity does, with a callback that records what it is told. */
    private static String[] askDashboardList() {
        // An array lets the anonymous callback pass its result out, since captured locals must be
        // effectively final.
        String[] told = new String[2];
        ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(new BaseCallback<List<Report>>() {
            @Override
            public void onSuccess(List<Report> body) {
                told[0] = "SUCCESS";
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                told[0] = errorCode;
                told[1] = errorMessage;
            }

            @Override
            public void onTokenExpired(String errorMessage) {
                // Calls the base class's handling of an expired token first, before the callback
                // records it.
                super.onTokenExpired(errorMessage);
                told[0] = BaseCallback.TOKEN_EXPIRED;
                told[1] = errorMessage;
            }
        });
        // The call is answered on another thread, so the looper is pumped until any branch has
        // written its code.
        waitFor(() -> told[0] != null);
        return told;
    }

    @Test
    public void anExpiredTokenIsBroadcastAndTheCallKeptForRetry() {
        logIn("staff.hcm", "Staff@123");
        assertEquals("SUCCESS", askDashboardList()[0]);
        // the server no longer knows the position's token
        PositionDTO position = PrefWrapper.getCurrentPosition(App.getInstance());
        // Goes through a JSON tree so that only the token field changes and the rest of the saved
        // position stays as it was.
        JsonObject json = new Gson().toJsonTree(position).getAsJsonObject();
        json.addProperty("token", "no-longer-valid");
        PrefWrapper.saveCurrentPosition(App.getInstance(), new Gson().fromJson(json, PositionDTO.class));
        // Drops the cached client, so the next call is built after the position was changed.
        ServiceBuilder.resetService();

        String[] told = askDashboardList();
        assertEquals(BaseCallback.TOKEN_EXPIRED, told[0]);
        List<Intent> sent = shadowOf(App.getInstance()).getBroadcastIntents();
        // The last broadcast is the one sent for this expired call.
        Intent last = sent.get(sent.size() - 1);
        assertEquals(BaseCallback.TOKEN_EXPIRED, last.getAction());
        // The broadcast carries the same message under the TOKEN_EXPIRED key.
        assertEquals(told[1], last.getStringExtra(BaseCallback.TOKEN_EXPIRED));
        assertNotNull(BaseCallback.getCurrentRequest());
    }

    @Test
    public void anErrorEnvelopeReachesOnError() {
        logIn("staff.hcm", "Staff@123");
        String[] told = new String[2];
        // Only the group id is set, to one the server does not know; the other arguments are null.
        ServiceBuilder.getApiService(false).getDashboardDataOffline(null, "no-such-group", null, null, null)
                .enqueue(new BaseCallback<DashBoardV2>() {
                    @Override
                    public void onSuccess(DashBoardV2 body) {
                        told[0] = "SUCCESS";
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        told[0] = errorCode;
                        told[1] = errorMessage;
                    }
                });
        waitFor(() -> told[0] != null);
        // The code and message come from the error envelope of the reply, not from the HTTP
        // status.
        assertEquals("GROUP_NOT_FOUND", told[0]);
        assertEquals("Dashboard group no-such-group does not exist", told[1]);
    }
}
