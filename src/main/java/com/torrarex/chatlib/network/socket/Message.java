package com.torrarex.chatlib.network.socket;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.network.socket.model.MessageData;

/**
 * Envelope of a message sent over the chat socket: the service code, the data and the session
 * token. Setters return this for chaining.
 */
public class Message {

    @SerializedName("service")
    private String service;

    @SerializedName("data")
    private MessageData data;

    @SerializedName("token")
    private String token;

    public Message setService(String service) {
        this.service = service;
        return this;
    }

    public Message setData(MessageData data) {
        this.data = data;
        return this;
    }

    public Message setToken(String token) {
        this.token = token;
        return this;
    }
}
