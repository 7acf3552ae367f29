package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * Value of one radar series (styleId) on one edge.
 */
public class RadarPoint {

    private Integer styleId;
    private Float value;

    public Integer getStyleId() {
        return styleId;
    }

    public Float getValue() {
        return value;
    }
}
