/*
 * Gson-mapped model of one treemap tile: a title, the numeric value used for sizing, a style id,
 * display strings for value and percent, and an object id. It also carries a color and a laid-out
 * size that are filled in on the client later. The service DTO copies a style color into each
 * item, and the view stores the width and height it computed for the tile. getPopoverModel turns
 * the item into a three-row popover using the DTO's group captions and chart name. The first
 * setters return this for chaining; the last three return nothing.
 */
package com.torrarex.chatlib.mbi.dto.treemap;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItemTreeMap {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("value")
    private Float mValue;
    @SerializedName("styleId")
    private Integer mStyleId;
    @SerializedName("viewValue")
    private String mViewValue;
    @SerializedName("percent")
    private String mPercent;
    @SerializedName("objectId")
    private String mObjectId;
    /**
     * Not annotated, so Gson maps it by its field name; updateData replaces it with the color of
     * the style whose id matches mStyleId.
     */
    private String mColor;
    /**
     * Set by computeSizeForEntry only when the item becomes a single cell, to the width and height
     * that cell was given.
     */
    private float width;
    private float height;

    public String getTitle() {
        return mTitle;
    }

    public ItemTreeMap setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getColor() {
        return mColor;
    }

    public ItemTreeMap setColor(String color) {
        mColor = color;
        return this;
    }

    public Float getValue() {
        return mValue;
    }

    public ItemTreeMap setValue(Float value) {
        mValue = value;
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
        mStyleId = styleId;
        return this;
    }

    public String getViewValue() {
        return mViewValue;
    }

    public void setViewValue(String viewValue) {
        mViewValue = viewValue;
    }

    public String getPercent() {
        return mPercent;
    }

    public void setPercent(String percent) {
        mPercent = percent;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    /**
     * Returns null when the DTO has no group title. Otherwise the list holds the item row in its
     * own color, then the value and percent rows in white, each labelled with the matching group
     * caption.
     */
    public PopOverChartModel getPopoverModel(ItemTreeMapServiceDTO treeMapServiceDTO) {
        PopOverChartModel ret = new PopOverChartModel();
        List<ItemLegend> itemLegends = new ArrayList<>();

        ItemLegend legendMain;
        // Black stays the color if parsing throws; the exception is only logged.
        int color = Color.BLACK;
        try {
            color = Utils.parseColor(mColor);
        } catch (Exception e) {
            Logger.log(e);
        }
        if (treeMapServiceDTO.getGroupTitleTreeMap() == null) return null;
        legendMain = new ItemLegend(mTitle, color, null, null);
        legendMain.setLegendType(LegendType.BARCHART);
        ItemLegend legendValue = new ItemLegend(treeMapServiceDTO.getGroupTitleTreeMap().getValueTitle(), Color.WHITE, null, mViewValue);
        ItemLegend legendPercent = new ItemLegend(treeMapServiceDTO.getGroupTitleTreeMap().getPercentTitle(), Color.WHITE, null, mPercent);
        // The order main, value, percent is the order the popover rows are listed in.
        itemLegends.add(legendMain);
        itemLegends.add(legendValue);
        itemLegends.add(legendPercent);
        ret.setItemLegends(itemLegends);
        ret.setTitle(treeMapServiceDTO.getChartName());
        return ret;
    }
}
