/*
 * Carries one radar chart's payload: a chart name, unit, object type and view-more flag, a list of
 * RadarEdge series under the radars key, and a list of RadarStyle entries under columnPieceStyles.
 * Each RadarEdge holds its own list of RadarPoint values, so the data nests as chart, then series,
 * then point. All setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadarChartData {
    @SerializedName("chartName")
    private String chartName;
    @SerializedName("radars")
    private List<RadarEdge> mRadarEdges;
    @SerializedName("unit")
    private String unit;

    @SerializedName("objectType")
    private String objectType;

    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing getViewMore() in a
     * condition without a null check would throw NullPointerException.
     */
    @SerializedName("viewMore")
    private Boolean viewMore;

    @SerializedName("columnPieceStyles")
    private List<RadarStyle> mStyleList;

    public String getObjectType() {
        return objectType;
    }

    public RadarChartData setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public List<RadarStyle> getStyleList() {
        return mStyleList;
    }

    public RadarChartData setStyleList(List<RadarStyle> mStyleList) {
        this.mStyleList = mStyleList;
        return this;
    }

    public String getChartName() {
        return chartName;
    }

    public RadarChartData setChartName(String chartName) {
        this.chartName = chartName;
        return this;
    }

    public List<RadarEdge> getRadarEdges() {
        return mRadarEdges;
    }

    public RadarChartData setRadarEdges(List<RadarEdge> mRadarEdges) {
        this.mRadarEdges = mRadarEdges;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public RadarChartData setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public Boolean getViewMore() {
        return viewMore;
    }

    public RadarChartData setViewMore(Boolean viewMore) {
        this.viewMore = viewMore;
        return this;
    }
}
