/*
 * Wraps the JSON listSuggestGroup array as a list of MessageError groups. The field is null when
 * the key is absent, and the setter returns this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageErrorDTO {
    @SerializedName("listSuggestGroup")
    private List<MessageError> messageErrors;

    public List<MessageError> getMessageErrors() {
        return messageErrors;
    }

    public MessageErrorDTO setMessageErrors(List<MessageError> messageErrors) {
        this.messageErrors = messageErrors;
        return this;
    }
}
