/*
 * Shows RankingTypeMenu entries as checkable rows in a RecyclerView, each labelled with its name,
 * and reports a tapped entry through OnClickListenerRanking. The selected entry is the one whose
 * key equals current's key, ignoring case; it is checked and tinted colorPrimary, and the others
 * are unchecked and black. setDataList and setCurrent replace that state and redraw every row.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;

import java.util.List;

public class ListSelectRankingAdapter extends RecyclerView.Adapter<ListSelectRankingAdapter.VH> {
    /**
     * Held by reference from the constructor, so setDataList's clear and addAll also change the
     * caller's list.
     */
    private List<RankingTypeMenu> mList;
    private OnClickListenerRanking mListener;
    private RankingTypeMenu current;

    public ListSelectRankingAdapter(List<RankingTypeMenu> mList, RankingTypeMenu current) {
        this.mList = mList;
        this.current = current;
    }

    public void setDataList(List<RankingTypeMenu> dataList, RankingTypeMenu current) {
        mList.clear();
        mList.addAll(dataList);
        this.current = current;
        notifyDataSetChanged();
    }

    public void setCurrent(RankingTypeMenu current) {
        this.current = current;
        notifyDataSetChanged();
    }

    /**
     * Returns null rather than throwing when the list is null or empty.
     */
    public RankingTypeMenu getFirstItem() {
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final RankingTypeMenu dto = mList.get(position);
        holder.mTargetSelected.setText(dto.getName());
        // With no current entry, check state and text color are not set here, so a recycled row
        // keeps what it had; only the text, line decoration and click handling are applied.
        if (current != null) {
            // Keys compare ignoring case, so two keys that differ only in letter case select the
            // same row.
            holder.mTargetSelected.setChecked(current.getKey().equalsIgnoreCase(dto.getKey()));
            if (current.getKey().equalsIgnoreCase(dto.getKey())) {
                holder.mTargetSelected
                        .setTextColor(ContextCompat
                                .getColor(holder.itemView.getContext(), R.color.colorPrimary));
            } else {
                holder.mTargetSelected.setTextColor(Color.BLACK);
            }
        }
        holder.mTargetSelected.setLineDecoration(false, true);
        // A fresh listener per bind keeps the captured dto in step with the row shown; a null
        // mListener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickListenerRanking(dto);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.target_selected)
        TargetSelectView mTargetSelected;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListenerRanking {
        void onClickListenerRanking(RankingTypeMenu selected);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ListSelectRankingAdapter setListener(OnClickListenerRanking listener) {
        this.mListener = listener;
        return this;
    }
}
