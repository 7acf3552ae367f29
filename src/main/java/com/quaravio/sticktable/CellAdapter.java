/*
 * A RecyclerView adapter that shows one cell per item of rowDatas. Subclasses supply the layout to
 * inflate and fill the inflated view with its item. The list is kept by reference, so the item
 * count follows its current size.
 */
package com.quaravio.sticktable;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CellAdapter extends RecyclerView.Adapter<CellAdapter.CellViewHolder> {

    List<Object> rowDatas;

    public CellAdapter(List<Object> rowDatas) {
        this.rowDatas = rowDatas;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflates against the parent so the view gets the parent's layout params, but with
        // attachToRoot false, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getCelllayout(type), parent, false);
        return new CellViewHolder(view);
    }

    protected abstract int getCelllayout(int type);

    /**
     * Each position is its own view type, so getCelllayout receives the position: item 3 is
     * inflated from getCelllayout(3). Recycled holders are then matched only to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(CellViewHolder holder, final int position) {
        Object object = rowDatas.get(position);
        View view = holder.itemView;
        bindCellTable(view, object);
    }

    protected abstract void bindCellTable(View celView, Object obj);

    @Override
    public int getItemCount() {
        return rowDatas.size();
    }

    public static class CellViewHolder extends RecyclerView.ViewHolder {
        public CellViewHolder(View itemView) {
            super(itemView);
        }
    }
}
