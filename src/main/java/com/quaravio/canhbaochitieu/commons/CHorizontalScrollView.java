/*
 * A horizontal scroll view whose first child may be centered only while it fits. When the measured
 * child is wider than this view, onMeasure removes the horizontal-centering bit from the child's
 * gravity and keeps the other gravity bits. The child's layout params must be
 * FrameLayout.LayoutParams or the cast fails.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class CHorizontalScrollView extends HorizontalScrollView {
    public CHorizontalScrollView(Context context) {
        super(context);
    }

    public CHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 0) {
            View view = getChildAt(0);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Content that fits keeps its current params, so centering still applies.
                if (viewGroup.getMeasuredWidth() <= getMeasuredWidth()) {
                    return;
                }
                // Content wider than the view: drop horizontal centering so it can scroll
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
                // New params are built from the old width, height and gravity with only
                // CENTER_HORIZONTAL masked off. Setting them requests another layout pass.
                viewGroup.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height, layoutParams.gravity & ~Gravity.CENTER_HORIZONTAL));
            }
        }
    }
}
