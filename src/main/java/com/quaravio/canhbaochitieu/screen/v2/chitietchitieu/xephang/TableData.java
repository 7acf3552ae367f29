/*
 * Holds one table's column headers, column widths, row cells and labels, and filters rows by a
 * text key against one chosen column. The constructor keeps a copy of the starting rows in
 * fullCells, and filter searches that copy. Rows set later through setCells are returned by
 * getCells but are not searched. getColumnSearchIndex turns the columnSearch id into a header
 * position, and filter uses that position to read one cell per row. Setters return this so calls
 * can be chained.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TableData implements Serializable {
    private Integer columnSearch;
    private List<TableColumnDefine> headers;
    private List<List<TableCell>> cells;
    /**
     * Shallow copy of the constructor's cells list. Only filter reads it, and no setter replaces
     * it.
     */
    private List<List<TableCell>> fullCells;
    private String mTitle;
    private String mUnit;
    private String objectType;
    private String hint;
    private List<Float> columnMaxWidths = new ArrayList<>();

    private ArrayList<TableRow> tableRows;

    public TableData(List<Float> columnMaxWidths, List<TableColumnDefine> headers, List<List<TableCell>> cells) {
        this.columnMaxWidths = columnMaxWidths;
        this.headers = headers;
        this.cells = cells;
        // The ArrayList copy constructor needs a non-null collection, so cells must not be null
        // here. The copy shares the row lists themselves.
        fullCells = new ArrayList<>(cells);
    }

    public List<Float> getColumnMaxWidths() {
        return columnMaxWidths;
    }

    public TableData setColumnMaxWidths(List<Float> columnMaxWidths) {
        this.columnMaxWidths = columnMaxWidths;
        return this;
    }

    public List<TableColumnDefine> getHeaders() {
        return headers;
    }

    public TableData setHeaders(List<TableColumnDefine> headers) {
        this.headers = headers;
        return this;
    }

    public List<List<TableCell>> getCells() {
        return cells;
    }

    public TableData setCells(List<List<TableCell>> cells) {
        this.cells = cells;
        return this;
    }

    public String getmTitle() {
        return mTitle;
    }

    public TableData setmTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public String getmUnit() {
        return mUnit;
    }

    public TableData setmUnit(String mUnit) {
        this.mUnit = mUnit;
        return this;
    }

    public Integer getColumnSearch() {
        return columnSearch;
    }

    public TableData setColumnSearch(Integer columnSearch) {
        this.columnSearch = columnSearch;
        return this;
    }

    /**
     * Joins title and unit with a space and parentheses. For example, title Revenue with unit %
     * gives "Revenue (%)", and a null title with unit kg gives " (kg)". An empty or null unit adds
     * nothing.
     */
    public String getTitleWithUnit() {
        StringBuilder builder = new StringBuilder();
        if (mTitle != null)
            builder.append(mTitle);
        if (StringUtils.isNotEmpty(mUnit)) {
            builder.append(" ");
            builder.append("(" + mUnit + ")");
        }

        return builder.toString();
    }

    /**
     * Returns 0, the first column, when no search column is set. Otherwise it returns the position
     * of the first header whose column id matches columnSearch, or -1 when none matches.
     */
    private int getColumnSearchIndex() {
        if (columnSearch == null)
            return 0;
        int columnIdSearchIndex = -1;
        for (int i = 0; i < headers.size(); i++) {
            if (columnSearch == headers.get(i).getColumnId()) {
                columnIdSearchIndex = i;
                break;
            } else {
                columnIdSearchIndex = -1;
            }

        }


        return columnIdSearchIndex;
    }

    //Tìm kiếm với key trống sẽ trả về toàn bộ dữ liệu.
    public List<List<TableCell>> filter(String key) {
        int columnIdSearchIndex = getColumnSearchIndex();
        // With no matching column there is no filtering, and the current cells are returned as
        // they are.
        if (columnIdSearchIndex == -1) return cells;

        List<List<TableCell>> mFilterCells = new ArrayList<>();

        // With no saved rows the result is an empty list, which the activity shows as its empty
        // message.
        if (fullCells == null) return mFilterCells;

        // Matching rows keep their original order and are added as the same list objects. For
        // example, key "abc" keeps a row whose search cell reads "XABCY".
        for (List<TableCell> list : fullCells) {
            if (list == null) continue;
            // Rows shorter than the search column never match. The cell text has accents stripped
            // and is lowercased, and the key is treated the same way.
            if (columnIdSearchIndex < list.size() && com.quaravio.utils.StringUtils.stripAccent(list.get(columnIdSearchIndex).
                    getMainContent()).toLowerCase().contains(com.quaravio.utils.StringUtils.stripAccent(key).toLowerCase())) {
                mFilterCells.add(list);
            }
        }

        return mFilterCells;
    }

    public String getHint() {
        return hint;
    }

    public TableData setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public ArrayList<TableRow> getTableRows() {
        return tableRows;
    }

    public TableData setTableRows(ArrayList<TableRow> tableRows) {
        this.tableRows = tableRows;
        return this;
    }

    public String getObjectType() {
        return objectType;
    }

    public TableData setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }
}
