package com.torrarex.chatlib.model;

import com.google.gson.annotations.SerializedName;

/**
 * The message itself: typed text ("text") or a chosen action's payload ("action"), with the send
 * time in milliseconds.
 */
public class MessageRequest {

    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private String type;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("payload")
    private Object payload;

    public MessageRequest(String text, String type, String timestamp, Object payload) {
        this.text = text;
        this.type = type;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Object getPayload() {
        return payload;
    }
}
