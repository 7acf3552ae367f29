/*
 * Two Retrofit calls, POST message and POST mbi, both relative to the chat-bot base URL. Each uses
 * a static ChatBotApi that is built lazily under the class lock on first use. The reset methods
 * clear these, and the next call then rebuilds with the current ENDPOINT_CHATBOT. The two are
 * built alike; they are kept apart so that resetServiceMBI drops only the MBI one.
 */
package com.torrarex.chatlib.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.mbi.deserializer.ItemServiceDeserializer;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.model.ChatBotRequest;
import com.torrarex.chatlib.model.ChatBotResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Client of the chat-bot service at ChatBotUtils.ENDPOINT_CHATBOT, which the host sets before it
 * connects the chat head. Answers are read with a Gson that picks each chart's class from its
 * "type" (ItemServiceDeserializer) and reach the callbacks on the main thread. The Retrofit
 * services are shared and rebuilt after a reset.
 */
public class WSRestful {

    /**
     * Connect, read and write each get this limit on their own.
     */
    private static final long TIMEOUT_SECONDS = 30;
    /**
     * Content type of every request body the converter writes.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Static, so all WSRestful instances share the same services.
     */
    private static ChatBotApi chatBotService;
    private static ChatBotApi mbiService;

    private final Context context;

    public WSRestful(Context context) {
        this.context = context;
    }

    /**
     * Base URL of the chat-bot service, always ending in "/".
     */
    public static String getBaseUrl() {
        String endpoint = ChatBotUtils.ENDPOINT_CHATBOT;
        // An endpoint ending in "/v1" becomes "/v1/"; Retrofit requires a base URL to end in a
        // slash, and "message" and "mbi" then resolve beneath it.
        return endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    /**
     * Sends one user message; the answer or the failure goes to the callback on the main thread.
     */
    public void chatbotMessage(HashMap<String, String> headers, ChatBotRequest request, Callback<ChatBotResponse> callback) {
        // enqueue runs the call asynchronously on OkHttp's threads; the callback executor set in
        // build hands the result to the main looper.
        getChatBotService().chatbotMessage(safeHeaders(headers), request).enqueue(callback);
    }

    /**
     * Sends the parameters of a "metadata" answer to the MBI query service.
     */
    public void mBIMessage(HashMap<String, String> headers, ChatBotResponse.Parameters parameters, Callback<ChatBotResponse> callback) {
        // Uses its own service instance, which resetServiceMBI can drop without touching the
        // chat-bot one.
        getMbiService().mBIMessage(safeHeaders(headers), parameters).enqueue(callback);
    }

    public void resetServiceMBI() {
        // Holds the same class lock as the getters, so a reset cannot interleave with a lazy
        // build; calls already enqueued go on with the old service.
        synchronized (WSRestful.class) {
            mbiService = null;
        }
    }

    public void resetServiceAll() {
        synchronized (WSRestful.class) {
            mbiService = null;
            chatBotService = null;
        }
    }

    private static ChatBotApi getChatBotService() {
        // Building under the lock means that concurrent first calls create one service, not two.
        synchronized (WSRestful.class) {
            if (chatBotService == null) {
                chatBotService = build(getBaseUrl());
            }
            return chatBotService;
        }
    }

    private static ChatBotApi getMbiService() {
        synchronized (WSRestful.class) {
            if (mbiService == null) {
                mbiService = build(getBaseUrl());
            }
            return mbiService;
        }
    }

    private static ChatBotApi build(String baseUrl) {
        // A new client on each build, so a rebuilt service has its own connection pool and
        // dispatcher.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // The adapter applies wherever BaseItemService appears in an answer, including
        // Response.chart and each element of chartist.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer())
                .create();
        // The callback executor passes each Callback to Handler.post on the main looper, so
        // callbacks may touch views directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new GsonFactory(gson))
                .build();
        return retrofit.create(ChatBotApi.class);
    }

    /**
     * Retrofit refuses a null header map; no headers means an empty one.
     */
    private static Map<String, String> safeHeaders(HashMap<String, String> headers) {
        return headers == null ? new HashMap<String, String>() : headers;
    }

    interface ChatBotApi {
        @POST("message")
        Call<ChatBotResponse> chatbotMessage(@HeaderMap Map<String, String> headers, @Body ChatBotRequest request);

        @POST("mbi")
        Call<ChatBotResponse> mBIMessage(@HeaderMap Map<String, String> headers, @Body ChatBotResponse.Parameters parameters);
    }

    /**
     * JSON bodies both ways through the given Gson.
     */
    private static final class GsonFactory extends Converter.Factory {
        private final Gson gson;

        GsonFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The adapter is looked up once, when Retrofit creates a method's converter, and is
            // reused for every body that method reads.
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return adapter.fromJson(value.charStream());
                    } finally {
                        // Closing in finally releases the connection even when parsing throws.
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    // Uses the same Gson as the answers, with its default of leaving out null
                    // fields; a ChatBotRequest with a null context, for example, sends no context
                    // key.
                    return RequestBody.create(JSON, gson.toJson(value));
                }
            };
        }
    }
}
