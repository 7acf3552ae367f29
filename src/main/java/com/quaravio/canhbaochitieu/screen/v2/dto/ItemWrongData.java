/*
 * Carries a short and a long description that Gson reads from JSON. It is Serializable so it can
 * travel through Java serialization.
 */
package com.quaravio.canhbaochitieu.screen.v2.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemWrongData implements Serializable {
    @SerializedName("shortDescription")
    private String shortDesc;
    @SerializedName("description")
    private String desc;

    /**
     * Returns an empty string in place of null, so callers need no null check. getDesc behaves the
     * same way.
     */
    public String getShortDesc() {
        return shortDesc == null ? "" : shortDesc;
    }

    public ItemWrongData setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
        return this;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public ItemWrongData setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
