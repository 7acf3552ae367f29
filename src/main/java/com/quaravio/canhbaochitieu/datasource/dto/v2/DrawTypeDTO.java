/*
 * Groups TimeDrawTypeDTO lists by time granularity, read by Gson from the upper-case keys YEAR,
 * QUARTER, MONTH and DAY. Instances can be written with Java serialization, and setters return
 * this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DrawTypeDTO implements Serializable {

    /**
     * The annotation value must match the JSON key exactly, and renaming the field does not change
     * it. Each list stays null when its key is absent, so callers must check before iterating.
     */
    @SerializedName("YEAR")
    private List<TimeDrawTypeDTO> mYearList;
    @SerializedName("QUARTER")
    private List<TimeDrawTypeDTO> mQuarterList;
    @SerializedName("MONTH")
    private List<TimeDrawTypeDTO> mMonthList;
    @SerializedName("DAY")
    private List<TimeDrawTypeDTO> mDayList;

    public List<TimeDrawTypeDTO> getDayList() {
        return mDayList;
    }

    public DrawTypeDTO setDayList(List<TimeDrawTypeDTO> mDayList) {
        this.mDayList = mDayList;
        return this;
    }

    public List<TimeDrawTypeDTO> getMonthList() {
        return mMonthList;
    }

    public DrawTypeDTO setMonthList(List<TimeDrawTypeDTO> mMonthList) {
        this.mMonthList = mMonthList;
        return this;
    }

    public List<TimeDrawTypeDTO> getQuarterList() {
        return mQuarterList;
    }

    public DrawTypeDTO setQuarterList(List<TimeDrawTypeDTO> mQuarterList) {
        this.mQuarterList = mQuarterList;
        return this;
    }

    public List<TimeDrawTypeDTO> getYearList() {
        return mYearList;
    }

    public DrawTypeDTO setYearList(List<TimeDrawTypeDTO> mYearList) {
        this.mYearList = mYearList;
        return this;
    }
}
