/*
 * Holds one pie or donut chart as read by Gson from JSON keys named in the SerializedName
 * annotations, plus the filter metadata inherited from FilterMetaDataDTO. PieChartUtils reads its
 * type, pieces, object type, chart name and title unit to set up the chart view, its legend rows
 * and the long-press pop-over. The setters for objectType and filterMetadata return this instance,
 * so calls to them can be chained.
 */
package com.torrarex.chatlib.mbi.dto.piechart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.FilterMetadata;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemPieChartService extends FilterMetaDataDTO {
    @SerializedName("chartName")
    String chartName;

    @SerializedName("type")
    String type;

    @SerializedName("unit")
    String unit;

    @SerializedName("centerText")
    String centerText;

    /**
     * One entry per slice. PieChartUtils turns each entry into one legend row, in list order, and
     * treats a null list as having no slices.
     */
    @SerializedName("pieces")
    List<ItemOnePie> pieces;

    @SerializedName("titleUnit")
    String titleUnit;

    @SerializedName("objectType")
    String objectType;
    
    /**
     * Has no SerializedName annotation, and no method in this class reads or writes it.
     */
    String totalPieValue;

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

    public String getObjectType() {
        return objectType;
    }

    /**
     * Returns this instance so the call can be chained. PieChartUtils copies this value onto every
     * legend row of the chart.
     */
    public ItemPieChartService setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }
    // ------------- Methods -------------

    /**
     * Builds the pop-over model for this chart, titled with the chart name and unit.
     *
     * @return pop-over model with an empty legend list
     */
    public PopOverChartModel getLegendsModel() {
        PopOverChartModel model = new PopOverChartModel();
        // The unit is added in parentheses only when it is not empty, e.g. chartName "Sales" with
        // unit "kg" gives "Sales (kg)", and an empty unit gives just "Sales".
        String title = chartName + (StringUtils.isEmpty(unit) ? "" : " (" + unit + ")");
        model.setTitle(title);
        model.setHidePercent(false);
        model.setHidePercent(false);
        model.setColumnValue("");
        List<ItemLegend> itemLegends = new ArrayList<>();

        // A null pieces list is skipped, so the model still gets a non-null legend list.
        if (pieces != null) {
            for (ItemOnePie one : pieces) {
            }
        }
        model.setItemLegends(itemLegends);
        return model;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    /**
     * Overrides with the covariant return type so chained calls keep the ItemPieChartService type.
     */
    @Override
    public ItemPieChartService setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }
}
