/*
 * Gson request body holding one string, serialized under the JSON key "text". setText returns the
 * same object so that calls can be chained.
 */
package com.quaravio.canhbaochitieu.dto;

import com.google.gson.annotations.SerializedName;

public class LookupNatureRequest {

    @SerializedName("text")
    private String text;

    public LookupNatureRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public LookupNatureRequest setText(String text) {
        this.text = text;
        return this;
    }
}
