/*
 * Adds no behaviour: the three constructors pass their arguments straight to the app's view, so it
 * can be used under this package's name.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat library's name for the app's dashed legend line.
 */
public class DashedLineView extends com.quaravio.canhbaochitieu.commons.DashedLineView {

    public DashedLineView(Context context) {
        super(context);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
