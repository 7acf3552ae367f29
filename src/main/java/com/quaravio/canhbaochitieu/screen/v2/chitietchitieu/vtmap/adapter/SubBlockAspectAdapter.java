/*
 * Lists SubAspectBlock entries under one AspectBlock as rows that show a sub-title, a main value
 * and a unit. The constructor fixes the parent block, a chart type string, the list and a click
 * callback. onBindViewHolder fills one ViewHolder per entry and wires a row tap to send the parent
 * block, that entry and the chart type to the callback. ViewHolder receives its text views from
 * ButterKnife when it is built.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.AspectBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubAspectBlock;

import java.util.List;

public class SubBlockAspectAdapter extends RecyclerView.Adapter<SubBlockAspectAdapter.ViewHolder> {

    private List<SubAspectBlock> subAspectBlocks;
    private AspectBlock mAspectBlock;
    private SubBlockAspectClick onSubBlockAspectClick;
    private String chartType;

    public SubBlockAspectAdapter(AspectBlock aspectBlock, String chartType, List<SubAspectBlock> subAspectBlocks, SubBlockAspectClick onSubBlockAspectClick) {
        this.mAspectBlock = aspectBlock;
        this.subAspectBlocks = subAspectBlocks;
        this.chartType = chartType;
        this.onSubBlockAspectClick = onSubBlockAspectClick;
    }

    @Override
    public SubBlockAspectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubBlockAspectAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_sub_block, parent, false));
    }

    @Override
    public void onBindViewHolder(final SubBlockAspectAdapter.ViewHolder holder, final int position) {
        final SubAspectBlock subAspectBlock = subAspectBlocks.get(position);
        // Null or empty text makes a view INVISIBLE rather than GONE, so it keeps its space in the
        // row. Each branch also sets VISIBLE again because holders are reused.
        if (subAspectBlock.getAspectTitle() == null || subAspectBlock.getAspectTitle().isEmpty()) {
            holder.txtAspectSubTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.txtAspectSubTitle.setVisibility(View.VISIBLE);
            holder.txtAspectSubTitle.setText(subAspectBlock.getAspectTitle());
        }

        if (subAspectBlock.getMainValue() == null || subAspectBlock.getMainValue().isEmpty()) {
            holder.txtAspectValue.setVisibility(View.INVISIBLE);
        } else {
            holder.txtAspectValue.setVisibility(View.VISIBLE);
            holder.txtAspectValue.setText(subAspectBlock.getMainValue());
        }

        if (subAspectBlock.getUnit() == null || subAspectBlock.getUnit().isEmpty()) {
            holder.txtAspectUnit.setVisibility(View.INVISIBLE);
        } else {
            holder.txtAspectUnit.setVisibility(View.VISIBLE);
            holder.txtAspectUnit.setText(subAspectBlock.getUnit());
        }

        // The entry is captured when the row is bound, and the tap is ignored when no callback was
        // given. For example, tapping the second row sends subAspectBlocks.get(1), along with the
        // block and chart type that every row shares.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubBlockAspectClick != null) {
                    onSubBlockAspectClick.onSubBlockAspectClick(mAspectBlock, subAspectBlock, chartType);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so the adapter needs a non-null list.
        return subAspectBlocks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_aspect_sub_title)
        TextView txtAspectSubTitle;
        @Bind(R.id.txt_aspect_value)
        TextView txtAspectValue;
        @Bind(R.id.txt_aspect_unit)
        TextView txtAspectUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each tap carries its parent block and chart type, so one listener can serve adapters for
     * several blocks.
     */
    public interface SubBlockAspectClick {
        void onSubBlockAspectClick(AspectBlock aspectBlock, SubAspectBlock subAspectBlock, String chartType);
    }
}
