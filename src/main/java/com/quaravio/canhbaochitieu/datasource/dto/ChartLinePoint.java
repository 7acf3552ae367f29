/*
 * A Gson model of one chart point that pairs a value with a date, both kept as strings, so callers
 * must parse them; the setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class ChartLinePoint {
    @SerializedName("value")
    private String value;

    @SerializedName("date")
    private String date;

    public String getValue() {
        return value;
    }

    public ChartLinePoint setValue(String value) {
        this.value = value;
        return this;
    }

    public String getDate() {
        return date;
    }

    public ChartLinePoint setDate(String date) {
        this.date = date;
        return this;
    }
}
