/*
 * Shows a list of SubBlock entries as rows of one layout, each row filled from the entry's SubInfo
 * in one of two modes chosen by its InfoType. getItemViewType maps the entry's type string to an
 * InfoType ordinal. onBindViewHolder reads that ordinal back to pick a mode: the perform mode
 * shows value, unit and a progress bar, while the other mode shows value, a coloured change figure
 * and an up or down arrow. AreaDetailsVH holds the row views, which ButterKnife fills when the
 * holder is built. Row taps go to an optional OnSubItemClick, which is read only at tap time, so
 * it may be set at any point.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo;
import com.quaravio.canhbaochitieu.screen.v2.constant.InfoType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class AreaDetailsAdapter extends RecyclerView.Adapter<AreaDetailsAdapter.AreaDetailsVH> {

    /**
     * The list is held by reference, not copied.
     */
    private List<SubBlock> mListSubBlock;
    private boolean isDetailScreen = false;
    private OnSubItemClick mOnSubItemClick;

    public AreaDetailsAdapter(List<SubBlock> listSubBlock) {
        this.mListSubBlock = listSubBlock;
        isDetailScreen = false;
    }

    /**
     * Sets the flag and returns this so the call can be chained, e.g. new
     * AreaDetailsAdapter(list).setDetailScreen().setOnSubItemClick(listener).
     */
    public AreaDetailsAdapter setDetailScreen() {
        isDetailScreen = true;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        SubBlock subBlock = mListSubBlock.get(position);
        // InfoType.valueOf throws for a null type or for a string that matches no constant, so
        // every entry must carry an exact InfoType name. The ordinal is only a tag, since
        // onCreateViewHolder inflates the same layout for every type.
        return InfoType.valueOf(subBlock.getType()).ordinal();
    }

    @Override
    public AreaDetailsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaDetailsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_details_map, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaDetailsVH holder, int position) {
        SubInfo subInfo = mListSubBlock.get(position).getData();
        // These bar settings are applied on every bind, before the mode is known, so a recycled
        // holder always starts from the same bar style.
        holder.performPv.setIsProgressStyle(true);
        holder.performPv.setLineColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
        holder.performPv.hideTextValue();
        holder.nameItemTv.setText(StringUtils.checkNullString(subInfo.getTitle()));
        if (getItemViewType(position) == InfoType.PERFORM_INFO.ordinal()) {
            String viewPerfomStr = StringUtils.checkNullString(subInfo.getPerformValue());
            if (subInfo.getPerformPercent() != null) {
                // Example: performValue "120" with a non-null percent gives "120 (" plus the
                // formatted percent plus ")". With a null percent the text is just "120".
                viewPerfomStr += " (" + NumberUtils.formatPercent(subInfo.getPerformPercent()) + ")";
            }
            // Pretty mode uses its own perform unit only when that unit is non-empty; otherwise
            // the plain unit is shown, and the value text is the same in both cases.
            if (subInfo.isPrettyMode() && !StringUtils.isEmpty(subInfo.getPrettyPerformUnit())) {
                holder.valueItemTv.setText(viewPerfomStr);
                holder.mValueUnitTv.setText(StringUtils.checkNullString(subInfo.getPrettyPerformUnit()));
            } else {
                holder.valueItemTv.setText(viewPerfomStr);
                holder.mValueUnitTv.setText(StringUtils.checkNullString(subInfo.getUnit()));
            }

            // The bar is hidden only when both plan value and percent are missing; if either
            // exists, the bar is shown and coloured.
            if (subInfo.getPlanValue() == null && subInfo.getPerformPercent() == null) {
                holder.performPv.setVisibility(View.GONE);
            } else {
                holder.performPv.setVisibility(View.VISIBLE);
                // Color.parseColor throws on a null or unparseable string, so a visible bar needs
                // a valid perform colour.
                holder.performPv.setColor(Color.parseColor(subInfo.getPerformColor()));
                String planStr = "";
                // With a non-empty plan value, the bar text is the plan plus the percent in
                // brackets when present, e.g. plan "500" with a null percent gives "500".
                // Otherwise only the formatted percent is used.
                if (subInfo.getPlanValue() != null && !"".equals(subInfo.getPlanValue())) {
                    planStr += subInfo.getPlanValue();
                    if (subInfo.getPerformPercent() != null) {
                        planStr += " (" + NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), subInfo.getPerformPercent()) + ")";
                    }
                } else {
                    planStr += NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), subInfo.getPerformPercent());
                }
                holder.performPv.setText(planStr);
                holder.performPv.setPercentComplete(subInfo.getPerformPercent());
            }
            // Perform rows hide the delta section and the other branch shows it again; both are
            // needed because holders are reused across both row types.
            holder.mLayoutViewDelta.setVisibility(View.GONE);
        } else {
            String valueStr = StringUtils.checkNullString(subInfo.getPerformValue());
            holder.valueItemTv.setText(valueStr);
            if (subInfo.isPrettyMode() && !StringUtils.isEmpty(subInfo.getPrettyPerformUnit())) {
                holder.mValueUnitTv.setText(subInfo.getPrettyPerformUnit());
                holder.mLayoutViewValue.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEmpty(valueStr)) {
                holder.mLayoutViewValue.setVisibility(View.GONE);
            } else {
                holder.mLayoutViewValue.setVisibility(View.VISIBLE);
                holder.mValueUnitTv.setText(subInfo.getUnit());
            }
            holder.mLayoutViewDelta.setVisibility(View.VISIBLE);
            holder.performPv.setVisibility(View.GONE);
            String deltaStr = "";
            // Example: deltaValue "5" with deltaPercent "2%" gives "5 (2%)". With no delta value,
            // only the percent is shown, passed through checkNullString.
            if (subInfo.getDeltaValue() == null) {
                deltaStr += StringUtils.checkNullString(subInfo.getDeltaPercent());
            } else {
                deltaStr += subInfo.getDeltaValue();
                if (subInfo.getDeltaPercent() != null) {
                    deltaStr += " (" + subInfo.getDeltaPercent() + ")";
                }
            }

            holder.deltaTv.setText(deltaStr);
            // The same delta colour is parsed for the text, the unit and the arrow, so it must be
            // a string that Color.parseColor accepts.
            holder.deltaTv.setTextColor(Color.parseColor(subInfo.getDeltaColor()));
            if (subInfo.isPrettyMode() && !StringUtils.isEmpty(subInfo.getPrettyDeltaUnit())) {
                holder.mDeltaUnitTv.setText(subInfo.getPrettyDeltaUnit());
            } else {
                holder.mDeltaUnitTv.setText(StringUtils.checkNullString(subInfo.getUnit()));
            }
            holder.mDeltaUnitTv.setTextColor(Color.parseColor(subInfo.getDeltaColor()));
            // A null increase hides the arrow; true shows the green up triangle and false the red
            // down one. Either arrow is then tinted with the delta colour using SRC_ATOP, which
            // recolours the drawable while keeping its shape.
            if (subInfo.getIncrease() == null) {
                holder.imvIncrease.setVisibility(View.GONE);
            } else if(subInfo.getIncrease()){
                holder.imvIncrease.setVisibility(View.VISIBLE);
                holder.imvIncrease.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_triangle_up_green));
            } else {
                holder.imvIncrease.setVisibility(View.VISIBLE);
                holder.imvIncrease.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_triangle_down_red));
            }
            holder.imvIncrease.setColorFilter(Color.parseColor(subInfo.getDeltaColor()), PorterDuff.Mode.SRC_ATOP);
        }

        // A new listener is set on each bind. It reads mOnSubItemClick at tap time and does
        // nothing while none is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSubItemClick != null){
                    mOnSubItemClick.subItemClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListSubBlock.size();
    }

    /**
     * Inner holder whose fields ButterKnife.bind fills in the constructor; the ids must exist in
     * item_area_details_map or binding fails.
     */
    class AreaDetailsVH extends RecyclerView.ViewHolder {
        @Bind(R.id.name_item_tv)
        TextView nameItemTv;
        @Bind(R.id.value_item_tv)
        TextView valueItemTv;
        @Bind(R.id.perform_pv)
        ProportionView performPv;
        @Bind(R.id.delta_tv)
        TextView deltaTv;
        @Bind(R.id.layout_view_value)
        View mLayoutViewValue;
        @Bind(R.id.value_unit_tv)
        TextView mValueUnitTv;
        @Bind(R.id.layout_view_delta)
        View mLayoutViewDelta;
        @Bind(R.id.delta_unit_tv)
        TextView mDeltaUnitTv;
        @Bind(R.id.imvIncrease)
        ImageView imvIncrease;

        AreaDetailsVH(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns this for chaining; passing null turns row taps into no-ops.
     */
    public AreaDetailsAdapter setOnSubItemClick(OnSubItemClick mOnSubItemClick){
        this.mOnSubItemClick = mOnSubItemClick;
        return this;
    }

    /**
     * The callback carries no position or data, so a listener learns only that some row was
     * tapped.
     */
    public interface OnSubItemClick{
        void subItemClick();
    }
}
