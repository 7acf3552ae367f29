/*
 * Builds MPAndroidChart stacked vertical bar data from a list of grouped columns, each holding
 * pieces whose style ids point into a list of styles that give color, title and object id. The
 * setters must be called before updateData, which then pads empty columns, builds legends from the
 * longest column, and collects labels. It also builds two BarData objects, one stacking values and
 * one stacking percents, each with one data set per column. The id-to-style map built in
 * updateData is shared state: the bar builders and getGroupDetail read it later to turn a tapped
 * entry or column index into a popover with per-piece legends.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;
import android.graphics.Point;

import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.common.collect.Lists;
import com.google.common.primitives.Floats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ItemVerticalStackColumnChartData extends FilterMetaDataDTO
        implements ServiceAdapter.ItemServiceCallback {


    /**
     * A column's index in this list is both its bar's x position and the index of its data set.
     */
    private List<GroupColumn> columns;

    private String chartName;

    private String unit;

    private String objectType;

    private String titleUnit;

    private List<GroupColumnPieceStyle> columnPieceStyles;

    /**
     * These stay null until updateData finds at least one column with pieces.
     * getGroupDetail(BarEntry) returns null while the percent data is still null.
     */
    private BarData mBarDataValue, mBarDataPercent;

    private List<ItemLegend> itemLegends;

    private List<String> labels;

    /**
     * Built at the start of every updateData call, even when there are no columns. The bar
     * builders and getGroupDetail read it, so getGroupDetail needs updateData to have run first.
     */
    private Map<Integer, GroupColumnPieceStyle> columnPieceStylesMap;

    /**
     * updateData sets this to true when any piece of the longest column has a draw value.
     * updateData itself never sets it back to false.
     */
    private boolean isDrawUsingDrawValue = false;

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

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setColumnPieceStyles(List<GroupColumnPieceStyle> columnPieceStyles) {
        this.columnPieceStyles = columnPieceStyles;
    }

    public List<GroupColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<GroupColumn> columns) {
        this.columns = columns;
    }

    /**
     * Starts from 0, so the result is never above 0. For percents 5, -3 and 8 it returns -3; when
     * every percent is positive, or the columns are null, it returns 0.
     */
    public float getMinPercent() {
        float minPercent = 0;

        if (columns != null) {
            for (GroupColumn column : columns) {
                if (column.getPercent() < minPercent) {
                    minPercent = column.getPercent();
                }
            }
        }

        return minPercent;
    }

    /**
     * The counterpart of getMinPercent, starting from 0, so the result is never below 0. For
     * percents 5, -3 and 8 it returns 8.
     */
    public float getMaxPercent() {
        float maxPercent = 0;
        if (columns != null) {
            for (GroupColumn column : columns) {
                if (column.getPercent() > maxPercent) {
                    maxPercent = column.getPercent();
                }
            }
        }

        return maxPercent;
    }

    public BarData getBarDataValue() {
        return mBarDataValue;
    }

    public BarData getmBarDataPercent() {
        return mBarDataPercent;
    }

    /**
     * Legends and labels are replaced on every call, so calling it again does not duplicate them.
     * The style map is rebuilt before the empty check, so it is non-null even when there are no
     * columns.
     */
    public void updateData() {
        itemLegends = new ArrayList<>();
        labels = new ArrayList<>();
        List<IBarDataSet> dataSetValue = new ArrayList<>();
        List<IBarDataSet> dataSetPercent = new ArrayList<>();
        List<Integer> maxColorList;
        maxColorList = new ArrayList<>();
        columnPieceStylesMap = getMapStylePeice();
        if (columns == null || columns.isEmpty()) {
            return;
        }

        // posLongGroup stays -1 when no column has pieces. updateData then returns without
        // assigning either BarData, so they keep whatever value they had before.
        int biggestSize = 0, posLongGroup = -1;

        // tim column co kich thuoc lon nhat
        // bo sung phan tu rong cho cac column khong co phan tu
        for (int i = 0; i < columns.size(); i++) {
            GroupColumn column = columns.get(i);
            if (column != null && column.getDataColumnPieces() != null && !column.getDataColumnPieces().isEmpty()) {
                // The comparison is strict, so among columns of equal length the first one wins.
                // Sizes 2, 3 and 3 give biggestSize 3 and posLongGroup 1.
                if (column.getDataColumnPieces().size() > biggestSize) {
                    biggestSize = column.getDataColumnPieces().size();
                    posLongGroup = i;
                }
            }
        }
        if (posLongGroup == -1)
            return;

        // Each column with null or empty pieces gets biggestSize placeholder pieces, each made
        // with arguments 0f, 0f and 100. Every column therefore has a stack to draw.
        for (GroupColumn column : columns) {
            if (column.getDataColumnPieces() == null || column.getDataColumnPieces().isEmpty()) {
                List<DataColumnPiece> columnPieces = new ArrayList<>();
                for (int i = 0; i < biggestSize; i++) {
                    columnPieces.add(new DataColumnPiece(0f, 0f, 100));
                }
                column.setDataColumnPieces(columnPieces);
            }
        }

        //lay item co nhieu item nhat
        for (DataColumnPiece dataColumnPiece : columns.get(posLongGroup).getDataColumnPieces()) {
            GroupColumnPieceStyle columnPieceStyle = columnPieceStylesMap.get(dataColumnPiece.getStyleId());
            if (columnPieceStyle == null) {
                columnPieceStyle = new GroupColumnPieceStyle(100, "#ffffff", "", null);
            }
            ItemLegend itemLegend = new ItemLegend(columnPieceStyle.getTitle(), ViewUtils.parseColor(columnPieceStyle.getColor()), "", "");
            itemLegend.setObjectType(objectType);
            if (columnPieceStyle.getObjectId() != null) {
                itemLegend.setObjectId(columnPieceStyle.getObjectId());
            }
            itemLegend.setLegendType(LegendType.BARCHART);

            itemLegends.add(itemLegend);

            maxColorList.add(ViewUtils.parseColor(columnPieceStyle.getColor()));
            if (dataColumnPiece.getDrawValue() != null) {
                isDrawUsingDrawValue = true;
            }
        }

        // Each column adds exactly one label and one value data set in column order, with
        // getBarEntryValue adding an empty set when it cannot build one. This keeps the value data
        // set index equal to the column index, which getGroupDetail(BarEntry) relies on.
        for (int i = 0; i < columns.size(); i++) {
            labels.add(columns.get(i).getLabel());
            getBarEntryValue(dataSetValue, i);
            getBarEntryPercent(dataSetPercent, i);
        }


        mBarDataValue = new BarData(dataSetValue);
        mBarDataPercent = new BarData(dataSetPercent);
    }

    /**
     * Returns an empty map when no styles were set. If two styles share an id, the later one wins.
     */
    private HashMap<Integer, GroupColumnPieceStyle> getMapStylePeice() {
        HashMap<Integer, GroupColumnPieceStyle> map = new HashMap<>();
        if (columnPieceStyles == null) return map;

        for (GroupColumnPieceStyle columnPiece : columnPieceStyles) {
            map.put(columnPiece.getId(), columnPiece);
        }
        return map;
    }

    /**
     * Builds one BarEntry at x = position whose stacked y values are the pieces' draw values,
     * falling back to their values. A piece with neither value is skipped together with its color,
     * so colors stay aligned with the stack. For example, the pieces (draw null, value 4), (draw
     * 2, value 10) and (null, null) give the stack [4, 2] with two colors.
     */
    private void getBarEntryValue(List<IBarDataSet> barDataSets, int postion) {
        if (columns.size() > postion && columns.get(postion) != null && columns.get(postion).getDataColumnPieces() != null) {
            int numb = columns.get(postion).getDataColumnPieces().size();
            List<Integer> colorList = new ArrayList<>();
            List<Float> listValues = new ArrayList<>();

            for (int i = 0; i < numb; i++) {

                Float drawValue;
                if (columns.get(postion).getDataColumnPieces().get(i).getDrawValue() != null) {
                    drawValue = columns.get(postion).getDataColumnPieces().get(i).getDrawValue();
                } else {
                    drawValue = columns.get(postion).getDataColumnPieces().get(i).getValue();
                }

                if (drawValue != null) {
                    listValues.add(drawValue);
                    GroupColumnPieceStyle columnPieceStyle = columnPieceStylesMap.get(columns.get(postion).getDataColumnPieces().get(i).getStyleId());
                    if (columnPieceStyle != null) {
                        colorList.add(ViewUtils.parseColor(columnPieceStyle.getColor()));
                    } else {
                        colorList.add(Color.BLACK);

                    }
                }


            }

            List<BarEntry> barEntries = new ArrayList<>();
            BarEntry barEntry1 = new BarEntry((postion), Floats.toArray(listValues), columns.get(postion).getLabel());

            barEntries.add(barEntry1);

            BarDataSet barDataSet = new BarDataSet(barEntries, "");

            // MPAndroidChart needs at least one color in a data set, so black is used when every
            // piece was skipped.
            if (colorList.isEmpty()) {
                colorList.add(Color.BLACK);
            }
            barDataSet.setColors(colorList);
            // A highlight alpha of 0 keeps a tapped bar from being tinted.
            barDataSet.setHighLightAlpha(0);

            barDataSets.add(barDataSet);
        } else {
            // Adding an empty set keeps the data set indices aligned with the column indices.
            barDataSets.add(new BarDataSet(new ArrayList<BarEntry>(), ""));
        }

    }

    /**
     * Works like getBarEntryValue but falls back to the percent instead of the value. The draw
     * value still takes precedence, so pieces with a draw value carry the same number in both data
     * sets.
     */
    private void getBarEntryPercent(List<IBarDataSet> barDataSets, int postion) {
        if (columns.size() > postion && columns.get(postion) != null && columns.get(postion).getDataColumnPieces() != null) {
            int numb = columns.get(postion).getDataColumnPieces().size();
            List<Float> listValues = new ArrayList<>();
            List<Integer> colorList = new ArrayList<>();
            for (int i = 0; i < numb; i++) {
                Float drawValue;
                if (columns.get(postion).getDataColumnPieces().get(i).getDrawValue() != null) {
                    drawValue = columns.get(postion).getDataColumnPieces().get(i).getDrawValue();
                } else {
                    drawValue = columns.get(postion).getDataColumnPieces().get(i).getPercent();
                }

                if (drawValue != null) {
                    listValues.add(drawValue);
                    GroupColumnPieceStyle columnPieceStyle = columnPieceStylesMap.get(columns.get(postion).getDataColumnPieces().get(i).getStyleId());
                    if (columnPieceStyle != null) {
                        colorList.add(ViewUtils.parseColor(columnPieceStyle.getColor()));
                    } else {
                        colorList.add(Color.BLACK);

                    }
                }
            }
            List<BarEntry> barEntries = new ArrayList<>();
            BarEntry barEntry1 = new BarEntry((postion), Floats.toArray(listValues), columns.get(postion).getLabel());

            barEntries.add(barEntry1);

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            if (colorList.isEmpty()) {
                colorList.add(Color.BLACK);
            }
            barDataSet.setColors(colorList);
            barDataSet.setHighLightAlpha(0);

            barDataSets.add(barDataSet);
        }

    }

    public List<ItemLegend> getListLegends() {
        return itemLegends;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    /**
     * Finds which BarData contains the entry and uses that data set's index as the column
     * position. It always asks for formatted values, not raw ones.
     */
    @Override
    public PopOverChartModel getGroupDetail(BarEntry barEntry) {
        PopOverChartModel popOverModelValue = null;
        if (mBarDataPercent == null) {
            return popOverModelValue;
        }
        // The entry comes from the data the chart draws: the value data or the percent data.
        BarData barData = mBarDataValue.getDataSetForEntry(barEntry) != null ? mBarDataValue : mBarDataPercent;
        IBarDataSet dataSet = barData.getDataSetForEntry(barEntry);
        int index = barData.getIndexOfDataSet(dataSet);
        return getGroupDetail(index, false);
    }

    /**
     * Returns null when the position is past the last column or the column has no pieces. For each
     * piece, the value is its view value in raw mode or its formatted number otherwise, and a
     * missing value or percent becomes "N/A". In raw mode the percent is dropped. Pieces whose
     * style id has no style are left out of the legends.
     */
    public PopOverChartModel getGroupDetail(int position, boolean isRawValue) {
        PopOverChartModel popOverModel = new PopOverChartModel();

        List<ItemLegend> itemLegends = new ArrayList<>();
        if (position < columns.size() && columns.get(position).getDataColumnPieces() != null) {
            for (int i = 0; i < columns.get(position).getDataColumnPieces().size(); i++) {

                String value = null;
                if (columns.get(position).getDataColumnPieces().get(i).getValue() != null) {
                    if (isRawValue) {
                        value = columns.get(position).getDataColumnPieces().get(i).getViewValue();
                    } else {
                        value = NumberUtils.formatValue(columns.get(position).getDataColumnPieces().get(i).getValue());
                    }
                }


                String percent = columns.get(position).getDataColumnPieces().get(i).getPercentString();
                String viewValue = columns.get(position).getDataColumnPieces().get(i).getViewValue();
                if (StringUtils.isEmpty(value)) {
                    value = "N/A";
                }
                if (StringUtils.isEmpty(percent)) {
                    percent = "N/A";
                }
                if (isRawValue) {
                    //neu la raw value thi khong in so phan tram
                    percent = null;
                }

                GroupColumnPieceStyle columnPieceStyle = columnPieceStylesMap.get(columns.get(position).getDataColumnPieces().get(i).getStyleId());
                if (columnPieceStyle != null) {
                    // prefer the view value over the formatted value when present
                    if (viewValue != null) {
                        value = viewValue;
                    }
                    ItemLegend itemLegend = new ItemLegend(columnPieceStyle.getTitle(), ViewUtils.parseColor(columnPieceStyle.getColor()), percent, value);
                    itemLegend.setValue(columns.get(position).getDataColumnPieces().get(i).getValue());
                    itemLegend.setObjectType(objectType);
                    String objectId = columnPieceStyle.getObjectId();
                    if (objectId != null) {
                        itemLegend.setObjectId(objectId);
                    }
                    itemLegend.setLegendType(LegendType.BARCHART);

                    itemLegends.add(itemLegend);
                }
            }
            String title = chartName != null ? chartName : "";
            popOverModel.setTitle(title);
            // The label and the event text are joined with no separator, so "T1" and " (x)" give
            // "T1 (x)".
            popOverModel.setColumnValue(columns.get(position).getLabel() + columns.get(position).getEventText());
            // Sorts with ItemLegend's own comparator, then reverses that order. Lists.reverse
            // returns a reversed view of the sorted list.
            Collections.sort(itemLegends, new ItemLegend());
            itemLegends = Lists.reverse(itemLegends);
            popOverModel.setItemLegends(itemLegends);
            return popOverModel;
        } else {
            return null;
        }
    }

    /**
     * Returns a Point whose x is the index of the longest column and whose y is its piece count.
     * Null columns give (0, 0), and ties keep the first column, so sizes 1, 4 and 4 give (1, 4).
     */
    public Point getMaxNumberLegend() {
        int biggestSize = 0, posLongGroup = 0;
        Point point = new Point(posLongGroup, biggestSize);
        if (columns == null) {
            return point;
        }

        // tim column co kich thuoc lon nhat
        for (int i = 0; i < columns.size(); i++) {
            GroupColumn column = columns.get(i);
            if (column != null && column.getDataColumnPieces() != null) {
                if (column.getDataColumnPieces().size() > biggestSize) {
                    biggestSize = column.getDataColumnPieces().size();
                    posLongGroup = i;
                }
            }
        }

        point.set(posLongGroup, biggestSize);
        return point;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isAdjusted;

    public boolean isAdjusted() {
        return isAdjusted;
    }

    public ItemVerticalStackColumnChartData setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
        return this;
    }

    public boolean isDrawUsingDrawValue() {
        return isDrawUsingDrawValue;
    }

    public void setDrawUsingDrawValue(boolean drawUsingDrawValue) {
        isDrawUsingDrawValue = drawUsingDrawValue;
    }
}
