package com.torrarex.chatlib.mbi.dto.horizontalChart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.utils.NumberUtils;

/**
 * One piece of a stacked column: its value, its share of the column in percent, the value to
 * draw when it differs from the raw one, the text to show, and the id of its style.
 */
public class DataColumnPiece {

    @SerializedName("value")
    private Float value;

    @SerializedName("percent")
    private Float percent;

    @SerializedName("drawValue")
    private Float drawValue;

    @SerializedName("viewValue")
    private String viewValue;

    @SerializedName("styleId")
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
     * The percent as shown in a pop-over, e.g. "12.5%"; "" when there is none.
     */
    public String getPercentString() {
        return NumberUtils.formatPercent(percent);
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
