/*
 * Runs the login screen and keeps some app-wide state going while it is open. On creation it sets
 * the shared static object to re-login mode and starts a repeating timer that restarts the server
 * connection check. It also registers a receiver for the "TOKEN_EXPIRED" and "NOT_FOUND"
 * broadcasts and starts KillAppService. LoginPresenter supplies the first fragment. On resume, a
 * "TOKEN_EXPIRED" text in the launching intent is shown as an alert, and the offline timer and
 * chat head are released. The base context goes through LanguageUtils.onAttach before anything
 * else uses it.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.KillAppService;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.CheckConnectServer;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.torrarex.chatlib.ChatBotUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends ContainerActivity {

    /**
     * Both actions in the filter from onCreate reach this receiver, but only "NOT_FOUND" leads to
     * an action: its string extra of the same name is shown as an alert.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("NOT_FOUND")) {
                DialogUtils.showAlert(LoginActivity.this, intent.getStringExtra("NOT_FOUND"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag goes on the shared Constants.staticObject, so any code reading it sees it as
        // soon as this screen is created.
        Constants.staticObject.setmReLoginMode(true);
        // Each call replaces the previous Timer, so only one 5-second schedule runs.
        callAsynchronousTask();
        IntentFilter intentFilterTokenExpired = new IntentFilter("TOKEN_EXPIRED");
        intentFilterTokenExpired.addAction("NOT_FOUND");
        registerReceiver(receiver, intentFilterTokenExpired);
        Log.e("TOKEN_EXPIRED", "registerReceiver");
        Log.e("LoginActivity", "versionCodeBackup ==> " + PrefWrapper.getInt(getViewContext(), "key_backup_version_code"));
        Log.e("package name", getApplicationContext().getPackageName());
        startService(new Intent(getBaseContext(), KillAppService.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // getIntent() returns the same launching intent on every resume. While the intent carries
        // this extra, the alert is shown again each time the activity comes back to the
        // foreground.
        String mTokenExpired = getIntent().getStringExtra("TOKEN_EXPIRED");
        if (mTokenExpired != null) {
            Log.e("TOKEN_EXPIRED", "showAlert");
            DialogUtils.showAlert(LoginActivity.this, mTokenExpired);
            // These cleanup steps run only in the expired-token case, together with the alert.
            OfflineManager.releaseTimer();
            ChatBotUtils.hideChatHead(this);
        }
    }

    @Override
    public ViewFragment onCreateFirstFragment() {
        return new LoginPresenter(this).getFragment();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // This balances the registerReceiver call in onCreate. Leaving the receiver registered
            // past onDestroy would leak this activity.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        int backCount = getSupportFragmentManager().getBackStackEntryCount();
        // The exit prompt appears only with an empty back stack. Other back presses go to
        // super.onBackPressed().
        if (backCount == 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(R.string.msg_exit_confirm);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this activity and every activity below it in the same
                    // task, not just the login screen.
                    finishAffinity();
                }
            });
            // A null listener means Cancel only dismisses the dialog and the login screen stays.
            alertDialog.setNegativeButton(R.string.cancel, null);
            alertDialog.create().show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Being static, this timer outlives any single activity instance. callAsynchronousTask uses it
     * to find and cancel the schedule started by an earlier call or an earlier instance.
     */
    private static Timer sTimer;

    // Every 5 seconds, restarts the server connection check if one exists.
    public static void callAsynchronousTask() {
        // The Handler binds to the calling thread's Looper, so the calling thread must have one.
        // The timer's own thread only posts to this handler, and the connection check then runs on
        // the thread that called this method.
        final Handler handler = new Handler();
        if (sTimer != null) {
            sTimer.cancel();
        }
        Timer timer = new Timer();
        sTimer = timer;
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Nothing starts when mConnect is null. The timer only restarts a
                            // check that something else has already created, replacing it with a
                            // fresh CheckConnectServer.
                            if (Constants.staticObject.mConnect != null) {
                                Constants.staticObject.mConnect.cancel(true);
                                Constants.staticObject.mConnect = new CheckConnectServer();
                                Constants.staticObject.mConnect.execute();
                            }
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                });
            }
        };
        // A delay of 0 runs the first check at once, then again every 5000 ms until the timer is
        // cancelled.
        timer.schedule(doAsynchronousTask, 0, 5000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
