/*
 * Gson maps a list response onto this object: totalElements fills allNewCount, alarmItemList fills
 * the CanhBao list, and alarmSummaries is matched by its own field name.
 */
package com.quaravio.canhbaochitieu.datasource.response;

import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlarmListResponse implements Serializable {
    @SerializedName("totalElements")
    private Integer allNewCount;

    @SerializedName("alarmItemList")
    private List<CanhBao> listCanhBao;
    AlarmSumaryDTO alarmSummaries;

    /**
     * Returns null when totalElements was absent, since the field is a boxed Integer.
     */
    public Integer getAllNewCount() {
        return allNewCount;
    }

    public void setAllNewCount(int allNewCount) {
        this.allNewCount = allNewCount;
    }

    public List<CanhBao> getListCanhBao() {
        return listCanhBao;
    }

    public void setListCanhBao(List<CanhBao> listCanhBao) {
        this.listCanhBao = listCanhBao;
    }

    public AlarmSumaryDTO getAlarmSummaries() {
        return alarmSummaries;
    }

    public void setAlarmSummaries(AlarmSumaryDTO alarmSummaries) {
        this.alarmSummaries = alarmSummaries;
    }
}
