/*
 * Shows guideline entries in a RecyclerView, one row per element of a list it shares with its
 * owner, and reports a tapped row's link to a listener. Rows are inflated from item_guidline, and
 * their views are bound in the holder constructor. onBindViewHolder fills only the name and sets
 * the click handler. The list reference is kept as passed, so the owner adds entries and calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.GuidlineDTO;

import java.util.ArrayList;

public class GuidlineAdapter extends RecyclerView.Adapter<GuidlineAdapter.GuidlinetVH> {

    private ArrayList<GuidlineDTO> listGuidline;
    private IItemGuidlineClickListener listener;

    public GuidlineAdapter(ArrayList<GuidlineDTO> list, IItemGuidlineClickListener listener) {
        this.listGuidline = list;
        this.listener = listener;
    }

    @Override
    public GuidlinetVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        return new GuidlinetVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guidline, parent, false));
    }

    @Override
    public void onBindViewHolder(final GuidlinetVH holder, final int position) {
        // mapping item view
        holder.tvGuildName.setText(listGuidline.get(position).getName());
        // item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing; otherwise the link at the position
                // captured when the row was bound is passed on.
                if (listener != null)
                    listener.itemGuidlineClick(listGuidline.get(position).getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listGuidline.size();
    }

    class GuidlinetVH extends RecyclerView.ViewHolder {
        @Bind(R.id.layoutIcon)
        LinearLayout layoutIcon;
        @Bind(R.id.icon_tv_guiline)
        TextView icGuidline;
        @Bind(R.id.tv_guidline_name)
        TextView tvGuildName;
        @Bind(R.id.tv_guidline_des)
        TextView tvGuidDest;
        @Bind(R.id.itemView)
        LinearLayout itemView;

        public GuidlinetVH(View itemView) {
            super(itemView);
            // Runs after super so the row view is in place, then fills the five @Bind fields from
            // it.
            ButterKnife.bind(this, itemView);
        }
    }

    interface IItemGuidlineClickListener {
        void itemGuidlineClick(String url);
    }
}
