/*
 * One value of an area at one x position: drawValue is the number plotted, viewValue is the text
 * shown in the popover, and styleId is the index AreaChartData uses to pick the AreaStyle for the
 * popover legend.
 */
package com.torrarex.chatlib.mbi.dto.areachart;

import com.google.gson.annotations.SerializedName;

public class AreaPiece {

    /**
     * The boxed Float lets a missing drawValue stay null; AreaChartData skips such pieces when
     * plotting and when finding the maximum.
     */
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
