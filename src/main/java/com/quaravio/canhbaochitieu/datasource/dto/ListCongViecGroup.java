/*
 * Wraps the list of job groups read from the "listGroup" key; setListGroup returns this so the
 * call can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListCongViecGroup {

    @SerializedName("listGroup")
    List<CongViecGroup> listGroup;

    public List<CongViecGroup> getListGroup() {
        return listGroup;
    }

    public ListCongViecGroup setListGroup(List<CongViecGroup> listGroup) {
        this.listGroup = listGroup;
        return this;
    }
}
