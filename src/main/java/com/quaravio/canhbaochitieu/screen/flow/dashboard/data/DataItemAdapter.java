/*
 * Shows a list of DataItem entries in a RecyclerView, one dashboard row per entry, with a name, a
 * formatted value, a percent, a delta and an up or down triangle. onCreateViewHolder inflates the
 * row, and VH binds its views and records the layout's default text colours. onBindViewHolder then
 * sets each view's visibility, text and colour from the item, because holders are reused across
 * positions. The adapter keeps the caller's list reference, so getItemCount and binding follow
 * whatever that list holds.
 */
package com.quaravio.canhbaochitieu.screen.flow.dashboard.data;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.DataItem;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class DataItemAdapter extends RecyclerView.Adapter<DataItemAdapter.VH> {
    private List<DataItem> listDataItem;

    public DataItemAdapter(List<DataItem> listDataItem) {
        this.listDataItem = listDataItem;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_itemdata, parent, false);
        return new VH(root);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        DataItem item = listDataItem.get(position);
        // A row with no value, percent or delta stays as an invisible placeholder: INVISIBLE views
        // still take their layout space, so the row keeps its size.
        if(item.getValue() == null
                && item.getPercent() == null
                && item.getDeltaValue() == null) {
            holder.nameItemTv.setVisibility(View.INVISIBLE);
            holder.itemValueTv.setVisibility(View.INVISIBLE);
            holder.itemPercentTv.setVisibility(View.INVISIBLE);
            holder.increaseImg.setVisibility(View.INVISIBLE);
            holder.increaseImg2.setVisibility(View.INVISIBLE);
            holder.deltaTv.setVisibility(View.INVISIBLE);
        } else {
            // Views hidden by an earlier empty item are shown again here, and the per-field checks
            // below hide them again where needed.
            holder.nameItemTv.setVisibility(View.VISIBLE);
            holder.itemValueTv.setVisibility(View.VISIBLE);
            holder.itemPercentTv.setVisibility(View.VISIBLE);
            holder.deltaTv.setVisibility(View.VISIBLE);
            if(item.getItemName() == null || "".equalsIgnoreCase(item.getItemName()))
                holder.nameItemTv.setVisibility(View.INVISIBLE);
            else holder.nameItemTv.setText(item.getItemName());
            if(item.getValue() == null)
                holder.itemValueTv.setVisibility(View.INVISIBLE);
            else holder.itemValueTv.setText(NumberUtils.formatValueWithCheckEmpty(holder.itemView.getContext(), item.getValue()));
            // A missing percent uses GONE rather than INVISIBLE, so that view gives up its space
            // in the row.
            if(item.getPercent() == null)
                holder.itemPercentTv.setVisibility(View.GONE);
            else holder.itemPercentTv.setText(item.getPercent());
            // The colour comes from the item's colour string when there is one; otherwise the
            // colour recorded in VH is restored, so a recycled holder does not keep the previous
            // item's colour.
            if(item.getColor() != null)
                holder.itemPercentTv.setTextColor(ViewUtils.parseColor(item.getColor()));
            else holder.itemPercentTv.setTextColor(holder.defaultPercentColors);
            if(item.getDeltaValue() == null || "".equalsIgnoreCase(item.getDeltaValue()))
                holder.deltaTv.setVisibility(View.GONE);
            else holder.deltaTv.setText("" + item.getDeltaValue());
            if(item.getColor() != null)
                holder.deltaTv.setTextColor(ViewUtils.parseColor(item.getColor()));
            else holder.deltaTv.setTextColor(holder.defaultDeltaColors);
            // The delta decides which triangle slot is used: with no delta, increaseImg2 is
            // visible and increaseImg is GONE; with a delta, increaseImg is shown and increaseImg2
            // stays INVISIBLE to hold its place. The increase check below can override this.
            if(item.getDeltaValue() == null || "".equalsIgnoreCase(item.getDeltaValue())) {
                holder.increaseImg2.setVisibility(View.VISIBLE);
                holder.increaseImg.setVisibility(View.GONE);
            } else {
                holder.increaseImg.setVisibility(View.VISIBLE);
                holder.increaseImg2.setVisibility(View.INVISIBLE);
            }
            // A null increase hides both triangles whatever the delta holds. Otherwise both get
            // the same green up or red down icon, so whichever slot is visible shows the
            // direction.
            if(item.getIncrease() == null) {
                holder.increaseImg.setVisibility(View.GONE);
                holder.increaseImg2.setVisibility(View.INVISIBLE);
            } else {
                if (item.getIncrease()) {
                    holder.increaseImg.setImageResource(R.drawable.ic_triangle_up_green);
                    holder.increaseImg2.setImageResource(R.drawable.ic_triangle_up_green);
                } else {
                    holder.increaseImg.setImageResource(R.drawable.ic_triangle_down_red);
                    holder.increaseImg2.setImageResource(R.drawable.ic_triangle_down_red);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listDataItem.size();
    }
    class VH extends RecyclerView.ViewHolder {
        @Bind(R.id_2.name_data_item_tv)
        TextView nameItemTv;
        @Bind(R.id_2.item_value_tv)
        TextView itemValueTv;
        @Bind(R.id_2.item_percent_tv)
        TextView itemPercentTv;
        @Bind(R.id_2.increase_img)
        ImageView increaseImg;
        @Bind(R.id_2.increase_img_2)
        ImageView increaseImg2;
        @Bind(R.id_2.delta_tv)
        TextView deltaTv;
        /**
         * The text colours the layout gives the percent and delta views, read once before any
         * binding changes them.
         */
        ColorStateList defaultPercentColors;
        ColorStateList defaultDeltaColors;
        public VH(View root) {
            super(root);
            ButterKnife.bind(this, root);
            defaultPercentColors = itemPercentTv.getTextColors();
            defaultDeltaColors = deltaTv.getTextColors();
        }
    }
}
