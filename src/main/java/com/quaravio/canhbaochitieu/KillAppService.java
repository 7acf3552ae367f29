/*
 * Background service that logs the user out after the app's task is removed. When the task is
 * swiped away, onTaskRemoved schedules a one-shot restart of this service about a second later,
 * carrying a logout extra. On that start, onStartCommand releases the offline timer and cancels
 * any pending connection unless re-login mode is on. Unless logout mode is already set, it then
 * sends every stored position token to the logout endpoint. The service stops itself once that
 * call finishes, whether it succeeds or fails.
 */
package com.quaravio.canhbaochitieu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Tokens;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import java.util.ArrayList;
import java.util.List;

public class KillAppService  extends Service {
    private static final String TAG = "KillAppService";
    private static final String KEY_LOGOUT = "logout";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts a sticky service, does no work and asks to
        // stay sticky.
        if (intent == null){
            return START_STICKY;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getString(KEY_LOGOUT)!=null){
            OfflineManager.releaseTimer();
            Log.e(TAG,"reLogin :"+ Constants.staticObject.ismReLoginMode());
            if (!Constants.staticObject.ismReLoginMode() && Constants.staticObject.mConnect != null){
                Constants.staticObject.mConnect.cancel(true);
                Constants.staticObject.mConnect = null;
            }
            if (!Constants.staticObject.ismLogoutMode()) {
                logout();
            } else {
                stopSelf();
            }
        }
        // Starts without the logout extra do no work; not-sticky means the system will not
        // recreate the service if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartIntent  = new Intent(getApplicationContext(),this.getClass());
        restartIntent.setPackage(getPackageName());
        restartIntent.putExtra(KEY_LOGOUT,"true");
        // FLAG_ONE_SHOT lets this pending intent fire only once, and request code 1 identifies it.
        PendingIntent pendingIntent  = PendingIntent.getService(getApplicationContext(),1,restartIntent,PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so the restart can be
        // delayed while the device sleeps.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime()+1000,pendingIntent);
        super.onTaskRemoved(rootIntent);
    }

    private void logout(){
        // Without a saved user there is nothing to log out.
        if (PrefWrapper.getUser(this) == null){
            stopSelf();
            return;
        }
        List<PositionDTO> listPosition = PrefWrapper.getAllPositionUser(this);
        // With no positions, no request is sent and the service stops itself right away.
        if (listPosition.size() > 0) {
            ArrayList<String> listToken = new ArrayList<>();
            for (PositionDTO positionDTO : listPosition) {
                listToken.add(positionDTO.getToken());
            }
            Tokens tokens = new Tokens(listToken);
            // Both outcomes stop the service, so a failed logout request is not retried.
            ServiceBuilder.getApiService(false).logout(tokens).enqueue(new BaseCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    stopSelf();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    stopSelf();
                }
            });
        } else {
            stopSelf();
        }

    }
}
