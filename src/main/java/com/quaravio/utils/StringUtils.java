package com.quaravio.utils;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * String helpers for display, comparison and accent-insensitive search.
 */
public class StringUtils {

    private static final String NA = "N/A";
    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    private static final Pattern WHITESPACES = Pattern.compile("\\s+");
    private static final Pattern HEX_COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * True for an empty value (see isEmpty) and for "N/A" in any case.
     */
    public static boolean isEmptyNA(String value) {
        return isEmpty(value) || NA.equalsIgnoreCase(value.trim());
    }

    /**
     * "" for null, the value itself otherwise.
     */
    public static String checkNullString(String value) {
        return value == null ? "" : value;
    }

    /**
     * "N/A" for an empty value, the value itself otherwise.
     */
    public static String checkNullStringReturnNA(String value) {
        return isEmpty(value) ? NA : value;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean compareString(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * For sorting: 0 when both values are empty, 1 when only the left one is, -1 when only the
     * right one is, and 3 when both are present and must be compared by the caller.
     */
    public static int checkEmptyCompareValue(String left, String right) {
        boolean leftEmpty = isEmpty(left);
        boolean rightEmpty = isEmpty(right);
        if (leftEmpty && rightEmpty) {
            return 0;
        }
        if (leftEmpty) {
            return 1;
        }
        if (rightEmpty) {
            return -1;
        }
        return 3;
    }

    /**
     * Removes Vietnamese (and other) diacritics, e.g. "Doanh thu Hà Nội" gives "Doanh thu Ha Noi",
     * and "đ"/"Đ" become "d"/"D". Null stays null.
     */
    public static String stripAccent(String value) {
        if (value == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(value, Normalizer.Form.NFD);
        return COMBINING_MARKS.matcher(decomposed).replaceAll("")
                .replace('đ', 'd')
                .replace('Đ', 'D');
    }

    /**
     * Trims the value and collapses every run of whitespace inside it to one space. Null gives "".
     */
    public static String trimFull(String value) {
        if (value == null) {
            return "";
        }
        return WHITESPACES.matcher(value.trim()).replaceAll(" ");
    }

    /**
     * A search keyword as typed, trimmed and with inner whitespace collapsed.
     */
    public static String trimToSearch(String keyword) {
        return trimFull(keyword);
    }

    /**
     * True when the value is a colour Color.parseColor accepts in hex form (#RRGGBB or
     * #AARRGGBB).
     */
    public static boolean isStringColor(String value) {
        return value != null && HEX_COLOR.matcher(value.trim()).matches();
    }

    /**
     * The user name part of an e-mail address ("an.nv@example.com" gives "an.nv"). Text without
     * "@" is returned as it is; null gives "".
     */
    public static String cutNameFromEmail(String email) {
        if (email == null) {
            return "";
        }
        int at = email.indexOf('@');
        return at >= 0 ? email.substring(0, at) : email;
    }
}
