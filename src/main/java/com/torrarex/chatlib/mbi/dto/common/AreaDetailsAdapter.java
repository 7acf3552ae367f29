/*
 * Binds a list of sub-blocks to rows of one layout in a RecyclerView, choosing one of two
 * renderings by the InfoType named in each block's type. PERFORM_INFO rows show a value with an
 * optional percent and a proportion bar labelled with plan and percent. All other rows hide the
 * bar and show a colored delta text with an up or down arrow. Because rows are recycled, each
 * branch sets the visibility of both the bar and the delta text.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.constant.InfoType;
import com.torrarex.chatlib.mbi.dto.blockInfo.SubBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.ProportionView;
import com.torrarex.chatlib.utils.StringUtils;

import java.util.List;

public class AreaDetailsAdapter extends RecyclerView.Adapter<AreaDetailsAdapter.AreaDetailsVH> {
    private List<SubBlock> mListSubBlock;
    private boolean isDetailScreen = false;

    public AreaDetailsAdapter(List<SubBlock> listSubBlock) {
        mListSubBlock = listSubBlock;
        isDetailScreen = false;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public AreaDetailsAdapter setDetailScreen() {
        this.isDetailScreen = true;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        SubBlock subBlock = mListSubBlock.get(position);
        // The block's type must be the exact name of an InfoType constant, or valueOf throws
        // IllegalArgumentException; the constant's ordinal is the view type.
        return InfoType.valueOf(subBlock.getType()).ordinal();
    }

    @Override
    public AreaDetailsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the differences are applied in
        // onBindViewHolder.
        return new AreaDetailsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_details_map_chat_bot, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaDetailsVH holder, int position) {
        SubBlock subBlock = mListSubBlock.get(position);
        SubInfo info =subBlock.getData();
        // Bar styling is reapplied on each bind, since the holder may come from another row.
        holder.performPv.setIsProgressStyle(true);
        holder.performPv.setLineColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.black));
        holder.performPv.hideTextValue();
        holder.nameItemTv.setText(StringUtils.checkNullString(info.getTitle()));

        if (getItemViewType(position) == InfoType.PERFORM_INFO.ordinal()) {
            StringBuilder value = new StringBuilder(StringUtils.checkNullString(info.getPerformValue()));
            if (info.getPerformPercent() != null) {
                // append returns the same builder, so value now ends with the formatted percent in
                // brackets after the perform value.
                StringBuilder percentBuilder = value.append(" (").append(NumberUtils.formatPercent(info.getPerformPercent())).append(")");
                value = percentBuilder;
            }
            holder.valueItemTv.setText(value.toString());
            holder.deltaTv.setVisibility(View.GONE);
            // With neither plan nor percent, the bar is INVISIBLE rather than GONE, so the row
            // keeps its space.
            if (info.getPlanValue() == null && info.getPerformPercent() == null) {
                holder.performPv.setVisibility(View.INVISIBLE);
            } else {
                holder.performPv.setVisibility(View.VISIBLE);
                // performColor must be a string that Color.parseColor accepts, or the call throws.
                holder.performPv.setColor(Color.parseColor(info.getPerformColor()));

                StringBuilder content = new StringBuilder();
                // The bar label is the plan value followed by the percent in brackets, or the
                // percent alone when the plan is null or empty.
                if (info.getPlanValue() != null && !"".equals(info.getPlanValue())) {
                    content.append(info.getPlanValue());
                    if (info.getPerformPercent() != null) {
                        content.append(" ").append("(").append(NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), info.getPerformPercent())).append(")");
                    }
                } else {
                    content.append(NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), info.getPerformPercent()));
                }
                holder.performPv.setText(content.toString());
                holder.performPv.setPercentComplete(info.getPerformPercent());
            }
        } else {
            holder.valueItemTv.setText(StringUtils.checkNullString(info.getPerformValue()));
            holder.deltaTv.setVisibility(View.VISIBLE);
            holder.performPv.setVisibility(View.GONE);

            StringBuilder deltaBuilder = new StringBuilder();
            // The delta text is "value (percent)", for example "+5 (3%)". It is the value alone
            // when the percent is null, or just the null-checked percent when the value is null.
            if (info.getDeltaValue() == null) {
                deltaBuilder.append(StringUtils.checkNullString(info.getDeltaPercent()));
            } else {
                deltaBuilder.append(info.getDeltaValue());
                if (info.getDeltaPercent() != null) {
                    deltaBuilder.append(" (").append(info.getDeltaPercent()).append(")");
                }
            }

            holder.deltaTv.setText(deltaBuilder.toString());
            holder.deltaTv.setTextColor(Color.parseColor(info.getDeltaColor()));
            // increase picks the arrow: true gives the green up triangle, false the red down one,
            // and null clears any drawable left from a recycled row.
            if (info.getIncrease() == null) {
                holder.deltaTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                if (info.getIncrease()) {
                    holder.deltaTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_up_green, 0, 0, 0);
                } else {
                    holder.deltaTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_down_red, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListSubBlock.size();
    }

    /**
     * Holds the four views looked up once per inflated row.
     */
    class AreaDetailsVH extends RecyclerView.ViewHolder {
        TextView nameItemTv;
        TextView valueItemTv;
        ProportionView performPv;
        TextView deltaTv;

        AreaDetailsVH(View itemView) {
            super(itemView);
            nameItemTv = (TextView) itemView.findViewById(R.id.name_item_tv);
            valueItemTv = (TextView) itemView.findViewById(R.id.value_item_tv);
            performPv = (ProportionView) itemView.findViewById(R.id.perform_pv);
            deltaTv = (TextView) itemView.findViewById(R.id.delta_tv);
        }
    }
}
