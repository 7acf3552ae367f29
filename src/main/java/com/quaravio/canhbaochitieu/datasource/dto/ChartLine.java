/*
 * A Gson model of one chart line, made of a title, a color string, a list of info entries and a
 * list of points. The JSON key "info" fills accDayChartLineInfoList, which is reached through
 * get/setLChartLineInfoList. Every setter returns this so a line can be built in one chained
 * expression.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChartLine {


    @SerializedName("title")
    private String title;

    /**
     * Read from the JSON key "info"; the accessor names use LChartLineInfoList rather than the
     * field name.
     */
    @SerializedName("info")
    private List<LChartLineInfo> accDayChartLineInfoList;

    @SerializedName("color")
    private String color;

    /**
     * The elements are LChartLinePoint, not the ChartLinePoint class kept next to this one.
     */
    @SerializedName("points")
    private List<LChartLinePoint> points;

    public String getTitle() {
        return title;
    }

    public ChartLine setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<LChartLineInfo> getLChartLineInfoList() {
        return accDayChartLineInfoList;
    }

    public ChartLine setLChartLineInfoList(List<LChartLineInfo> accDayChartLineInfoList) {
        this.accDayChartLineInfoList = accDayChartLineInfoList;
        return this;
    }

    public String getColor() {
        return color;
    }

    public ChartLine setColor(String color) {
        this.color = color;
        return this;
    }

    public List<LChartLinePoint> getPoints() {
        return points;
    }

    public ChartLine setPoints(List<LChartLinePoint> points) {
        this.points = points;
        return this;
    }
}
