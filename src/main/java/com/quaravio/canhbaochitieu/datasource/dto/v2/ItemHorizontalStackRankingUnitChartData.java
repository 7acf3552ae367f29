package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;

import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.common.primitives.Floats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Horizontal stacked ranking of units by percent: one column per unit, each split into pieces
 * styled by columnPieceStyles. updateData must run before getBarDataPercent or getGroupDetail.
 */
public class ItemHorizontalStackRankingUnitChartData implements Serializable {

    private String chartName;
    private String subTitle;
    private String unit;
    private List<GroupColumn> columns;
    private List<GroupColumnPieceStyle> columnPieceStyles;
    private boolean viewMore;

    private transient HashMap<Integer, GroupColumnPieceStyle> mapStylePiece;
    private transient BarData barDataPercent;

    public String getChartName() {
        return chartName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUnit() {
        return unit;
    }

    public List<GroupColumn> getColumns() {
        return columns;
    }

    public List<GroupColumnPieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    /**
     * Style id to style. A null style list gives an empty map; a repeated id keeps the later
     * style.
     */
    public HashMap<Integer, GroupColumnPieceStyle> getMapStylePeice() {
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

    /**
     * Smallest column percent, never above 0.
     */
    public float getMinPercent() {
        float min = 0;
        if (columns != null) {
            for (GroupColumn column : columns) {
                if (column != null && column.getPercent() != null && column.getPercent() < min) {
                    min = column.getPercent();
                }
            }
        }
        return min;
    }

    /**
     * Largest column percent, never below 0.
     */
    public float getMaxPercent() {
        float max = 0;
        if (columns != null) {
            for (GroupColumn column : columns) {
                if (column != null && column.getPercent() != null && column.getPercent() > max) {
                    max = column.getPercent();
                }
            }
        }
        return max;
    }

    /**
     * Builds the style map and the percent bar data: one data set per column, in column order,
     * so a data set's index is its column position. Each piece draws its draw value, or its
     * percent when it has none; pieces with neither are skipped.
     */
    public void updateData() {
        mapStylePiece = getMapStylePeice();
        List<IBarDataSet> dataSets = new ArrayList<>();
        if (columns != null) {
            for (int i = 0; i < columns.size(); i++) {
                GroupColumn column = columns.get(i);
                List<Float> values = new ArrayList<>();
                List<Integer> colors = new ArrayList<>();
                if (column != null && column.getDataColumnPieces() != null) {
                    for (DataColumnPiece piece : column.getDataColumnPieces()) {
                        Float drawValue = piece.getDrawValue() != null ? piece.getDrawValue() : piece.getPercent();
                        if (drawValue == null) {
                            continue;
                        }
                        values.add(drawValue);
                        GroupColumnPieceStyle style = mapStylePiece.get(piece.getStyleId());
                        colors.add(style != null && style.getColor() != null ? ViewUtils.parseColor(style.getColor()) : Color.BLACK);
                    }
                }
                if (colors.isEmpty()) {
                    colors.add(Color.BLACK);
                }
                List<BarEntry> entries = new ArrayList<>();
                entries.add(new BarEntry(i, Floats.toArray(values), column == null ? null : column.getLabel()));
                BarDataSet dataSet = new BarDataSet(entries, "");
                dataSet.setColors(colors);
                dataSet.setHighLightAlpha(0);
                dataSets.add(dataSet);
            }
        }
        barDataPercent = new BarData(dataSets);
    }

    public BarData getBarDataPercent() {
        if (barDataPercent == null) {
            updateData();
        }
        return barDataPercent;
    }

    /**
     * Popover for the column at position: chart name, the column label, and one legend per
     * styled piece with its value and percent ("N/A" when missing). Null when position is past
     * the last column.
     */
    public PopOverChartModel getGroupDetail(int position) {
        if (columns == null || position < 0 || position >= columns.size() || columns.get(position) == null) {
            return null;
        }
        if (mapStylePiece == null) {
            mapStylePiece = getMapStylePeice();
        }
        GroupColumn column = columns.get(position);
        List<ItemLegend> itemLegends = new ArrayList<>();
        if (column.getDataColumnPieces() != null) {
            for (DataColumnPiece piece : column.getDataColumnPieces()) {
                GroupColumnPieceStyle style = mapStylePiece.get(piece.getStyleId());
                if (style == null) {
                    continue;
                }
                String value = piece.getViewValue() != null ? piece.getViewValue()
                        : (piece.getValue() == null ? null : NumberUtils.formatValue(piece.getValue()));
                String percent = piece.getPercentString();
                ItemLegend legend = new ItemLegend(style);
                legend.setViewValue(StringUtils.isEmpty(value) ? "N/A" : value);
                legend.setPercent(StringUtils.isEmpty(percent) ? "N/A" : percent);
                legend.setValue(piece.getValue());
                legend.setLegendType(LegendType.BARCHART);
                itemLegends.add(legend);
            }
        }
        PopOverChartModel model = new PopOverChartModel();
        model.setTitle(chartName != null ? chartName : "");
        model.setColumnValue(column.getLabel() + column.getEventText());
        model.setItemLegends(itemLegends);
        return model;
    }
}
