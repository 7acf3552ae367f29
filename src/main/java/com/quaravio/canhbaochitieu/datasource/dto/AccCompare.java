/*
 * Holds a Gson-mapped comparison of an accumulated value against a previous-year value, with their
 * difference, a percent and an increase flag. Setters return this so values can be chained.
 * Nothing here computes the delta, percent or flag from the two values, so whoever fills the
 * object must keep them consistent.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class AccCompare {
    @SerializedName("accValue")
    private long accValue;

    @SerializedName("year_n_1Value")
    private long year_n_1Value;

    @SerializedName("deltaValue")
    private long deltaValue;

    @SerializedName("increase")
    private boolean increase;

    @SerializedName("percent")
    private float percent;

    public long getAccValue() {
        return accValue;
    }

    public AccCompare setAccValue(long accValue) {
        this.accValue = accValue;
        return this;
    }

    public long getYear_n_1Value() {
        return year_n_1Value;
    }

    public AccCompare setYear_n_1Value(long year_n_1Value) {
        this.year_n_1Value = year_n_1Value;
        return this;
    }

    public long getDeltaValue() {
        return deltaValue;
    }

    public AccCompare setDeltaValue(long deltaValue) {
        this.deltaValue = deltaValue;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public AccCompare setPercent(float percent) {
        this.percent = percent;
        return this;
    }

    public boolean isIncrease() {
        return increase;
    }

    public AccCompare setIncrease(boolean increase) {
        this.increase = increase;
        return this;
    }
}
