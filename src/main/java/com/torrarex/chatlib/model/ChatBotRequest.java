package com.torrarex.chatlib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a chat-bot call: sender, message, and the context the last answer gave back.
 */
public class ChatBotRequest {

    @SerializedName("sender")
    private SenderRequest sender;

    @SerializedName("message")
    private MessageRequest message;

    @SerializedName("context")
    private Object context;

    public ChatBotRequest(SenderRequest sender, MessageRequest message, Object context) {
        this.sender = sender;
        this.message = message;
        this.context = context;
    }

    public SenderRequest getSender() {
        return sender;
    }

    public MessageRequest getMessage() {
        return message;
    }

    public Object getContext() {
        return context;
    }
}
