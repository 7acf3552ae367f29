package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.utils.NumberUtils;

import java.io.Serializable;

/**
 * One segment of a stacked column: its value and percent, the value to draw when it differs
 * from both, a display text, and the id of its GroupColumnPieceStyle.
 */
public class DataColumnPiece implements Serializable {

    private Float value;
    private Float percent;
    private Float drawValue;
    private String viewValue;
    private Integer styleId;

    public DataColumnPiece() {
    }

    public DataColumnPiece(float value, float percent, int styleId) {
        this.value = value;
        this.percent = percent;
        this.styleId = styleId;
    }

    public Float getValue() {
        return value;
    }

    public Float getPercent() {
        return percent;
    }

    /**
     * The percent formatted for display, or null when there is none.
     */
    public String getPercentString() {
        return percent == null ? null : NumberUtils.formatPercent(percent);
    }

    public Float getDrawValue() {
        return drawValue;
    }

    public String getViewValue() {
        return viewValue;
    }

    public Integer getStyleId() {
        return styleId;
    }
}
