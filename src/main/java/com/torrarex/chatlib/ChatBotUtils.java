/*
 * Holds process-wide state for a floating chat-head service. connectChatHead stores the domain,
 * request data and headers in static fields, resets the network services, then starts and binds
 * UltimateChatHeaderService. Once bound, the stored service reference drives minimize, maximize,
 * loading and chat-head display; each of these does nothing until the binding has delivered it.
 * Removal of the chat head is forwarded to the static OnChatHeadAction listener, while the
 * singleton's instance fields hold the action callbacks. unbind runs before each new binding and
 * before the service is stopped.
 */
package com.torrarex.chatlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrarex.chatlib.chatheads.UltimateChatHeaderService;
import com.torrarex.chatlib.network.WSRestful;

import java.util.HashMap;

import retrofit2.Response;

public class ChatBotUtils {
    private OnChatActionCallback onChatActionCallback;
    private OnActionMyViettelCallback onActionMyViettelCallback;
    private static ChatBotUtils chatBotUtils;
    private static boolean bound;
    private static ServiceConnection connection;
    private static Context boundContext;
    public static UltimateChatHeaderService chatHeadService;

    private ChatBotUtils() {
    }

    public static ChatBotUtils getInstance() {
        if (chatBotUtils == null) {
            chatBotUtils = new ChatBotUtils();
        }
        return chatBotUtils;
    }

    /**
     * Passing force true replaces the existing singleton, which drops any callbacks set on the old
     * instance.
     */
    public static ChatBotUtils getInstance(boolean force) {
        if ((chatBotUtils == null) || force) {
            chatBotUtils = new ChatBotUtils();
        }
        return chatBotUtils;
    }

    public static HashMap<String, String> headers;
    public static Object data;
    public static String DOMAIN = "mbi";
    public static String ENDPOINT_MBI = "http://203.0.113.10/ChatBot/";
    public static String ENDPOINT_CHATBOT = "http://203.0.113.10/ChatBot/";

    /**
     * A null or empty domain keeps the previous DOMAIN, but data and headers are replaced even
     * when null. The static data is what ChatBot.loadData sends as the sender payload.
     */
    public static void connectChatHead(Activity activity, Object objData, String domain, HashMap<String, String> hs) {
        if (domain != null && !domain.isEmpty()) {
            DOMAIN = domain;
        }
        data = objData;
        headers = hs;
        new WSRestful(activity).resetServiceAll();
        startService(activity);
    }

    /**
     * Unbinding first lets stopService end the service, because Android keeps a started service
     * alive while any client is still bound to it.
     */
    public static void destroyChatHead(Context activity) {
        unbind();
        Intent intent = new Intent(activity, UltimateChatHeaderService.class);
        activity.stopService(intent);
    }
    public static void minimize() {
        if (chatHeadService != null)
            chatHeadService.minimize();
    }
    public static void maximize() {
        if (chatHeadService != null)
            chatHeadService.maximize();
    }
    /**
     * unbind leaves chatHeadService set, so the removeAllChatHeads call after stopping still
     * reaches the service object.
     */
    public static void hideChatHead(Context activity) {
        if (chatHeadService != null) {
            unbind();
            Intent intent = new Intent(activity, UltimateChatHeaderService.class);
            activity.stopService(intent);
            chatHeadService.removeAllChatHeads();
        }
    }
    public static void addLoadingMessage() {
        if (chatHeadService != null)
            chatHeadService.showLoading();
    }

    public static void showChatHead() {
        if (chatHeadService != null)
            chatHeadService.addChatHead();
    }

    /**
     * The service is started as well as bound, so it keeps running after this connection is later
     * unbound. Any earlier connection is released first, so repeated calls hold a single binding.
     */
    private static void startService(final Activity activity) {
        // start Ultimate Service if it is not already running. If Ultimate Service already running
        // then previous intent will be used.
        Intent intent = new Intent(activity, UltimateChatHeaderService.class);
        activity.startService(intent);

        unbind();
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // This cast works only for a binder handed out from the same process, as a local
                // service does.
                UltimateChatHeaderService.LocalBinder binder = (UltimateChatHeaderService.LocalBinder) service;
                chatHeadService = binder.getService();
                chatHeadService.setOnChatHeaderRemoved(new UltimateChatHeaderService.OnChatHeaderRemoved() {
                    @Override
                    public void onRemoved() {
                        if (mOnChatHeadAction != null) {
                            mOnChatHeadAction.onHideChatHead();
                        }
                    }
                });
                bound = true;
                chatHeadService.maximize();
                // If the activity is already finishing, the service is still maximized but no chat
                // head is added.
                if (!activity.isFinishing()) {
                    chatHeadService.addChatHead();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Android calls this only when the service is lost unexpectedly, not after
                // unbindService, so unbind resets bound itself.
                chatHeadService = null;
                bound = false;
            }
        };
        // Binding through the application context keeps the connection from being tied to the
        // activity, which may finish while the chat head stays on screen.
        boundContext = activity.getApplicationContext();
        boundContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Calling this again changes nothing, because connection and boundContext are reset to null;
     * chatHeadService keeps its value.
     */
    private static void unbind() {
        if (connection != null && boundContext != null) {
            boundContext.unbindService(connection);
        }
        connection = null;
        boundContext = null;
        bound = false;
    }

    public OnChatActionCallback getOnChatActionCallback() {
        return onChatActionCallback;
    }

    public void setOnChatActionCallback(OnChatActionCallback onChatActionCallback) {
        this.onChatActionCallback = onChatActionCallback;
    }

    public OnActionMyViettelCallback getOnActionMyViettelCallback() {
        return onActionMyViettelCallback;
    }

    /**
     * Returns this so the call can be chained after getInstance().
     */
    public ChatBotUtils setOnActionMyViettelCallback(OnActionMyViettelCallback onActionMyViettelCallback) {
        this.onActionMyViettelCallback = onActionMyViettelCallback;
        return this;
    }

    public interface OnActionMyViettelCallback {
        void sendLink(String specialInfor);
    }


    public interface OnChatActionCallback {
        void onErrorMessage(Response response);

        void onAction(String actionName, OnChatBotActionDone mOnActionDone);

        void onVoiceRequest(OnChatBotActionDone mOnChatBotActionDone);
    }

    public interface OnChatBotActionDone {
        void onActionDone(String extraData);

        void onVoiceRecognitionResult(String s);
    }

    public interface OnChatHeadAction {
        void onHideChatHead();
    }

    public static ChatBotUtils.OnChatHeadAction mOnChatHeadAction;

    public static void setOnChatHeadAction(ChatBotUtils.OnChatHeadAction view) {
        mOnChatHeadAction = view;
    }

    public static void getResponseFromMyViettel(String payload) {
    }
}
