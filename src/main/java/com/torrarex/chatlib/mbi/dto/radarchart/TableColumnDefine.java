/*
 * Describes one table column: its name, id, optional sortable flag and a type string drawn from
 * the constants here.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import java.io.Serializable;

/**
 * Column define for table
 */
public class TableColumnDefine implements Serializable {
    private String columnName;
    /**
     * Not the column's position: style columns use the style id, so lookups by position ignore it.
     */
    private Integer columnId;
    /**
     * Null is treated as not sortable by both the width calculation and header binding.
     */
    private Boolean sortable;

    // column type, one of the constants below
    private String type;

    /**
     * Type strings are compared case-insensitively. VALUE, RANK and PERCENT sort numerically,
     * STAFF_NAME and UNIT_NAME sort by sort text, and STT hides the sort arrow.
     */
    public static final String VALUE = "VALUE";
    public static final String RANK = "RANK";
    public static final String PERCENT = "PERCENT";
    public static final String STAFF_NAME = "STAFF_NAME";
    public static final String UNIT_NAME = "UNIT_NAME";
    public static final String STT = "STT";
    public static final String PERFORM_INFO = "PERFORM_INFO";
    public static final String DELTA_INFO = "DELTA_INFO";
    public static final String TRENDS = "TRENDS";
    public static final String TRENDS_LINE = "TRENDS_LINE";

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getSortable() {
        return sortable;
    }

    public void setSortable(Boolean sortable) {
        this.sortable = sortable;
    }

    public Integer getColumnId() {
        return columnId;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }
}
