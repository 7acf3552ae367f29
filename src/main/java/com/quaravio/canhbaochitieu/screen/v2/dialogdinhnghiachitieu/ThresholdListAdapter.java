/*
 * Shows threshold definitions as a two-level list. The outer adapter makes one row per Threshold,
 * with its cycle-time label and a nested vertical list. The inner adapter fills that nested list
 * with one colored dot and one text per sub-threshold. Each outer bind builds a fresh inner
 * adapter from that Threshold's entries, and both adapters return the position as the view type.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.utils.RecyclerUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ThresholdListAdapter extends RecyclerView.Adapter<ThresholdListAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, which is stored by
     * reference.
     */
    private List<ServiceDefineModel.Threshold> list = new ArrayList<>();
    private Context context;

    public ThresholdListAdapter(List<ServiceDefineModel.Threshold> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_threshold_by_time, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ServiceDefineModel.Threshold t = list.get(position);
        holder.txtThresholdName.setText(!"".equals(t.getCycleTime()) ? t.getCycleTime() : "");

        // The nested list is set up and given a new adapter on every bind, but only when the
        // threshold has entries.
        if (t.getThresholds() != null && t.getThresholds().size() > 0) {
            holder.rvThresholdList.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVerticalNestedRecyclerView(context, holder.rvThresholdList);
            ThresholdDefinitionAdapter adapter = new ThresholdDefinitionAdapter(t.getThresholds(), context);
            holder.rvThresholdList.setAdapter(adapter);
        } else {
            // With no entries, both the label and the nested list are hidden, which collapses the
            // row.
            holder.txtThresholdName.setVisibility(View.GONE);
            holder.rvThresholdList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type, so a holder is reused only
        // at the same position and visibility changes never carry over to another row.
        return position;
    }

    /**
     * The constructor fills the fields itself with findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_threshold_name) TextView txtThresholdName;
        @Bind(R.id.rv_threshold_list) RecyclerView rvThresholdList;

        public ViewHolder(View v) {
            super(v);
            txtThresholdName = (TextView) v.findViewById(R.id.txt_threshold_name);
            rvThresholdList = (RecyclerView) v.findViewById(R.id.rv_threshold_list);
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the outer adapter.
     */
    public class ThresholdDefinitionAdapter extends RecyclerView.Adapter<ThresholdDefinitionAdapter.SubViewHolder> {

        private List<ServiceDefineModel.Threshold.Thresholds> subList = new ArrayList<>();
        private Context context;

        public ThresholdDefinitionAdapter(List<ServiceDefineModel.Threshold.Thresholds> subList, Context context) {
            this.subList = subList;
            this.context = context;
        }

        @Override
        public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_threshold_definition, parent, false);
            return new SubViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SubViewHolder holder, int position) {
            ServiceDefineModel.Threshold.Thresholds t = subList.get(position);
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string;
            // catching RuntimeException covers that and other runtime errors, logs it and falls
            // back to white.
            try {
                holder.ivThresholdColor.setImageDrawable(new ColorDrawable(Color.parseColor(t.getColor())));
            } catch (RuntimeException e) {
                Logger.e(e);
                holder.ivThresholdColor.setImageDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            }
            // Null content shows as empty text.
            holder.txtThresholdDefinition.setText(t.getContent() != null ? t.getContent() : "");
        }

        @Override
        public int getItemCount() {
            return subList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Finds its two views by id in the constructor.
         */
        class SubViewHolder extends RecyclerView.ViewHolder {
            TextView txtThresholdDefinition;
            CircleImageView ivThresholdColor;

            public SubViewHolder(View itemView) {
                super(itemView);
                txtThresholdDefinition = (TextView) itemView.findViewById(R.id.txt_threshold_definition);
                ivThresholdColor = (CircleImageView) itemView.findViewById(R.id.iv_color_threshold_definition);
            }
        }
    }

}
