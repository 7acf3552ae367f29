package com.quaravio.canhbaochitieu.widget.dragdroprecycler;

public interface ItemTouchHelperAdapter {

    // When drag and hold item over another one
    void onItemMove(int fromPosition, int toPosition);

    // When really change position of items
    void onItemReallyMoved();

    /**
     * Returning false keeps the dragged item from landing on that target.
     */
    boolean canDropOver(int fromPosition, int toPosition);

    /**
     * Takes an adapter position.
     */
    void onItemDismiss(int position);

}
