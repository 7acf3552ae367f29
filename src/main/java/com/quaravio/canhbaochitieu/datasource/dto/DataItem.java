package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * One row of a dashboard item: name, value, percent and the change against the previous period.
 * increase is null when the direction is unknown.
 */
public class DataItem {

    private String itemName;
    private Float value;
    private String percent;
    private String deltaValue;
    private Boolean increase;
    private String color;

    public String getItemName() {
        return itemName;
    }

    public Float getValue() {
        return value;
    }

    public String getPercent() {
        return percent;
    }

    public String getDeltaValue() {
        return deltaValue;
    }

    public Boolean getIncrease() {
        return increase;
    }

    public String getColor() {
        return color;
    }
}
