package com.torrarex.chatlib.mbi.dto.piechart;

import com.google.gson.annotations.SerializedName;

/**
 * One slice of a pie chart: its title, colour, share in percent, shown value and object id.
 */
public class ItemOnePie {

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    @SerializedName("percent")
    private Float percent;

    @SerializedName("value")
    private String value;

    @SerializedName("objectID")
    private String objectID;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public Float getPercent() {
        return percent;
    }

    public String getValue() {
        return value;
    }

    public String getObjectID() {
        return objectID;
    }
}
