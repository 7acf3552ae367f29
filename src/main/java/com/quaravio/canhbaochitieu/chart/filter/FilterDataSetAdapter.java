/*
 * Shows a list of DataSetFilter rows, each with a legend icon and a checkable label, and toggles a
 * row's selected flag when the row is clicked. The adapter keeps the caller's own list, so flags
 * it flips are seen by the caller, and changes the caller makes appear after a notify. Each flip
 * is reported through OnDatasetSelectedListener. When canUnselectLastItem is false, a selected row
 * can only be cleared while more than miniumItemSelected rows are selected.
 */
package com.quaravio.canhbaochitieu.chart.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class FilterDataSetAdapter extends RecyclerView.Adapter<FilterDataSetAdapter.FilterDataSetVH> {
    private List<DataSetFilter> mDataSet;


    /**
     * When true, any row can be cleared, even the last selected one.
     */
    private boolean canUnselectLastItem = true;
    /**
     * Used only when canUnselectLastItem is false. A selected row cannot be cleared while at most
     * this many rows are selected.
     */
    private int miniumItemSelected = 1;

    private OnDatasetSelectedListener onDatasetSelectedListener;

    public FilterDataSetAdapter(List<DataSetFilter> data) {
        mDataSet = data;
    }

    public FilterDataSetAdapter setOnDatasetSelectedListener(OnDatasetSelectedListener listener) {
        this.onDatasetSelectedListener = listener;
        return this;
    }

    @Override
    public FilterDataSetVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterDataSetVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_dataset, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterDataSetVH holder, int position) {
        final DataSetFilter item = mDataSet.get(position);
        holder.mFilterDatasetTsv.setChecked(item.isSelected());
        // Radar rows use the legend's desc as their label, and all other rows use its title.
        if (item.getEdge() != null) {
            holder.mFilterDatasetTsv.setText(item.getItemLegend().getDesc());
        } else {
            holder.mFilterDatasetTsv.setText(item.getItemLegend().getmTitle());
        }
        holder.mFilterDatasetTsv.setLineDecoration(false, false);

        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // always acts on the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning an unselected row on is never blocked. Only clearing a selected row is
                // limited, and only when canUnselectLastItem is false.
                if (canUnselectLastItem || !item.isSelected()) {
                    // The rebind requested here runs on a later layout pass, so it shows the state
                    // flipped just below.
                    notifyDataSetChanged();
                    if (onDatasetSelectedListener != null) {
                        // The flag flips only when a listener is set. With no listener, the click
                        // redraws the rows but changes nothing.
                        item.setSelected(!item.isSelected());
                        onDatasetSelectedListener.onClickDatasetSelected(item, item.isSelected());
                    }
                } else {
                    // Counting stops once it passes the minimum. With minimum 1 and rows [on, off,
                    // on], it stops at 2 and the click clears the row. With only the clicked row
                    // on, the count is 1 and the click is ignored. A count below the minimum also
                    // ignores the click.
                    int countSelectedItem = 0;
                    for (DataSetFilter dataSetFilter : mDataSet) {
                        if (dataSetFilter.isSelected()) {
                            countSelectedItem++;
                        }
                        if (countSelectedItem > miniumItemSelected) {
                            break;
                        }
                    }
                    if (countSelectedItem <= miniumItemSelected) {
                        // at most the minimum number of items is selected, keep this one selected
                    } else {
                        notifyDataSetChanged();
                        if (onDatasetSelectedListener != null) {
                            item.setSelected(!item.isSelected());
                            onDatasetSelectedListener.onClickDatasetSelected(item, item.isSelected());
                        }
                    }
                }
            }
        });
        // Clears the indicator so a recycled holder does not keep legend views from the row it
        // showed before.
        holder.mIndicator.removeAllViews();
        ViewUtils.setLegendIcon(mDataSet.get(position).getItemLegend(), holder.mIndicator, holder.itemView.getContext());

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void setCanUnselectLastItem(boolean canUnselectLastItem) {
        this.canUnselectLastItem = canUnselectLastItem;
    }

    public void setMiniumItemSelected(int miniumItemSelected) {
        this.miniumItemSelected = miniumItemSelected;
    }

    /**
     * Sets the row on without calling the listener and never clears it. The position must be in
     * range, or get throws.
     */
    public void setSelected(int position) {
        mDataSet.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    /**
     * isClicked carries the row's selected state after the flip.
     */
    public interface OnDatasetSelectedListener {
        void onClickDatasetSelected(DataSetFilter item, boolean isClicked);
    }


    public class FilterDataSetVH extends RecyclerView.ViewHolder {
        @Bind(R.id.item_legend_indicator)
        RelativeLayout mIndicator;

        @Bind(R.id.filter_dataset_tsv)
        TargetSelectView mFilterDatasetTsv;

        /**
         * ButterKnife.bind fills mIndicator and mFilterDatasetTsv, which are package-private so
         * the binder can assign them.
         */
        public FilterDataSetVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
