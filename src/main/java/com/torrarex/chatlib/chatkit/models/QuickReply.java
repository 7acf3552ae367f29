package com.torrarex.chatlib.chatkit.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * One quick reply offered under a bot message: a title shown as text or as a like/dislike icon
 * (contentType), the payload to send, and where it goes ("server" sends it to the bot, "app"
 * hands it to the host). As a message it stands for itself alone.
 */
public class QuickReply implements MessageContentType.QuickReply {

    @SerializedName("title")
    private String title;

    @SerializedName("dest")
    private String dest;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("payload")
    private JsonElement payload;

    private Date createdAt;

    public QuickReply() {
        createdAt = new Date();
    }

    public String getTitle() {
        return title;
    }

    public String getDest() {
        return dest;
    }

    public String getContentType() {
        return contentType;
    }

    public JsonElement getPayload() {
        return payload;
    }

    @Override
    public String getId() {
        return title;
    }

    @Override
    public String getText() {
        return title;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * A quick reply has no author of its own.
     */
    @Override
    public IUser getUser() {
        return null;
    }

    @Override
    public String getSubText() {
        return dest;
    }

    @Override
    public ArrayList<QuickReply> getActionList() {
        ArrayList<QuickReply> actions = new ArrayList<>();
        actions.add(this);
        return actions;
    }
}
