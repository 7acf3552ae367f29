/*
 * Wraps one OkHttp WebSocket for the chat client and turns OkHttp's listener callbacks into
 * WebSocketChannelEvents calls run through the LooperExecutor. The state field gates every step:
 * connect works only from NEW, send only in CONNECTED, incoming text is forwarded only while
 * CONNECTED, and close and error are each reported once. An instance is single-use, because after
 * disconnect or a failure it sits in CLOSED or ERROR and connect refuses to run.
 */
package com.torrarex.chatlib.network.socket;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * WebSocket channel of the chat socket client. Socket events are passed to the events listener on
 * the executor's thread; messages sent before the socket opens are dropped.
 */
public class WebSocketChannelClient {

    private static final String TAG = "WSChannelClient";
    /**
     * Normal-closure status code, used both for a local close and for answering a close started by
     * the peer.
     */
    private static final int NORMAL_CLOSURE = 1000;

    private final LooperExecutor executor;
    private final WebSocketChannelEvents events;
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    private WebSocketConnectionState state = WebSocketConnectionState.NEW;

    public WebSocketChannelClient(LooperExecutor executor, WebSocketChannelEvents events) {
        this.executor = executor;
        this.events = events;
    }

    public WebSocketConnectionState getState() {
        return state;
    }

    public void connect(String wsUrl) {
        // Once a client has left NEW, even through disconnect or an error, it cannot connect
        // again, so reconnecting needs a new instance.
        if (state != WebSocketConnectionState.NEW) {
            Log.e(TAG, "WebSocket is already connected.");
            return;
        }
        Request request = new Request.Builder().url(wsUrl).build();
        // State stays NEW until onOpen has run on the executor, so a send made straight after
        // connect is refused and logged.
        webSocket = client.newWebSocket(request, new Listener());
    }

    public void send(String message) {
        // A null webSocket with CONNECTED state can only follow a disconnect that has not yet
        // reached the state check, so both conditions are tested.
        if (state != WebSocketConnectionState.CONNECTED || webSocket == null) {
            Log.e(TAG, "WebSocket send() in state " + state);
            return;
        }
        webSocket.send(message);
    }

    public void send(Message message) {
        send(GsonWrapper.getGson().toJson(message));
    }

    public void disconnect() {
        if (webSocket != null) {
            // Setting CLOSED here means the later onClosed callback finds CLOSED and skips
            // onWebSocketClose, so a local disconnect is not reported back to the listener.
            webSocket.close(NORMAL_CLOSURE, null);
            webSocket = null;
        }
        state = WebSocketConnectionState.CLOSED;
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // Each state change runs on the executor, the same thread that calls the events
            // listener.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    state = WebSocketConnectionState.CONNECTED;
                    events.onWebSocketConnected();
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Text that arrives after a close or a failure is dropped.
                    if (state == WebSocketConnectionState.CONNECTED) {
                        events.onWebSocketMessage(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the peer's close with code 1000, whatever code the peer sent.
            socket.close(NORMAL_CLOSURE, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (state != WebSocketConnectionState.CLOSED) {
                        state = WebSocketConnectionState.CLOSED;
                        events.onWebSocketClose();
                    }
                }
            });
        }

        @Override
        public void onFailure(WebSocket socket, final Throwable t, Response response) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (state != WebSocketConnectionState.ERROR) {
                        state = WebSocketConnectionState.ERROR;
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null on.
                        events.onWebSocketError(String.valueOf(t.getMessage()));
                    }
                }
            });
        }
    }

    public enum WebSocketConnectionState {
        NEW, CONNECTED, REGISTERED, CLOSED, ERROR
    }

    /**
     * Socket events, called on the executor's thread.
     */
    public interface WebSocketChannelEvents {
        void onWebSocketMessage(String message);

        void onWebSocketClose();

        void onWebSocketError(String description);

        void onWebSocketConnected();
    }
}
