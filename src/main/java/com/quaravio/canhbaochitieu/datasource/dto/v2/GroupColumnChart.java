/*
 * Holds one grouped column chart: its columns, the piece styles they refer to by id, a name, an
 * object type, a unit, a view-more flag and filter metadata. getMinPercent and getMaxPercent scan
 * the columns for the percent range. getMapStylePeice indexes the styles by id, and resort
 * reverses the column order in place.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GroupColumnChart {
    private String chartName;
    private ArrayList<GroupColumnPieceStyle> columnPieceStyles;
    private ArrayList<GroupColumn> columns;
    private String objectType;
    private String unit;
    private boolean viewMore;
    private FilterMetadata filterMetadata;

    /**
     * Returns 0 for an empty list; columns must not be null. The scan is seeded from the first
     * column's percent, or from 0 when that column or its percent is null, and null entries are
     * skipped. Example: percents 4, 2, null, 7 give 2. Percents null, 5, 3 give 0, because the
     * seed stays 0 and neither value is below it.
     */
    public float getMinPercent() {
        if (columns.size() == 0) {
            return 0;
        }
        float min = 0;
        if (columns.get(0) != null && columns.get(0).getPercent() != null) {
            min = columns.get(0).getPercent();
        }
        for (GroupColumn column : columns) {
            if (column != null && column.getPercent() != null && column.getPercent() < min) {
                min = column.getPercent();
            }
        }
        return min;
    }

    /**
     * Mirrors getMinPercent and is seeded the same way. Percents null, -5, -3 give 0, while 4, 2,
     * 7 give 7.
     */
    public float getMaxPercent() {
        if (columns.size() == 0) {
            return 0;
        }

        float max = 0;
        if (columns.get(0) != null && columns.get(0).getPercent() != null) {
            max = columns.get(0).getPercent();
        }
        for (GroupColumn column : columns) {
            if (column != null && column.getPercent() != null && column.getPercent() > max) {
                max = column.getPercent();
            }
        }
        return max;

    }


    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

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

    public ArrayList<GroupColumnPieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public void setColumnPieceStyles(ArrayList<GroupColumnPieceStyle> columnPieceStyles) {
        this.columnPieceStyles = columnPieceStyles;
    }

    public ArrayList<GroupColumn> getColumns() {
        return columns;
    }

    public void setColumns(ArrayList<GroupColumn> columns) {
        this.columns = columns;
    }

    /**
     * Builds a new map on every call, and columnPieceStyles must not be null. When two styles
     * share an id, the later one in the list wins.
     */
    public HashMap<Integer, GroupColumnPieceStyle> getMapStylePeice() {
        HashMap<Integer, GroupColumnPieceStyle> mapPieceStyle = new HashMap<>();
        for (GroupColumnPieceStyle pieceStyle : columnPieceStyles) {
            mapPieceStyle.put(pieceStyle.getId(), pieceStyle);
        }
        return mapPieceStyle;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    public GroupColumnChart setViewMore(boolean viewMore) {
        this.viewMore = viewMore;
        return this;
    }

    /**
     * Reverses the shared list in place, so every holder of getColumns sees the new order. Calling
     * it twice restores the original order.
     */
    public void resort() {
        Collections.reverse(columns);
    }

    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    public void setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
    }
}
