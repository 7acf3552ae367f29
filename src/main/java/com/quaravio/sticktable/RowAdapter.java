/*
 * Renders a table whose rows come from a list of cell lists, one RecyclerView item per row, with
 * each cell's view built by the subclass through bindCellView and placed in the row's
 * LinearLayout. Binding paints every row with alternating stripe drawables, footer drawables for
 * the last row, or a highlight drawable for the selected row. A tap on a row toggles the selection
 * kept in currentRowSelectd, tells the optional row click listener about a new selection, and
 * reports the old and new selected positions to the optional highlight listener.
 */
package com.quaravio.sticktable;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {

    /**
     * The outer list holds the rows and each inner list holds that row's cells in column order;
     * its size gives the item count.
     */
    private List<List<T>> cells;

    /**
     * The adapter position of the selected row, or -1 when no row is selected; it is compared with
     * positions during binding and when a row is tapped.
     */
    private int currentRowSelectd = -1;

    private OnClickRowListener onClickRowListener;

    private HighlightListener highlightListener;

    public RowAdapter(List<List<T>> cells) {
        this.cells = cells;
    }

    @Override
    public RowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowAdapter.ViewHolder holder, final int position) {
        // Holders are recycled, so the cell views from the previously bound row must be removed
        // first, or the new cells would be added after them.
        holder.rowContainer.removeAllViews();

        List<T> currentRow = cells.get(position);
        View rowView;
        for (int i = 0; i < currentRow.size(); i++) {
            rowView = bindCellView(position, i, currentRow.get(i));
            holder.rowContainer.addView(rowView);
        }

        // A selected row gets the highlight drawable on every cell, even if it is the last row;
        // otherwise the last row (position cells.size() - 1) gets footer drawables and all other
        // rows get stripes.
        if (position != currentRowSelectd) {
            if (position == cells.size() - 1) {
                defaultFooterHighLight(holder.rowContainer, position);
            } else {
                defaultHighlight(holder.rowContainer, position);
            }
        } else {
            for (int i = 0; i < holder.rowContainer.getChildCount(); i++) {
                holder.rowContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_row_highlight);
            }
        }

        // The listener keeps the position it was bound with, so a row that moves without being
        // rebound reports its old position.
        holder.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int previousSelected = currentRowSelectd;
                // Tapping a row that is not selected paints its cells with the highlight drawable;
                // the previously selected row keeps its highlight drawable until it is bound
                // again.
                if (currentRowSelectd != position) {
                    for (int i = 0; i < holder.rowContainer.getChildCount(); i++) {

                        holder.rowContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_row_highlight);
                    }
                    currentRowSelectd = position;
                    if (onClickRowListener != null) {
                        onClickRowListener.onRowClicked(position);
                    }
                } else {
                    // Tapping the selected row again sets the container background to white and
                    // clears the selection to -1, while the cells keep their current drawables
                    // until the row is rebound.
                    holder.rowContainer.setBackgroundColor(
                            ContextCompat.getColor(holder.itemView.getContext(), android.R.color.white)
                    );
                    currentRowSelectd = -1;
                }

                // The positions are read before and after the change, so the listener gets, for
                // example, (-1, 3) when row 3 is selected from nothing and (3, -1) when it is
                // deselected.
                final int currentSelected = currentRowSelectd;
                if (highlightListener != null) {
                    highlightListener.onHighlightChange(previousSelected, currentSelected);
                }
            }
        });
    }

    /**
     * Called once for each cell in row order, and the returned view is added to the row container,
     * so each call must return a view that has no parent.
     */
    protected abstract View bindCellView(int row, int column, T cell);

    /**
     * Parity is counted from zero, so an even position such as 0 or 2 gets the odd drawable,
     * because it is the first, third and so on row.
     */
    private void defaultFooterHighLight(LinearLayout rowContainer, int position) {
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            if (position % 2 == 0) {
                rowContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_footer_row_odd);
            } else {
                rowContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_footer_row_even);
            }
        }
    }

    /**
     * Same parity rule as the footer: position 0 gets bg_row_odd, position 1 gets bg_row_even.
     */
    private void defaultHighlight(LinearLayout rowContainer, int position) {
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            if (position % 2 == 0) {
                rowContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_row_odd);
            } else {
                rowContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_row_even);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    /**
     * Returns the adapter so that both listener setters can be chained.
     */
    public RowAdapter setOnClickRowListener(OnClickRowListener onClickRowListener) {
        this.onClickRowListener = onClickRowListener;
        return this;
    }

    public RowAdapter setHighlightListener(HighlightListener highlightListener) {
        this.highlightListener = highlightListener;
        return this;
    }

    /**
     * rowContainer is the LinearLayout with id layout_row in row_layout, and it receives every
     * cell view of the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            rowContainer = (LinearLayout) itemView.findViewById(R.id.layout_row);
        }
    }

    public int getCurrentRowSelectd() {
        return currentRowSelectd;
    }

    /**
     * Only stores the value and does not repaint any rows, so the new selection shows once the
     * affected rows are bound again.
     */
    public void setCurrentRowSelectd(int currentRowSelectd) {
        this.currentRowSelectd = currentRowSelectd;
    }

    public interface OnClickRowListener{
        void onRowClicked(int row);
    }

    /**
     * Receives the previous and the new selected position, where -1 means no row.
     */
    public interface HighlightListener{
        void onHighlightChange(int oldPosition, int newPosition);
    }
}
