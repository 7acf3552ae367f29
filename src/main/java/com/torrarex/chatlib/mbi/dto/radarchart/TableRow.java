/*
 * One row of the ranking table: its id, its cells in rowData, an object id and the id of the group
 * it belongs to. The two helper methods copy row-level data down into every TableCell, the row id
 * or the column types. Both read rowData directly, so rowData must be set before either one is
 * called.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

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

    /*set rowId for cell*/
    public void setRowIdForCell(){
        // Gives every cell this row's rowId, even when it is null. Throws NullPointerException if
        // rowData was never set.
        for (int i = 0; i < rowData.size(); i++) {
            rowData.get(i).setRowId(rowId);
        }
    }

    /**
     * Gives cell i the type of column definition i and stops at the shorter list. With 5
     * definitions and 3 cells, cells 0 to 2 get types and the method returns at i = 3. With 3
     * definitions and 5 cells, cells 3 and 4 keep their old type.
     */
    public void setCellType(List<TableColumnDefine> mListColumDefines) {
        for (int i = 0; i < mListColumDefines.size(); i++) {
            if(i >= rowData.size()){
                return;
            }
            TableCell cell = this.rowData.get(i);
            cell.setType(mListColumDefines.get(i).getType());
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
