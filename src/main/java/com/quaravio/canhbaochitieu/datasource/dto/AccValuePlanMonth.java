/*
 * Describes one named target for a month with plan and accumulated values, percentEx,
 * remainPercent and a sort order, mapped from JSON by Gson. Unlike AccValuePlanDay, the plan and
 * accumulated values are kept as strings, so callers get them exactly as the JSON gives them and
 * must parse them before any arithmetic. The two percents are floats stored as given, and every
 * setter returns this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class AccValuePlanMonth {
    @SerializedName("targetName")
    private String targetName;
    
    @SerializedName("planValue")
    private String planValue;

    @SerializedName("accValue")
    private String accValue;

    @SerializedName("percentEx")
    private float percentEx;

    @SerializedName("remainPercent")
    private float remainPercent;

    @SerializedName("order")
    private int order;

    public String getTargetName() {
        return targetName;
    }

    public AccValuePlanMonth setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public AccValuePlanMonth setOrder(int order) {
        this.order = order;
        return this;
    }

    public float getPercentEx() {
        return percentEx;
    }

    public AccValuePlanMonth setPercentEx(float percentEx) {
        this.percentEx = percentEx;
        return this;
    }

    public float getRemainPercent() {
        return remainPercent;
    }

    public AccValuePlanMonth setRemainPercent(float remainPercent) {
        this.remainPercent = remainPercent;
        return this;
    }

    public String getAccValue() {
        return accValue;
    }

    public AccValuePlanMonth setAccValue(String accValue) {
        this.accValue = accValue;
        return this;
    }

    public String getPlanValue() {
        return planValue;
    }

    public AccValuePlanMonth setPlanValue(String planValue) {
        this.planValue = planValue;
        return this;
    }
}
