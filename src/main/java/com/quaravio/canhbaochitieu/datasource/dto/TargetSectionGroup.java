/*
 * Holds a named group decoded from JSON, with id read from the "code" key and items listing
 * TargetSelection entries. Unlike TargetGroup, its children are flat entries rather than further
 * groups. Setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetSectionGroup {

    @SerializedName("code")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("items")
    private List<TargetSelection> items;

    public long getId() {
        return id;
    }

    public TargetSectionGroup setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public TargetSectionGroup setName(String name) {
        this.name = name;
        return this;
    }

    public List<TargetSelection> getItems() {
        return items;
    }

    public TargetSectionGroup setItems(List<TargetSelection> items) {
        this.items = items;
        return this;
    }
}
