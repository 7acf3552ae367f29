/*
 * Shows a list of GroupTable entries in a RecyclerView, one row per entry, with each row's height
 * a multiple of a fixed row height. An entry with a null id becomes a blank, transparent spacer
 * that does not respond to clicks. Every other entry shows a label chosen by its row count and an
 * icon chosen by its type. Taps on those rows go to an optional listener set through
 * setOnGroupTableClickListener. The list is held by reference, so changes to it appear only after
 * the adapter is notified.
 */
package com.quaravio.canhbaochitieu.commons;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupTable;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.utils.DeviceUtils;

import java.util.List;

public class GroupTableAdapter extends RecyclerView.Adapter<GroupTableAdapter.GroupTableVH>{
    /**
     * Height of one row in pixels, passed straight into the layout params and multiplied by each
     * entry's row count.
     */
    private int heightOfRow = 0;

    private List<GroupTable> mGroupTables;
    private ServiceAdapter.OnGroupTableClickListener mOnGroupTableClickListener;

    public GroupTableAdapter(int heightOfRow, List<GroupTable> groupTables) {
        this.heightOfRow = heightOfRow;
        this.mGroupTables = groupTables;
    }

    @Override
    public GroupTableVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_table, parent, false);
        return new GroupTableVH(view);
    }

    @Override
    public void onBindViewHolder(GroupTableVH viewHolder, int position) {
        final GroupTable groupTable = mGroupTables.get(position);
        // One dp converted to pixels; only spacer rows use it.
        int height = DeviceUtils.dpToPx(viewHolder.itemView.getContext(), 1);
        // Spacer entry: both views are hidden and the click listener is removed, because this
        // holder may have been reused from a clickable row.
        if(groupTable.getId() == null) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.iconGroupIv.setVisibility(View.GONE);
            viewHolder.mNameGroupTv.setVisibility(View.GONE);
            // Example: heightOfRow 120 at density 3 gives a spacer of 120 + 3 = 123 pixels.
            viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightOfRow + height));
            viewHolder.itemView.setOnClickListener(null);
        } else {
            int numberRows = groupTable.getNumberRows();
            viewHolder.mNameGroupTv.setVisibility(View.VISIBLE);
            boolean showIcon = true;
            // A one-row entry shows its type with no icon, a two-row entry shows its type with an
            // icon, and any other count, including 0, shows the name.
            if (numberRows == 1) {
                viewHolder.mNameGroupTv.setText(groupTable.getType());
                showIcon = false;
            } else if (groupTable.getNumberRows() == 2) {
                viewHolder.mNameGroupTv.setText(groupTable.getType());
            } else {
                viewHolder.mNameGroupTv.setText(groupTable.getName());
            }

            // The icon is made visible again on every bind because a reused holder may have hidden
            // it. A null or unlisted type leaves the icon hidden.
            if(showIcon == true && groupTable.getType() != null) {
                viewHolder.iconGroupIv.setVisibility(View.VISIBLE);
                if(GroupTable.DAUTU.equals(groupTable.getType())) {
                    viewHolder.iconGroupIv.setImageResource(R.drawable.ic_table_dautu);
                } else if(GroupTable.DAUTU_TAICHINH.equals(groupTable.getType())) {
                    viewHolder.iconGroupIv.setImageResource(R.drawable.ic_dautu_taichinh);
                } else if("TCKT".equals(groupTable.getType())) {
                    viewHolder.iconGroupIv.setImageResource(R.drawable.ic_table_ketoantaichinh);
                } else if("KD".equals(groupTable.getType())) {
                    viewHolder.iconGroupIv.setImageResource(R.drawable.ic_table_kinhdoanh);
                } else if("KT".equals(groupTable.getType())) {
                    viewHolder.iconGroupIv.setImageResource(R.drawable.ic_table_kinhdoanh_thuebao);
                } else if("TCNL".equals(groupTable.getType())) {
                    viewHolder.iconGroupIv.setImageResource(R.drawable.ic_table_tochucnhanluc);
                } else {
                    viewHolder.iconGroupIv.setVisibility(View.GONE);
                }
            } else {
                viewHolder.iconGroupIv.setVisibility(View.GONE);
            }

            // Example: heightOfRow 120 and numberRows 3 give a 360-pixel row, while numberRows 0
            // gives a row of zero height.
            viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightOfRow * numberRows));

            // A new listener is attached on each bind. It reads mOnGroupTableClickListener when
            // the tap happens, so a listener set after binding still receives clicks.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupTableClickListener != null) mOnGroupTableClickListener.onGroupTableClick(groupTable.getGroupId(), groupTable.getName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.mGroupTables.size();
    }

    /**
     * ButterKnife fills both fields in the constructor, so they are ready before onBindViewHolder
     * runs.
     */
    class GroupTableVH extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_group_iv)
        public ImageView iconGroupIv;

        @Bind(R.id.name_group_tv)
        public TextView mNameGroupTv;

        public GroupTableVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnGroupTableClickListener(ServiceAdapter.OnGroupTableClickListener listener) {
        this.mOnGroupTableClickListener = listener;
    }
}
