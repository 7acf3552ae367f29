/*
 * Shows chart legend entries in a RecyclerView, with header rows for GROUP_NAME entries and detail
 * rows for the rest. The incoming list is pruned of hidden fake entries and empty group headers,
 * in the constructor and again in reset, and is then held and changed in place rather than copied.
 * Display flags and the click listener are set through chained setters and read during binding, so
 * they take effect for rows bound after they are set. Entries placed in the list from
 * getItemsTitleHiden are collapsed to zero size when their rows bind.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LegendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed to the constructor; pruning and reset change
     * it in place, so the caller's list changes too.
     */
    List<ItemLegend> itemLegends = new ArrayList<>();
    boolean isShowValue;
    boolean isShowPercent;
    boolean multiLineName;
    private OnItemLegendClickListener onItemLegendClickListener;
    int oneRowHeight;
    /**
     * Entries whose rows are collapsed; membership is tested with contains, so it relies on
     * ItemLegend's equals.
     */
    private List<ItemLegend> itemsTitleHiden = new ArrayList<>();

    public LegendsAdapter(List<ItemLegend> itemLegends, boolean multiLineName) {
        removeFakeDataAndGroupNameWithNoData(itemLegends);
        this.itemLegends = itemLegends;
        this.multiLineName = multiLineName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: -1 for group headers, 1 for the multi-line name
        // layout and 0 otherwise.
        if (viewType == -1) {
            // for group name
            return new GroupHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popover_group, parent, false));
        } else {
            if (viewType == 1) {
                return new LegendViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_legend_detail_chart, parent, false));
            }
            return new LegendViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_legend, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemLegend itemLegend = itemLegends.get(position);
        if (itemLegend == null) {
            return;
        }
        // for group name
        if (itemLegend.getLegendType() != null &&
                itemLegend.getLegendType().equals(LegendType.GROUP_NAME)) {
            GroupHolder groupHolder = (GroupHolder) holder;
            groupHolder.mNameTv.setText(itemLegend.getmTitle());
            groupHolder.mUnitTv.setText(itemLegend.getDesc());
            return;
        }
        // Visibility is set in both directions because a recycled holder may still carry the
        // collapsed size of an earlier entry; entries without a title keep whatever state the
        // holder had.
        if (itemLegend.getTitle() != null) {
            if (itemsTitleHiden.contains(itemLegend)) {
                setViewGone(holder.itemView);
            } else {
                setViewVisible(holder.itemView);
            }
        }
        LegendViewHolder viewHolder = (LegendViewHolder) holder;

        viewHolder.mTitleTv.setText(itemLegend.getTitle());

        // Clears any icon left from a previous binding before setLegendIcon adds the one for this
        // entry.
        viewHolder.mIndicator.removeAllViews();
        if (itemLegend.isHiddenColor()) {
            viewHolder.mIndicator.setVisibility(View.GONE);
        } else {
            viewHolder.mIndicator.setVisibility(View.VISIBLE);
            ViewUtils.setLegendIcon(itemLegend, viewHolder.mIndicator, viewHolder.itemView.getContext());
        }
        if (isShowValue) {
            viewHolder.mValueTv.setVisibility(View.VISIBLE);
            String value;

            // Bar chart entries show only their view value. Other types append the percent in
            // brackets when isShowPercent is set and the percent is non-empty, so "1,200" and
            // "25%" give "1,200 (25%)".
            if (LegendType.BARCHART == itemLegend.getLegendType()) {
                // Bar chart values are shown without percent
                value = itemLegend.getViewValue();
            } else {
                value = itemLegend.getViewValue();
                if (isShowPercent && StringUtils.isNotEmpty(itemLegend.getPercent())) {
                    value = value + " (" + itemLegend.getPercent() + ")";
                }
            }

            viewHolder.mValueTv.setText(value);
        } else {
            viewHolder.mValueTv.setVisibility(View.GONE);
        }
        // Radar entries overwrite the title set earlier with the title, a period and the
        // description, so "A" and "Sales" give "A. Sales".
        if (LegendType.RADAR_CHART == itemLegend.getLegendType()) {
            viewHolder.mTitleTv.setText(itemLegend.getTitle() + ". " + itemLegend.getDesc());
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks, and a null listener ignores them.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemLegendClickListener != null) {
                    onItemLegendClickListener.onItemLegendClicked(itemLegend);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes before multiLineName is consulted, so headers keep their own
        // layout in either name mode.
        if (itemLegends.get(position).getLegendType() != null &&
                itemLegends.get(position).getLegendType().equals(LegendType.GROUP_NAME)) {
            return -1;
        }
        return multiLineName ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return itemLegends == null ? 0 : itemLegends.size();
    }

    public LegendsAdapter setShowValue(boolean isShowValue) {
        this.isShowValue = isShowValue;
        return this;
    }

    public LegendsAdapter setShowPercent(boolean showPercent) {
        this.isShowPercent = showPercent;
        return this;
    }

    public LegendsAdapter setOnItemLegendClickListener(OnItemLegendClickListener onItemLegendClickListener) {
        this.onItemLegendClickListener = onItemLegendClickListener;
        return this;
    }

    public int getOneRowHeight() {
        return oneRowHeight;
    }

    /**
     * Refills the held list, which is the constructor's original argument, with the pruned
     * newData. The RecyclerView is not notified here, so the caller has to refresh it.
     */
    public void reset(List<ItemLegend> newData) {
        removeFakeDataAndGroupNameWithNoData(newData);
        itemLegends.clear();
        itemLegends.addAll(newData);
    }

    // Drops hidden fake entries and group headers that have no items after them
    private void removeFakeDataAndGroupNameWithNoData(List<ItemLegend> itemLegends) {
        List<ItemLegend> needRemove = new ArrayList<>();
        for (ItemLegend itemLegend : itemLegends) {
            if (itemLegend.getmTitle() != null && "HIDDEN_FAKE_DATA".equals(itemLegend.getmTitle())) {
                needRemove.add(itemLegend);
            }
        }
        itemLegends.removeAll(needRemove);
        // A header counts as empty when the next entry is also a header or when it is the last
        // entry. For example, [G, a, G, G, b, G] gives header positions 0, 2, 3 and 5. Position 2
        // is dropped because 3 follows it, and 5 because it is last, leaving [G, a, G, b].
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < itemLegends.size(); i++) {
            if (itemLegends.get(i).getLegendType() == LegendType.GROUP_NAME) {
                positions.add(i);
            }
        }
        List<Integer> positionToRemove = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            if (i < positions.size() - 1) {
                if (positions.get(i).intValue() == positions.get(i + 1).intValue() - 1) {
                    positionToRemove.add(positions.get(i));
                }
            } else {
                if (positions.get(i).intValue() == itemLegends.size() - 1) {
                    positionToRemove.add(positions.get(i));
                }
            }
        }
        if (!positionToRemove.isEmpty()) {
            // Removes from the highest index down so earlier removals do not shift the positions
            // still pending; intValue selects remove by index rather than remove by object.
            for (int i = positionToRemove.size() - 1; i >= 0; i--) {
                itemLegends.remove(positionToRemove.get(i).intValue());
            }
        }
    }

    /**
     * Collapses a row by hiding it and zeroing its layout size so the RecyclerView gives it no
     * space. setViewVisible undoes this with wrap-content height and match-parent width.
     */
    public void setViewGone(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;
        view.setLayoutParams(params);
    }

    public void setViewVisible(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setVisibility(View.VISIBLE);
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    /**
     * Returns the live list, so changes made by the caller affect what the adapter shows.
     */
    public List<ItemLegend> getItemLegends() {
        return itemLegends;
    }

    public class LegendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_legend_indicator)
        RelativeLayout mIndicator;
        @Bind(R.id.item_legend_title)
        TextView mTitleTv;
        @Bind(R.id.item_legend_value_tv)
        TextView mValueTv;
        @Bind(R.id.item_legend_percent_tv)
        TextView mPercentTv;

        public LegendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_pop_over_group_name_tv)
        TextView mNameTv;
        @Bind(R.id.item_pop_over_group_unit_tv)
        TextView mUnitTv;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemLegendClickListener {
        void onItemLegendClicked(ItemLegend itemLegend);
    }

    /**
     * Returns the live hidden list; adding or removing entries takes effect for rows bound
     * afterwards.
     */
    public List<ItemLegend> getItemsTitleHiden() {
        return itemsTitleHiden;
    }
}
