/*
 * Holds one treemap cell read by Gson: title, value, percent, display value, style and object id,
 * plus colour and the width and height set through chaining setters. getPopoverModel builds a
 * three-row popover. The first row is the cell title in its colour as a bar-style legend. The next
 * two rows are the value and percent, titled with the chart's group titles and shown in white.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemTreeMap {
    @SerializedName("title")
    private String mTitle;

    @SerializedName("value")
    private Float mValue;

    @SerializedName("percent")
    private String mPercent;

    @SerializedName("viewValue")
    private String mViewValue;

    @SerializedName("styleId")
    private Integer mStyleId;

    private String mColor;
    private float width;
    private float height;
    @SerializedName("objectId")
    private String mObjectId;

    public String getTitle() {
        return mTitle;
    }

    public ItemTreeMap setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public String getColor() {
        return mColor;
    }

    public ItemTreeMap setColor(String mColor) {
        this.mColor = mColor;
        return this;
    }

    public Float getValue() {
        return mValue;
    }

    public ItemTreeMap setValue(Float mValue) {
        this.mValue = mValue;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public ItemTreeMap setWidth(float width) {
        this.width = width;
        return this;
    }

    public float getHeight() {
        return height;
    }

    public ItemTreeMap setHeight(float height) {
        this.height = height;
        return this;
    }

    public Integer getStyleId() {
        return mStyleId;
    }

    public ItemTreeMap setStyleId(Integer styleId) {
        this.mStyleId = styleId;
        return this;
    }

    public String getViewValue() {
        return mViewValue;
    }

    public void setViewValue(String viewValue) {
        this.mViewValue = viewValue;
    }

    public String getPercent() {
        return mPercent;
    }

    public void setPercent(String percent) {
        this.mPercent = percent;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String mObjectId) {
        this.mObjectId = mObjectId;
    }

    /**
     * Returns null when the chart has no group titles. That check runs after the colour parse, so
     * a failed parse is logged first and black is used instead.
     */
    public PopOverChartModel getPopoverModel(ItemTreeMapServiceDTO chartDTO) {
        PopOverChartModel model = new PopOverChartModel();

        List<ItemLegend> legends = new ArrayList<>();
        int color = Color.BLACK;
        try {
            color = ViewUtils.parseColor(mColor);
        } catch (Exception e) {
            Logger.e(e);
        }
        if (chartDTO.getGroupTitleTreeMap() == null) return null;
        ItemLegend legendItem1 = new ItemLegend(mTitle, color, null, null);
        legendItem1.setLegendType(LegendType.BARCHART);

        // Value and percent are shown as the stored strings, not computed from mValue.
        ItemLegend legendItem2 = new ItemLegend(chartDTO.getGroupTitleTreeMap().getValueTitle(), Color.WHITE, null, mViewValue);
        ItemLegend legendItem3 = new ItemLegend(chartDTO.getGroupTitleTreeMap().getPercentTitle(), Color.WHITE, null, mPercent);

        legends.add(legendItem1);
        legends.add(legendItem2);
        legends.add(legendItem3);
        model.setItemLegends(legends);
        // The title comes from the parent chart's name, not from this cell.
        model.setTitle(chartDTO.getChartName());

        return model;
    }
}
