/*
 * A GridLayoutManager made with the two-argument constructor, so it is vertical and not reversed,
 * whose smooth scroll uses its own scroller that snaps to the start.
 */
package com.quaravio.canhbaochitieu.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical grid whose smoothScrollToPosition brings the target row to the top.
 */
public class ScrollableGridLayoutManager extends GridLayoutManager {

    public ScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Positions outside the list are ignored, and so is every position when the list is empty.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Only the vertical snap is changed, because this grid scrolls vertically.
                // SNAP_TO_START lines the target row's top up with the list's top, rather than
                // scrolling only as far as needed to show it.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
