package com.quaravio.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks. The checks that take an activity can tell the user with the network error
 * dialog.
 */
public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when online. When offline and showDialog is set, the network error dialog is shown.
     */
    public static boolean checkNetwork(Activity activity, boolean showDialog) {
        boolean online = isOnline(activity);
        if (!online && showDialog) {
            DialogUtils.showNetworkErrorDialog(activity);
        }
        return online;
    }

    /**
     * True when offline. When offline and showDialog is set, the network error dialog is shown.
     */
    public static boolean isNoNetworkAvailable(Activity activity, boolean showDialog) {
        return !checkNetwork(activity, showDialog);
    }
}
