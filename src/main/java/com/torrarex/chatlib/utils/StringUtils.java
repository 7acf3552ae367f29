package com.torrarex.chatlib.utils;

import android.graphics.Color;

/**
 * String helpers of the chat-bot charts.
 */
public final class StringUtils {

    public static final String NA = "N/A";

    private StringUtils() {
    }

    /**
     * True for null, "" and text made only of white space.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * True when empty, or when the text is "N/A" (any case, surrounding spaces ignored).
     */
    public static boolean isEmptyNA(String value) {
        return isEmpty(value) || NA.equalsIgnoreCase(value.trim());
    }

    /**
     * Null becomes "", so the result can be shown directly.
     */
    public static String checkNullString(String value) {
        return value == null ? "" : value;
    }

    /**
     * An empty value becomes "N/A".
     */
    public static String checkNullStringReturnNA(String value) {
        return isEmpty(value) ? NA : value;
    }

    /**
     * True when the value is a colour string Color.parseColor accepts, such as "#FF0000" or "red".
     */
    public static boolean isStringColor(Object value) {
        if (!(value instanceof String) || isEmpty((String) value)) {
            return false;
        }
        try {
            Color.parseColor(((String) value).trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Trims the text and folds each run of white space inside it into one space. Null stays null.
     */
    public static String trimFull(String value) {
        if (value == null) {
            return null;
        }
        return value.trim().replaceAll("\\s+", " ");
    }
}
