package com.torrarex.chatlib.network.socket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat-bot answer pushed over the socket, kept as it arrives.
 */
public class EContactResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("speech")
    private String speech;
}
