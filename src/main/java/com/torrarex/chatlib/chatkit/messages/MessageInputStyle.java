/*
 * Collects the input bar's look into one value object that only parse can create. parse sets
 * defaults in pixels (40dp buttons, 15sp black text, a grey hint, five lines), then reads the six
 * platform attributes in ATTRS from the input's XML; any attribute that is absent keeps its
 * default. The attachment button flag and the drawables are never read from XML here, so they stay
 * false and null. There are no setters, so a style never changes after parse.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Look of the input bar. parse starts from the chat's defaults (no attachment button, 40dp
 * buttons, at most 5 lines) and takes android:hint, android:text, android:textSize,
 * android:textColor, android:textColorHint and android:maxLines from the input's XML.
 */
public class MessageInputStyle {

    /**
     * Positions in this array are the indices that parse reads: 0 textSize, 1 textColor, 2
     * textColorHint, 3 text, 4 hint, 5 maxLines. Reordering the array means changing every index
     * there.
     */
    private static final int[] ATTRS = {
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.maxLines
    };

    private boolean showAttachmentButton;
    private Drawable attachmentButtonIcon;
    private Drawable attachmentButtonBackground;
    private int attachmentButtonWidth;
    private int attachmentButtonHeight;
    private int inputButtonWidth;
    private int inputButtonHeight;
    private int inputMaxLines;
    private String inputHint;
    private String inputText;
    private float inputTextSize;
    private int inputTextColor;
    private int inputHintColor;
    private Drawable inputCursorDrawable;

    /**
     * The constructor is private so that every instance comes from parse with its defaults filled
     * in.
     */
    private MessageInputStyle() {
    }

    public static MessageInputStyle parse(Context context, AttributeSet attrs) {
        MessageInputStyle style = new MessageInputStyle();
        style.attachmentButtonIcon = null;
        style.attachmentButtonBackground = null;
        // dp truncates to whole pixels: 40dp at density 1.33 gives 53 (from 53.2).
        style.attachmentButtonWidth = dp(context, 40);
        style.attachmentButtonHeight = dp(context, 40);
        style.inputButtonWidth = dp(context, 40);
        style.inputButtonHeight = dp(context, 40);
        style.inputMaxLines = 5;
        style.inputHint = null;
        style.inputText = null;
        // The text size is kept in pixels as a float, so whatever uses it must apply it in pixel
        // units.
        style.inputTextSize = sp(context, 15);
        style.inputTextColor = Color.BLACK;
        style.inputHintColor = Color.parseColor("#8A8A8A");
        style.inputCursorDrawable = null;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
            style.inputTextSize = array.getDimension(0, style.inputTextSize);
            style.inputTextColor = array.getColor(1, style.inputTextColor);
            style.inputHintColor = array.getColor(2, style.inputHintColor);
            // hasValue keeps the null default when the attribute is absent, so a null text or hint
            // means none was given in XML.
            if (array.hasValue(3)) {
                style.inputText = array.getString(3);
            }
            if (array.hasValue(4)) {
                style.inputHint = array.getString(4);
            }
            // A maxLines value given in XML replaces the five-line default.
            style.inputMaxLines = array.getInt(5, style.inputMaxLines);
            array.recycle();
        }
        return style;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Unlike dp, this returns an unrounded float, so 15sp at scaledDensity 1.3 stays 19.5 px.
     */
    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    public boolean showAttachmentButton() {
        return showAttachmentButton;
    }

    public Drawable getAttachmentButtonIcon() {
        return attachmentButtonIcon;
    }

    public Drawable getAttachmentButtonBackground() {
        return attachmentButtonBackground;
    }

    public int getAttachmentButtonWidth() {
        return attachmentButtonWidth;
    }

    public int getAttachmentButtonHeight() {
        return attachmentButtonHeight;
    }

    public int getInputButtonWidth() {
        return inputButtonWidth;
    }

    public int getInputButtonHeight() {
        return inputButtonHeight;
    }

    public int getInputMaxLines() {
        return inputMaxLines;
    }

    public String getInputHint() {
        return inputHint;
    }

    public String getInputText() {
        return inputText;
    }

    public float getInputTextSize() {
        return inputTextSize;
    }

    public int getInputTextColor() {
        return inputTextColor;
    }

    public int getInputHintColor() {
        return inputHintColor;
    }

    public Drawable getInputCursorDrawable() {
        return inputCursorDrawable;
    }
}
