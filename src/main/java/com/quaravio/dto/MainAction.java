/*
 * A key and title pair that Gson maps under the keys key and title, used as the mainAction entry
 * of ActionErrorDTO; setters return this for chaining.
 */
package com.quaravio.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainAction implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("title")
    private String title;

    public String getKey() {
        return key;
    }

    public MainAction setKey(String key) {
        this.key = key;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MainAction setTitle(String title) {
        this.title = title;
        return this;
    }
}
