package com.torrarex.chatlib.mbi.dto.candlechart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Box plot data: one point per date.
 */
public class CCandle {

    @SerializedName("points")
    private ArrayList<ChartCandlePoint> points;

    public ArrayList<ChartCandlePoint> getPoints() {
        return points;
    }
}
