/*
 * Wraps one SubInfo payload read from the JSON keys "type" and "data", and pushes display settings
 * down into it. setPrettyMode and setUnit store the value here and copy it into the current
 * payload only at call time. A payload attached later through setData does not get earlier
 * settings, so call setData first.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.google.gson.annotations.SerializedName;

public class SubBlock {
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private SubInfo data;
    private String unit;
    private boolean prettyMode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SubInfo getData() {
        return data;
    }

    public SubBlock setData(SubInfo data) {
        this.data = data;
        return this;
    }

    public SubBlock setPrettyMode(boolean prettyMode) {
        this.prettyMode = prettyMode;
        if(data != null){
            data.setPrettyMode(prettyMode);
        }
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public SubBlock setUnit(String unit) {
        this.unit = unit;
        if(data != null){
            data.setUnit(unit);
        }
        return this;
    }
}
