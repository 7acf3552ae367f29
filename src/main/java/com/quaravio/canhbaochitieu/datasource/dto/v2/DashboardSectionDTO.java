/*
 * Top-level dashboard payload decoded by Gson. It holds a list of DashboardSection objects plus an
 * advance-search FilterMetadata, a cycleAvailable string, a GroupService, a title and a subtitle.
 * Only setSectionList returns this; the other setters return void, so a chain can only start with
 * it.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardSectionDTO {

    /**
     * Read from the key sections. Each element carries its own listBlock, title and aspectCode.
     */
    @SerializedName("sections")
    private List<DashboardSection> mSectionList;

    @SerializedName("advanceSearchFilter")
    private FilterMetadata advanceSearchFilter;

    /**
     * Separate from GroupService.cycleAvailable, which is read from a key of the same name inside
     * the groupService object, so the two values can differ.
     */
    @SerializedName("cycleAvailable")
    private String cycleAvailable;

    @SerializedName("groupService")
    private GroupService groupService;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    public List<DashboardSection> getSectionList() {
        return mSectionList;
    }

    public DashboardSectionDTO setSectionList(List<DashboardSection> mSectionList) {
        this.mSectionList = mSectionList;
        return this;
    }

    public FilterMetadata getAdvanceSearchFilter() {
        return advanceSearchFilter;
    }

    public void setAdvanceSearchFilter(FilterMetadata advanceSearchFilter) {
        this.advanceSearchFilter = advanceSearchFilter;
    }

    public String getCycleAvailable() {
        return cycleAvailable;
    }

    public void setCycleAvailable(String cycleAvailable) {
        this.cycleAvailable = cycleAvailable;
    }

    public GroupService getGroupService() {
        return groupService;
    }

    public void setGroupService(GroupService groupService) {
        this.groupService = groupService;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
