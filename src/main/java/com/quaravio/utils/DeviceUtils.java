package com.quaravio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and density helpers.
 */
public class DeviceUtils {

    /**
     * dp to whole pixels for the context's density, e.g. 8 dp at density 3 gives 24 px.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /**
     * Size of the activity's display in pixels (x = width, y = height).
     */
    public static Point getDeviceSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static Point getScreenSize(Activity activity) {
        return getDeviceSize(activity);
    }

    public static int getWidthScreen(Activity activity) {
        return getDeviceSize(activity).x;
    }

    public static int getScreenWidthInPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
