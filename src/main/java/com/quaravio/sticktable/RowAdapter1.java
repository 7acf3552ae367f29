/*
 * Binds one row for each entry in cells, but shows the fixed text "DEMO" and ignores the cell
 * contents, so the list size only sets the row count. Rows at even positions get a light blue
 * background and rows at odd positions get white.
 */
package com.quaravio.sticktable;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RowAdapter1 extends RecyclerView.Adapter<RowAdapter1.ViewHolder> {

    List<List<Object>> cells;

    public RowAdapter1(List<List<Object>> cells) {
        this.cells = cells;
    }

    @Override
    public RowAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowAdapter1.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowAdapter1.ViewHolder holder, final int position) {

        holder.rowRecyclerView.setText("DEMO");
        // Both branches set a color, because a recycled holder would otherwise keep the background
        // from the row it last showed.
        if(position % 2 == 0){
            holder.rowRecyclerView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.holo_blue_light));
        }else {
            holder.rowRecyclerView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.white));
        }
    }


    @Override
    public int getItemCount() {
        return cells.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rowRecyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            // rowRecyclerView is the TextView with id textview in row_layout_1.
            rowRecyclerView = (TextView) itemView.findViewById(R.id.textview);
        }
    }
}
