/*
 * A tab layout that widens every tab so the tabs fill the measured width, in proportion to each
 * tab's natural width. It reads the widths from the strip that is the first child.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CTabLayout extends TabLayout {

    public CTabLayout(Context context) {
        super(context);
    }

    public CTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child is taken to be the ViewGroup that holds the tab views.
        ViewGroup vg = (ViewGroup) getChildAt(0);

        int childCount = vg.getChildCount();

        // Last slot holds the sum of all tab widths
        int[] widths = new int[childCount + 1];
        for (int i = 0; i < childCount; i++) {
            widths[i] = vg.getChildAt(i).getMeasuredWidth();
            widths[childCount] += widths[i];
        }

        int totalWidth = getMeasuredWidth();

        for (int i = 0; i < childCount; i++) {
            // Multiplying before dividing keeps precision. For example, a 600 px layout with tabs
            // of 100 and 200 (sum 300) gives minimums of 200 and 400.
            int width = (totalWidth * widths[i]) / widths[childCount];
            vg.getChildAt(i).setMinimumWidth(width);
        }
    }
}
