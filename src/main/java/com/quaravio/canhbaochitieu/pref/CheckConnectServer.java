/*
 * Checks whether the server can be reached and stores the result in the shared offline-mode flag
 * on Constants.staticObject. doInBackground only enqueues an asynchronous ping, so the flag is set
 * later by the callback, after the task has returned. A network error or a "time_out" error code
 * turns offline mode on, and success turns it off.
 */
package com.quaravio.canhbaochitieu.pref;

import android.os.AsyncTask;

import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;

public class CheckConnectServer extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "CheckConnectServer";

    @Override
    protected Void doInBackground(Void... voids) {
        ServiceBuilder.getApiServicePing().getCurrentTime().enqueue(new BaseCallback<String>() {
            @Override
            public void onNetworkError() {
                Constants.staticObject.setmOfflineMode(true);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The code is compared ignoring case, and any other error code clears offline
                // mode.
                Constants.staticObject.setmOfflineMode("time_out".equalsIgnoreCase(errorCode));
            }

            @Override
            public void onSuccess(String response) {
                Constants.staticObject.setmOfflineMode(false);
            }
        });
        // Returns before the ping answers, so onPostExecute never sees the result.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
