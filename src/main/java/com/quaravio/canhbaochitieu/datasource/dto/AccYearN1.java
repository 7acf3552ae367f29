/*
 * Holds a Gson-mapped comparison of an accumulated value against yearN1Value, with their
 * difference, a percent, an increase flag and a colour string. Values are floats that are only
 * stored here, so the delta, percent and flag agree only if whoever fills the object sets them
 * together. Setters return this for chaining, except setColor, which returns void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class AccYearN1 {
    @SerializedName("accValue")
    private float accValue;

    @SerializedName("month_n_1Value")
    private float yearN1Value;

    @SerializedName("deltaValue")
    private float deltaValue;

    @SerializedName("percent")
    private float percent;

    @SerializedName("increase")
    private boolean increase;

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

    public AccYearN1 setAccValue(float accValue) {
        this.accValue = accValue;
        return this;
    }

    public float getYearN1Value() {
        return yearN1Value;
    }

    public AccYearN1 setYearN1Value(float yearN1Value) {
        this.yearN1Value = yearN1Value;
        return this;
    }

    public float getDeltaValue() {
        return deltaValue;
    }

    public AccYearN1 setDeltaValue(float deltaValue) {
        this.deltaValue = deltaValue;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public AccYearN1 setPercent(float percent) {
        this.percent = percent;
        return this;
    }

    public boolean isIncrease() {
        return increase;
    }

    public AccYearN1 setIncrease(boolean increase) {
        this.increase = increase;
        return this;
    }
}
