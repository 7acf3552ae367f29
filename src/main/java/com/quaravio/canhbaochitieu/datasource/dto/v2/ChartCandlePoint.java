package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * One candle: its axis date, the label shown in the popover and the five values.
 */
public class ChartCandlePoint {

    private String date;
    private String label;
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
