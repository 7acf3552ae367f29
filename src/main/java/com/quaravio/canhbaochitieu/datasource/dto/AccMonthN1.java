/*
 * Holds a Gson-mapped comparison of an accumulated value against monthN1Value, with the
 * difference, a percent, an increase flag and a colour string. All values are only stored, never
 * computed here, so delta, percent and flag agree only if the producer sets them together. Setters
 * return this for chaining, except setColor, which returns void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class AccMonthN1 {

    @SerializedName("accValue")
    private float accValue;

    @SerializedName("month_n_1Value")
    private float monthN1Value;

    @SerializedName("deltaValue")
    private float deltaValue;

    @SerializedName("percent")
    private float percent;

    @SerializedName("increase")
    private boolean increase;

    /**
     * Colour kept as a raw string in whatever format the JSON carries.
     */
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

    public AccMonthN1 setAccValue(float accValue) {
        this.accValue = accValue;
        return this;
    }

    public float getMonthN1Value() {
        return monthN1Value;
    }

    public AccMonthN1 setMonthN1Value(float monthN1Value) {
        this.monthN1Value = monthN1Value;
        return this;
    }

    public float getDeltaValue() {
        return deltaValue;
    }

    public AccMonthN1 setDeltaValue(float deltaValue) {
        this.deltaValue = deltaValue;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public AccMonthN1 setPercent(float percent) {
        this.percent = percent;
        return this;
    }

    public boolean isIncrease() {
        return increase;
    }

    public AccMonthN1 setIncrease(boolean increase) {
        this.increase = increase;
        return this;
    }
}
