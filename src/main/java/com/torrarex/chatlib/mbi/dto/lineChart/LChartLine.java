package com.torrarex.chatlib.mbi.dto.lineChart;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One line of a line chart: title, colour, point shape, whether it is an average line, and its
 * points.
 */
public class LChartLine {

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    @SerializedName("pointShapeName")
    private String pointShapeName;

    @SerializedName("average")
    private boolean average;

    @SerializedName("infoList")
    private Object infoList;

    @SerializedName("points")
    private List<LChartLinePoint> points;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPointShapeName() {
        return pointShapeName;
    }

    public boolean isAverage() {
        return average;
    }

    public void setAverage(boolean average) {
        this.average = average;
    }

    public void setInfoList(Object infoList) {
        this.infoList = infoList;
    }

    public List<LChartLinePoint> getPoints() {
        return points;
    }

    public void setPoints(List<LChartLinePoint> points) {
        this.points = points;
    }

    /**
     * Deep copy through a Gson round trip, so changing the copy's points leaves this line as it is.
     */
    public LChartLine copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), LChartLine.class);
    }
}
