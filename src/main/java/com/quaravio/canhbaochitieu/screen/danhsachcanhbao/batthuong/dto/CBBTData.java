/*
 * Groups unusual KPI alarms under one group as parsed by Gson. getCBBTKpies returns the parsed
 * list itself, which is null when the JSON lacks the key.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CBBTData {
    @SerializedName("groupId")
    public long groupId;

    @SerializedName("listUnusualAlarmKpi")
    public List<CBBTAlarmKpi> listUnusualAlarmKpi;

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("position")
    public long position;

    public String getGroupName() {
        return groupName;
    }

    public List<CBBTAlarmKpi> getCBBTKpies() {
        return listUnusualAlarmKpi;
    }
}
