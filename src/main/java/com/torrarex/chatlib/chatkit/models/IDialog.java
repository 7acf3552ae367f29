package com.torrarex.chatlib.chatkit.models;

/**
 * A conversation shown as one row of a dialogs list: its name and its last message.
 */
public interface IDialog<MESSAGE extends IMessage> {

    String getId();

    String getDialogName();

    MESSAGE getLastMessage();
}
