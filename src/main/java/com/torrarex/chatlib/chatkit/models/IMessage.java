package com.torrarex.chatlib.chatkit.models;

import java.util.Date;

/**
 * A message shown in the chat.
 */
public interface IMessage {

    /**
     * Returns the message identifier.
     *
     * @return the message identifier.
     */
    String getId();

    /**
     * Returns the message text.
     *
     * @return the message text.
     */
    String getText();

    /**
     * Returns the message creation date.
     *
     * @return the message creation date.
     */
    Date getCreatedAt();

    /**
     * Returns the message author.
     *
     * @return the message author.
     */
    IUser getUser();

    /**
     * Returns the message sub text.
     *
     * @return the message sub text.
     */
    String getSubText();
}
