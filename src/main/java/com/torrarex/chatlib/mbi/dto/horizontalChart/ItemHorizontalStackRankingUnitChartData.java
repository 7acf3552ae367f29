package com.torrarex.chatlib.mbi.dto.horizontalChart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;

import java.util.HashMap;
import java.util.List;

/**
 * Horizontal stacked ranking chart: one column per unit, pieces styled by the piece styles.
 * updateData computes the percent range the axes are scaled from.
 */
public class ItemHorizontalStackRankingUnitChartData {

    @SerializedName("chartName")
    private String chartName;

    @SerializedName("unit")
    private String unit;

    @SerializedName("viewMore")
    private boolean viewMore;

    @SerializedName("columnPieceStyles")
    private List<GroupColumnPieceStyle> columnPieceStyles;

    @SerializedName("columns")
    private List<GroupColumn> columns;

    private float maxPercent;

    private float minPercent;

    public String getChartName() {
        return chartName;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    public List<GroupColumnPieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public List<GroupColumn> getColumns() {
        return columns;
    }

    /**
     * Styles keyed by their Integer id, built anew on each call. When ids repeat, the last style
     * wins. Returned raw because callers read it both as an Integer-keyed and as a plain map;
     * lookups are by the pieces' Integer style ids.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public HashMap getMapStylePeice() {
        HashMap<Integer, GroupColumnPieceStyle> map = new HashMap<>();
        if (columnPieceStyles == null) {
            return map;
        }
        for (GroupColumnPieceStyle style : columnPieceStyles) {
            if (style != null) {
                map.put(style.getId(), style);
            }
        }
        return map;
    }

    public float getMaxPercent() {
        return maxPercent;
    }

    public float getMinPercent() {
        return minPercent;
    }

    /**
     * Takes the largest and smallest column percent. With no columns both stay 0.
     */
    public void updateData() {
        maxPercent = 0;
        minPercent = 0;
        if (columns == null) {
            return;
        }
        boolean first = true;
        for (GroupColumn column : columns) {
            if (column == null) {
                continue;
            }
            if (first) {
                maxPercent = column.getPercent();
                minPercent = column.getPercent();
                first = false;
            } else {
                maxPercent = Math.max(maxPercent, column.getPercent());
                minPercent = Math.min(minPercent, column.getPercent());
            }
        }
    }
}
