package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * Values of one candle (max, upper, median, lower, min) and its optional line and fill colours.
 */
public class ItemOneCandleValue {

    private float max;
    private float upper;
    private float median;
    private float lower;
    private float min;
    private String lineColor;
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
