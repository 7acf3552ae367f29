/*
 * Carries one Gson-mapped entry with a name, a colour string and a float percent. Each setter
 * returns this so an entry can be built in one chained expression; no value is checked or
 * normalised here.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Bieu do tron ty le hoan thanh luy ke / ke hoach nam
 */
public class AccDivPlan {

    @SerializedName("percent")
    private float percent;

    @SerializedName("color")
    private String color;

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public AccDivPlan setName(String name) {
        this.name = name;
        return this;
    }

    public String getColor() {
        return color;
    }

    public AccDivPlan setColor(String color) {
        this.color = color;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public AccDivPlan setPercent(float percent) {
        this.percent = percent;
        return this;
    }
}
