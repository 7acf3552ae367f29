/*
 * Gson-mapped envelope for a vertical stacked column chart: it carries the available view types,
 * the current type and the ItemVerticalStackColumnChartData. Filter metadata comes from
 * FilterMetaDataDTO. It also implements the popover lookup interface, but both lookups return null
 * here.
 */
package com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.lineChart.IEntryPoupOverSearchable;

import java.util.List;

public class ItemVerticalStackColumnChartService extends FilterMetaDataDTO implements IEntryPoupOverSearchable{
    @SerializedName("viewTypes")
    private List<ItemVerticalStackColumnChartViewType> viewTypes;

    public List<ItemVerticalStackColumnChartViewType> getViewTypes() {
        return viewTypes;
    }

    public void setViewTypes(List<ItemVerticalStackColumnChartViewType> viewTypes) {
        this.viewTypes = viewTypes;
    }

    @SerializedName("currentType")
    private ItemVerticalStackColumnChartViewType currentType;

    public ItemVerticalStackColumnChartViewType getCurrentType() {
        return currentType;
    }

    public void setCurrentType(ItemVerticalStackColumnChartViewType currentType) {
        this.currentType = currentType;
    }

    @SerializedName("chartData")
    private ItemVerticalStackColumnChartData chartData;


    public ItemVerticalStackColumnChartData getChartData() {
        return chartData;
    }

    public void setChartData(ItemVerticalStackColumnChartData chartData) {
        this.chartData = chartData;
    }

    /**
     * Returns null for any index, so callers that use this interface get no popover from this
     * class and must treat null as no result.
     */
    @Override
    public PopOverChartModel getPopOverModel(int index) {
        return null;
    }

    /**
     * Returns null for any entry, matching the index-based lookup above.
     */
    @Override
    public PopOverChartModel getPopOverModel(Entry entry) {
        return null;
    }
}
