/*
 * Auto-complete text view that treats any input, even empty text, as enough to filter.
 */
package com.quaravio.canhbaochitieu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class CAutoCompleteView extends AutoCompleteTextView {
    public CAutoCompleteView(Context context) {
        super(context);
    }

    public CAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returning true drops the usual minimum-character threshold, so suggestions can be filtered
     * with nothing typed.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
