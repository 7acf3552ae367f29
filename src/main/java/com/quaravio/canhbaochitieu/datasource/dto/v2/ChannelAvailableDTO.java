/*
 * Holds the default channel and the list of available channels read from JSON; the setters return
 * this so calls can chain.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelAvailableDTO implements Serializable {
    /**
     * JSON key "channelDefault" fills the field spelled chanelDefault, which the getter and setter
     * also use.
     */
    @SerializedName("channelDefault")
    private ChannelEntity chanelDefault;

    /**
     * JSON key "availableChannel" fills channelList.
     */
    @SerializedName("availableChannel")
    private List<ChannelEntity> channelList;

    public ChannelEntity getChanelDefault() {
        return chanelDefault;
    }

    public ChannelAvailableDTO setChanelDefault(ChannelEntity chanelDefault) {
        this.chanelDefault = chanelDefault;
        return this;
    }

    public List<ChannelEntity> getChannelList() {
        return channelList;
    }

    public ChannelAvailableDTO setChannelList(List<ChannelEntity> channelList) {
        this.channelList = channelList;
        return this;
    }

}
