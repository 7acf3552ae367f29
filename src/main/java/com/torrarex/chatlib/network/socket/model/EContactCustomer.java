package com.torrarex.chatlib.network.socket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Customer notice pushed over the socket when a message is waiting, kept as it arrives.
 */
public class EContactCustomer {

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("message")
    private String message;
}
