/*
 * RecyclerView adapter that shows size rows, each inflated from item_watermark_inlist and given
 * the same watermark text. WatermarkVH binds its TextView through ButterKnife, and setSize changes
 * the row count and redraws the list.
 */
package com.quaravio.canhbaochitieu.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class WaterMarkAdapter extends RecyclerView.Adapter<WaterMarkAdapter.WatermarkVH> {

    private int size;
    private String waterMarkText;

    public WaterMarkAdapter(int size, String waterMarkText) {
        this.size = size;
        this.waterMarkText = waterMarkText;
    }


    @Override
    public WatermarkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark_inlist, parent, false);
        return new WatermarkVH(view);
    }

    @Override
    public void onBindViewHolder(WatermarkVH holder, int position) {
        // A null text clears the row, so a recycled holder does not keep an older string.
        if (waterMarkText != null)
            holder.mWaterMarkTv.setText(waterMarkText);
        else
            holder.mWaterMarkTv.setText("");
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public WaterMarkAdapter setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Holder for one row; ButterKnife.bind fills mWaterMarkTv from the row's water_mark_tv view.
     */
    class WatermarkVH extends RecyclerView.ViewHolder {

        @Bind(R.id.water_mark_tv)
        TextView mWaterMarkTv;


        WatermarkVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
