/*
 * A KPI entry with its group, parsed by Gson and exposed only through Lombok getters.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class CBBTSearchKpi {
    @SerializedName("groupId")
    private long groupId;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Kept as a String here, unlike the Long kpiId of the alarm model.
     */
    @SerializedName("kpiId")
    private String kpiId;

    @SerializedName("kpiCode")
    private String kpiCode;

    @SerializedName("kpiName")
    private String kpiName;

    public CBBTSearchKpi() {
    }

    /**
     * Sets only the code and name, leaving the group fields and kpiId at their defaults.
     */
    public CBBTSearchKpi(String kpiCode, String kpiName) {
        this.kpiCode = kpiCode;
        this.kpiName = kpiName;
    }
}
