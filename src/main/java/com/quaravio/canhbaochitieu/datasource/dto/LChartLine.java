package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One line of a line chart. Title, colour, info list and points are read as in ChartLine; a line
 * also names its point shape and may be an average line or hidden.
 */
public class LChartLine extends ChartLine {

    @SerializedName("pointShapeName")
    private String pointShapeName;

    @SerializedName("average")
    private boolean average;

    @SerializedName("hidden")
    private boolean hidden;

    public String getPointShapeName() {
        return pointShapeName;
    }

    public boolean isAverage() {
        return average;
    }

    public void setAverage(boolean average) {
        this.average = average;
    }

    public boolean isHidden() {
        return hidden;
    }

    public List<LChartLineInfo> getInfoList() {
        return getLChartLineInfoList();
    }

    public void setInfoList(List<LChartLineInfo> infoList) {
        setLChartLineInfoList(infoList);
    }

    /**
     * Deep copy through JSON, so the copy's points can be changed without touching this line.
     */
    public LChartLine copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), LChartLine.class);
    }
}
