/*
 * Holds one metric's perform, plan and delta values, with colors, a direction flag and optional
 * pre-formatted "pretty" strings read from JSON. The perform, plan and delta value getters return
 * the pretty string when prettyMode is on and that string is non-null, and the raw value
 * otherwise. The colors fall back to "#000000" when unset. prettyMode and unit are not
 * pretty-switched; they are set from outside, as SubBlock does.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.google.gson.annotations.SerializedName;

public class SubInfo {
    public static final String CONTRARY = "CONTRARY";

    private String title;
    private String completedType;

    /**
     * Gia tri thuc hien
     */
    private String performValue;
    private String planValue;
    /**
     * Boxed, so it stays null when the source has no percentage.
     */
    private Float performPercent;
    private String performColor;

    /**
     * Gia tri delta
     */
    private String deltaValue;
    private String deltaPercent;
    /**
     * Co tang hay khong
     * dung trong gia tri DeltaValue & DeltaPercent
     */
    private Boolean increase; //Nullable

    /**
     * Mau sac cua Delta
     */
    private String deltaColor;

    public String getTitle() {
        return title;
    }

    public String getCompletedType() {
        return completedType;
    }

    public SubInfo setCompletedType(String completedType) {
        this.completedType = completedType;
        return this;
    }

    public SubInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPerformValue() {
        // For example, with prettyMode on and prettyPerformValue "1.2", this returns "1.2"; with
        // prettyPerformValue null it returns the raw performValue even in pretty mode.
        if (prettyMode && prettyPerformValue != null) {
            return prettyPerformValue;
        }
        return performValue;
    }

    public SubInfo setPerformValue(String performValue) {
        this.performValue = performValue;
        return this;
    }

    public String getPlanValue() {
        if (prettyMode && prettyPlanValue != null) {
            return prettyPlanValue;
        }
        return planValue;
    }

    public SubInfo setPlanValue(String planValue) {
        this.planValue = planValue;
        return this;
    }

    public Float getPerformPercent() {
        return performPercent;
    }

    public SubInfo setPerformPercent(Float performPercent) {
        this.performPercent = performPercent;
        return this;
    }

    public String getPerformColor() {
        // A missing color becomes black, so callers can parse the result without a null check.
        return performColor == null ? "#000000" : performColor;
    }

    public SubInfo setPerformColor(String performColor) {
        this.performColor = performColor;
        return this;
    }

    public String getDeltaValue() {
        if (prettyMode && prettyDeltaValue != null) {
            return prettyDeltaValue;
        }
        return deltaValue;
    }

    public SubInfo setDeltaValue(String deltaValue) {
        this.deltaValue = deltaValue;
        return this;
    }

    /**
     * Has no pretty variant and always returns the raw string, whatever prettyMode is.
     */
    public String getDeltaPercent() {
        return deltaPercent;
    }

    public SubInfo setDeltaPercent(String deltaPercent) {
        this.deltaPercent = deltaPercent;
        return this;
    }

    public Boolean getIncrease() {
        return increase;
    }

    public SubInfo setIncrease(Boolean increase) {
        this.increase = increase;
        return this;
    }

    public String getDeltaColor() {
        return deltaColor == null ? "#000000" : deltaColor;
    }

    public SubInfo setDeltaColor(String deltaColor) {
        this.deltaColor = deltaColor;
        return this;
    }

    /**
     * Has no SerializedName annotation, and the getters above read it to choose between pretty and
     * raw values.
     */
    private boolean prettyMode;
    @SerializedName("prettyDeltaValue")
    private String prettyDeltaValue;

    @SerializedName("prettyPerformValue")
    private String prettyPerformValue;

    @SerializedName("prettyPlanValue")
    private String prettyPlanValue;

    /**
     * Read only through its getter; getUnit never swaps to it, even in pretty mode.
     */
    @SerializedName("prettyPerformUnit")
    private String prettyPerformUnit;

    @SerializedName("prettyDeltaUnit")
    private String prettyDeltaUnit;

    public boolean isPrettyMode() {
        return prettyMode;
    }

    public String getPrettyPerformUnit() {
        return prettyPerformUnit;
    }

    public SubInfo setPrettyMode(boolean prettyMode) {
        this.prettyMode = prettyMode;
        return this;
    }

    /**
     * Set by SubBlock.setUnit; it has no pretty variant, and its getter returns it as stored.
     */
    private String unit;

    public String getUnit() {
        return unit;
    }

    public SubInfo setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public String getPrettyDeltaUnit() {
        return prettyDeltaUnit;
    }

    public SubInfo setPrettyDeltaUnit(String prettyDeltaUnit) {
        this.prettyDeltaUnit = prettyDeltaUnit;
        return this;
    }
}
