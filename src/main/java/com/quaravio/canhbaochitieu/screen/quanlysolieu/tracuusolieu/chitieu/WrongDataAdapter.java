/*
 * Shows a list of ItemWrongData in a RecyclerView, one row per item, with its short description as
 * the title and the full description below. The adapter keeps the list reference passed to its
 * constructor and reads it at bind time, so changes to that list appear only after the caller
 * notifies the adapter.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dto.ItemWrongData;

import java.util.List;

public class WrongDataAdapter extends RecyclerView.Adapter<WrongDataAdapter.ViewHolder>{
    List<ItemWrongData> itemWrongDatas;

    public WrongDataAdapter(List<ItemWrongData> itemWrongDatas) {
        this.itemWrongDatas = itemWrongDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wrong_data, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemWrongData itemWrongData = itemWrongDatas.get(position);
        holder.mTitleTv.setText(itemWrongData.getShortDesc());
        holder.mDescTv.setText(itemWrongData.getDesc());
    }

    @Override
    public int getItemCount() {
        return itemWrongDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_wrong_data_title_tv)
        TextView mTitleTv;
        @Bind(R.id.item_wrong_data_desc_tv)
        TextView mDescTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
