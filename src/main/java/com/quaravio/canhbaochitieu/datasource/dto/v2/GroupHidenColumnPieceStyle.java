/*
 * Describes a piece style that pairs a completion type and value with a negative and a positive
 * GroupColumnPieceStyle, plus a style id and a unit. The no-argument constructor leaves styleId at
 * 0, completedValue at 0.0 and the other fields null.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

public class GroupHidenColumnPieceStyle {
    private int styleId;
    private String completedType;
    private float completedValue;
    private GroupColumnPieceStyle negative;
    private GroupColumnPieceStyle positive;
    private String unit;

    /**
     * styleId is taken as Integer but stored as int, so passing null throws NullPointerException
     * on unboxing.
     */
    public GroupHidenColumnPieceStyle(Integer styleId, String completedType, float completedValue, GroupColumnPieceStyle negative, GroupColumnPieceStyle positive, String unit) {
        this.styleId = styleId;
        this.completedType = completedType;
        this.completedValue = completedValue;
        this.negative = negative;
        this.positive = positive;
        this.unit = unit;
    }

    public GroupHidenColumnPieceStyle() {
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

    /**
     * Unboxes the same way as the constructor: a null argument throws NullPointerException, and
     * getStyleId always returns the primitive int.
     */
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
