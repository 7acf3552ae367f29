/*
 * Static helpers that give a RecyclerView a layout manager and sizing flags: a vertical grid, a
 * vertical list with change animations turned off, a horizontal list, or a vertical list meant to
 * sit inside another scrolling view.
 */
package com.quaravio.sticktable.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

public class RecyclerUtils {

    /**
     * spanCount sets the number of columns in the vertical grid.
     */
    public static void setupVertical(RecyclerView recyclerView, int spanCount){
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);

        // Declaring a fixed size tells the RecyclerView that adapter changes never change its own
        // size, so it can skip a full layout pass for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public static void setupVertical(RecyclerView recyclerView){
        // The cast assumes the current item animator is a SimpleItemAnimator; with change
        // animations off, notifyItemChanged rebinds the row in place instead of cross-fading two
        // views.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public static void setupHorizontal(RecyclerView recyclerView){
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public static void setupVerticalNestedRecyclerView(Context context, RecyclerView recyclerView){
        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With clipToPadding off, items can draw into the padding area as they scroll.
        recyclerView.setClipToPadding(false);

        // Nested scrolling is turned off so the outer scrolling parent handles the scroll, and the
        // size is not fixed because the list grows to fit its items.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
