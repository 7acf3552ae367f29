/*
 * Holds one row of the error notification list. A row is a group label when its type is 0, and a
 * MessageOptions entry for any other type. The adapter reads the type to pick a layout, then reads
 * the label or the options.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;

public class MessageErrorConvert {
    int type;
    String label;
    MessageOptions messageOptions;

    /**
     * Stores only the field that matches the type. For example, type 0 with both a label and
     * options keeps the label and drops the options, while type 1 keeps the options.
     */
    public MessageErrorConvert(int type, String mLabel, MessageOptions mMessageOptions) {
        this.type = type;
        if (type == 0) {
            this.label = mLabel;
            this.messageOptions = null;
        } else {
            this.label = null;
            this.messageOptions = mMessageOptions;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * The setters return this for chaining and set one field each, leaving the other field as it
     * was.
     */
    public MessageErrorConvert setType(int type) {
        this.type = type;
        return this;
    }

    public String getLabel() {
        // Returns an empty string instead of null, so a label row can pass the result straight to
        // setText.
        return (label == null) ? "" : label;
    }

    public MessageErrorConvert setLabel(String label) {
        this.label = label;
        return this;
    }

    public MessageOptions getMessageOptions() {
        return messageOptions;
    }

    public MessageErrorConvert setMessageOptions(MessageOptions messageOptions) {
        this.messageOptions = messageOptions;
        return this;
    }
}
