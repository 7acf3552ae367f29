/*
 * Mutable holder for one legend row. Its constructors cover header rows, colour-only rows, rows
 * with a value and a percent, and rows built from a stack piece style; chart code then fills or
 * changes the other fields through setters. Nothing is checked on the way in, and any field a
 * constructor skips keeps its Java default.
 */
package com.torrarex.chatlib.mbi.dto.common;

import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.utils.Utils;

import android.graphics.Color;

/**
 * One row of a chart legend or pop-over: a title with its colour, value and percent. A GROUP_NAME
 * row is a header whose description holds the unit.
 */
public class ItemLegend {

    private String mTitle;
    private String mDesc;
    /**
     * Packed ARGB int; 0, which is fully transparent, when no constructor or setter sets it.
     */
    private int mColor;
    private String mPercent;
    private String mViewValue;
    private LegendType legendType;
    private int indicatorIconResourceId;
    private int styleId;
    private String objectId;
    private String objectType;
    /**
     * Both flags start false, so a new row is visible and shows its colour until a setter changes
     * them.
     */
    private boolean hiden;
    private boolean hiddenColor;

    public ItemLegend() {
    }

    /**
     * Header row: a name and its unit.
     */
    public ItemLegend(String title, String desc) {
        this.mTitle = title;
        this.mDesc = desc;
    }

    public ItemLegend(String title, int color) {
        this.mTitle = title;
        this.mColor = color;
    }

    public ItemLegend(String title, int color, String percent, String viewValue) {
        this.mTitle = title;
        this.mColor = color;
        this.mPercent = percent;
        this.mViewValue = viewValue;
    }

    /**
     * Legend of one stack piece style. A style with a null color is shown in black; a null style
     * gives an empty legend.
     */
    public ItemLegend(GroupColumnPieceStyle style) {
        // A null style leaves every field at its default: null title, colour 0 and styleId 0.
        if (style == null) {
            return;
        }
        this.mTitle = style.getTitle();
        // A missing colour becomes Color.BLACK, opaque black, rather than 0, which would be fully
        // transparent.
        this.mColor = style.getColor() == null ? Color.BLACK : Utils.parseColor(style.getColor());
        // getId returns an Integer; a null is turned into 0 here because unboxing a null would
        // throw a NullPointerException.
        this.styleId = style.getId() == null ? 0 : style.getId();
        this.objectId = style.getObjectId();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Reads the same field as getTitle; both names return the same value.
     */
    public String getmTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Reads the same field as getDesc.
     */
    public String getmDesc() {
        return mDesc;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public String getPercent() {
        return mPercent;
    }

    public void setPercent(String percent) {
        this.mPercent = percent;
    }

    public String getViewValue() {
        return mViewValue;
    }

    public void setViewValue(String viewValue) {
        this.mViewValue = viewValue;
    }

    public LegendType getLegendType() {
        return legendType;
    }

    public void setLegendType(LegendType legendType) {
        this.legendType = legendType;
    }

    public int getIndicatorIconResourceId() {
        return indicatorIconResourceId;
    }

    public void setIndicatorIconResourceId(int indicatorIconResourceId) {
        this.indicatorIconResourceId = indicatorIconResourceId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public boolean isHiden() {
        return hiden;
    }

    public void setHiden(boolean hiden) {
        this.hiden = hiden;
    }

    public boolean isHiddenColor() {
        return hiddenColor;
    }

    public void setHiddenColor(boolean hiddenColor) {
        this.hiddenColor = hiddenColor;
    }
}
