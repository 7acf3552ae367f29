/*
 * Turns each Retrofit reply wrapped in ResponseDTO into calls on overridable hooks, and records
 * the timing and outcome of each call through LogManager. onResponse splits HTTP failures from
 * HTTP successes. For failures it parses the error body for an error code: 404, token expiry,
 * unprocessed data, captcha and others. For successes the reply's errorCode picks onSuccess,
 * onContentNull, onOtpRequest or onError. A token-expired reply or an offline failure stores a
 * clone of the call and this callback in static fields shared by all instances, so the static
 * retryRequest can re-enqueue them later; only the latest pair is kept. Subclasses must implement
 * onSuccess(T) and onError, and every other hook has a default body.
 */
package com.quaravio.canhbaochitieu.datasource.callback;

import android.content.Intent;
import android.os.AsyncTask;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.dto.ClientUserLog;
import com.quaravio.canhbaochitieu.datasource.dto.LogManager;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageErrorDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class BaseCallback<T> implements Callback<ResponseDTO<T>> {
    /**
     * Generic code passed to onError for a null response, an unparsable error body, a successful
     * status with no body, a non-timeout failure, and by the default onHaveSuggestion.
     */
    public static final String SERVER_ERROR = "Error";

    /**
     * Passed to onError only when the failure's class name matches TIME_OUT_CLASS.
     */
    public static final String SERVER_TIMEOUT = "time_out";

    private static final String TAG = BaseCallback.class.getSimpleName();

    /**
     * onResponse matches this without regard to case, but saveLog compares it exactly; onResponse
     * passes this constant itself to saveLog, so the two checks agree.
     */
    public static final String SERVER_SUCCESS = "SUCCESS";

    public static final String RELOGIN_ERROR = "RELOGIN_ERROR";

    public static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";

    public static final String TOKEN_EXPIRED_REQUEST = "TOKEN_EXPIRED_REQUEST";

    public static final String DATA_NOT_PROCESSED_YET = "DATA_NOT_PROCESSED_YET";
    public static final String DATA_NOT_PROCESSED_YET_DASHBOARD = "DATA_NOT_PROCESSED_YET_DASHBOARD";

    public static final String ERR_CODE_ACCEPT_UNSHARED_GROUP = "ERR_CODE_ACCEPT_UNSHARED_GROUP";

    public static final String OTP_AUTH = "OTP_AUTH";

    public static final String OTP_NOT_MATCH = "OTP_NOT_MATCH";

    public static final String OTP_OVER_TIME = "OTP_OVER_TIME";

    public static final String SEND_OTP_OVER_TIME = "SEND_OTP_OVER_TIME";

    public static final String OTP_EXPIRED = "OTP_EXPIRED";

    public static final int CODE_TOKEN_EXPIRED = 401;

    public static final String NOT_FOUND = "NOT_FOUND";

    private static final String ACCESS_DENY = "ACCESS_DENY";

    /**
     * Content of the latest successful reply; it is cleared at the start of each onResponse, so
     * getBody returns null after any reply that did not reach onSuccess.
     */
    private T mBody;

    private static Retrofit sInstance;

    /**
     * Static, so it is shared by every BaseCallback; holds the last call cloned for retry, paired
     * with the callback field below, and is overwritten by each new token expiry or offline
     * failure.
     */
    private static Call currentRequest;

    private static BaseCallback callback;

    public static final String URL_LOGIN = "/vbi/authen/login";

    public static final String URL_FINGER = "/vbi/authen/fingerprint";

    /**
     * Compared with the exact class name of the failure, so a subclass of that exception does not
     * count as a timeout.
     */
    private static final String TIME_OUT_CLASS = "java.net.SocketTimeoutException";

    static final String CAPTCHA_REQUIRED_CODE = "CAPTCHA_REQUIRE";

    public static final String URL_GETTIME = "/vbi/authen/getTime";

    public static final String URL_LOG = "/vbi/logController/saveClientLog";

    @Override
    public void onResponse(Call<ResponseDTO<T>> call, Response<ResponseDTO<T>> response) {

        // Cleared first so a previous reply's content is never returned for this one.
        mBody = null;
        // The lost-connection text, used below as the fallback message whenever the reply carries
        // none.
        String cause = getServerMsg();
        if (null == response) {
            onError(SERVER_ERROR, cause);
            return;
        }

        // Name recorded in the client log; when it contains the checked domain marker, only the
        // part before the first '@' is kept.
        String preferredUserName = getUserName();
        if (preferredUserName.contains("@viettel"))
            preferredUserName = preferredUserName.split("@")[0];

        // Short API path taken from the request URL; it is compared below with the URL_ constants
        // to pick log and retry behaviour.
        String methodName = LogManager.cutUrlApi(response.raw().request().url().pathSegments());
        ClientUserLog clientUserLog;
        // When the request has no action-id header this is null, and saveLog then records nothing.
        String actionId = response.raw().request().header("action-id");
        for (int i = 0; i < response.raw().networkResponse().request().headers().size(); i++) {
            response.raw().networkResponse().request().headers().name(i);
        }
        // Elapsed time is received minus sent time, e.g. sent at 1000 ms and received at 1350 ms
        // gives 350; error code and description start empty and saveLog fills them.
        clientUserLog = new ClientUserLog(
                actionId,
                preferredUserName,

                response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis(),
                methodName,
                "",
                "", response.raw().receivedResponseAtMillis());

        if (!response.isSuccessful()) {
            try {
                // A 404 is handled before the error body is read: the service is reset, onError
                // gets the low-connection text, the dialog is closed and the connectLow hook runs.
                if (response.code() == 404) {
                    ServiceBuilder.resetService();
                    Intent intent = new Intent(NOT_FOUND);
                    intent.putExtra(NOT_FOUND, App.getInstance().getString(R.string.low_connection_message));
                    onError(NOT_FOUND, App.getInstance().getString(R.string.low_connection_message));
                    DialogUtils.dismissProgressDialog();
                    connectLow();

                    clientUserLog.setErrorCode(NOT_FOUND);
                    clientUserLog.setDescription(App.getInstance().getString(R.string.low_connection_message));
                    saveLog(methodName, clientUserLog, NOT_FOUND, App.getInstance().getString(R.string.low_connection_message),
                            false, "0");
                    return;
                }
                // A missing or non-JSON error body, or a null errorCode, throws and lands in the
                // catch below, which reports SERVER_ERROR.
                String responseString = response.errorBody().string();
                ResponseDTO<Object> responseDTO = new Gson().fromJson(responseString, new TypeToken<ResponseDTO<Object>>() {
                }.getType());
                // Token expiry on the log-upload path returns silently, so a failed log upload
                // never triggers re-login or replaces the stored retry.
                if (responseDTO.getErrorCode().equalsIgnoreCase(TOKEN_EXPIRED)) {
                    if (methodName.equals(URL_LOG))
                        return;

                    Logger.e("TOKEN_EXPIRED ", methodName);
                    onTokenExpired(responseDTO.getErrorMessage());
                    // Keep the call so it can be retried after re-login
                    setCurrentRequest(call.clone());
                    // Pairs this instance with the stored clone so retryRequest delivers the
                    // retried reply back here.
                    setCallback(this);

                    // Unlike the other branches, this log is saved with hasSend set to true.
                    saveLog(methodName, clientUserLog, TOKEN_EXPIRED, responseDTO.getErrorMessage(), true, "0");
                } else if (DATA_NOT_PROCESSED_YET.equals(responseDTO.getErrorCode())) {
                    // The same error body is parsed a second time with MessageErrorDTO content to
                    // reach the per-item message list.
                    ResponseDTO<MessageErrorDTO> temp = new Gson().fromJson(responseString, new TypeToken<ResponseDTO<MessageErrorDTO>>() {
                    }.getType());

                    List<MessageError> list = temp.getContent().getMessageErrors();
                    onHaveNoData(list, responseDTO.getErrorMessage());

                    saveLog(methodName, clientUserLog, DATA_NOT_PROCESSED_YET, responseDTO.getErrorMessage(), false, "0");
                } else if (DATA_NOT_PROCESSED_YET_DASHBOARD.equals(responseDTO.getErrorCode())) {
                    // The raw error body is passed on; the default onHaveSuggestion ignores it and
                    // reports the generic server error.
                    onHaveSuggestion(responseString);

                    saveLog(methodName, clientUserLog, DATA_NOT_PROCESSED_YET_DASHBOARD, responseString, false, "0");
                } else if (ERR_CODE_ACCEPT_UNSHARED_GROUP.equals(responseDTO.getErrorCode())) {
                    DialogUtils.dismissProgressDialog();
                    onError(responseDTO.getErrorCode(), responseDTO.getErrorMessage());

                    saveLog(methodName, clientUserLog, ERR_CODE_ACCEPT_UNSHARED_GROUP,
                            responseDTO.getErrorMessage(), false, "0");
                } else if (responseDTO.getErrorCode().equalsIgnoreCase(CAPTCHA_REQUIRED_CODE)) {
                    // Both hooks run, captcha first, so a subclass can prepare the captcha UI
                    // before the error is shown.
                    onLoginRequiredCaptcha();

                    onError(responseDTO.getErrorCode(), responseDTO.getErrorMessage());

                    saveLog(methodName, clientUserLog, responseDTO.getErrorCode(), responseDTO.getErrorMessage(), false, "0");
                } else {
                    onError(responseDTO.getErrorCode(), responseDTO.getErrorMessage());
                    saveLog(methodName, clientUserLog, responseDTO.getErrorCode(), responseDTO.getErrorMessage(), false, "0");
                }
            } catch (Exception e) {
                Logger.e(e);
                onError(SERVER_ERROR, cause);
                saveLog(methodName, clientUserLog, SERVER_ERROR, cause, false, "0");
            }
        } else if (response.isSuccessful()) {
            if (response.body() == null) {
                try {
                    onError(SERVER_ERROR, cause);
                    saveLog(methodName, clientUserLog, SERVER_ERROR, cause, false, "0");
                } catch (Exception e) {
                    Logger.e(e);
                }
                return;
            }


            ResponseDTO<T> dto = response.body();

            // Only this code counts as success; any other code in a 2xx reply is routed to OTP
            // handling or onError.
            if (SERVER_SUCCESS.equalsIgnoreCase(dto.getErrorCode())) {
                mBody = dto.getContent();
                // Null content, or String content on any path but URL_GETTIME, is treated as
                // empty; e.g. content "ok" from another path calls onContentNull, while the same
                // content from URL_GETTIME reaches onSuccess.
                if (mBody == null || (!methodName.equalsIgnoreCase(URL_GETTIME) && (mBody instanceof String))) {
                    try {
                        onContentNull();
                        saveLog(methodName, clientUserLog, SERVER_SUCCESS, LogManager.SERVER_SUCCESS_MESSAGE, false, "0");
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                } else {
                    // When a data version is present both overloads run, the versioned one first.
                    if (dto.getDataVersion() != null) {
                        onSuccess(mBody, dto.getDataVersion());
                    }
                    onSuccess(mBody);
                    saveLog(methodName, clientUserLog, SERVER_SUCCESS, LogManager.SERVER_SUCCESS_MESSAGE, false, "0");

                }
            } else if (OTP_AUTH.equals(dto.getErrorCode())) {
                // The content was deserialized as T, so it is turned back into a JSON tree and
                // parsed as LoginNeedOtpDto; this needs content that serializes to a JSON object,
                // and this branch saves no log.
                Gson gson = new Gson();
                JsonObject jsObject = gson.toJsonTree(dto.getContent()).getAsJsonObject();

                Type loginDTOType = new TypeToken<LoginNeedOtpDto>() {
                }.getType();
                LoginNeedOtpDto loginDto = gson.fromJson(jsObject.toString(), loginDTOType);
                onOtpRequest(loginDto);
            } else {
                try {
                    onError(dto.getErrorCode(), dto.getErrorMessage());
                    saveLog(methodName, clientUserLog, dto.getErrorCode(), dto.getErrorMessage(), false, "0");
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * Sets the outcome on the log and hands it to LogManager; it records nothing for the
     * log-upload and URL_GETTIME paths, for a reTry of "1" (every call here passes "0"), or when
     * the log has no action id.
     */
    private void saveLog(String methodName, ClientUserLog log, String errorCode, String errorMessage, boolean hasSend, String reTry) {
        if (methodName.equals(URL_LOG) || methodName.equals(URL_GETTIME) || reTry.equals("1") || log.getActionId() == null)
            return;

        log.setErrorCode(errorCode);
        log.setDescription(errorMessage);

        // A failed login records the offline username, since no signed-in user exists yet.
        if (!errorCode.equals(SERVER_SUCCESS) && methodName.equals(URL_LOGIN)) {
            log.setUser(PrefWrapper.getUsernameOffline(App.getInstance().getApplicationContext()));
        }

        // A successful login or fingerprint login is always saved with hasSend true, under the
        // stored user's lowercased name, trimmed before the '@' in the same way as in onResponse.
        if (errorCode.equals(SERVER_SUCCESS) && (methodName.equals(URL_LOGIN) || methodName.equals(URL_FINGER))) {
            hasSend = true;

            UserDTO dto = PrefWrapper.getUser(App.getInstance().getApplicationContext());

            String user = ((dto == null || dto.getmUserName() == null) ? PrefWrapper.getUsernameOffline(App.getInstance().getApplicationContext()) : dto.getmUserName()).toLowerCase();

            if (user.contains("@viettel"))
                log.setUser(user.split("@")[0]);
            else
                log.setUser(user);

        }

        Logger.e("login step ", methodName);
        LogManager.saveLog(App.getInstance(), log, hasSend);
    }

    public T getBody() {
        return mBody;
    }

    public abstract void onSuccess(T body);

    /**
     * Runs only when the reply carries a non-null data version, just before onSuccess(T).
     */
    public void onSuccess(T body, String dataVersion) {

    }

    public void allResponse(String response) {

    }

    public void onOtpRequest(LoginNeedOtpDto loginDTO) {
    }

    /**
     * Default handling resets the service, closes the dialog and broadcasts an Intent whose action
     * and extra key are both TOKEN_EXPIRED; an override replaces all of this.
     */
    public void onTokenExpired(String errorMessage) {
        ServiceBuilder.resetService();
        Logger.e("TOKEN_EXPIRED ", "dismissProgressDialog");
        Intent intent = new Intent(TOKEN_EXPIRED);
        intent.putExtra(TOKEN_EXPIRED, errorMessage);
        DialogUtils.dismissProgressDialog();
        App.getInstance().getApplicationContext().sendBroadcast(intent);
    }

    public abstract void onError(String errorCode, String errorMessage);

    /**
     * Runs after the call and this callback have been stored for retry, so an override may call
     * retryRequest once the device is back online.
     */
    public void onNetworkError() {

    }

    public void onHaveNoData(List<MessageError> messageErrorList, String message) {

    }

    public void onLoginRequiredCaptcha() {
    }


    @Override
    public void onFailure(Call<ResponseDTO<T>> call, Throwable t) {
        try {
            // When offline, the call clone is stored together with this callback, so retryRequest
            // delivers the retried reply to this same instance.
            if (!NetworkUtils.isOnline(App.getInstance().getApplicationContext())) {
                setCurrentRequest(call.clone());
                setCallback(this);
                onNetworkError();
                return;
            }

            Logger.e("Callback == errorMsg ==", t.getMessage());

            String throwable = t.getClass().getName();
            // Any other failure type, such as a refused connection, is reported as SERVER_ERROR.
            if (throwable.equalsIgnoreCase(TIME_OUT_CLASS)) {
                onError(SERVER_TIMEOUT, getServerMsg());
            } else {
                onError(SERVER_ERROR, getServerMsg());
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Uses the DialogUtils in com.quaravio.utils rather than the imported one.
     */
    protected void onContentNull() {
        com.quaravio.utils.DialogUtils.dismissProgressDialog();
    }

    private String getServerMsg() {
        return App.getInstance().getString(R.string.lost_connection);
    }

    private synchronized static Retrofit retrofit() {
        if (null == sInstance) {
            sInstance = new Retrofit.Builder()
                    .build();
        }
        return sInstance;
    }

    /**
     * Default drops the suggestion and reports the generic lost-connection error.
     */
    public void onHaveSuggestion(String suggestion) {
        String cause = getServerMsg();
        onError(SERVER_ERROR, cause);
    }

    private synchronized static void setCurrentRequest(Call currentRequest) {
        BaseCallback.currentRequest = currentRequest;
    }

    private synchronized static void setCallback(BaseCallback callback) {
        BaseCallback.callback = callback;
    }

    public static Call getCurrentRequest() {
        return currentRequest;
    }

    public static BaseCallback getCurrentCallBack() {
        return callback;
    }

    /**
     * Re-enqueues the stored call on a background thread with the stored callback; it does nothing
     * when no call has been stored, and the stored pair stays in place until it is overwritten.
     */
    public static void retryRequest() {
        new AsyncTask<Void, Void, Void>() {


            @Override
            protected Void doInBackground(Void... voids) {
                if (BaseCallback.getCurrentRequest() != null)
                    try {
                        BaseCallback.getCurrentRequest().enqueue(BaseCallback.getCurrentCallBack());
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }

                return null;
            }
        }.execute();

    }

    /**
     * The stored user's name is lowercased, but the offline fallback name is returned as stored.
     */
    private String getUserName() {
        UserDTO user = PrefWrapper.getUser(App.getInstance());
        return (user == null || user.getmUserName() == null) ? PrefWrapper.getUsernameOffline(App.getInstance()) : user.getmUserName().toLowerCase();
    }

    /**
     * Hook called only for a 404 reply, after onError and after the dialog has been closed.
     */
    public void connectLow() {
    }
}
