/*
 * Style of one area chart series as parsed from JSON; AreaChartData uses title as data set and
 * legend label, color as the legend color and objectId as the legend's object id.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

public class AreaStyle {

    @SerializedName("id")
    private int id;

    /**
     * May be null, in which case AreaChartData draws the legend in black.
     */
    @SerializedName("color")
    private String color;

    @SerializedName("title")
    private String title;

    @SerializedName("objectId")
    private String objectId;

    public int getId() {
        return id;
    }

    public AreaStyle setId(int id) {
        this.id = id;
        return this;
    }

    public String getColor() {
        return color;
    }

    public AreaStyle setColor(String color) {
        this.color = color;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AreaStyle setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public AreaStyle setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }
}
