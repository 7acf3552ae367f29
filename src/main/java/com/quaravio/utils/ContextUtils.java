/*
 * Reports whether a context can still be used: null gives false, an Activity that is finishing
 * gives false, and any other context gives true.
 */
package com.quaravio.utils;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    public static boolean isValidContext(Context c) {
        if (c == null) {
            return false;
        }
        if (c instanceof Activity) {
            Activity a = (Activity) c;
            return !a.isFinishing();
        }
        return true;
    }
}
