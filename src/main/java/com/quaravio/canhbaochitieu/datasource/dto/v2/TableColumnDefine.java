/*
 * Describes one column of a ranking table: its display name, numeric id, a type string and a
 * nullable sortable flag. TableRow.setCellType copies this type onto the cell at the same
 * position, so header order must match cell order.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

public class TableColumnDefine implements Serializable {
    
    /**
     * These are string constants whose values equal their own names.
     */
    public static final String STT = "STT";
    public static final String STAFF_NAME = "STAFF_NAME";
    public static final String VALUE = "VALUE";
    public static final String TRENDS = "TRENDS";
    public static final String RANK = "RANK";
    public static final String UNIT_NAME = "UNIT_NAME";
    public static final String PERCENT = "PERCENT";
    public static final String TRENDS_LINE = "TRENDS_LINE";
    public static final String PERFORM_INFO = "PERFORM_INFO";
    public static final String DELTA_INFO = "DELTA_INFO";

    private String columnName;
    private Integer columnId;
    private String type;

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

    /**
     * This is boxed, so null is possible and distinct from false; callers that unbox it must
     * handle null.
     */
    private Boolean sortable;

    public Integer getColumnId() {
        return columnId;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }

}
