package com.torrarex.chatlib.network.socket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Conversation state pushed over the socket: typing, time-out or leave notices. isNeedShow is 1
 * when the notice should be shown.
 */
public class EContactConversation {

    @SerializedName("isNeedShow")
    private int isNeedShow;

    @SerializedName("typing")
    private Boolean typing;

    public int getIsNeedShow() {
        return isNeedShow;
    }

    /**
     * A missing flag counts as false.
     */
    public Boolean isTyping() {
        return typing != null && typing;
    }
}
