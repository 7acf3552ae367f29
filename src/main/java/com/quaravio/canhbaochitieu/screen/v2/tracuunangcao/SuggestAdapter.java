/*
 * Shows a flat list of Suggest rows, either as data suggestions (type 0) or as chart suggestions
 * with an icon looked up from ChartType.CHART_TYPE_LIST. Each row shows its title or, when the
 * title is null, a custom block of target and unit text. SuggestGroupAdapter builds one type 0
 * instance per group. A row click is forwarded to the OnItemSuggestClick listener with the row's
 * Suggest and this adapter's type.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.db.dao.FilterSuggestDao;
import com.quaravio.canhbaochitieu.mapper.FilterSuggestModelMapper;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Suggest;

import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestVH> {

    class SuggestVH extends RecyclerView.ViewHolder {
        @Bind(R.id.chart_type_iv)
        ImageView mChartTypeIv;
        @Bind(R.id.title_suggest_tv)
        TextView mTitleSuggestTv;
        @Bind(R.id.title_targets)
        TextView txtTargets;
        @Bind(R.id.layout_title_custom)
        View layoutTitleCustom;
        @Bind(R.id.title_unit)
        TextView txtUnits;

        public SuggestVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * type == 1: chart type
     * type == 0: list type ( data type)
     */

    private int type;
    /**
     * Kept as the caller's list, so later changes to it show up once the adapter is notified;
     * getItemCount returns its size.
     */
    private List<Suggest> mDataList;
    private OnItemSuggestClick onItemSuggestClick;

    public SuggestAdapter(List<Suggest> mDataList, int type) {
        this.mDataList = mDataList;
        this.type = type;
    }

    public SuggestAdapter setOnItemSuggestClick(OnItemSuggestClick onItemSuggestClick) {
        this.onItemSuggestClick = onItemSuggestClick;
        return this;
    }

    @Override
    public SuggestVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest_advance_search, parent, false);
        return new SuggestVH(view);
    }

    @Override
    public void onBindViewHolder(final SuggestVH holder, final int position) {
        // Only 0 hides the chart icon; any other type value takes the chart branch, not only 1.
        if (type == 0) {
            holder.mChartTypeIv.setVisibility(View.GONE);
        } else {
            holder.mChartTypeIv.setVisibility(View.VISIBLE);
            AdvanceSearchData data = mDataList.get(position).getAdvanceSearchData();

            // With a null chart type or no matching key, no image is set, so a recycled holder
            // keeps the drawable from its layout or a previous row.
            if (data.getChartType() != null) {
                for (ChartType item : ChartType.CHART_TYPE_LIST) {
                    if (data.getChartType().equalsIgnoreCase(item.getKey())) {
                        holder.mChartTypeIv.setImageResource(item.getDrawableBlueId());
                        break;
                    }
                }
            }
        }

        // A non-null title wins, even an empty one; only a null title switches to the target and
        // unit block.
        if (mDataList.get(position).getTitle() != null) {
            holder.mTitleSuggestTv.setVisibility(View.VISIBLE);
            holder.layoutTitleCustom.setVisibility(View.GONE);
            holder.mTitleSuggestTv.setText(mDataList.get(position).getTitle());
        } else {
            holder.mTitleSuggestTv.setVisibility(View.GONE);
            holder.layoutTitleCustom.setVisibility(View.VISIBLE);

            if( mDataList.get(position).getTargetTitle() != null && !mDataList.get(position).getTargetTitle().isEmpty() ) {
                holder.txtTargets.setVisibility(View.VISIBLE);
                holder.txtTargets.setText(type == 0 ? mDataList.get(position).getTargetTitle() :  mDataList.get(position).getTargetTitle());
            } else {
                // A null or empty target title falls back to the all_target string resource.
                AdvanceSearchData data = mDataList.get(position).getAdvanceSearchData();
                String all_title = holder.itemView.getContext().getString(R.string.all_target);
                holder.txtTargets.setText(all_title);
            }

            if( mDataList.get(position).getUnitTitle() != null && !mDataList.get(position).getUnitTitle().isEmpty() ) {
                holder.txtUnits.setVisibility(View.VISIBLE);
                holder.txtUnits.setText(mDataList.get(position).getUnitTitle());
            } else {
                holder.txtUnits.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterSuggestDao.getInstance().insert(new FilterSuggestModelMapper().transform(mDataList.get(position)));
            }
        });

        // The click passes isSelected as false and isChart as true only when type is 1. position
        // is captured when the row is bound, and onItemSuggestClick must be set before any row is
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSuggestClick.onClick(mDataList.get(position), type, false, type == 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Receives the clicked Suggest, the adapter type, a selected flag and whether the row came
     * from a chart list.
     */
    public interface OnItemSuggestClick {
        void onClick(Suggest suggest, int type, boolean isSelected, boolean isChart);
    }

    public int getType() {
        return type;
    }

    /**
     * Does not rebind rows; visible rows keep the old layout until the adapter is notified.
     */
    public void setType(int type) {
        this.type = type;
    }
}
