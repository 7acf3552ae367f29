/*
 * Describes one channel parsed by Gson, read only through the Lombok getters.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class CBBTChannel {
    @SerializedName("channelName")
    private String channelName;

    @SerializedName("channelCode")
    private String channelCode;

    @SerializedName("unit")
    private String unit;

    /**
     * The JSON key channelId fills the field spelled chanelId, so its getter is getChanelId.
     */
    @SerializedName("channelId")
    private long chanelId;

    public CBBTChannel() {
    }

    /**
     * Sets only the code and name; unit stays null and the id stays 0.
     */
    public CBBTChannel(String channelCode, String channelName) {
        this.channelCode = channelCode;
        this.channelName = channelName;
    }
}
