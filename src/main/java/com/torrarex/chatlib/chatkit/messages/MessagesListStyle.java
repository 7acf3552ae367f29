/*
 * Builds one set of look values for the message list. parse fills every field with built-in
 * defaults, turning dp and sp amounts into pixels for the context's display, then lets the layout
 * attributes replace the incoming text size and colour. The private helpers only build those
 * values, and the getters only read them, so a style does not change after parse returns. Each
 * parse call makes its own Drawable objects, and a getter hands out that same object on every
 * call.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.torrarex.chatlib.chatkit.utils.DateFormatter;

/**
 * Look of the message list: bubble backgrounds (a darker shade while selected), text and time
 * colours and sizes, avatar size and the date header. parse gives the chat's default look; the
 * list's XML may override the incoming text colour and size with android:textColor and
 * android:textSize.
 */
public class MessagesListStyle {

    /**
     * Bubble fills as packed ARGB ints; bubble uses each selected shade for both the selected and
     * the pressed state.
     */
    private static final int INCOMING_BUBBLE = Color.parseColor("#F0F0F0");
    private static final int INCOMING_BUBBLE_SELECTED = Color.parseColor("#D6D6D6");
    private static final int OUTCOMING_BUBBLE = Color.parseColor("#007AE6");
    private static final int OUTCOMING_BUBBLE_SELECTED = Color.parseColor("#005FB3");
    private static final int LINK_COLOR = Color.parseColor("#007AE6");
    private static final int TIME_COLOR = Color.parseColor("#8A8A8A");
    /**
     * Image overlay while selected: black with alpha 0x40, which is 64 of 255, about a quarter
     * opaque.
     */
    private static final int OVERLAY_SELECTED = Color.parseColor("#40000000");

    /**
     * Linkify flags joined by bitwise OR in parse, so links, phone numbers and e-mail addresses
     * all become clickable.
     */
    private int textAutoLinkMask;
    /**
     * Avatar sizes are whole pixels, already converted from dp by dp().
     */
    private int incomingAvatarWidth;
    private int incomingAvatarHeight;
    private Drawable incomingBubbleDrawable;
    private Drawable outcomingBubbleDrawable;
    private Drawable incomingImageOverlayDrawable;
    private Drawable outcomingImageOverlayDrawable;
    private int incomingTextColor;
    private int incomingTextLinkColor;
    /**
     * Text sizes are float pixels from sp(), so they follow the user's font scale; for example 15
     * sp at a scaled density of 2 is 30.0.
     */
    private float incomingTextSize;
    private int incomingTextStyle;
    private int incomingTimeTextColor;
    private float incomingTimeTextSize;
    private int incomingTimeTextStyle;
    private int incomingImageTimeTextColor;
    private float incomingImageTimeTextSize;
    private int incomingImageTimeTextStyle;
    private int outcomingTextColor;
    private int outcomingTextLinkColor;
    private float outcomingTextSize;
    private int outcomingTextStyle;
    private int outcomingTimeTextColor;
    private float outcomingTimeTextSize;
    private int outcomingTimeTextStyle;
    private int outcomingImageTimeTextColor;
    private float outcomingImageTimeTextSize;
    private int outcomingImageTimeTextStyle;
    /**
     * SimpleDateFormat pattern for the date header, set from a DateFormatter template.
     */
    private String dateHeaderFormat;
    private int dateHeaderPadding;
    private int dateHeaderTextColor;
    private float dateHeaderTextSize;
    private int dateHeaderTextStyle;

    /**
     * Only parse can create a style, so each instance has every field set before anyone reads it.
     */
    private MessagesListStyle() {
    }

    /**
     * Defaults are set before the attributes are read because each TypedArray lookup falls back to
     * the field's current value when the attribute is absent.
     */
    public static MessagesListStyle parse(Context context, AttributeSet attrs) {
        MessagesListStyle style = new MessagesListStyle();
        style.textAutoLinkMask = android.text.util.Linkify.WEB_URLS | android.text.util.Linkify.PHONE_NUMBERS | android.text.util.Linkify.EMAIL_ADDRESSES;
        style.incomingAvatarWidth = dp(context, 32);
        style.incomingAvatarHeight = dp(context, 32);
        style.incomingBubbleDrawable = bubble(context, INCOMING_BUBBLE, INCOMING_BUBBLE_SELECTED);
        style.outcomingBubbleDrawable = bubble(context, OUTCOMING_BUBBLE, OUTCOMING_BUBBLE_SELECTED);
        // Two separate overlay objects, so incoming and outgoing images do not share one Drawable
        // and its state.
        style.incomingImageOverlayDrawable = overlay();
        style.outcomingImageOverlayDrawable = overlay();
        style.incomingTextColor = Color.BLACK;
        style.incomingTextLinkColor = LINK_COLOR;
        style.incomingTextSize = sp(context, 15);
        style.incomingTextStyle = Typeface.NORMAL;
        style.incomingTimeTextColor = TIME_COLOR;
        style.incomingTimeTextSize = sp(context, 12);
        style.incomingTimeTextStyle = Typeface.NORMAL;
        style.incomingImageTimeTextColor = TIME_COLOR;
        style.incomingImageTimeTextSize = sp(context, 12);
        style.incomingImageTimeTextStyle = Typeface.NORMAL;
        style.outcomingTextColor = Color.WHITE;
        style.outcomingTextLinkColor = Color.WHITE;
        style.outcomingTextSize = sp(context, 15);
        style.outcomingTextStyle = Typeface.NORMAL;
        style.outcomingTimeTextColor = TIME_COLOR;
        style.outcomingTimeTextSize = sp(context, 12);
        style.outcomingTimeTextStyle = Typeface.NORMAL;
        style.outcomingImageTimeTextColor = TIME_COLOR;
        style.outcomingImageTimeTextSize = sp(context, 12);
        style.outcomingImageTimeTextStyle = Typeface.NORMAL;
        // The default header pattern is "d MMMM yyyy", for example a day, the full month name and
        // the year.
        style.dateHeaderFormat = DateFormatter.Template.STRING_DAY_MONTH_YEAR.get();
        style.dateHeaderPadding = dp(context, 8);
        style.dateHeaderTextColor = TIME_COLOR;
        style.dateHeaderTextSize = sp(context, 13);
        style.dateHeaderTextStyle = Typeface.NORMAL;
        // attrs is null when the list is built in code; the defaults then stand unchanged.
        if (attrs != null) {
            // The indexes read below follow this array's order: 0 is textSize and 1 is textColor,
            // so changing the array means changing those indexes too.
            android.content.res.TypedArray array = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor});
            // getDimension returns pixels, with any unit in the XML already applied.
            style.incomingTextSize = array.getDimension(0, style.incomingTextSize);
            style.incomingTextColor = array.getColor(1, style.incomingTextColor);
            // recycle hands the TypedArray back to the system; it must not be read after this
            // call.
            array.recycle();
        }
        return style;
    }

    /**
     * The cast truncates toward zero; at a density of 1.33, 8 dp is 10.64 and becomes 10 pixels.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * A StateListDrawable shows the first entry whose states match. The empty state set matches
     * everything, so it must stay last, or the selected and pressed shades would never show.
     */
    private static Drawable bubble(Context context, int color, int selectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, rounded(context, selectedColor));
        drawable.addState(new int[]{android.R.attr.state_pressed}, rounded(context, selectedColor));
        drawable.addState(new int[]{}, rounded(context, color));
        return drawable;
    }

    private static Drawable rounded(Context context, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // The 16 dp radius goes through dp(), so it is truncated to whole pixels.
        shape.setCornerRadius(dp(context, 16));
        return shape;
    }

    /**
     * Unlike bubble, the overlay has no pressed entry: it darkens only when selected and is fully
     * transparent otherwise.
     */
    private static Drawable overlay() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(OVERLAY_SELECTED));
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /**
     * Plain reads of the values set in parse.
     */
    public int getTextAutoLinkMask() {
        return textAutoLinkMask;
    }

    public int getIncomingAvatarWidth() {
        return incomingAvatarWidth;
    }

    public int getIncomingAvatarHeight() {
        return incomingAvatarHeight;
    }

    public Drawable getIncomingBubbleDrawable() {
        return incomingBubbleDrawable;
    }

    public Drawable getOutcomingBubbleDrawable() {
        return outcomingBubbleDrawable;
    }

    public Drawable getIncomingImageOverlayDrawable() {
        return incomingImageOverlayDrawable;
    }

    public Drawable getOutcomingImageOverlayDrawable() {
        return outcomingImageOverlayDrawable;
    }

    public int getIncomingTextColor() {
        return incomingTextColor;
    }

    public int getIncomingTextLinkColor() {
        return incomingTextLinkColor;
    }

    /**
     * Either 15 sp in pixels or the pixel value of android:textSize from the layout.
     */
    public float getIncomingTextSize() {
        return incomingTextSize;
    }

    public int getIncomingTextStyle() {
        return incomingTextStyle;
    }

    public int getIncomingTimeTextColor() {
        return incomingTimeTextColor;
    }

    public float getIncomingTimeTextSize() {
        return incomingTimeTextSize;
    }

    public int getIncomingTimeTextStyle() {
        return incomingTimeTextStyle;
    }

    public int getIncomingImageTimeTextColor() {
        return incomingImageTimeTextColor;
    }

    public float getIncomingImageTimeTextSize() {
        return incomingImageTimeTextSize;
    }

    public int getIncomingImageTimeTextStyle() {
        return incomingImageTimeTextStyle;
    }

    public int getOutcomingTextColor() {
        return outcomingTextColor;
    }

    public int getOutcomingTextLinkColor() {
        return outcomingTextLinkColor;
    }

    public float getOutcomingTextSize() {
        return outcomingTextSize;
    }

    public int getOutcomingTextStyle() {
        return outcomingTextStyle;
    }

    public int getOutcomingTimeTextColor() {
        return outcomingTimeTextColor;
    }

    public float getOutcomingTimeTextSize() {
        return outcomingTimeTextSize;
    }

    public int getOutcomingTimeTextStyle() {
        return outcomingTimeTextStyle;
    }

    public int getOutcomingImageTimeTextColor() {
        return outcomingImageTimeTextColor;
    }

    public float getOutcomingImageTimeTextSize() {
        return outcomingImageTimeTextSize;
    }

    public int getOutcomingImageTimeTextStyle() {
        return outcomingImageTimeTextStyle;
    }

    /**
     * Pattern string meant for DateFormatter.format(Date, String).
     */
    public String getDateHeaderFormat() {
        return dateHeaderFormat;
    }

    public int getDateHeaderPadding() {
        return dateHeaderPadding;
    }

    public int getDateHeaderTextColor() {
        return dateHeaderTextColor;
    }

    public float getDateHeaderTextSize() {
        return dateHeaderTextSize;
    }

    public int getDateHeaderTextStyle() {
        return dateHeaderTextStyle;
    }
}
