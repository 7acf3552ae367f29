package com.torrarex.chatlib.network.socket;

import com.torrarex.chatlib.network.socket.model.EContactConversation;
import com.torrarex.chatlib.network.socket.model.EContactCustomer;
import com.torrarex.chatlib.network.socket.model.EContactMessage;
import com.torrarex.chatlib.network.socket.model.EContactResponse;

/**
 * AppRTCClient is the interface representing an AppRTC client.
 */
public interface AppRTCClient {
  /**
   * Struct holding the connection parameters of an AppRTC room.
   */
  class RoomConnectionParameters {
    public String roomUrl;
    public String from;
    public boolean initiator;
    public String to;

    /**
     * Only these three fields are set here; to stays null until assigned directly.
     */
    public RoomConnectionParameters(
        String roomUrl, String from, boolean initiator) {
      this.roomUrl = roomUrl;
      this.from = from;
      this.initiator = initiator;
    }
  }

  /**
   * Asynchronously connect to a WebSocket URL using supplied connection
   * parameters.
   */
  void connectToWebsocket(RoomConnectionParameters connectionParameters);

  void initUser();

  // Send Stop to the other peer.
  void sendStopToPeer();

  void sendDisconnectToPeer();

  // Reconnect
  void reconnect();

  /**
   * Callbacks for events received over the signaling channel.
   */
  interface SignalingEvents {
    /**
     * The four overloads are picked by the argument's static type, so one callback name covers
     * every payload kind.
     */
    void updateChatBot(EContactMessage message);

    void updateChatBot(EContactConversation conversation);
    void updateChatBot(EContactCustomer customer);
    void updateChatBot(EContactResponse response);

    void updateTyping();

    void onConnected();

    /**
     * Callback fired once the channel is closed.
     */
    void onChannelClose();

    /**
     * Fired when the server acknowledges the customer login.
     */
    void loginSuccess();
  }
}
