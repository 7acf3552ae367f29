/*
 * Gson model of a dashboard response: the list of card groups, the group now shown, its blocks, an
 * advanced search filter, a count of groups shared with the user and a cycle string. Most setters
 * return this for chaining. resetDashboardWithGroup switches the model to another group without
 * building a new instance.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashBoardV2 {

    @SerializedName("groupCardItemList")
    List<Report> groupCardItemList;

    @SerializedName("currentGroup")
    Report currentGroup;

    @SerializedName("listBlock")
    List<BaseItemService> listBlock;

    @SerializedName("advanceSearchFilter")
    FilterMetadata mAdvanceSearchFilter;

    @SerializedName("numberGroupShareToMe")
    Integer numberGroupShareToMe;

    /**
     * Plain string as received; nothing in this class parses it.
     */
    @SerializedName("cycleAvailable")
    private String cycleAvailable;


    @SerializedName("ranking")
    public List<Report> getGroupCardItemList() {
        return groupCardItemList;
    }

    public DashBoardV2 setGroupCardItemList(List<Report> groupCardItemList) {
        this.groupCardItemList = groupCardItemList;
        return this;
    }

    public Report getCurrentGroup() {
        return currentGroup;
    }

    public DashBoardV2 setCurrentGroup(Report currentGroup) {
        this.currentGroup = currentGroup;
        return this;
    }

    public List<BaseItemService> getListBlock() {
        return listBlock;
    }

    public DashBoardV2 setListBlock(List<BaseItemService> listBlock) {
        this.listBlock = listBlock;
        return this;
    }

    public FilterMetadata getAdvanceSearchFilter() {
        return mAdvanceSearchFilter;
    }

    public DashBoardV2 setAdvanceSearchFilter(FilterMetadata mAdvanceSearchFilter) {
        this.mAdvanceSearchFilter = mAdvanceSearchFilter;
        return this;
    }

    public Integer getNumberGroupShareToMe() {
        return numberGroupShareToMe;
    }

    public DashBoardV2 setNumberGroupShareToMe(Integer numberGroupShareToMe) {
        this.numberGroupShareToMe = numberGroupShareToMe;
        return this;
    }

    public String getCycleAvailable() {
        return cycleAvailable;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setCycleAvailable(String cycleAvailable) {
        this.cycleAvailable = cycleAvailable;
    }

    /**
     * Clears the existing block list in place instead of replacing it, so any other holder of the
     * same list also sees it emptied. Afterwards listBlock is never null, and the advanced filter
     * is dropped until a new one is set.
     */
    public void resetDashboardWithGroup(Report group){
        currentGroup = group;
        if(listBlock != null){
            listBlock.clear();
        }else{
            listBlock = new ArrayList<>();
        }
        mAdvanceSearchFilter = null;
    }
}
