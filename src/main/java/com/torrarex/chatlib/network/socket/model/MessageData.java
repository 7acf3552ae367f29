/*
 * Holds the fields of one user message, which Gson serialises under the keys named in the
 * annotations. Callers fill it through the setters; there are no getters, so it is only written
 * and then serialised.
 */
package com.torrarex.chatlib.network.socket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a user message sent over the chat socket.
 */
public class MessageData {

    @SerializedName("appName")
    private String appName;
    @SerializedName("account")
    private String account;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("mode")
    private String mode;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("text")
    private String text;
    @SerializedName("payload")
    private String payload;
    /**
     * As a primitive, timestamp is 0 when never set and is still written, while unset String
     * fields stay null and Gson leaves them out by default.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("mid")
    private String mid;
    @SerializedName("token")
    private String token;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
