/*
 * Holds chart display options parsed by Gson: a sort order, axis visibility flags and several
 * untyped settings.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata {

    @SerializedName("orderBy")
    @Expose
    private String orderBy;
    /**
     * Typed Object, so Gson stores any JSON value here: a String, a Double for numbers, or a map
     * or list for nested JSON. searchId, searchHint and trendLine behave the same way.
     */
    @SerializedName("circleType")
    @Expose
    private Object circleType;
    /**
     * A boxed Boolean that is null when the key is absent, so unboxing it in a condition throws
     * NullPointerException. showLeftAxis behaves the same way.
     */
    @SerializedName("showRightAxis")
    @Expose
    private Boolean showRightAxis;
    @SerializedName("showLeftAxis")
    @Expose
    private Boolean showLeftAxis;
    @SerializedName("searchId")
    @Expose
    private Object searchId;
    @SerializedName("searchHint")
    @Expose
    private Object searchHint;
    @SerializedName("trendLine")
    @Expose
    private Object trendLine;

    public Object getTrendLine() {
        return trendLine;
    }

    public void setTrendLine(Object trendLine) {
        this.trendLine = trendLine;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Object getCircleType() {
        return circleType;
    }

    public void setCircleType(Object circleType) {
        this.circleType = circleType;
    }

    public Boolean getShowRightAxis() {
        return showRightAxis;
    }

    public void setShowRightAxis(Boolean showRightAxis) {
        this.showRightAxis = showRightAxis;
    }

    public Boolean getShowLeftAxis() {
        return showLeftAxis;
    }

    public void setShowLeftAxis(Boolean showLeftAxis) {
        this.showLeftAxis = showLeftAxis;
    }

    public Object getSearchId() {
        return searchId;
    }

    public void setSearchId(Object searchId) {
        this.searchId = searchId;
    }

    public Object getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(Object searchHint) {
        this.searchHint = searchHint;
    }

}
