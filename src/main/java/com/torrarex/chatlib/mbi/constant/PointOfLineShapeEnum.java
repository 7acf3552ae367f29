/*
 * Maps shape names to the drawables used as line chart points. CIRCLE and DEFAULT both mean the
 * plain point, which is signalled by resource id 0.
 */
package com.torrarex.chatlib.mbi.constant;

import android.support.annotation.DrawableRes;

import com.torrarex.chatlib.R;

import org.apache.commons.lang3.EnumUtils;

public enum PointOfLineShapeEnum {
    CIRCLE("default"),
    DEFAULT("default"),
    TRIANGLE("ic_line_point_triangle"),
    STAR("ic_line_point_star"),
    RECTANGLE("ic_line_point_rectangle"),
    POLYGON("ic_line_point_polygon");

    private String shapeIconName;

    PointOfLineShapeEnum(String shapeIconName) {
        this.shapeIconName = shapeIconName;
    }

    public String getShapeIconName() {
        return shapeIconName;
    }

    // Returns 0 when the shape is unknown or uses the default point
    @DrawableRes
    public static int getShapeResourceId(String shape){
        // isValidEnum returns false for null or any name that is not an exact, case-sensitive
        // constant name. So "star" returns 0 instead of throwing from valueOf.
        if(!EnumUtils.isValidEnum(PointOfLineShapeEnum.class, shape)) return 0;
        PointOfLineShapeEnum shapeEnum = PointOfLineShapeEnum.valueOf(shape);
        switch (shapeEnum) {
            case TRIANGLE: return R.drawable.ic_line_point_triangle;
            case STAR: return R.drawable.ic_line_point_star;
            case RECTANGLE: return R.drawable.ic_line_point_rectangle;
            case POLYGON: return R.drawable.ic_line_point_polygon;
            // CIRCLE and DEFAULT fall through to the default branch and return 0, the same as an
            // unknown shape.
            case CIRCLE:
            case DEFAULT:
            default: return 0;
        }
    }
}
