package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;

/**
 * Value of one series (style) on one radar axis.
 */
public class RadarPoint {

    @SerializedName("styleId")
    private Integer styleId;

    @SerializedName("value")
    private Float value;

    public Integer getStyleId() {
        return styleId;
    }

    public Float getValue() {
        return value;
    }
}
