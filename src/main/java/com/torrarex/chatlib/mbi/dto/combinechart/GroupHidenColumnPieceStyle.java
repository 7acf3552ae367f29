/*
 * Plain data holder for a column piece style: an id, a completed type and value, separate
 * GroupColumnPieceStyle settings for negative and positive values, and a unit. It has no logic and
 * no validation, and it is read and written only through its getters and setters.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;

public class GroupHidenColumnPieceStyle {
    private int styleId;
    private String completedType;
    private float completedValue;
    private GroupColumnPieceStyle negative;
    private GroupColumnPieceStyle positive;
    private String unit;

    public GroupHidenColumnPieceStyle() {
    }

    /**
     * styleId is taken as an Integer but stored in an int field, so passing null throws a
     * NullPointerException during unboxing. setStyleId has the same requirement.
     */
    public GroupHidenColumnPieceStyle(Integer styleId, String completedType, float completedValue, GroupColumnPieceStyle negative, GroupColumnPieceStyle positive, String unit) {
        this.styleId = styleId;
        this.completedType = completedType;
        this.completedValue = completedValue;
        this.negative = negative;
        this.positive = positive;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(Integer styleId) {
        this.styleId = styleId;
    }

    public String getCompletedType() {
        return completedType;
    }

    public void setCompletedType(String completedType) {
        this.completedType = completedType;
    }

    public float getCompletedValue() {
        return completedValue;
    }

    public void setCompletedValue(float completedValue) {
        this.completedValue = completedValue;
    }

    public GroupColumnPieceStyle getNegative() {
        return negative;
    }

    public void setNegative(GroupColumnPieceStyle negative) {
        this.negative = negative;
    }

    public GroupColumnPieceStyle getPositive() {
        return positive;
    }

    public void setPositive(GroupColumnPieceStyle positive) {
        this.positive = positive;
    }
}
