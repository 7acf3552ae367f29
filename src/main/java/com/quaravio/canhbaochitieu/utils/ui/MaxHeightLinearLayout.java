/*
 * A LinearLayout that caps its height at a dp value, converted to pixels on each measure pass. The
 * cap comes from the maxHeightDp XML attribute when the layout is built with the two-argument
 * constructor, or from setMaxHeightDp.
 */
package com.quaravio.canhbaochitieu.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public class MaxHeightLinearLayout extends LinearLayout {
    private int maxHeightDp;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute defaults to 0 when absent. Recycling in finally returns the TypedArray
        // even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MaxHeightLinearLayout, 0, 0);
        try {
            maxHeightDp = a.getInteger(R.styleable.MaxHeightLinearLayout_maxHeightDp, 0);
        } finally {
            a.recycle();
        }
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by AT_MOST the converted cap, so the layout can be
        // shorter but never taller. For example, if convertDpToPixel turns 200 dp into 400, the
        // layout measures at most 400 px tall. The width spec passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(ViewUtils.convertDpToPixel(maxHeightDp), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int maxHeightDp) {
        this.maxHeightDp = maxHeightDp;
        invalidate();
    }
}
