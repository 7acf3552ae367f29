package com.torrarex.chatlib.mbi.dto.candlechart;

import com.google.gson.annotations.SerializedName;

/**
 * One box of the box plot: its axis date, the pop-over label and the five statistics.
 */
public class ChartCandlePoint {

    @SerializedName("date")
    private String date;

    @SerializedName("label")
    private String label;

    @SerializedName("pointData")
    private ItemOneCandleValue pointData;

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public ItemOneCandleValue getPointData() {
        return pointData;
    }
}
