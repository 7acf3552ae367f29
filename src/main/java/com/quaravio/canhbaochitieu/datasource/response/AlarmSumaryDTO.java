/*
 * Gson fills this from an alarm summary object: four category entries of type AlarmSumaryItemDTO
 * and five per-level counts, level0 to level4. The level getters turn a missing count into 0,
 * while the category getters return whatever was parsed, possibly null. Level setters return this
 * for chaining; category setters return nothing.
 */
package com.quaravio.canhbaochitieu.datasource.response;

import com.google.gson.annotations.SerializedName;

public class AlarmSumaryDTO {
    /**
     * JSON keys decide the mapping, not field names: alarmVeryImportant goes into
     * alarmSummariesNew, alarmImportant into alarmSummariesInProgress, and alarmMedium into
     * alarmSummariesClose.
     */
    @SerializedName("alarmVeryImportant")
    AlarmSumaryItemDTO alarmSummariesNew;
    @SerializedName("alarmImportant")
    AlarmSumaryItemDTO alarmSummariesInProgress;
    @SerializedName("alarmMedium")
    AlarmSumaryItemDTO alarmSummariesClose;
    @SerializedName("alarmAll")
    AlarmSumaryItemDTO alarmSummariesAll;
    /**
     * Boxed Integer lets a missing level key stay null in the field instead of becoming 0 during
     * parsing.
     */
    @SerializedName("level0")
    Integer alarmSumLv0;
    @SerializedName("level1")
    Integer alarmSumLv1;
    @SerializedName("level2")
    Integer alarmSumLv2;
    @SerializedName("level3")
    Integer alarmSumLv3;
    @SerializedName("level4")
    Integer alarmSumLv4;

    /**
     * No null default here, unlike the level getters; a response without alarmVeryImportant yields
     * null.
     */
    public AlarmSumaryItemDTO getAlarmSummariesNew() {
        return alarmSummariesNew;
    }

    public void setAlarmSummariesNew(AlarmSumaryItemDTO alarmSummariesNew) {
        this.alarmSummariesNew = alarmSummariesNew;
    }

    public AlarmSumaryItemDTO getAlarmSummariesInProgress() {
        return alarmSummariesInProgress;
    }

    public void setAlarmSummariesInProgress(AlarmSumaryItemDTO alarmSummariesInProgress) {
        this.alarmSummariesInProgress = alarmSummariesInProgress;
    }

    public AlarmSumaryItemDTO getAlarmSummariesClose() {
        return alarmSummariesClose;
    }

    public void setAlarmSummariesClose(AlarmSumaryItemDTO alarmSummariesClose) {
        this.alarmSummariesClose = alarmSummariesClose;
    }

    public AlarmSumaryItemDTO getAlarmSummariesAll() {
        return alarmSummariesAll;
    }

    public void setAlarmSummariesAll(AlarmSumaryItemDTO alarmSummariesAll) {
        this.alarmSummariesAll = alarmSummariesAll;
    }

    /**
     * If level0 is missing, the field is null and this returns 0, so callers can unbox safely;
     * setAlarmSumLv0(null) likewise reads back as 0.
     */
    public Integer getAlarmSumLv0() {
        return alarmSumLv0 != null ? alarmSumLv0 : 0;
    }

    public AlarmSumaryDTO setAlarmSumLv0(Integer alarmSumLv0) {
        this.alarmSumLv0 = alarmSumLv0;
        return this;
    }

    public Integer getAlarmSumLv1() {
        return alarmSumLv1 != null ? alarmSumLv1 : 0;
    }

    public AlarmSumaryDTO setAlarmSumLv1(Integer alarmSumLv1) {
        this.alarmSumLv1 = alarmSumLv1;
        return this;
    }

    public Integer getAlarmSumLv2() {
        return alarmSumLv2 != null ? alarmSumLv2 : 0;
    }

    public AlarmSumaryDTO setAlarmSumLv2(Integer alarmSumLv2) {
        this.alarmSumLv2 = alarmSumLv2;
        return this;
    }

    public Integer getAlarmSumLv3() {
        return alarmSumLv3 != null ? alarmSumLv3 : 0;
    }

    public AlarmSumaryDTO setAlarmSumLv3(Integer alarmSumLv3) {
        this.alarmSumLv3 = alarmSumLv3;
        return this;
    }

    public Integer getAlarmSumLv4() {
        return alarmSumLv4 != null ? alarmSumLv4 : 0;
    }

    public AlarmSumaryDTO setAlarmSumLv4(Integer alarmSumLv4) {
        this.alarmSumLv4 = alarmSumLv4;
        return this;
    }
}
