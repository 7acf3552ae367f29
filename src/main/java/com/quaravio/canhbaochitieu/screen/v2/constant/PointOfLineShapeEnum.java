/*
 * Maps a line-point shape name to a drawable resource id for its marker icon, giving 0 for unknown
 * names and for CIRCLE and DEFAULT, which have no icon of their own.
 */
package com.quaravio.canhbaochitieu.screen.v2.constant;

import android.support.annotation.DrawableRes;

import com.quaravio.canhbaochitieu.R;

import org.apache.commons.lang3.EnumUtils;

public enum PointOfLineShapeEnum {
    CIRCLE("default"),
    DEFAULT("default"),
    TRIANGLE("ic_line_point_triangle"),
    STAR("ic_line_point_star"),
    RECTANGLE("ic_line_point_rectangle"),
    POLYGON("ic_line_point_polygon");

    /**
     * Kept for callers of getShapeIconName only; getShapeResourceId maps through the switch below
     * and never reads this field.
     */
    private String shapeIconName;

    PointOfLineShapeEnum(String iconName){
        this.shapeIconName = iconName;
    }

    public String getShapeIconName(){
        return shapeIconName;
    }

    public static @DrawableRes
    int getShapeResourceId(String shapeName){
        // Checked before valueOf so that call cannot throw; the match is case-sensitive and a null
        // name fails it, e.g. "STAR" gives the star icon while "star" or null gives 0.
        if(!EnumUtils.isValidEnum(PointOfLineShapeEnum.class, shapeName)){
            return 0;
        }

        PointOfLineShapeEnum shapeNameEnum = PointOfLineShapeEnum.valueOf(shapeName);
        switch (shapeNameEnum){
            case TRIANGLE:
                return R.drawable.ic_line_point_triangle;
            case STAR:
                return R.drawable.ic_line_point_star;
            case RECTANGLE:
                return R.drawable.ic_line_point_rectangle;
            case POLYGON:
                return R.drawable.ic_line_point_polygon;
            case DEFAULT:
            case CIRCLE:
            default:
                return 0;
        }
    }
}
