package com.torrarex.chatlib.chatheads;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size helpers of the chat head and its panel.
 */
public final class ChatHeadUtils {

    private ChatHeadUtils() {
    }

    /**
     * Converts dp to whole pixels for the context's screen density.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
