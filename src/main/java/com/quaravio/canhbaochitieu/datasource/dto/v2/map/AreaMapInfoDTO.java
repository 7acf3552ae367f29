package com.quaravio.canhbaochitieu.datasource.dto.v2.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Geometry of one area on the map.
 * center (Center): centre point
 * northEast, southWest: corners of the bounding box
 * radius (int): size used to order areas, largest first
 */
public class AreaMapInfoDTO {

    @SerializedName("center")
    @Expose
    private Center center;
    @SerializedName("northEast")
    @Expose
    private NorthEast northEast;
    @SerializedName("southWest")
    @Expose
    private SouthWest southWest;
    @SerializedName("radius")
    @Expose
    private int radius;

    public int getRadius() {
        return radius;
    }
}
