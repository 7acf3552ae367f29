/*
 * Holds one row of a ranking table: its id, owning object and group ids, and its ordered cells.
 * Both helper methods push row data into the cells and need rowData to be set first.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableRow implements Serializable {

    private Integer rowId;
    private ArrayList<TableCell> rowData;
    private String objectId;
    private String groupId;

    public Integer getRowId() {
        return rowId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public ArrayList<TableCell> getRowData() {
        return rowData;
    }

    public void setRowData(ArrayList<TableCell> rowData) {
        this.rowData = rowData;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Copies this row's rowId onto every cell. A null rowData throws NullPointerException.
     */
    public void setRowIdForCell() {
        for (int i = 0; i < rowData.size(); i++) {
            rowData.get(i).setRowId(rowId);
        }
    }

    /**
     * Pairs header column i with cell i. With 3 headers and 2 cells, cells 0 and 1 get their type
     * and the method returns at i = 2. Cells beyond the header count keep their old type.
     */
    public void setCellType(List<TableColumnDefine> header) {
        for (int i = 0; i < header.size() ; i++){
            if (i >= rowData.size()) {
                return;
            }
            TableCell cell = rowData.get(i);
            cell.setType(header.get(i).getType());
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
