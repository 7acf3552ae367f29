package com.torrarex.chatlib.chatdetail.data.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A feature the bot offers: its title is echoed when chosen, its payload is sent as an action.
 */
public class AvailableFeature {

    @SerializedName("title")
    private String title;

    @SerializedName("payload")
    private JsonElement payload;

    public String getTitle() {
        return title;
    }

    public JsonElement getPayload() {
        return payload;
    }
}
