/*
 * Describes one named target with its accumulated value, accumulated plan, percent and a sort
 * order, all mapped from JSON by Gson. Numeric values are floats, and order is an int left at 0
 * when its key is absent because the field has no initializer. Setters return this so an entry can
 * be built in one chained call.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class AccValuePlanDay {
    @SerializedName("targetName")
    private String targetName;

    @SerializedName("accValue")
    private float accValue;

    @SerializedName("accPlan")
    private float accPlan;

    //Percent complete due plan
    @SerializedName("percent")
    private float percent;

    @SerializedName("order")
    private int order;

    public String getTargetName() {
        return targetName;
    }

    public AccValuePlanDay setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    public float getAccValue() {
        return accValue;
    }

    public AccValuePlanDay setAccValue(float accValue) {
        this.accValue = accValue;
        return this;
    }

    public float getAccPlan() {
        return accPlan;
    }

    public AccValuePlanDay setAccPlan(float accPlan) {
        this.accPlan = accPlan;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public AccValuePlanDay setOrder(int order) {
        this.order = order;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public AccValuePlanDay setPercent(float percent) {
        this.percent = percent;
        return this;
    }
}
