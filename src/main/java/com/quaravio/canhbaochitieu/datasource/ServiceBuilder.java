package com.quaravio.canhbaochitieu.datasource;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.BuildConfig;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.LogManager;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CalendarDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CellDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CongViecDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.ItemServiceDeserializer;
import com.quaravio.canhbaochitieu.datasource.services.ApiService;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and caches the Retrofit clients of ApiService. Every request gets the app's headers
 * (token of the current position, version, language, action id, ...) when it is enqueued, so a
 * cloned call sent again after a re-login carries the new token. The backend address is the system
 * property "vbi.host", or BuildConfig.HOST when it is not set.
 */
public class ServiceBuilder {

    private static final String HOST_PROPERTY = "vbi.host";

    private static final int TIMEOUT_SECONDS = 60;

    /**
     * The ping only asks for the server time, so it gives up early and lets the caller switch to
     * offline mode.
     */
    private static final int PING_TIMEOUT_SECONDS = 10;

    private static ApiService sApiService;
    private static ApiService sApiServiceAuto;
    private static ApiService sApiServicePing;
    private static ApiService sApiServiceLogin;
    private static Gson sGson;

    /**
     * The data version the caller holds for the data of its next request. It is sent once, with
     * the next request enqueued, and then cleared.
     */
    private static String sDataVersion;

    private ServiceBuilder() {
    }

    /**
     * @param isAutoRequest true for the background offline prefetch; its requests carry the
     *                      auto-request header
     */
    public static synchronized ApiService getApiService(boolean isAutoRequest) {
        if (isAutoRequest) {
            if (sApiServiceAuto == null) {
                sApiServiceAuto = create(TIMEOUT_SECONDS, true, false);
            }
            return sApiServiceAuto;
        }
        if (sApiService == null) {
            sApiService = create(TIMEOUT_SECONDS, false, false);
        }
        return sApiService;
    }

    public static synchronized ApiService getApiServicePing() {
        if (sApiServicePing == null) {
            sApiServicePing = create(PING_TIMEOUT_SECONDS, false, false);
        }
        return sApiServicePing;
    }

    /**
     * For login, fingerprint login and OTP: these requests carry no user token.
     */
    public static synchronized ApiService getApiServiceLogin() {
        if (sApiServiceLogin == null) {
            sApiServiceLogin = create(TIMEOUT_SECONDS, false, true);
        }
        return sApiServiceLogin;
    }

    /**
     * The backend base URL, always ending in "/".
     */
    public static String getBaseUrl() {
        String host = System.getProperty(HOST_PROPERTY, BuildConfig.HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    public static synchronized void setData_version(String dataVersion) {
        sDataVersion = dataVersion;
    }

    /**
     * Drops the cached clients; the next getApiService* call builds them again, with the base URL
     * as it is then.
     */
    public static synchronized void resetService() {
        sApiService = null;
        sApiServiceAuto = null;
        sApiServicePing = null;
        sApiServiceLogin = null;
    }

    /**
     * The headers the app sends, for clients that make their own requests (the chat library).
     *
     * @param isAutoRequest adds the auto-request header
     * @param isLogin       leaves out the user token
     */
    public static HashMap<String, String> getHeader(boolean isAutoRequest, boolean isLogin) {
        return buildHeaders(isAutoRequest, isLogin, null);
    }

    private static HashMap<String, String> buildHeaders(boolean isAutoRequest, boolean isLogin, String dataVersion) {
        HashMap<String, String> headers = new HashMap<>();
        App app = App.getInstance();
        if (!isLogin) {
            String token = PrefWrapper.getUserTokenOfPosition(app);
            if (token != null) {
                headers.put(Constants.USER_TOKEN, token);
            }
        }
        headers.put(Constants.VERSION, String.valueOf(BuildConfig.VERSION_CODE));
        headers.put(Constants.LANGUAGE, PrefWrapper.getLanguage(app));
        if (dataVersion != null && !dataVersion.isEmpty()) {
            headers.put(Constants.DATA_VERSION, dataVersion);
        }
        headers.put(Constants.ACTION_ID, LogManager.generateRandomString());
        if (isAutoRequest) {
            headers.put(Constants.AUTO_REQUEST, Constants.TRUE);
        }
        PositionDTO position = PrefWrapper.getCurrentPosition(app);
        if (position != null) {
            if (position.getAreaCode() != null) {
                headers.put(Constants.LOGIN_AREA_CODE, position.getAreaCode());
            }
            if (position.getDeptLevel() != null) {
                headers.put(Constants.LOGIN_DEPT_LEVEL, position.getDeptLevel());
            }
        }
        UserDTO user = PrefWrapper.getUser(app);
        if (user != null && user.getmUserName() != null) {
            String otpSession = PrefWrapper.getOtpSession(app, user.getmUserName());
            if (!otpSession.isEmpty()) {
                headers.put(Constants.OTP_SESSION, otpSession);
            }
        }
        String userAgent = System.getProperty(Constants.HTTP_AGENT);
        if (userAgent != null) {
            headers.put(Constants.USER_AGENT, userAgent);
        }
        headers.put(Constants.CONTENT_TYPE, Constants.APPLICATION_JSON);
        return headers;
    }

    private static synchronized String takeDataVersion() {
        String dataVersion = sDataVersion;
        sDataVersion = null;
        return dataVersion;
    }

    /**
     * The Gson that reads every reply, with the app's type adapters for the polymorphic chart
     * blocks, table cells, work items and dates.
     */
    private static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new GsonBuilder()
                    .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer())
                    .registerTypeAdapter(TableCell.class, new CellDeserializer())
                    .registerTypeAdapter(CongViec.class, new CongViecDeserializer())
                    .registerTypeAdapter(Calendar.class, new CalendarDeserializer())
                    .create();
        }
        return sGson;
    }

    private static ApiService create(int timeoutSeconds, final boolean isAutoRequest, final boolean isLogin) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // Retrofit asks the factory for the HTTP call when the caller enqueues (or clones and
        // enqueues), so the headers are read at that moment on the caller's thread.
        Call.Factory callFactory = new Call.Factory() {
            @Override
            public Call newCall(Request request) {
                Request.Builder builder = request.newBuilder();
                for (Map.Entry<String, String> header : buildHeaders(isAutoRequest, isLogin, takeDataVersion()).entrySet()) {
                    // Headers the endpoint declares itself (login's version) are kept.
                    if (request.header(header.getKey()) == null) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
                return client.newCall(builder.build());
            }
        };
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .callFactory(callFactory)
                // callbacks run on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build()
                .create(ApiService.class);
    }
}
