/*
 * Gson-bound lng/lat pair identical in shape to Center and NorthEast; as with those, an absent key
 * leaves the matching double at 0.0.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SouthWest {

    @SerializedName("lng")
    @Expose
    private double _long;
    @SerializedName("lat")
    @Expose
    private double lat;

    public double getLong() {
        return _long;
    }

    public void setLong(double _long) {
        this._long = _long;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

}
