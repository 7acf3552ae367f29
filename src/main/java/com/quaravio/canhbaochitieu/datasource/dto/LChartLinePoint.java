/*
 * Carries one point of a line chart as Gson maps it from JSON, adding date, year, value, display
 * value, event, separator, shape and date-value fields to what PointCommentDTO holds. Most setters
 * return this, so a point can be built in one chained expression. getEventText turns the event
 * into a suffix that can be appended directly.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LChartLinePoint extends PointCommentDTO implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("year")
    private String year;

    @SerializedName("value")
    private String value;

    @SerializedName("viewValue")
    private String viewValue;

    @SerializedName("event")
    private String event;

    @SerializedName("separator")
    private boolean separator;

    private String pointShapeName;

    @SerializedName("dateValue")
    private String dateValue;

    public String getDateValue() {
        return dateValue;
    }

    /**
     * Returns void, unlike the value, date, year, viewValue, event and separator setters, so it
     * cannot sit in a setter chain.
     */
    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getValue() {
        return value;
    }

    public LChartLinePoint setValue(String value) {
        this.value = value;
        return this;
    }

    public String getDate() {
        return date;
    }

    public LChartLinePoint setDate(String date) {
        this.date = date;
        return this;
    }

    public String getYear() {
        return year;
    }

    public LChartLinePoint setYear(String year) {
        this.year = year;
        return this;
    }

    public String getViewValue() {
        return viewValue;
    }

    public LChartLinePoint setViewValue(String viewValue) {
        this.viewValue = viewValue;
        return this;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Yields " - " plus the event, or an empty string when event is null or empty, so callers can
     * concatenate it after a label without a null check; with event "Holiday", a label "Q1"
     * becomes "Q1 - Holiday".
     */
    public String getEventText() {
        return event != null && !event.isEmpty() ? " - " + event : "";
    }

    public LChartLinePoint setEvent(String event) {
        this.event = event;
        return this;
    }

    public boolean isSeparator() {
        return separator;
    }

    public LChartLinePoint setSeparator(boolean separator) {
        this.separator = separator;
        return this;
    }

    public String getPointShapeName() {
        return pointShapeName;
    }

    public void setPointShapeName(String pointShapeName) {
        this.pointShapeName = pointShapeName;
    }
}
