/*
 * Wraps a Gson-decoded listBlock array and turns it into a DashboardSection that holds the same
 * list reference, with title and aspectCode left null.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardAlarmSectionDTO {

    @SerializedName("listBlock")
    public List<BaseItemService> mListBlock;


    public List<BaseItemService> getListBlock() {
        return mListBlock;
    }

    public DashboardSection toDashboardSection() {
        DashboardSection section = new DashboardSection();
        section.setListBlock(mListBlock);
        return section;
    }
}
