/*
 * Legend rows are made through whichever constructor matches what the caller knows, then completed
 * with setters. The style constructor copies a column piece's look, so a popover legend matches
 * the colour of its bar. value has no getter and is read only by compare. compare takes both
 * legends as arguments and ignores the instance it is called on, so any ItemLegend can act as the
 * comparator.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One legend row of a chart: title, colour, shown value and percent, and the object it stands
 * for. As a Comparator it orders legends by their numeric value, smallest first, with missing
 * values first.
 */
public class ItemLegend implements Serializable, Comparator<ItemLegend> {

    private String mTitle;
    private String desc;
    private int color;
    private String percent;
    private String viewValue;
    /**
     * Boxed so that a legend without a value can be told apart from zero; compare sorts such
     * legends first.
     */
    private Float value;
    private LegendType legendType;
    private String objectId;
    private String objectType;
    private int styleId;
    private int indicatorIconResourceId;
    private boolean hiden;
    private boolean hiddenColor;

    public ItemLegend() {
    }

    /**
     * A title with a description, e.g. a group name and its unit, or a row number and its name.
     */
    public ItemLegend(String title, String desc) {
        this.mTitle = title;
        this.desc = desc;
    }

    public ItemLegend(String title, int color) {
        this.mTitle = title;
        this.color = color;
    }

    public ItemLegend(String title, int color, String percent, String viewValue) {
        this.mTitle = title;
        this.color = color;
        this.percent = percent;
        this.viewValue = viewValue;
    }

    /**
     * Takes title, colour, style id and object id from a column piece style.
     */
    public ItemLegend(GroupColumnPieceStyle style) {
        // A null style leaves every field at its default: null title, colour 0 and style id 0.
        if (style == null) {
            return;
        }
        this.mTitle = style.getTitle();
        // Without a colour string the colour is 0, the int Android uses for fully transparent.
        this.color = style.getColor() == null ? 0 : ViewUtils.parseColor(style.getColor());
        // A null style id is never unboxed, so styleId keeps its default of 0.
        if (style.getId() != null) {
            this.styleId = style.getId();
        }
        this.objectId = style.getObjectId();
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Reads the same field as getTitle, under a second accessor name.
     */
    public String getmTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDesc() {
        return desc;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getViewValue() {
        return viewValue;
    }

    public void setViewValue(String viewValue) {
        this.viewValue = viewValue;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public LegendType getLegendType() {
        return legendType;
    }

    public void setLegendType(LegendType legendType) {
        this.legendType = legendType;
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

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getIndicatorIconResourceId() {
        return indicatorIconResourceId;
    }

    public void setIndicatorIconResourceId(int indicatorIconResourceId) {
        this.indicatorIconResourceId = indicatorIconResourceId;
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

    /**
     * Float.compare gives plain numeric order, with NaN after every number and -0.0 before 0.0. A
     * null legend counts as a null value. Example: values 3.0, null and 1.5 sort as null, 1.5,
     * 3.0, and two nulls compare equal.
     */
    @Override
    public int compare(ItemLegend first, ItemLegend second) {
        Float a = first == null ? null : first.value;
        Float b = second == null ? null : second.value;
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return Float.compare(a, b);
    }
}
