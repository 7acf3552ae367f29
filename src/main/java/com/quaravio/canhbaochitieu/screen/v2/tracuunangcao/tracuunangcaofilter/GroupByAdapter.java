/*
 * Lists GroupByServiceOrArea options as checkable rows with a single current choice. Binding
 * checks the row whose item is the same instance as currentGroupBy and labels each row with the
 * item's toString. A tap, when a listener is set, makes that item current, redraws every row and
 * then notifies the listener. getCurrentGroupBy falls back to SERVICE while nothing has been
 * chosen.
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
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.GroupByServiceOrArea;

import java.util.List;

public class GroupByAdapter extends RecyclerView.Adapter<GroupByAdapter.VH> {
    private List<GroupByServiceOrArea> mGroupByList;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Compared by reference when rows are bound. While it is null, no row is checked, although
     * getCurrentGroupBy still reports SERVICE.
     */
    private GroupByServiceOrArea currentGroupBy;


    public GroupByAdapter(List<GroupByServiceOrArea> filterList) {
        this.mGroupByList = filterList;
    }

    public GroupByAdapter setCurrentGroupBy(GroupByServiceOrArea currentGroupBy) {
        this.currentGroupBy = currentGroupBy;
        return this;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final GroupByServiceOrArea item = mGroupByList.get(position);
        holder.mTargetSelectView.setChecked(currentGroupBy == item);
        holder.mTargetSelectView.setText(item.toString());
        // Every row gets the same grid_chart colour as its background, whatever its checked state.
        holder.mTargetSelectView.setBackground(holder.itemView.getContext().getResources().getColor(R.color.grid_chart));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectedListener != null) {
                    // The choice is stored before notifyDataSetChanged, so the redraw checks the
                    // tapped row and unchecks the previous one. The listener runs last and sees
                    // the adapter already updated. Tapping the current row again still redraws and
                    // reports it.
                    currentGroupBy = item;
                    notifyDataSetChanged();
                    mOnItemSelectedListener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mGroupByList.size();
    }

    public GroupByServiceOrArea getCurrentGroupBy() {
        return currentGroupBy == null ? GroupByServiceOrArea.SERVICE : currentGroupBy;
    }

    public GroupByAdapter setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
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
        void onItemClick(GroupByServiceOrArea itemSelected);
    }
}
