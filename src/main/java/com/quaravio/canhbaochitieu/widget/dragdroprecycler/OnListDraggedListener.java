/*
 * Callback with no arguments, for being told that a list was dragged.
 */
package com.quaravio.canhbaochitieu.widget.dragdroprecycler;

public interface OnListDraggedListener {
    void onListDragged();
}
