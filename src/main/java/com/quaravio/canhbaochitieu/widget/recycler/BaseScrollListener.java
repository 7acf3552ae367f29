package com.quaravio.canhbaochitieu.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Links a scroll-to-top button to a list: the button shows once the list is scrolled away from
 * its top, hides again at the top, and scrolls the list back to the first row when tapped.
 */
public class BaseScrollListener extends RecyclerView.OnScrollListener {

    private final ImageView mScrollTopButton;

    public BaseScrollListener(ImageView scrollTopButton, final RecyclerView recyclerView) {
        mScrollTopButton = scrollTopButton;
        bindButton(recyclerView);
    }

    public BaseScrollListener(ImageView scrollTopButton, SuperRecyclerView superRecyclerView) {
        this(scrollTopButton, superRecyclerView.getRecyclerView());
    }

    private void bindButton(final RecyclerView recyclerView) {
        if (mScrollTopButton == null) {
            return;
        }
        mScrollTopButton.setVisibility(View.GONE);
        mScrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                mScrollTopButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mScrollTopButton != null) {
            boolean atTop = !recyclerView.canScrollVertically(-1);
            mScrollTopButton.setVisibility(atTop ? View.GONE : View.VISIBLE);
        }
    }
}
