// Stand-in for SortableTableView's TableColumnPxWidthModel (de.codecrafters.tableview:tableview): fixed column widths in pixels.
package de.codecrafters.tableview.model;

import java.util.HashMap;
import java.util.Map;

public class TableColumnPxWidthModel extends TableColumnModel {

    private final int defaultColumnWidth;
    private final Map<Integer, Integer> columnWidths = new HashMap<>();

    /**
     * Every column is defaultColumnWidthInPx wide until setColumnWidth changes it.
     */
    public TableColumnPxWidthModel(int columnCount, int defaultColumnWidthInPx) {
        super(columnCount);
        this.defaultColumnWidth = defaultColumnWidthInPx;
    }

    public void setColumnWidth(int columnIndex, int widthInPx) {
        columnWidths.put(columnIndex, widthInPx);
    }

    @Override
    public int getColumnWidth(int columnIndex, int tableWidthInPx) {
        Integer width = columnWidths.get(columnIndex);
        return width != null ? width : defaultColumnWidth;
    }
}
