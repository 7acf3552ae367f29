/*
 * Lists TargetTypeSelect chart modes as checkable rows with a single current mode. Binding checks
 * the row whose item equals currentChartTime. Because enum constants are single instances, the
 * reference comparison matches by mode. A tap, when a listener is set, stores the mode, redraws
 * every row and then reports the mode. Without a listener, taps change nothing.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;

import java.util.List;

public class TargetTypeSelectAdapter extends RecyclerView.Adapter<TargetTypeSelectAdapter.VH> {
    private List<TargetTypeSelect> mFilterList;
    private TargetTypeSelectAdapter.OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Null until it is set or a row is tapped. getCurrentChartTime returns it as is, with no
     * fallback mode.
     */
    private TargetTypeSelect currentChartTime;

    public TargetTypeSelectAdapter(List<TargetTypeSelect> filterList) {
        this.mFilterList = filterList;
    }

    public TargetTypeSelectAdapter setCurrentChartTime(TargetTypeSelect currentChartTime) {
        this.currentChartTime = currentChartTime;
        return this;
    }

    public TargetTypeSelect getCurrentChartTime() {
        return currentChartTime;
    }

    @Override
    public TargetTypeSelectAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TargetTypeSelectAdapter.VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(TargetTypeSelectAdapter.VH holder, int position) {
        final TargetTypeSelect item = mFilterList.get(position);
        holder.mTargetSelectView.setChecked(currentChartTime == item);
        // The label comes from the enum's resource-backed toString, so it follows the current
        // string resources.
        holder.mTargetSelectView.setText(item.toString());
        // Every row shares the grid_chart colour as its background, whatever its checked state.
        holder.mTargetSelectView.setBackground(holder.itemView.getContext().getResources().getColor(R.color.grid_chart));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectedListener != null) {
                    // Set before notifyDataSetChanged so the redraw checks only the tapped row.
                    // The listener is called last, after the adapter state is updated.
                    currentChartTime = item;
                    notifyDataSetChanged();
                    mOnItemSelectedListener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public TargetTypeSelectAdapter setOnItemSelectedListener(TargetTypeSelectAdapter.OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.target_selected)
        TargetSelectView mTargetSelectView;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    public interface OnItemSelectedListener {
        void onItemClick(TargetTypeSelect chartType);
    }
}
