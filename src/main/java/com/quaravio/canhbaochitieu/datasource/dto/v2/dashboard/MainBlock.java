/*
 * Holds one headline figure read from dashboard JSON: raw and formatted perform and plan values, a
 * percent, a color and a unit. The two value getters depend on prettyMode: when it is on and the
 * formatted string is present, they return that string, otherwise the raw value. Callers therefore
 * use one getter for either form.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.google.gson.annotations.SerializedName;

public class MainBlock {
    @SerializedName("performValue")
    private String performValue;
    @SerializedName("planValue")
    private String planValue;
    @SerializedName("performPercent")
    private Float performPercent;
    @SerializedName("performColor")
    private String performColor;
    @SerializedName("prettyPerformValue")
    private String prettyPerformValue;
    @SerializedName("prettyPlanValue")
    private String prettyPlanValue;
    @SerializedName("prettyUnit")
    private String prettyUnit;

    private boolean prettyMode;

    public String getPerformValue() {
        if (prettyMode && prettyPerformValue != null) {
            return prettyPerformValue;
        }

        return performValue;
    }

    public MainBlock setPerformValue(String performValue) {
        this.performValue = performValue;
        return this;
    }

    public String getPlanValue() {
        if (prettyMode && prettyPlanValue != null) {
            return prettyPlanValue;
        }

        return planValue;
    }

    public MainBlock setPlanValue(String planValue) {
        this.planValue = planValue;
        return this;
    }

    public Float getPerformPercent() {
        return performPercent;
    }

    public MainBlock setPerformPercent(Float performPercent) {
        this.performPercent = performPercent;
        return this;
    }

    /**
     * Falls back to black (#000000) when the JSON had no color.
     */
    public String getPerformColor() {
        if (performColor == null) {
            return "#000000";
        }
        return performColor;
    }

    public String getPrettyUnit() {
        return prettyUnit;
    }

    public MainBlock setPrettyUnit(String prettyUnit) {
        this.prettyUnit = prettyUnit;
        return this;
    }

    public MainBlock setPrettyMode(boolean prettyMode) {
        this.prettyMode = prettyMode;
        return this;
    }
}
