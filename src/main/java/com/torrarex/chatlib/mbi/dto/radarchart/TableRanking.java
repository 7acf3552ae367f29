/*
 * Holds one ranking table as Gson reads it from JSON, with each annotated field bound to the key
 * named in its SerializedName. The table has a title and unit, search fields, the ids of visible
 * columns, column definitions in header, the row list and the group tables. getGroupTableHashMap
 * indexes those groups by id for lookup. The row height in pixels is set after parsing, and the
 * copy constructor makes a new wrapper that shares every list with its source.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableRanking implements Serializable {

    @SerializedName("chartName")
    private String chartName;

    @SerializedName("unit")
    private String unit;

    @SerializedName("searchId")
    private Integer searchId;

    @SerializedName("searchHint")
    private String searchHint;

    @SerializedName("objectType")
    private String objectType;

    @SerializedName("visibleColumnsId")
    private ArrayList<Integer> visibleColumnsId;

    @SerializedName("header")
    private ArrayList<TableColumnDefine> header;

    @SerializedName("tableRows")
    private ArrayList<TableRow> tableRows;

    @SerializedName("mGroupTables")
    private List<GroupTable> mGroupTables;

    /**
     * Pixel height of one table row, stored through setFinalRowHeightInPx. It has no
     * SerializedName, unlike the other fields, and it reads 0 until it is set.
     */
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

    public List<GroupTable> getGroupTables() {
        return mGroupTables;
    }

    public void setGroupTables(List<GroupTable> groupTables){
        this.mGroupTables = groupTables;
    }

    /**
     * Builds a new map on every call, keyed by each group's getId(). The result is an empty map
     * when mGroupTables is null or empty. When two groups share an id, put lets the later one in
     * the list replace the earlier. A group with a null id still goes in, because HashMap accepts
     * a null key.
     */
    public Map<String, GroupTable> getGroupTableHashMap() {
        Map<String,GroupTable> map = new HashMap<>();
        if (mGroupTables == null || mGroupTables.isEmpty()) {
            return map;
        }

        for (GroupTable groupTable : mGroupTables) {
            map.put(groupTable.getId(), groupTable);
        }
        return map;
    }

    public void setFinalRowHeightInPx(int rowHeight) {
        this.mFinalRowHeightInPx = rowHeight;
    }

    public int getFinalRowHeightInPx() {
        return mFinalRowHeightInPx;
    }

    /**
     * Shallow copy: visibleColumnsId, header, tableRows and mGroupTables are the same list objects
     * as in other, so editing rows through either object shows in both. other must not be null.
     */
    public TableRanking(TableRanking other) {
        chartName = other.getChartName();
        unit = other.getUnit();
        searchId = other.getSearchId();
        searchHint = other.getSearchHint();
        objectType = other.getObjectType();
        visibleColumnsId = other.getVisibleColumnsId();
        header = other.getHeader();
        tableRows = other.getTableRows();
        mGroupTables = other.getGroupTables();
        mFinalRowHeightInPx = other.getFinalRowHeightInPx();
    }

    /**
     * The no-arg constructor has to be declared, because declaring the copy constructor removes
     * the implicit one. Gson calls a no-arg constructor when one exists.
     */
    public TableRanking() {
    }
}
