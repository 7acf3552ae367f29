/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter and to rows that implement
 * ItemTouchHelperViewHolder. During a drag, each hover over another row reports both adapter
 * positions to onItemMove, and canDropOver lets the adapter veto a target. When the row is
 * released, clearView restores the row's look and then calls onItemReallyMoved so the adapter can
 * commit the final order. Dragging runs on one axis only, chosen at construction.
 */
package com.quaravio.canhbaochitieu.widget.dragdroprecycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * With the default false, a long press starts no drag, so the host must start drags itself
     * through the helper's startDrag.
     */
    private boolean isLongPressEnable = false;
    /**
     * True limits dragging to up/down; false limits it to left/right.
     */
    private boolean isDragVertical = true;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean isLongPressEnable) {
        mAdapter = adapter;
        this.isLongPressEnable = isLongPressEnable;
    }

    public SimpleItemTouchHelperCallback(
            ItemTouchHelperAdapter adapter,
            boolean isLongPressEnable,
            boolean isDragVertical) {
        mAdapter = adapter;
        this.isLongPressEnable = isLongPressEnable;
        this.isDragVertical = isDragVertical;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe gestures stay off, so the swipe flags below and onSwiped are reached only when a
        // swipe is started in code.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = isDragVertical ?
                ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the row
        // at its new position.
        return true;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView,
                               RecyclerView.ViewHolder current,
                               RecyclerView.ViewHolder target) {
        return mAdapter.canDropOver(current.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only active drag or swipe states restyle the row; the idle state is handled in clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
        // Runs at the end of every interaction, and nothing here checks whether onMove fired.
        mAdapter.onItemReallyMoved();
    }
}
