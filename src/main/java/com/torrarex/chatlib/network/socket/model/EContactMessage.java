package com.torrarex.chatlib.network.socket.model;

import com.google.gson.annotations.SerializedName;

/**
 * A chat message pushed over the socket; only those flagged needShow are shown.
 */
public class EContactMessage {

    @SerializedName("text")
    private String text;

    @SerializedName("needShow")
    private Boolean needShow;

    public String getText() {
        return text;
    }

    /**
     * A missing flag counts as false.
     */
    public Boolean isNeedShow() {
        return needShow != null && needShow;
    }
}
