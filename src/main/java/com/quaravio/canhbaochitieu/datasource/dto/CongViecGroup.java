/*
 * Maps one group of jobs from JSON, made of a "groupType" key, a "groupName" label and a "jobList"
 * array that Gson turns into CongViec objects. The setters return this so a group can be built in
 * one chain.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CongViecGroup {
    @SerializedName("groupType")
    String groupType;

    @SerializedName("groupName")
    String groupName;

    /**
     * Null when the JSON has no "jobList"; an empty array gives an empty list.
     */
    @SerializedName("jobList")
    List<CongViec> listJob;

    public List<CongViec> getListJob() {
        return listJob;
    }

    public CongViecGroup setListJob(List<CongViec> listJob) {
        this.listJob = listJob;
        return this;
    }

    public String getGroupType() {
        return groupType;
    }

    public CongViecGroup setGroupType(String groupType) {
        this.groupType = groupType;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public CongViecGroup setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }
}
