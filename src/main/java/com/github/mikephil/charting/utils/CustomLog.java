/*
 * Logging stub whose d and e methods have empty bodies.
 */
package com.github.mikephil.charting.utils;

public class CustomLog {

    private static final boolean isShowLog = false;

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
