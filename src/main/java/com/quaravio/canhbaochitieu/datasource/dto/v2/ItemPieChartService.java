/*
 * Holds a pie chart read by Gson: name, type, unit, centre text, object type and its pieces.
 * getLegendsModel turns each piece into a pie legend carrying its colour, formatted percent, value
 * and ids, for a popover titled with the chart name. The filterMetadata field comes from
 * FilterMetaDataDTO, and its setter returns this so calls can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemPieChartService extends FilterMetaDataDTO {
    String chartName;

    String type;
    String unit;
    String centerText;
    @SerializedName("objectType")
    String objectType;

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public List<ItemOnePie> getPieces() {
        return pieces;
    }

    public void setPieces(List<ItemOnePie> pieces) {
        this.pieces = pieces;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    List<ItemOnePie> pieces;

	String titleUnit;

    public String getObjectType() {
        return objectType;
    }

    public ItemPieChartService setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    /**
     * Percent stays visible and the column value is empty. Legends follow the pieces' order, and a
     * null pieces list gives an empty legend list.
     */
    public PopOverChartModel getLegendsModel(){
        PopOverChartModel popOverModel = new PopOverChartModel();
        popOverModel.setTitle(chartName);
        popOverModel.setHidePercent(false);

        popOverModel.setHidePercent(false);
        popOverModel.setColumnValue("");

        List<ItemLegend> legends = new ArrayList<>();

        if (getPieces() != null) {
            for (ItemOnePie pieItem : getPieces()) {
                // The piece colour is parsed with no fallback, the percent goes through
                // NumberUtils.formatPercent, and a null value shows as "N/A".
                ItemLegend legend = new ItemLegend(pieItem.getTitle(), ViewUtils.parseColor(pieItem.getColor())
                        , NumberUtils.formatPercent(pieItem.getPercent())
                        , pieItem.getValue() == null ? "N/A" : pieItem.getValue());
                legend.setLegendType(LegendType.PIE_CHART);
                // Each legend carries the chart's object type together with the piece's own id.
                legend.setObjectType(objectType);
                legend.setObjectId(pieItem.getObjectID());
                legends.add(legend);
            }
        }
        popOverModel.setItemLegends(legends);
        return popOverModel;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    @Override
    public ItemPieChartService setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

}
