/*
 * RecyclerView adapter that shows a chart legend as rows of an indicator, a title and an optional
 * value, with group header rows between them. Incoming lists are filtered in place by
 * removeFakeDataAndGroupNameWithNoData in both the constructor and reset, which drops fake rows
 * and headers with no rows under them. getItemViewType and onCreateViewHolder agree on three view
 * types. onBindViewHolder draws each indicator from the item's LegendType, collapses rows found in
 * itemsTitleHiden and forwards row clicks to the listener set through
 * setOnItemLegendClickListener.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LegendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shown rows; the constructor keeps the caller's list itself after filtering it, while reset
     * refills this same list object.
     */
    List<ItemLegend> itemLegends = new ArrayList<>();
    int             oneRowHeight;
    boolean         isShowValue, isShowPercent, multiLineName;
    private OnItemLegendClickListener onItemLegendClickListener;

    /**
     * Rows whose item is in this list are collapsed by onBindViewHolder; callers change it through
     * getItemsTitleHiden, and matching uses ItemLegend.equals.
     */
    private List<ItemLegend> itemsTitleHiden = new ArrayList<>();


    public LegendsAdapter(List<ItemLegend> itemLegends, boolean multiLineName) {
        // Filters the given list in place, so the caller's list also loses the fake and
        // empty-group rows.
        removeFakeDataAndGroupNameWithNoData(itemLegends);
        this.itemLegends = itemLegends;
        this.multiLineName = multiLineName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        // View type -1 is a group header, 1 is the multi-line legend layout and anything else is
        // the single-line one, matching getItemViewType.
        switch (viewType) {
            case -1:
                View groupLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_popover_group_chat, parent, false);
                vh = new GroupHolder(groupLayout);
                break;
            default:
                View grid = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_legend_chat, parent, false);
                vh = new LegendViewHolder(grid);
                break;

            case 1:
                View grid2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_legend_detail_chart_chat, parent, false);
                vh = new LegendViewHolder(grid2);
                break;
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemLegend itemLegend = itemLegends.get(position);
        if (itemLegend == null) {
            return;
        }
        // Header rows bind only their title and description and get no click listener.
        if (itemLegend.getLegendType() != null && itemLegend.getLegendType().equals(LegendType.GROUP_NAME)) {
            GroupHolder groupHolder = (GroupHolder) holder;
            groupHolder.mNameTv.setText(itemLegend.getmTitle());
            groupHolder.mUnitTv.setText(itemLegend.getDesc());
        } else {
            //Check từ adapter
            if (itemLegend.getTitle() != null) {
                // Both branches are needed because holders are recycled: a view collapsed for a
                // hidden item must be restored when it is reused for a visible one.
                if (itemsTitleHiden.contains(itemLegend)) {
                    setViewGone(holder.itemView);
                } else {
                    setViewVisible(holder.itemView);
                }
            }

            final LegendViewHolder legendViewHolder = (LegendViewHolder) holder;
            legendViewHolder.mTitleTv.setText(itemLegend.getTitle());
            // Clears indicator views from a previous bind of this recycled holder; without it each
            // rebind would stack another indicator.
            legendViewHolder.mIndicator.removeAllViews();
            if (itemLegend.getLegendType() == null) {
                legendViewHolder.mIndicator.setBackground(Utils.getGradientDrawable(itemLegend.getColor()));
            } else {
                switch (itemLegend.getLegendType()) {
                    // setColor colors the indicator first, so the transparent call has to come
                    // after it to blank the indicator and leave only the solid line.
                    case LINE_NO_INDICATOR:
                        LineChartIndicator lineIndicatorNoIndicator = new LineChartIndicator(legendViewHolder.itemView.getContext());
                        lineIndicatorNoIndicator.setColor(itemLegend.getColor(), legendViewHolder.itemView.getContext());

                        lineIndicatorNoIndicator.setmIndicatorViewColor(Color.TRANSPARENT, legendViewHolder.itemView.getContext());
                        legendViewHolder.mIndicator.addView(lineIndicatorNoIndicator);
                        break;
                    // setDashed hides the solid line and shows the dashed one, and the indicator
                    // is blanked last, as in the case above.
                    case DASHED_LINE_NO_INDICATOR:
                        LineChartIndicator dashedLineIndicatorNoIndicator = new LineChartIndicator(legendViewHolder.itemView.getContext());
                        dashedLineIndicatorNoIndicator.setColor(itemLegend.getColor(), legendViewHolder.itemView.getContext());
                        dashedLineIndicatorNoIndicator.setDashed(itemLegend.getColor(), legendViewHolder.itemView.getContext());
                        dashedLineIndicatorNoIndicator.setmIndicatorViewColor(Color.TRANSPARENT, legendViewHolder.itemView.getContext());
                        legendViewHolder.mIndicator.addView(dashedLineIndicatorNoIndicator);
                        break;
                    case LINECHART:
                        LineChartIndicator lineIndicator = new LineChartIndicator(legendViewHolder.itemView.getContext());
                        // A zero icon resource falls back to the plain colored line and indicator
                        // inside LineChartIndicator.
                        lineIndicator.setLegendColorAndIcon(itemLegend.getColor(), itemLegend.getIndicatorIconResourceId(), holder.itemView.getContext());
                        legendViewHolder.mIndicator.addView(lineIndicator);
                        break;

                    case BARCHART:
                        legendViewHolder.mIndicator.addView(generatSimpleIndicator(legendViewHolder.itemView.getContext(), itemLegend.getColor(), false));
                        break;
                    case PIE_CHART:
                        legendViewHolder.mIndicator.addView(generatSimpleIndicator(legendViewHolder.itemView.getContext(), itemLegend.getColor(), true));
                        break;
                    case DASHED_LINE:
                        LineChartIndicator dashLine = new LineChartIndicator(legendViewHolder.itemView.getContext());
                        dashLine.setDashed(itemLegend.getColor(), legendViewHolder.itemView.getContext());
                        legendViewHolder.mIndicator.addView(dashLine);
                        break;
                    case RADAR_CHART:
                        // Color 0 means no swatch: the indicator is hidden and the description is
                        // joined to the title, so title A and desc B read "A. B". Otherwise the
                        // indicator is made visible again, because a recycled holder may have
                        // hidden it.
                        if (itemLegend.getColor() == 0) {
                            legendViewHolder.mIndicator.setVisibility(View.GONE);
                            legendViewHolder.mTitleTv.setText(itemLegend.getmTitle() + ". " + itemLegend.getmDesc());
                        } else {
                            legendViewHolder.mIndicator.setVisibility(View.VISIBLE);
                            legendViewHolder.mIndicator.addView(generatSimpleIndicator(legendViewHolder.itemView.getContext(), itemLegend.getColor(), false));
                            legendViewHolder.mTitleTv.setText(itemLegend.getmTitle());
                        }
                        break;
                    default:
                        legendViewHolder.mIndicator.setBackground(Utils.getGradientDrawable(itemLegend.getColor()));
                        break;
                }
            }
            if (isShowValue) {
                legendViewHolder.mValueTv.setVisibility(View.VISIBLE);

                String value;
                // Bar rows never show the percent; other rows append it when enabled and
                // non-empty, so value 12 with percent 30% reads "12 (30%)".
                if (LegendType.BARCHART == itemLegend.getLegendType()) {
                    value = itemLegend.getViewValue();
                } else {
                    value = itemLegend.getViewValue();
                    if (isShowPercent && !StringUtils.isEmpty(itemLegend.getPercent())) {
                        value = value + " (" + itemLegend.getPercent() + ")";
                    }
                }
                legendViewHolder.mValueTv.setText(value);
            } else {
                legendViewHolder.mValueTv.setVisibility(View.GONE);
            }

            // Set on every bind so the listener captures this position's item; the adapter's
            // listener is read at click time, so setting it after binding still works.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemLegendClickListener != null) {
                        onItemLegendClickListener.onItemLegendClicked(itemLegend);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (itemLegends.get(position).getLegendType() != null && itemLegends.get(position).getLegendType().equals(LegendType.GROUP_NAME)) {
            return -1;
        }
        return multiLineName ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return itemLegends == null ? 0 : itemLegends.size();
    }

    public LegendsAdapter setShowValue(boolean showValue) {
        isShowValue = showValue;
        return this;
    }

    public LegendsAdapter setShowPercent(boolean showPercent) {
        isShowPercent = showPercent;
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
     * Copies the filtered data before clearing, because data may be the same list as itemLegends,
     * and clearing first would then leave nothing to add back. No notify call is made here, so the
     * caller must refresh the RecyclerView.
     */
    public void reset(List<ItemLegend> data) {
        removeFakeDataAndGroupNameWithNoData(data);
        List<ItemLegend> copy = new ArrayList<>(data);
        itemLegends.clear();
        itemLegends.addAll(copy);
    }


    /**
     * Removes, in place, rows whose mTitle is HIDDEN_FAKE_DATA, then group headers that have no
     * rows under them.
     */
    private void removeFakeDataAndGroupNameWithNoData(List<ItemLegend> data) {
        List<ItemLegend> temp = new ArrayList<>();
        for (ItemLegend legend : data
        ) {
            if (legend.getmTitle() != null && "HIDDEN_FAKE_DATA".equals(legend.getmTitle())) {
                temp.add(legend);
            }
        }

        data.removeAll(temp);

        List<Integer> indexes = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getLegendType() == LegendType.GROUP_NAME) {
                indexes.add(i);
            }
        }

        // A group has no data when the next group follows it directly or it is the last item
        List<Integer> removes = new ArrayList<>();
        // With headers at positions 0, 1 and 3 in a list of four rows, 0 is dropped because header
        // 1 follows directly, 1 stays because row 2 belongs to it, and 3 is dropped as the last
        // row.
        for (int i = 0; i < indexes.size(); i++) {
            if (i < indexes.size() - 1) {
                // indexes.get(i + 1) - 1 is an int, so the comparison unboxes instead of comparing
                // Integer references.
                if (indexes.get(i) == indexes.get(i + 1) - 1) {
                    removes.add(indexes.get(i));
                }
            } else {
                if (indexes.get(i) == data.size() - 1) {
                    removes.add(indexes.get(i));
                }
            }


        }
        if (!removes.isEmpty()) {
            // Removes from the highest index down so that earlier removals don't shift positions
            // still to be removed; intValue selects remove(int index) rather than remove(Object).
            for (int i = removes.size() - 1; i >= 0; i--) {
                data.remove(removes.get(i).intValue());
            }
        }

    }

    public interface OnItemLegendClickListener {
        void onItemLegendClicked(ItemLegend itemLegend);
    }


    /**
     * Builds a square indicator sized by the indicator_chart dimension and centered in the
     * RelativeLayout slot; circle picks Utils.getGradientDrawable over a plain color fill.
     */
    private View generatSimpleIndicator(Context context, int color, boolean circle) {
        View mIndicator = new View(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.indicator_chart);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        if (!circle) {
            mIndicator.setBackgroundColor(color);
        } else {
            mIndicator.setBackground(Utils.getGradientDrawable(color));
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mIndicator.setLayoutParams(params);
        return mIndicator;
    }

    public class LegendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mIndicator;
        TextView       mTitleTv, mValueTv, mPercentTv;

        public LegendViewHolder(View itemView) {
            super(itemView);
            mIndicator = (RelativeLayout) itemView.findViewById(R.id_2.item_legend_indicator);
            mTitleTv = (TextView) itemView.findViewById(R.id_2.item_legend_title);
            mValueTv = (TextView) itemView.findViewById(R.id_2.item_legend_value_tv);
            mPercentTv = (TextView) itemView.findViewById(R.id_2.item_legend_percent_tv);
        }
    }


    public class GroupHolder extends RecyclerView.ViewHolder {
        TextView mNameTv, mUnitTv;

        public GroupHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id_2.item_pop_over_group_name_tv);
            mUnitTv = (TextView) itemView.findViewById(R.id_2.item_pop_over_group_unit_tv);
        }
    }

    /**
     * Collapses the row to zero size as well as hiding it, so it takes no space in the list; the
     * view already has layout params because onCreateViewHolder inflates it against the parent.
     */
    public void setViewGone(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;
        view.setLayoutParams(params);
    }

    /**
     * Undoes setViewGone, restoring wrap-content height and full width.
     */
    public void setViewVisible(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setVisibility(View.VISIBLE);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    public List<ItemLegend> getItemLegends() {
        return itemLegends;
    }

    /**
     * Returns the live list, so changes the caller makes apply at the next bind.
     */
    public List<ItemLegend> getItemsTitleHiden() {
        return itemsTitleHiden;
    }
}
