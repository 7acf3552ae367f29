package com.quaravio.canhbaochitieu.screen.v2.common;

import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;

import java.util.ArrayList;
import java.util.List;

/**
 * What the chart pop-over shows: a title, the column (date or label) of the selected point and a
 * row per legend; the flags hide the percent or the value column of the rows.
 */
public class PopOverChartModel {
    private String title;
    private String columnValue;
    private List<ItemLegend> itemLegends = new ArrayList<>();
    private boolean hidePercent;
    private boolean hideValue;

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

    public PopOverChartModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public PopOverChartModel setColumnValue(String columnValue) {
        this.columnValue = columnValue;
        return this;
    }

    public List<ItemLegend> getItemLegends() {
        return itemLegends;
    }

    public PopOverChartModel setItemLegends(List<ItemLegend> itemLegends) {
        this.itemLegends = itemLegends;
        return this;
    }

    public boolean isHidePercent() {
        return hidePercent;
    }

    public PopOverChartModel setHidePercent(boolean hidePercent) {
        this.hidePercent = hidePercent;
        return this;
    }

    public boolean isHideValue() {
        return hideValue;
    }

    public PopOverChartModel setHideValue(boolean hideValue) {
        this.hideValue = hideValue;
        return this;
    }
}
