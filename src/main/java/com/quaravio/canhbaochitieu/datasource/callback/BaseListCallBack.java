/*
 * Handles list-style replies through a simpler Retrofit callback. Any non-2xx status, empty body
 * or null content goes to onError with the server-error message; otherwise onSuccess gets the
 * content and the reply's allNewCount, and then the progress dialog is closed. Unlike BaseCallback
 * it ignores the reply's errorCode, keeps no retry state and writes no logs. Offline failures go
 * to onNetworkError and other failures to onError.
 */
package com.quaravio.canhbaochitieu.datasource.callback;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class BaseListCallBack<T> implements Callback<ResponseDTO<T>> {

    private static final Gson GSON = new Gson();
    public static final String SERVER_ERROR = "Error";

    private T mBody;

    private static Retrofit sInstance;


    @Override
    public void onResponse(Call<ResponseDTO<T>> call, Response<ResponseDTO<T>> response) {
        // Cleared first so getBody never returns an earlier reply's content.
        mBody = null;

        String cause = getServerMsg();
        // The error body is not read, so every HTTP failure gets the same generic message.
        if (!response.isSuccessful()) {
            onError(SERVER_ERROR, cause);
            return;
        }

        if (response.isSuccessful()) {
            if (response.body() == null) {
                onError(SERVER_ERROR, cause);
                return;
            }
            ResponseDTO<T> dto = response.body();
            // errorCode is never checked, so any reply with non-null content counts as a success.
            mBody = dto.getContent();
            int allNewCount = dto.getAllNewCount();

            if (mBody == null) {
                try {
                    onError(SERVER_ERROR, getServerMsg());
                } catch (Exception e) {
                    Logger.e(e);
                }
            } else {
                // The dialog is closed after onSuccess returns, so it is still showing while the
                // subclass handles the data.
                onSuccess(mBody, allNewCount);
                DialogUtils.dismissProgressDialog();
            }
        }
    }

    public T getBody() {
        return mBody;
    }

    public abstract void onSuccess(T body, int allNewCount);

    public abstract void onError(String errorCode, String errorMessage);

    public void onNetworkError() {

    }

    @Override
    public void onFailure(Call<ResponseDTO<T>> call, Throwable t) {
        try {
            // When offline, only onNetworkError runs; the progress dialog is not closed here.
            if (!NetworkUtils.isOnline(App.getInstance().getApplicationContext())) {
                onNetworkError();
                return;
            }
            onError(SERVER_ERROR, getServerMsg());
            DialogUtils.dismissProgressDialog();


        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private String getServerMsg() {
        return App.getInstance().getString(R.string.msg_server_error);
    }


    private synchronized static Retrofit retrofit() {
        if (null == sInstance) {
            sInstance = new Retrofit.Builder()
                    .build();
        }
        return sInstance;
    }

}
