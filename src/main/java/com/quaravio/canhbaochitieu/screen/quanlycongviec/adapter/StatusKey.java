/*
 * Holds a status entry as a key, a display value and an icon id. Gson reads the value from a JSON
 * field named "text", and the setters return this so calls can be chained.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import com.google.gson.annotations.SerializedName;

public class StatusKey {
    String key;
    @SerializedName("text")
    String value;
    int icon;

    /**
     * The two-argument form leaves icon at 0.
     */
    public StatusKey(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public StatusKey(String key, String value, int icon) {
        this.key = key;
        this.value = value;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public StatusKey setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public StatusKey setValue(String value) {
        this.value = value;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public StatusKey setIcon(int icon) {
        this.icon = icon;
        return this;
    }
}
