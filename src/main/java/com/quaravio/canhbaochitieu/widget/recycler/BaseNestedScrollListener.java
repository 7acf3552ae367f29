package com.quaravio.canhbaochitieu.widget.recycler;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

/**
 * Links a scroll-to-top button to a NestedScrollView: the button shows once the view is scrolled
 * down, hides at the top, and scrolls back to the top when tapped.
 */
public class BaseNestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final ImageView mScrollTopButton;

    public BaseNestedScrollListener(ImageView scrollTopButton, final NestedScrollView scrollView) {
        mScrollTopButton = scrollTopButton;
        if (mScrollTopButton != null) {
            mScrollTopButton.setVisibility(View.GONE);
            mScrollTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, 0);
                    mScrollTopButton.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mScrollTopButton != null) {
            mScrollTopButton.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
