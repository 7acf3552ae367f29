/*
 * Carries one ranking table payload: title, unit, search settings, column headers, rows and
 * optional row groups, plus filter metadata inherited from FilterMetaDataDTO. Gson fills the
 * fields and reads the group list from the JSON key "groups". The copy constructor and
 * getGroupTableHashMap are the only members with logic beyond plain accessors.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableRanking extends FilterMetaDataDTO implements Serializable {

    private String chartName;
    private String unit;
    private Integer searchId;
    private String searchHint;
    private String objectType;
    private ArrayList<Integer> visibleColumnsId;
    private ArrayList<TableColumnDefine> header;
    private ArrayList<TableRow> tableRows;
    
    /**
     * Gson reads this list from the JSON key "groups" rather than from the field name.
     */
    @SerializedName("groups")
    private List<GroupTable> mGroupTables;

    private int mFinalRowHeightInPx;

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getSearchId() {
        return searchId;
    }

    public void setSearchId(Integer searchId) {
        this.searchId = searchId;
    }

    public ArrayList<Integer> getVisibleColumnsId() {
        return visibleColumnsId;
    }

    public void setVisibleColumnsId(ArrayList<Integer> visibleColumnsId) {
        this.visibleColumnsId = visibleColumnsId;
    }

    public ArrayList<TableColumnDefine> getHeader() {
        return header;
    }

    public void setHeader(ArrayList<TableColumnDefine> header) {
        this.header = header;
    }

    public ArrayList<TableRow> getTableRows() {
        return tableRows;
    }

    public void setTableRows(ArrayList<TableRow> tableRows) {
        this.tableRows = tableRows;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * Returns the filterMetadata field declared in the superclass, which the copy constructor also
     * reads.
     */
    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    public List<GroupTable> getGroupTables() {
        return mGroupTables;
    }

    public void setGroupTables(List<GroupTable> groupTables) {
        mGroupTables = groupTables;
    }

    /**
     * Builds a fresh map keyed by group id on every call, so edits to the map are not written back
     * to mGroupTables. A null or empty group list gives an empty map. When two groups share an id,
     * HashMap.put keeps the later one: groups A with id "1" and B with id "1" map to {"1": B}.
     */
    public Map<String, GroupTable> getGroupTableHashMap() {
        Map<String, GroupTable> groupTableHashMap = new HashMap<>();
        if (mGroupTables != null && !mGroupTables.isEmpty()) {
            for (GroupTable groupTable : mGroupTables) {
                groupTableHashMap.put(groupTable.getId(), groupTable);
            }
        }
        return groupTableHashMap;
    }

    public void setFinalRowHeightInPx(int finalRowHeightInPx) {
        mFinalRowHeightInPx = finalRowHeightInPx;
    }

    public int getFinalRowHeightInPx() {
        return mFinalRowHeightInPx;
    }

    /**
     * Makes a shallow copy. The visible column list, header, rows, groups and filter metadata are
     * the same object references as in o, so adding a row to either instance's tableRows shows up
     * in both. Passing null for o throws NullPointerException.
     */
    public TableRanking(TableRanking o) {
        this.chartName = o.getChartName();
        this.unit = o.getUnit();
        this.searchId = o.getSearchId();
        this.searchHint = o.getSearchHint();
        this.objectType = o.getObjectType();
        this.visibleColumnsId = o.getVisibleColumnsId();
        this.header = o.getHeader();
        this.tableRows = o.getTableRows();
        this.mGroupTables = o.getGroupTables();
        this.mFinalRowHeightInPx = o.getFinalRowHeightInPx();
        this.filterMetadata = o.getFilterMetadata();
    }

    /**
     * Keeps a no-argument constructor available, which declaring the copy constructor would
     * otherwise remove.
     */
    public TableRanking() {
    }
}
