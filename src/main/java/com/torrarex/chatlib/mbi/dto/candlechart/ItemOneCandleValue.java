/*
 * Gson model holding one box's values, read only through its getters.
 */
package com.torrarex.chatlib.mbi.dto.candlechart;

import com.google.gson.annotations.SerializedName;

/**
 * The five statistics of one box and its colours; a null colour means the renderer's default.
 */
public class ItemOneCandleValue {

    /**
     * The statistics are primitive floats, so a missing key leaves 0, not null, and a missing
     * value cannot be told apart from a real zero.
     */
    @SerializedName("max")
    private float max;

    @SerializedName("upper")
    private float upper;

    @SerializedName("median")
    private float median;

    @SerializedName("lower")
    private float lower;

    @SerializedName("min")
    private float min;

    /**
     * Colours stay as strings here; turning them into colour ints is left to whoever draws the
     * box.
     */
    @SerializedName("lineColor")
    private String lineColor;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    public float getMax() {
        return max;
    }

    public float getUpper() {
        return upper;
    }

    public float getMedian() {
        return median;
    }

    public float getLower() {
        return lower;
    }

    public float getMin() {
        return min;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
