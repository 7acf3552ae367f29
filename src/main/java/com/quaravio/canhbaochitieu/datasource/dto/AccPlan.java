/*
 * Holds a Gson-mapped accumulated value, a plan value, a percent and a colour string. The percent
 * is stored as received rather than derived from the two values. Setters chain by returning this,
 * except setColor, which returns void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class AccPlan {
    @SerializedName("accValue")
    private float accValue;

    @SerializedName("planValue")
    private float planValue;

    @SerializedName("percent")
    private float percent;

    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getAccValue() {
        return accValue;
    }

    public AccPlan setAccValue(float accValue) {
        this.accValue = accValue;
        return this;
    }

    public float getPlanValue() {
        return planValue;
    }

    public AccPlan setPlanValue(float planValue) {
        this.planValue = planValue;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public AccPlan setPercent(float percent) {
        this.percent = percent;
        return this;
    }
}
