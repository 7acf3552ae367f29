/*
 * Presents GroupService entries as checkable rows labelled with each group name, and tracks a
 * single current entry. A row is checked only when its item is the very instance held in
 * currentGroupService. A value passed to setCurrentGroupService therefore has to come from the
 * same list to show as checked. Tapping a row with a listener attached stores the item, redraws
 * all rows and then reports the item.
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
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;

import java.util.List;

public class GroupServiceAdapter extends RecyclerView.Adapter<GroupServiceAdapter.GroupServiceViewHolder> {
    private List<GroupService> mFilterList;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * May be null, in which case no row is checked and getCurrentGroupService returns null.
     */
    private GroupService currentGroupService;


    public GroupServiceAdapter(List<GroupService> filterList) {
        this.mFilterList = filterList;
    }

    public GroupService getCurrentGroupService() {
        return currentGroupService;
    }

    public GroupServiceAdapter setCurrentGroupService(GroupService currentGroupService) {
        this.currentGroupService = currentGroupService;
        return this;
    }

    @Override
    public GroupServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupServiceViewHolder holder, int position) {
        final GroupService item = mFilterList.get(position);
        holder.mTargetSelectView.setChecked(currentGroupService == item);
        holder.mTargetSelectView.setText(item.getGroupName());
        // Every row gets the same grid_chart colour as its background, checked or not.
        holder.mTargetSelectView.setBackground(holder.itemView.getContext().getResources().getColor(R.color.grid_chart));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectedListener != null) {
                    // Without a listener the whole tap is ignored, including the selection change.
                    // With one, the new current item is set before the redraw, so the tapped row
                    // is drawn checked before the listener is called.
                    currentGroupService = item;
                    notifyDataSetChanged();
                    mOnItemSelectedListener.onItemClick(item);
                }
            }
        });

    }

    public GroupServiceAdapter setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public class GroupServiceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.target_selected)
        TargetSelectView mTargetSelectView;

        public GroupServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    public interface OnItemSelectedListener {
        void onItemClick(GroupService itemSelected);
    }
}
