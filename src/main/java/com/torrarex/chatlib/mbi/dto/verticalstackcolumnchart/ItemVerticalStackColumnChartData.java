/*
 * Holds one stacked column chart as deserialized by Gson (columns, piece styles, name, unit) and
 * turns it into two MPAndroidChart BarData objects, one stacking raw values and one stacking
 * percents, with one data set per column. updateData is the required step: it builds the style
 * lookup map, pads columns that have no pieces, builds the legends and labels, then builds both
 * BarData objects. The getters for legends, labels and bar data return null until updateData has
 * run. getGroupDetail reads the same columns and style map afterwards to build popover content for
 * a tapped column.
 */
package com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart;

import android.graphics.Color;
import android.graphics.Point;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.common.collect.Lists;
import com.google.common.primitives.Floats;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.DataColumnPiece;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GroupColumn;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ItemVerticalStackColumnChartData {
    @SerializedName(value = "mBarDataPercent")
    private BarData mBarDataPercent;
    @SerializedName(value = "mBarDataValue")
    private BarData mBarDataValue;
    @SerializedName(value = "chartName")
    private String chartName;
    @SerializedName(value = "unit")
    private String unit;
    @SerializedName(value = "columns")
    private List<GroupColumn> columns;
    @SerializedName(value = "columnPieceStyles")
    private List<GroupColumnPieceStyle>  columnPieceStyles;
    @SerializedName(value = "columnPieceStylesMap")
    private Map<Integer,GroupColumnPieceStyle> columnPieceStylesMap;
    @SerializedName(value = "labels")
    private List<String> labels;

    @SerializedName(value = "objectType")
    private String objectType;

    @SerializedName(value = "titleUnit")
    private String titleUnit;

    public boolean isAdjusted() {
        return isAdjusted;
    }

    public ItemVerticalStackColumnChartData setAdjusted(boolean isAdjusted) {
        this.isAdjusted = isAdjusted;
        return this;
    }

    /**
     * Plain field with no serialized name; the setter returns this so calls can be chained.
     */
    private boolean isAdjusted;

    public boolean isDrawUsingDrawValue() {
        return isDrawUsingDrawValue;
    }

    public void setDrawUsingDrawValue(boolean drawUsingDrawValue) {
        isDrawUsingDrawValue = drawUsingDrawValue;
    }

    /**
     * Set to true in updateData when any piece of the widest column has a drawValue, and never set
     * back to false there.
     */
    private boolean isDrawUsingDrawValue = false;

    private List<ItemLegend> itemLegends;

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
     * Starts from 0, so it returns the most negative column percent, or 0 when columns is null or
     * no percent is below zero; for percents [5, -3, -8] the result is -8.
     */
    public float getMinPercent(){
        float max = 0;
        if(columns!=null)
            for (GroupColumn column : columns){
                if(column.getPercent()<max){
                    max = column.getPercent();
                }
            }
        return max;
    }
    /**
     * Also starts from 0, so the result is never negative; for percents [-2, 40, 15] it returns
     * 40, and for all-negative percents it returns 0.
     */
    public float getMaxPercent(){
        float max = 0;
        if(columns!=null)
            for (GroupColumn column : columns){
                if(column.getPercent()>max){
                    max = column.getPercent();
                }
            }
        return max;
    }

    public BarData getBarDataValue() {
        return mBarDataValue;
    }



    public BarData getmBarDataPercent() {
        return mBarDataPercent;
    }

    /**
     * Legends and labels are replaced on every call. Only the bar data fields are kept from an
     * earlier run when the early return below is taken.
     */
    public void updateData(){
        itemLegends = new ArrayList<>();
        labels = new ArrayList<>();

        List<IBarDataSet> value = new ArrayList<>();
        List<IBarDataSet> percent = new ArrayList<>();
        List<Integer> colorSet = new ArrayList<>();
        columnPieceStylesMap = getMapStylePeice();
        // A null or empty columns list skips everything else, leaving empty legends and labels and
        // the bar data fields unchanged.
        if(columns!=null && !columns.isEmpty()) {
            /**tim vi tri co maxlegend**/
            int maxLengend = 0;
            int indexMaxLegendOfColumnPiece = -1;
            // Finds the first column with the most pieces, using a strict greater-than so ties
            // keep the earlier index; for piece counts [2, 4, 4] this picks index 1, with
            // maxLengend 4.
            for(int i = 0; i< columns.size(); i++){
                GroupColumn item = columns.get(i);
                if(item !=null && item.getDataColumnPieces()!= null &&
                        !item.getDataColumnPieces().isEmpty()){
                    if(item.getDataColumnPieces().size()>maxLengend){
                        maxLengend = item.getDataColumnPieces().size();
                        indexMaxLegendOfColumnPiece = i;
                    }
                }
            }

            // No column has any pieces, so there is nothing to stack and no BarData is built.
            if(indexMaxLegendOfColumnPiece ==-1){
                return;
            }

            // Columns with null or empty pieces get maxLengend placeholder pieces, so every column
            // yields a stacked entry of the widest column's height.
            for(GroupColumn item : columns){
                if(item.getDataColumnPieces() == null || item.getDataColumnPieces().isEmpty()){
                    List<DataColumnPiece>  dataColumnPieces = new ArrayList<>();
                    for(int i =0; i< maxLengend; i++){
                        DataColumnPiece dataColumnPiece = new DataColumnPiece(0f,0f,100);
                        dataColumnPieces.add(dataColumnPiece);
                    }

                    item.setDataColumnPieces(dataColumnPieces);
                }
            }

            /**LAY  LEN LEGEND MAU*/
            for(DataColumnPiece columnPiece : columns.get(indexMaxLegendOfColumnPiece).getDataColumnPieces()){
                GroupColumnPieceStyle groupColumnPieceStyle = columnPieceStylesMap.get(columnPiece.getStyleId());
                if(groupColumnPieceStyle == null){
                    // A piece whose style id is not in the map still gets a legend, built from a
                    // fallback style with a white color and an empty title.
                    groupColumnPieceStyle = new GroupColumnPieceStyle(100,"#ffffff","",null);
                }

                ItemLegend legend = new ItemLegend(groupColumnPieceStyle.getTitle(), Utils.parseColor(groupColumnPieceStyle.getColor()), "", "");
                legend.setObjectType(objectType);
                if(groupColumnPieceStyle.getObjectId()!=null){
                    legend.setObjectId(groupColumnPieceStyle.getObjectId());
                }
                legend.setLegendType(LegendType.BARCHART);
                itemLegends.add(legend);
                colorSet.add(Utils.parseColor(groupColumnPieceStyle.getColor()));

                if(columnPiece.getDrawValue()!=null) {
                    isDrawUsingDrawValue = true;
                    break;
                }
            }

            // Labels and both data set lists are filled in one pass, so label i, value data set i
            // and percent data set i all describe column i.
            for (int i = 0; i< columns.size(); i++){
                labels.add(columns.get(i).getLabel());
                getBarEntryValue(value,i);

                getBarEntryPercent(percent,i);
            }

            mBarDataValue = new BarData(value);
            mBarDataPercent = new BarData(percent);

        }
    }


    /**
     * Duplicate style ids keep the last style in the list; a null style list gives an empty map,
     * and then every lookup misses.
     */
    private HashMap<Integer,GroupColumnPieceStyle> getMapStylePeice(){
        HashMap<Integer,GroupColumnPieceStyle> map = new HashMap<>();
        if(columnPieceStyles == null) return map;

        for (GroupColumnPieceStyle item : columnPieceStyles){
            map.put(item.getId(),item);
        }
        return map;
    }

    /**
     * Adds one data set holding one stacked BarEntry at x = column index, with the column label as
     * entry data. A piece uses its drawValue when set and otherwise its value. Null results are
     * skipped together with their color, so stack values and colors stay aligned. A piece with no
     * matching style is colored black.
     */
    private void getBarEntryValue(List<IBarDataSet> barDataSetList, int indexItemService){

        if(columns.size() > indexItemService && columns.get(indexItemService) != null){
            if(columns.get(indexItemService).getDataColumnPieces() != null){
                int lengthItemPieceService = columns.get(indexItemService).getDataColumnPieces().size();

                List<Integer> colors = new ArrayList<>();
                List<Float> values = new ArrayList<>();
                for (int i = 0; i< lengthItemPieceService; i++){
                    Float value = null;

                    if(columns.get(indexItemService).getDataColumnPieces().get(i).getDrawValue()!=null){
                        value = columns.get(indexItemService).getDataColumnPieces().get(i).getDrawValue();
                    } else {
                        value = columns.get(indexItemService).getDataColumnPieces().get(i).getValue();
                    }

                    if(value!=null ) {
                        values.add(value);

                        GroupColumnPieceStyle pieceStyle = columnPieceStylesMap.get(columns.get(indexItemService).getDataColumnPieces().get(i).getStyleId());
                        if(pieceStyle != null){
                            colors.add(Utils.parseColor(pieceStyle.getColor()));
                        } else {
                            colors.add(Color.BLACK);
                        }
                    }
                }


                List<BarEntry> barEntries = new ArrayList<>();
                BarEntry barEntry = new BarEntry(indexItemService,
                        Floats.toArray(values),columns.get(indexItemService).getLabel());
                barEntries.add(barEntry);

                BarDataSet barDataSet = new BarDataSet(barEntries,"");
                barDataSet.setColors(colors);

                barDataSetList.add(barDataSet);

            } else {
                // Even without pieces, an empty data set is still added so data set positions keep
                // matching column indexes.
                BarDataSet barDataSet = new BarDataSet(new ArrayList<BarEntry>(),"");
                barDataSetList.add(barDataSet);
            }
        } else {
            BarDataSet barDataSet = new BarDataSet(new ArrayList<BarEntry>(),"");
            barDataSetList.add(barDataSet);
        }

    }

    /**
     * Same construction as getBarEntryValue, but a piece falls back to its percent instead of its
     * value. Unlike that method, it adds nothing when a column has no pieces; updateData's padding
     * means columns reaching here there always have pieces.
     */
    private void getBarEntryPercent(List<IBarDataSet> barDataSetList, int indexItemService){

        if(columns.size() > indexItemService && columns.get(indexItemService) != null){
            if(columns.get(indexItemService).getDataColumnPieces() != null){
                int lengthItemPieceService = columns.get(indexItemService).getDataColumnPieces().size();

                List<Float> values = new ArrayList<>();
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i< lengthItemPieceService; i++){
                    Float value = null;
                    if(columns.get(indexItemService).getDataColumnPieces().get(i).getDrawValue()!=null){
                        value =  columns.get(indexItemService).getDataColumnPieces().get(i).getDrawValue();
                    } else {
                        value = columns.get(indexItemService).getDataColumnPieces().get(i).getPercent();
                    }

                    if(value !=null ) {
                        values.add(value);

                        GroupColumnPieceStyle pieceStyle = columnPieceStylesMap.get(columns.get(indexItemService).getDataColumnPieces().get(i).getStyleId());
                        if(pieceStyle != null){
                            colors.add(Utils.parseColor(pieceStyle.getColor()));
                        } else {
                            colors.add(Color.BLACK);
                        }

                    }
                }


                List<BarEntry> barEntries = new ArrayList<>();
                BarEntry barEntry = new BarEntry(indexItemService,
                        Floats.toArray(values),columns.get(indexItemService).getLabel());
                barEntries.add(barEntry);
                BarDataSet barDataSet = new BarDataSet(barEntries,"");

                // When every piece was skipped, one black color is added so the data set never has
                // an empty color list.
                if(colors.isEmpty()){
                    colors.add(Color.BLACK);
                }
                barDataSet.setColors(colors);

                barDataSetList.add(barDataSet);
            }
        }

    }

    public List<ItemLegend> getListLegends(){
        return itemLegends;
    }

    public List<String> getLabels(){return labels;}

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }


    /**
     * Relies on data set index == column index to find the column, in the value or percent data,
     * whichever holds the entry. Returns null before updateData has built the percent data.
     */
    public PopOverChartModel getGroupDetail(BarEntry entry){
        if(this.mBarDataPercent == null){
            return null;
        }

        // updateData assigns both BarData objects together, so non-null percent data means the
        // value data exists too; the entry is looked up first in the value data and then in the
        // percent data.
        BarData barData = this.mBarDataValue.getDataSetForEntry(entry) != null ? this.mBarDataValue : this.mBarDataPercent;
        BarDataSet dataSet = (BarDataSet) barData.getDataSetForEntry(entry);
        return getGroupDetail(barData.getIndexOfDataSet(dataSet),false);
    }


    /**
     * Builds the popover for one column, or returns null when position is past the end of columns
     * or the column has no pieces. For each piece, the value text is its viewValue when
     * isViewValue is true, otherwise its formatted value. A missing or empty value becomes "N/A",
     * as does an empty percent string, and the percent text is dropped entirely in view-value
     * mode. Pieces whose style id has no style are left out of the legend list.
     */
    public PopOverChartModel getGroupDetail(int position,boolean isViewValue){
        PopOverChartModel popOverChartModel = new PopOverChartModel();
        List<ItemLegend> currentListLegends = new ArrayList<>();
        String value;

        if(position<columns.size() && columns.get(position).getDataColumnPieces() != null){
            for(int i=0 ; i< columns.get(position).getDataColumnPieces().size();i++){
                if(columns.get(position).getDataColumnPieces().get(i).getValue()!=null) {
                    if (isViewValue) {
                        value = columns.get(position).getDataColumnPieces().get(i).getViewValue();
                    } else {
                        value = Utils.formatValue(columns.get(position).getDataColumnPieces().get(i).getValue());
                    }
                }  else value = null;

                String percentString = columns.get(position).getDataColumnPieces().get(i).getPercentString();
                if(StringUtils.isEmpty(value)){
                   value = "N/A";
                }

                if(StringUtils.isEmpty(percentString)){
                    percentString = "N/A";
                }

                if(isViewValue) percentString = null;

                GroupColumnPieceStyle style = columnPieceStylesMap.get(columns.get(position).getDataColumnPieces().get(i).getStyleId());

                if(style!=null) {
                    ItemLegend legends = new ItemLegend(style.getTitle(), Utils.parseColor(style.getColor()), percentString, value);
                    legends.setObjectType(objectType);
                    String objectId = style.getObjectId();
                    if (objectId != null) {
                        legends.setObjectId(objectId.toString());
                    }
                    legends.setLegendType(LegendType.BARCHART);

                    currentListLegends.add(legends);
                }
            }

            // The title is the chart name plus the unit in brackets when titleUnit is not empty;
            // chartName "Sales" with titleUnit "M" gives "Sales (M)", and a null chartName with no
            // unit gives "".
            popOverChartModel.setTitle((chartName==null?"":chartName) + (!StringUtils.isEmpty(titleUnit)?(" (" + titleUnit + ")"):""));
            popOverChartModel.setColumnValue(columns.get(position).getLabel() + columns.get(position).getEventText());

            // The legends are reversed, so the last piece in the column's list appears first in
            // the popover.
            popOverChartModel.setItemLegends(Lists.reverse(currentListLegends));

        } else {
            return null;
        }

        return popOverChartModel;
    }

    /**
     * Returns a Point whose x is the column index and y is the piece count of the first widest
     * column. Null columns, or columns that all have no pieces, give (0, 0); for piece counts [2,
     * 3, 3] it gives (1, 3).
     */
    public Point getMaxNumberLegend() {
        Point point = new Point(0,0);
        if(columns==null){
            return point;
        }

        int max = 0;
        int index = 0;
        for(int i = 0; i<columns.size() ; i++){
            GroupColumn item = columns.get(i);
            if(item!=null &&
                    item.getDataColumnPieces()!=null &&
                        item.getDataColumnPieces().size() > max){
                max = item.getDataColumnPieces().size();
                index = i;
            }

        }

        return new Point(index,max);
    }
}
