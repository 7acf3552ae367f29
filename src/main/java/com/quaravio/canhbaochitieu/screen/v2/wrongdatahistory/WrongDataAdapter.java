/*
 * Shows a list of WrongDataDTO groups as expandable rows, each with a title and a nested vertical
 * list of ItemWrongData entries drawn by WrongDataHistoryAdapter. The list is held by reference,
 * so a caller that adds to it must then notify this adapter. Tapping a row flips the DTO's expanse
 * flag and asks RecyclerView to rebind that row. The bind step then reads the flag to pick the
 * icon and to decide whether the nested list shows.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.dto.ItemWrongData;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class WrongDataAdapter extends RecyclerView.Adapter<WrongDataAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder always read its
     * current contents.
     */
    private List<WrongDataDTO> wrongDataDTOs;

    public WrongDataAdapter(List<WrongDataDTO> wrongDataDTOs) {
        this.wrongDataDTOs = wrongDataDTOs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_data_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WrongDataDTO wrongDataDTO = wrongDataDTOs.get(position);

        holder.mTitleTv.setText(wrongDataDTO.getTitle());

        // A new nested adapter is set on every bind because a holder is reused for different
        // groups. A null item list becomes an empty one, so the nested adapter's size call always
        // has a list to read.
        holder.mSubWrongDataRv.setAdapter(new WrongDataHistoryAdapter(wrongDataDTO.getItemWrongDatas() == null ?
                new ArrayList<ItemWrongData>() : wrongDataDTO.getItemWrongDatas()));
        if (wrongDataDTO.isExpanse()) {
            holder.mTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_expande, 0,0,0);
            holder.mSubWrongDataRv.setVisibility(View.VISIBLE);
        } else {
            holder.mTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_collapse, 0,0,0);
            holder.mSubWrongDataRv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrongDataDTO.isExpanse()) {
                    wrongDataDTO.setExpanse(false);
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, which can be stale after items move.
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    wrongDataDTO.setExpanse(true);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrongDataDTOs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_wrong_data_history_tv)
        TextView mTitleTv;
        @Bind(R.id.item_wrong_data_history_rv)
        RecyclerView mSubWrongDataRv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerUtils.setupVerticalRecyclerView(itemView.getContext(), mSubWrongDataRv);
            mSubWrongDataRv.addItemDecoration(new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL));
        }
    }
}
