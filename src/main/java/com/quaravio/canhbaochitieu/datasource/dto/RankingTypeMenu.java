/*
 * Key and display name pair mapped from the JSON keys "key" and "name". Both setters return the
 * same instance, so updates can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankingTypeMenu implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;

    public RankingTypeMenu(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public RankingTypeMenu setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public RankingTypeMenu setName(String name) {
        this.name = name;
        return this;
    }
}
