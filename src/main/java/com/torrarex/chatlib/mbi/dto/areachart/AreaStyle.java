/*
 * Describes one area series. Its title names the line data set and the legend entry, its color
 * string is parsed for the legend, and objectId is copied into each legend item.
 * Charts.setDefaultLineDataSet also receives the whole style when a set is configured.
 */
package com.torrarex.chatlib.mbi.dto.areachart;

import com.google.gson.annotations.SerializedName;

public class AreaStyle {

    /**
     * AreaChartData never reads id: it picks styles by their position in areaStyles, so a piece's
     * styleId must equal its style's index, which need not be this id.
     */
    @SerializedName("id")
    private int id;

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
