/*
 * Gson-mapped edge of a radar chart: a named service with its points, one per style, set through
 * fluent setters.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadarEdge {

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("serviceId")
    private String serviceId;

    /**
     * Points are looked up by style id. When the list is null or empty, the chart drops the edge,
     * while the table still gives it a row of blank values.
     */
    @SerializedName("points")
    private List<RadarPoint> points;

    public String getServiceName() {
        return serviceName;
    }

    public RadarEdge setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getServiceId() {
        return serviceId;
    }

    public RadarEdge setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public List<RadarPoint> getPoints() {
        return points;
    }

    public RadarEdge setPoints(List<RadarPoint> points) {
        this.points = points;
        return this;
    }
}
