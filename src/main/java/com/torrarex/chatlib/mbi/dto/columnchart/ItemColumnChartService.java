/*
 * Holds one column chart as read by Gson and turns it into MPAndroidChart data and popover
 * content. updateBarData builds a BarData with one data set for each visible, non-empty column. It
 * also builds legends for the visible columns and for the hidden columns, and widens the stored
 * max and min values. getGroupDetail collects, for one x index, a legend row from every column,
 * visible and hidden, for the popover. getmBarData and getListLegends return what the last
 * updateBarData call built, or the deserialized values if it has not run.
 */
package com.torrarex.chatlib.mbi.dto.columnchart;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemChartEntryData;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.lineChart.IEntryPoupOverSearchable;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItemColumnChartService extends FilterMetaDataDTO implements IEntryPoupOverSearchable {
    private static final String TAG = ItemColumnChartService.class.getSimpleName();
    @SerializedName(value = "chartName")
    private String chartName;
    @SerializedName(value = "unit")
    private String unit;
    @SerializedName(value = "titleUnit")
    private String titleUnit;
    @SerializedName(value = "columns")
    private List<ItemOneColumn> columns;
    @SerializedName(value = "hiddenColumns")
    private List<ItemOneColumn> hiddenColumns;
    private List<String> dateList;
    @SerializedName(value = "mBarData")
    private BarData mBarData;
    @SerializedName(value = "itemLegends")
    private List<ItemLegend> itemLegends;
    @SerializedName(value = "objectType")
    private String objectType;
    /**
     * maxValue and minValue are only ever widened by updateBarData. Starting from the default 0,
     * the max never drops below 0 and the min never rises above 0, so values 5..9 still leave
     * minValue at 0.
     */
    @SerializedName(value = "maxValue")
    private float maxValue;
    @SerializedName(value = "minValue")
    private float minValue;
    /**
     * Filled by Charts.getDateMapBar in updateBarData and then passed to each column's getDataSet
     * to line up entries by label.
     */
    private List<String> mLabels = new ArrayList<>();
    private boolean isAdjusted;

    /**
     * Rebuilds the list on every call from the labels of the first column, replacing anything set
     * through setDateList. It needs at least one column with a non-null entry list.
     */
    public List<String> getDateList() {
        dateList = new ArrayList<>();
        for (ItemChartEntryData itemChartEntryData : getColumns().get(0).getColumns()) {
            dateList.add(itemChartEntryData.getLabel());
        }
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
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

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    public List<ItemOneColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<ItemOneColumn> columns) {
        this.columns = columns;
    }

    public BarData getmBarData() {
        return mBarData;
    }

    public ItemColumnChartService setmBarData(BarData mBarData) {
        this.mBarData = mBarData;
        return this;
    }

    public List<ItemOneColumn> getHiddenColumns() {
        return hiddenColumns;
    }

    public void setHiddenColumns(List<ItemOneColumn> hiddenColumns) {
        this.hiddenColumns = hiddenColumns;
    }

    public String getObjectType() {
        return objectType;
    }

    public ItemColumnChartService setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    /**
     * Builds fresh legend and BarData objects on each call. maxValue and minValue are not reset,
     * so repeated calls keep the widest range seen so far.
     */
    public void updateBarData() {

        // mLabels must be filled here before getDataSet reads it below.
        Charts.getDateMapBar(columns, mLabels);
        itemLegends = new ArrayList<>();
        mBarData = new BarData();
        for (int i = 0; i < columns.size(); i++) {
            ItemOneColumn itemColumn = columns.get(i);
            // Null or empty columns are skipped, so data-set indexes can differ from column
            // indexes. For example, columns [A, empty, B] give data sets A at 0 and B at 1.
            if (itemColumn != null && itemColumn.getColumns() != null && itemColumn.getColumns().size() != 0) {
                ItemLegend legend = new ItemLegend(itemColumn.getTitle(), (itemColumn.getColor() != null) ? Utils.parseColor(itemColumn.getColor()) : Color.BLACK, "", "");
                legend.setObjectType(objectType);
                legend.setLegendType(LegendType.BARCHART);
                itemLegends.add(legend);
                mBarData.addDataSet(itemColumn.getDataSet(mLabels));
                if (maxValue < itemColumn.getMaxValue()) {
                    maxValue = itemColumn.getMaxValue();
                }
                if (minValue > itemColumn.getMinValue()) {
                    minValue = itemColumn.getMinValue();
                }
            }
        }
        // Hidden columns get legends marked hidden and carrying their style id, but no data set,
        // so they appear in the legend and not in the bars.
        if (hiddenColumns != null) {

            for (int i = 0; i < hiddenColumns.size(); i++) {
                ItemOneColumn itemColumn = hiddenColumns.get(i);
                if (itemColumn != null && itemColumn.getColumns() != null && itemColumn.getColumns().size() != 0) {
                    ItemLegend legend = new ItemLegend(itemColumn.getTitle(), (itemColumn.getColor() != null) ? Utils.parseColor(itemColumn.getColor()) : Color.BLACK, "", "");
                    legend.setObjectType(objectType);
                    legend.setLegendType(LegendType.BARCHART);
                    legend.setHiden(true);
                    legend.setStyleId(itemColumn.styleId);
                    itemLegends.add(legend);


                }
            }

        }

    }

    public float getMaxValue() {
        return maxValue;
    }

    public List<ItemLegend> getListLegends() {
        return itemLegends;
    }

    /**
     * Uses the entry's x value as the group index. Any exception, such as a null entry, is logged
     * and turns into a null result.
     */
    public PopOverChartModel getGroupDetail(BarEntry entry) {
        try {
            return getGroupDetail((int) entry.getX());
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }

    /**
     * Returns the entry's position within its own data set, not the position of that data set in
     * the chart.
     */
    public int getGroupIndexByEntry(BarEntry entry) {
        IBarDataSet barDataSet = mBarData.getDataSetForEntry(entry);
        return barDataSet.getEntryIndex(entry);
    }

    /**
     * A group index of -1 yields null. Any other index yields one legend row for each column that
     * has an entry list, visible first and then hidden.
     */
    public PopOverChartModel getGroupDetail(int groupIndex) {

        if (groupIndex == -1) {
            return null;
        }
        PopOverChartModel model = new PopOverChartModel();
        List<ItemLegend> lstLegends = new ArrayList<>();
        // The heading is overwritten by each column that has an entry at this index, so it ends up
        // as the name, or else the label, of the last such column.
        String number = "";
        for (ItemOneColumn itemColumn : columns) {
            if (itemColumn.getColumns() == null) {
                continue;
            }
            String color = itemColumn.getColor();
            ItemLegend legend;

            // A column too short for this index still gets a row with an empty value, so every
            // column with an entry list is listed. A null entry at the index drops that column's
            // row.
            if (itemColumn.getColumns().size() > groupIndex) {
                ItemChartEntryData entry = itemColumn.getColumns().get(groupIndex);
                if (entry == null) {
                    continue;
                }
                number = entry.getName() != null ? entry.getName() : entry.getLabel();
                String textValue = entry.getViewValue();
                // An empty display value is shown as "N/A".
                if (StringUtils.isEmpty(textValue)) {
                    textValue = "N/A";
                }

                legend = new ItemLegend(itemColumn.getTitle(),
                        (color != null) ? Utils.parseColor(color) : Color.BLACK, "", textValue);
            } else {
                legend = new ItemLegend(itemColumn.getTitle(),
                        (color != null) ? Utils.parseColor(color) : Color.BLACK, "", "");
            }
            legend.setLegendType(LegendType.BARCHART);
            lstLegends.add(legend);
        }

        if (hiddenColumns != null) {
            for (ItemOneColumn itemColumn : hiddenColumns) {
                if (itemColumn.getColumns() == null) {
                    continue;
                }
                String color = itemColumn.getColor();
                ItemLegend legend;

                if (itemColumn.getColumns().size() > groupIndex) {
                    ItemChartEntryData entry = itemColumn.getColumns().get(groupIndex);
                    if (entry == null) {
                        continue;
                    }
                    number = entry.getName() != null ? entry.getName() : entry.getLabel();
                    String textValue = entry.getViewValue();
                    if (StringUtils.isEmpty(textValue)) {
                        textValue = "N/A";
                    }

                    legend = new ItemLegend(itemColumn.getTitle(),
                            (color != null) ? Utils.parseColor(color) : Color.BLACK, "", textValue);
                } else {
                    legend = new ItemLegend(itemColumn.getTitle(),
                            (color != null) ? Utils.parseColor(color) : Color.BLACK, "", "");
                }
                legend.setLegendType(LegendType.BARCHART);
                legend.setStyleId(itemColumn.styleId);
                legend.setHiden(true);
                lstLegends.add(legend);
            }
        }

        model.setTitle(chartName);
        model.setColumnValue(number);
        model.setItemLegends(lstLegends);
        model.setHidePercent(true);
        return model;
    }

    /**
     * Both index-based and entry-based popover lookups return null. The column popover is built
     * through getGroupDetail instead.
     */
    @Override
    public PopOverChartModel getPopOverModel(int index) {
        return null;
    }

    @Override
    public PopOverChartModel getPopOverModel(Entry entry) {
        return null;
    }

    public float getMinValue() {
        return minValue;
    }

    public boolean isAdjusted() {
        return isAdjusted;
    }

    public ItemColumnChartService setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
        return this;
    }

    public List<String> getmLabels() {
        return mLabels;
    }

    public void setmLabels(List<String> mLabels) {
        this.mLabels = mLabels;
    }
}
