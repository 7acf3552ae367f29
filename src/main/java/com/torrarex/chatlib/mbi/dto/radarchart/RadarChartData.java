/*
 * Gson model for radar chart content: the chart name, unit, view-more flag, object type, a list of
 * styles and a list of radar edges, each read from the JSON key named in its SerializedName
 * annotation. Setters return this so calls can chain. No field has a default value, so a key
 * missing from the JSON leaves its field null.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadarChartData {
    @SerializedName("objectType")
    private String objectType;
    /**
     * The JSON key is columnPieceStyles although the Java name says style list. Renaming the field
     * is safe only while this annotation keeps the key.
     */
    @SerializedName("columnPieceStyles")
    private List<RadarStyle> mStyleList;
    @SerializedName("chartName")
    private String chartName;
    @SerializedName("radars")
    private List<RadarEdge> mRadarEdges;
    @SerializedName("unit")
    private String unit;
    /**
     * A boxed Boolean, so a missing key yields null rather than false, and callers must check for
     * null before unboxing it.
     */
    @SerializedName("viewMore")
    private Boolean viewMore;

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
