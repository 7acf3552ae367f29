package com.quaravio.canhbaochitieu.datasource.dto;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class LogManager {

    private static final String CHAR_LIST =
            "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "1234567890";
    private static final int RANDOM_STRING_LENGTH = 10;

    public static final String SERVER_SUCCESS_CODE = "SUCCESS";
    public static final String SERVER_SUCCESS_MESSAGE = App.getInstance().getString(R.string.txt_success);

    /**
     * Adds one log to the list stored in preferences and writes the list back. The whole list is
     * posted only when it holds at least 10 entries and isLocal1 is false.
     */
    public static void saveLog(Context context, ClientUserLog log, boolean isLocal1) {
        List<ClientUserLog> listLog = PrefWrapper.getLog(context);
        ArrayList<ClientUserLog> list = new ArrayList<>(listLog);
        list.add(log);
        PrefWrapper.saveListLog(context, list);

        // The stored list is not cleared here. It stays until the post succeeds, so logs from a
        // failed post go out with a later batch.
        if (list.size() >= 10 && !isLocal1)
            postLogToServer(context, list);
        else
            PrefWrapper.saveListLog(context, list);
    }

    /**
     * The request runs asynchronously. The posted logs are removed from storage on success or on
     * empty content, and logs added while the request was in flight stay stored. On
     * error they stay stored, including any logs added while the request was in flight.
     */
    public static void postLogToServer(Context context, ArrayList<ClientUserLog> list) {
        LogPostServer log = new LogPostServer(list);
        ServiceBuilder.getApiService(false).saveClientLog(log).enqueue(new BaseCallback<Object>() {

            @Override
            public void onSuccess(Object response) {
                removeSentLogs(context, list.size());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }

            @Override
            protected void onContentNull() {
                removeSentLogs(context, list.size());
            }
        });
    }

    private static void removeSentLogs(Context context, int sentCount) {
        List<ClientUserLog> stored = PrefWrapper.getLog(context);
        if (stored.size() <= sentCount) {
            PrefWrapper.removeListLog(context);
            return;
        }
        PrefWrapper.saveListLog(context, new ArrayList<>(stored.subList(sentCount, stored.size())));
    }

    /**
     * Draws 10 characters from the 62 letters and digits in CHAR_LIST, using SecureRandom.
     */
    public static String generateRandomString() {
        StringBuilder randomString = new StringBuilder();
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < RANDOM_STRING_LENGTH; i++) {
            // Select a random character from the list of allowed characters
            randomString.append(CHAR_LIST.charAt(rnd.nextInt(CHAR_LIST.length())));
        }
        return randomString.toString();
    }

    /**
     * Drops the first fragment. For example, ["api","v1","user"] gives "/v1/user". A list with
     * zero or one element gives "".
     */
    public static String cutUrlApi(List<String> urlFragments) {
        // Join every fragment after the first one, each prefixed with "/"
        StringBuilder newUrl = new StringBuilder();
        for (int i = 1; i < urlFragments.size(); i++) {
            newUrl.append("/").append(urlFragments.get(i));
        }
        return newUrl.toString();
    }
}
