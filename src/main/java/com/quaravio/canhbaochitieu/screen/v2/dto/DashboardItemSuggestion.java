/*
 * Holds one suggestion entry that Gson reads from JSON: a from/to pair of Long values, a display
 * string and a cycle string. Each setter returns the same instance, so calls can be chained.
 */
package com.quaravio.canhbaochitieu.screen.v2.dto;

import com.google.gson.annotations.SerializedName;

public class DashboardItemSuggestion {
    /**
     * Gson fills this from the JSON key firstDayOfPrevMonth, not fromDate, so getFromDate returns
     * that key's value.
     */
    @SerializedName("firstDayOfPrevMonth")
    private Long mFromDate;
    @SerializedName("toDate")
    private Long mToDate;
    @SerializedName("displayDate")
    private String mDisplayDate;
    @SerializedName("cycleTime")
    private String mCycleTime;

    public Long getFromDate() {
        return mFromDate;
    }

    /**
     * Returns this so further setters can follow in one expression.
     */
    public DashboardItemSuggestion setFromDate(Long mFromDate) {
        this.mFromDate = mFromDate;
        return this;
    }

    public Long getToDate() {
        return mToDate;
    }

    public DashboardItemSuggestion setToDate(Long mToDate) {
        this.mToDate = mToDate;
        return this;
    }

    public String getDisplayDate() {
        return mDisplayDate;
    }

    public DashboardItemSuggestion setDisplayDate(String mDisplayDate) {
        this.mDisplayDate = mDisplayDate;
        return this;
    }

    public String getCycleTime() {
        return mCycleTime;
    }

    public DashboardItemSuggestion setCycleTime(String mCycleTime) {
        this.mCycleTime = mCycleTime;
        return this;
    }
}
