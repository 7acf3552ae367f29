package com.torrarex.chatlib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Who sends a chat-bot message: the host app's domain and its user data.
 */
public class SenderRequest {

    @SerializedName("domain")
    private String domain;

    @SerializedName("data")
    private Object data;

    public SenderRequest(String domain, Object data) {
        this.domain = domain;
        this.data = data;
    }

    public String getDomain() {
        return domain;
    }

    public Object getData() {
        return data;
    }
}
