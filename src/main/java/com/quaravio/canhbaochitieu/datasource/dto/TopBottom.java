/*
 * Holds a titled list of TopBottomProvince rows plus a unit string, bound to the JSON keys title,
 * items and unit.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopBottom {

    @SerializedName("title")
    private String title;

    @SerializedName("items")
    private List<TopBottomProvince> items;

    @SerializedName("unit")
    private String unit;

    /**
     * Sets only the title and items; unit stays null until setUnit is called or the value is read
     * from JSON. Setters return this for chaining.
     */
    public TopBottom(String title, List<TopBottomProvince> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public TopBottom setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<TopBottomProvince> getItems() {
        return items;
    }

    public TopBottom setItems(List<TopBottomProvince> items) {
        this.items = items;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public TopBottom setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
