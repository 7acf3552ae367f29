/*
 * Bridges a WebSocket channel to the SignalingEvents callbacks for a chat session. Connect, send
 * and error-state work is posted to the LooperExecutor, so those steps run in order on its thread.
 * connectToWebsocket stores the room parameters and opens a WebSocketChannelClient with this
 * object as its event sink. When the channel reports it is connected, initUser sends a service 37
 * registration carrying the token. Incoming JSON is dispatched on AppServiceType and a numeric
 * type, parsed with Gson into model objects and forwarded to the callbacks. The setters supply the
 * credentials that sendEContact copies into outgoing messages.
 */
package com.torrarex.chatlib.network.socket;

import android.util.Log;

import com.torrarex.chatlib.network.socket.model.EContactConversation;
import com.torrarex.chatlib.network.socket.model.EContactCustomer;
import com.torrarex.chatlib.network.socket.model.EContactMessage;
import com.torrarex.chatlib.network.socket.model.EContactResponse;
import com.torrarex.chatlib.network.socket.model.MessageData;
import com.torrarex.chatlib.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebSocket client implementation.
 */

public class WebSocketRTCClient implements AppRTCClient, WebSocketChannelClient.WebSocketChannelEvents {
  private static final String TAG = "WebSocketRTCClient";
  /**
   * Connect, send and error-state tasks are posted here, which keeps their reads and writes of
   * wsClient and socketState in submission order.
   */
  private final LooperExecutor executor;
  private SignalingEvents signalingEvents;
  private WebSocketChannelClient wsClient;
  private RoomConnectionParameters connectionParameters;
  /**
   * Set to NEW at construction and at each connect, to CONNECTED once connect returns, and to
   * ERROR by reportError.
   */
  private WebSocketChannelClient.WebSocketConnectionState socketState;
  private boolean initiator;
  private String domain;
  private String serviceId;
  /**
   * These values are read when a posted send task runs, not when it is posted, so a setter called
   * before the task executes is still picked up.
   */
  String appName;
  String account;
  String accessToken;
  String msisdn;
  String token;
  String mid;

  // --------------------------------------------------------------------
  // AppRTCClient interface implementation.
  public WebSocketRTCClient(SignalingEvents events, LooperExecutor executor) {
    this.executor = executor;
    socketState = WebSocketChannelClient.WebSocketConnectionState.NEW;
    signalingEvents = events;
    // The executor is started before any task is posted, since every public operation below
    // depends on it.
    executor.requestStart();
  }

  @Override
  public void connectToWebsocket(RoomConnectionParameters connectionParameters) {
    // Stored before posting so that both this task and later reconnect calls read it; if reconnect
    // runs before any connectToWebsocket, getConnectionUrl dereferences null and the catch below
    // turns that into a reported error.
    this.connectionParameters = connectionParameters;
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // Exceptions are caught inside the task, so a failed connect is logged and recorded as
          // ERROR instead of escaping onto the executor thread.
          connectToWebsocketInternal();
        } catch (Exception e) {
          Logger.log(e);
          reportError("WebSocketerror: " + e.toString());
        }
      }
    });
  }

  @Override
  public void sendStopToPeer() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject json = new JSONObject();
          // Sends {"id":"stop"}; if no channel has been opened yet, wsClient is null and the
          // resulting exception goes to reportError.
          jsonPut(json, "id", "stop");
          wsClient.send(json.toString());
        } catch (Exception e) {
          Logger.log(e);
          reportError("WebSocketerror: " + e.toString());
        }
      }
    });
  }

  @Override
  public void sendDisconnectToPeer() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  @Override
  public void reconnect() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // Reuses the parameters saved by connectToWebsocket; connectToWebsocketInternal
          // disconnects the previous channel before it opens a new one.
          connectToWebsocketInternal();
        } catch (Exception e) {
          Logger.log(e);
          reportError("WebSocketerror: " + e.toString());
        }
      }
    });
  }

  @Override
  public void initUser(){
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // The visitor fields are fixed values; they travel wrapped in an envelope of the form
        // {service: 37, data: {...}, token: ...}.
        JSONObject json = new JSONObject();
        jsonPut(json, "visitorName", "");
        jsonPut(json, "host", "192.168.0.132:8939");
        jsonPut(json, "os", "Android 4.4");
        jsonPut(json, "browser", "");
        jsonPut(json, "device_type", "");
        jsonPut(json, "domain", "MYVIETTEL");
        jsonPut(json, "country_name", "VN");

        JSONObject jsonRes = new JSONObject();
        jsonPut(jsonRes, "service", 37);
        jsonPut(jsonRes, "data", json);
        // The token comes from setToken; org.json removes a key whose value is null, so without a
        // token the envelope has no token field.
        jsonPut(jsonRes, "token", token);

        wsClient.send(jsonRes.toString());
      }
    });
  }

  private void connectToWebsocketInternal() {
    String connectionUrl = getConnectionUrl(connectionParameters);
    // The old channel is disconnected before it is replaced, so only one channel at a time feeds
    // events back into this object.
    if (wsClient != null) {
      wsClient.disconnect();
    }
    socketState = WebSocketChannelClient.WebSocketConnectionState.NEW;
    wsClient = new WebSocketChannelClient(executor, this);
    wsClient.connect(connectionUrl);
    // Set as soon as connect returns; the handshake result arrives later through
    // onWebSocketConnected or onWebSocketError.
    socketState = WebSocketChannelClient.WebSocketConnectionState.CONNECTED;
    Log.d(TAG, "wsClient connect " + connectionUrl);
  }

  // --------------------------------------------------------------------
  // WebSocketChannelEvents interface implementation.

  @Override
  public void onWebSocketMessage(final String msg) {
    // Each branch needs both AppServiceType and a matching numeric type, and anything else is
    // dropped without a callback. For example, {"AppServiceType":"MESSAGE","type":5,"data":{...}}
    // becomes an EContactMessage that is forwarded only when isNeedShow is true.
    try {
      JSONObject json = new JSONObject(msg);
      // getString throws if the key is missing, which sends the message to the catch below.
      String AppServiceType = json.getString("AppServiceType");
      if ("CUSTOMER_LOGIN".equals(AppServiceType)) {
        signalingEvents.loginSuccess();
      } else if ("MESSAGE".equals(AppServiceType)) {
        // The has check skips messages with no type, but a type that is not a number still makes
        // getInt throw.
        if (json.has("type") && json.getInt("type") == 5) {
          JSONObject jsonObject = json.getJSONObject("data");
          EContactMessage eContact = GsonWrapper.getGson().fromJson(jsonObject.toString(), EContactMessage.class);
          if(eContact.isNeedShow()){
            signalingEvents.updateChatBot(eContact);
          }
        }
      } else if ("SEND_IS_CHAT_TYPING".equals(AppServiceType)) {
        if (json.has("type") && json.getInt("type") == 106) {
          JSONObject jsonObject = json.getJSONObject("data");
          EContactConversation eContact = GsonWrapper.getGson().fromJson(jsonObject.toString(),EContactConversation.class);
          if(eContact.isTyping()){
            signalingEvents.updateTyping();
          }
        }
      } else if ("CHATBOT_SEND_SDK".equals(AppServiceType)) {
        // Nothing is handled for this service type.
      } else if ("HAVE_MESSAGE".equals(AppServiceType)) {
        if (json.has("type") && json.getInt("type") == 4) {
          JSONObject jsonObject = json.getJSONObject("data");
          EContactCustomer eContactCustomer = GsonWrapper.getGson().fromJson(jsonObject.toString(),EContactCustomer.class);
          signalingEvents.updateChatBot(eContactCustomer);
        }
      } else if ("CHATBOT_RESPONSE_SDK".equals(AppServiceType)) {
        if (json.has("type") && json.getInt("type") == 134) {
          JSONObject jsonObject = json.getJSONObject("data");
          // For this service the response object is a JSON string nested in data.message, so it is
          // parsed a second time on its own.
          String message = jsonObject.getString("message");
          EContactResponse eContactResponse = GsonWrapper.getGson().fromJson(message,EContactResponse.class);
          signalingEvents.updateChatBot(eContactResponse);
        }
      } else if ("WARNING_CUSTOMER_TIMEOUT".equals(AppServiceType)) {
        if (json.has("type") && json.getInt("type") == 107) {
          JSONObject jsonObject = json.getJSONObject("data");
          EContactConversation eContactConversation = GsonWrapper.getGson().fromJson(jsonObject.toString(),EContactConversation.class);
          // Here visibility is an integer flag, and only the value 1 is forwarded.
          if(eContactConversation.getIsNeedShow() == 1){
            signalingEvents.updateChatBot(eContactConversation);
          }
        }
      } else if ("LEAVE_CONVERSATION".equals(AppServiceType)) {
        if (json.has("type") && json.getInt("type") == 9) {
          JSONObject jsonObject = json.getJSONObject("data");
          EContactConversation eContactConversation = GsonWrapper.getGson().fromJson(jsonObject.toString(),EContactConversation.class);
          if(eContactConversation.getIsNeedShow() == 1){
            signalingEvents.updateChatBot(eContactConversation);
          }
        }
      }
    } catch (Exception e) {
      // Any parse or mapping failure drops the whole message, logs it and marks the state ERROR.
      Logger.log(e);
      reportError("WebSocket message JSON parsing error: " + e.toString());
    }
  }

  @Override
  public void onWebSocketClose() {
    // A close is forwarded as is; socketState is left unchanged here.
    signalingEvents.onChannelClose();
  }

  @Override
  public void onWebSocketError(final String description) {
    reportError("WebSocket error: " + description);
  }

  // --------------------------------------------------------------------
  // Helper functions.
  private String getConnectionUrl(RoomConnectionParameters connectionParameters) {
    // A roomUrl of R yields R/websocket; a trailing slash in R would produce a double slash.
    return connectionParameters.roomUrl + "/" + "websocket";
  }

  /**
   * The log line is written at once, but the state change is posted so that socketState is only
   * written from the executor.
   */
  private void reportError(final String errorMessage) {
    Log.e(TAG, errorMessage);
    executor.execute(new Runnable() {
      @Override
      public void run() {
        if (socketState != WebSocketChannelClient.WebSocketConnectionState.ERROR) {
          socketState = WebSocketChannelClient.WebSocketConnectionState.ERROR;
        }
      }
    });
  }

  // Put a |key|->|value| mapping in |json|.
  public static void jsonPut(JSONObject json, String key, Object value) {
    // Turns the checked JSONException into an unchecked one so it can be called inside Runnable
    // bodies.
    try {
      json.put(key, value);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onWebSocketConnected() {
    // Registration is sent only after the channel reports it is open, so initUser's send has a
    // live connection.
    connectToUser(0);
  }

  private void connectToUser(final int reconnectAttempt){
    initUser();
  }

  private enum ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

  /**
   * Returns this so configuration calls can be chained.
   */
  public WebSocketRTCClient setDomain(String domain) {
    this.domain = domain;
    return this;
  }

  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  /**
   * Runs on the caller's thread rather than through the executor, and leaves wsClient set, so a
   * later send still targets this channel.
   */
  public void disconnect() {
    if (wsClient != null) {
      wsClient.disconnect();
    }
  }

  /**
   * The mid argument shadows the field, so the message carries the value passed here and not the
   * one from setMid.
   */
  public void sendEContact(String message, String payload, String mid) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        MessageData messageData = new MessageData();
        messageData.setAppName(appName);
        messageData.setAccount(account);
        messageData.setAccessToken(accessToken);
        messageData.setMode("NORMAL");
        messageData.setMsisdn(msisdn);
        messageData.setText(message);
        messageData.setPayload(payload);
        messageData.setTimestamp(System.currentTimeMillis());
        messageData.setMid(mid);
        messageData.setToken(token);
        // Unlike initUser, the service code here is given as the string "133", and the token goes
        // both inside the data and on the envelope.
        Message msg = new Message().setService("133").setData(messageData).setToken(token);
        wsClient.send(msg);
      }
    });
  }


  public void setAppName(String name) {
    appName = name;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  /**
   * initUser and sendEContact read this token when their tasks run, so it must be set before those
   * tasks execute.
   */
  public void setToken(String token) {
    this.token = token;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }
}
