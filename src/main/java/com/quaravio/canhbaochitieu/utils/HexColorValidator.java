package com.quaravio.canhbaochitieu.utils;

import java.util.regex.Pattern;

/**
 * Checks colour strings in the hex forms Color.parseColor accepts: #RRGGBB and #AARRGGBB.
 */
public class HexColorValidator {

    private static final Pattern HEX_COLOR = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");

    public static boolean validate(String color) {
        return color != null && HEX_COLOR.matcher(color).matches();
    }
}
