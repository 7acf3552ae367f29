/*
 * One series value at one date: value, read from JSON drawValue, is what gets plotted, viewValue
 * is the text shown in popovers, and styleId is the position of its style in AreaChartData's
 * areaStyles.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

public class AreaPiece {

    @SerializedName("drawValue")
    private Float value;

    @SerializedName("viewValue")
    private String viewValue;

    @SerializedName("styleId")
    private int styleId;

    public Float getValue() {
        return value;
    }

    public AreaPiece setValue(Float value) {
        this.value = value;
        return this;
    }

    public String getViewValue() {
        return viewValue;
    }

    public AreaPiece setViewValue(String viewValue) {
        this.viewValue = viewValue;
        return this;
    }

    public int getStyleId() {
        return styleId;
    }

    public AreaPiece setStyleId(int styleId) {
        this.styleId = styleId;
        return this;
    }
}
