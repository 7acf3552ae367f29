package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;

/**
 * One radar series: id, title, colour and the header of its column in the radar's table.
 */
public class RadarStyle {

    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    @SerializedName("tableHeader")
    private String tableHeader;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getTableHeader() {
        return tableHeader;
    }
}
