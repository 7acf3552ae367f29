/*
 * Mutable holder for what a pop-over shows. The three-argument constructor sets the title, the
 * column label and the legend rows. Both hide flags start false, so values and percents are shown
 * until the chained setters turn them off.
 */
package com.torrarex.chatlib.mbi.dto.common;

import java.util.List;

/**
 * Content of a chart pop-over: a title, the touched column's label and one legend row per
 * series, with flags that hide the value or percent columns.
 */
public class PopOverChartModel {

    private String title;
    private String columnValue;
    /**
     * Keeps the list that was passed in; changes the caller makes to it later show up here.
     */
    private List<ItemLegend> itemLegends;
    private boolean hideValue;
    private boolean hidePercent;

    public PopOverChartModel() {
    }

    public PopOverChartModel(String title, String columnValue, List<ItemLegend> itemLegends) {
        this.title = title;
        this.columnValue = columnValue;
        this.itemLegends = itemLegends;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public List<ItemLegend> getItemLegends() {
        return itemLegends;
    }

    public void setItemLegends(List<ItemLegend> itemLegends) {
        this.itemLegends = itemLegends;
    }

    public boolean isHideValue() {
        return hideValue;
    }

    /**
     * Returns this so the setters can be chained, as in new PopOverChartModel(t, c,
     * rows).setHideValue(true).setHidePercent(true).
     */
    public PopOverChartModel setHideValue(boolean hideValue) {
        this.hideValue = hideValue;
        return this;
    }

    public boolean isHidePercent() {
        return hidePercent;
    }

    public PopOverChartModel setHidePercent(boolean hidePercent) {
        this.hidePercent = hidePercent;
        return this;
    }
}
