/*
 * Holds the style block of a chart response as parsed by Gson: display metadata, an untyped unit
 * and a list of points.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ColumnStyle {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("unitMeasure")
    @Expose
    private Object unitMeasure;
    /**
     * Starts null and stays null when the JSON has no points key, so getPoints can return null.
     */
    @SerializedName("points")
    @Expose
    private List<Point> points = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public Object getUnitMeasure() {
        return unitMeasure;
    }

    public void setUnitMeasure(Object unitMeasure) {
        this.unitMeasure = unitMeasure;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

}
