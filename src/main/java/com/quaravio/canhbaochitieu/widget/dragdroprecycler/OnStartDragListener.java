/*
 * Callback that hands over the row holder a drag should start for.
 */
package com.quaravio.canhbaochitieu.widget.dragdroprecycler;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
