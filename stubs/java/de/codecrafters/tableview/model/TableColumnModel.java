// Stand-in for SortableTableView's TableColumnModel (de.codecrafters.tableview:tableview): how many columns a table has and how wide each is.
package de.codecrafters.tableview.model;

public abstract class TableColumnModel {

    private int columnCount;

    protected TableColumnModel(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Width in pixels of the column, given the table's own width.
     */
    public abstract int getColumnWidth(int columnIndex, int tableWidthInPx);
}
