/*
 * Builds the look of dialogs list rows. parse first sets fixed defaults: a black 16sp name and a
 * gray 14sp message, both stored in pixels. It then lets the view's XML textSize and textColor
 * replace only the name's values. The adapter reads the four getters when it creates rows, and px
 * turns dp into whole pixels for its padding.
 */
package com.torrarex.chatlib.chatkit.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Look of a dialogs list row: colours and sizes of the dialog name and of its last message.
 * parse reads android:textColor and android:textSize from the list's XML as the name's look.
 */
public class DialogListStyle {

    private int dialogTitleTextColor;
    private float dialogTitleTextSize;
    private int dialogMessageTextColor;
    private float dialogMessageTextSize;

    public static DialogListStyle parse(Context context, AttributeSet attrs) {
        DialogListStyle style = new DialogListStyle();
        // scaledDensity turns sp into pixels, so 16 becomes 32 px at a scaledDensity of 2. Sizes
        // are stored in pixels and must be applied in pixel units.
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        style.dialogTitleTextColor = Color.BLACK;
        style.dialogTitleTextSize = 16 * scaled;
        style.dialogMessageTextColor = Color.GRAY;
        style.dialogMessageTextSize = 14 * scaled;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
            // The indices 0 and 1 follow the order of the requested attribute array. An attribute
            // absent from the XML keeps its default.
            style.dialogTitleTextSize = array.getDimension(0, style.dialogTitleTextSize);
            style.dialogTitleTextColor = array.getColor(1, style.dialogTitleTextColor);
            // recycle returns the TypedArray to the framework, so it must not be read after this
            // call.
            array.recycle();
        }
        return style;
    }

    public int getDialogTitleTextColor() {
        return dialogTitleTextColor;
    }

    public float getDialogTitleTextSize() {
        return dialogTitleTextSize;
    }

    public int getDialogMessageTextColor() {
        return dialogMessageTextColor;
    }

    public float getDialogMessageTextSize() {
        return dialogMessageTextSize;
    }

    /**
     * The result is truncated toward zero: 12dp gives 18 at density 1.5 and 15 at density 1.33
     * (from 15.96).
     */
    static int px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
