/*
 * Holds a redirect card that Gson fills from the keys title, description, footer, icon and
 * payload; without setters or a value-taking constructor, its fields are set only by reflective
 * deserialization and read back through getters.
 */
package com.torrarex.chatlib.chatdetail.data.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.net.URL;

/**
 * A redirect card: icon, title, description and footer. Clicking it hands the payload to the host.
 */
public class ConclusionMessage {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("footer")
    private String footer;

    @SerializedName("icon")
    private URL icon;

    /**
     * Kept as a raw JsonElement so a payload of any JSON shape passes through unparsed.
     */
    @SerializedName("payload")
    private JsonElement payload;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }

    public URL getIcon() {
        return icon;
    }

    public JsonElement getPayload() {
        return payload;
    }
}
