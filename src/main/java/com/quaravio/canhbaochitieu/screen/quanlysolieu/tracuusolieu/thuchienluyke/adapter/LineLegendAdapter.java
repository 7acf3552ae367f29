/*
 * Binds chart legend entries into RecyclerView rows, each showing a color swatch, a title and an
 * optional description.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.chart.THLKLineChartLegend;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class LineLegendAdapter extends RecyclerView.Adapter<LineLegendAdapter.VH> {

    private LayoutInflater mInflater;
    private List<THLKLineChartLegend> mChartLegends;

    public LineLegendAdapter(Context context, List<THLKLineChartLegend> chartLegends) {
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, and the row count follows its size.
        mChartLegends = chartLegends;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_legend_line, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        THLKLineChartLegend chartLegend = mChartLegends.get(position);

        holder.mColorView.setBackgroundColor(chartLegend.getColor());
        holder.mTitleTv.setText(chartLegend.getTitle());
        // Rows without a description hide the info line and rows with one show it again, because a
        // recycled holder may carry either state.
        if (StringUtils.isEmpty(chartLegend.getDesc())) {
            holder.mInfoTv.setVisibility(View.GONE);
        } else {
            holder.mInfoTv.setVisibility(View.VISIBLE);
            holder.mInfoTv.setText(chartLegend.getDesc());
        }

    }

    @Override
    public int getItemCount() {
        return mChartLegends.size();
    }

    /**
     * Holds the swatch, title and description views, looked up once per inflated row.
     */
    class VH extends RecyclerView.ViewHolder {

        private View mColorView;
        private TextView mTitleTv;
        private TextView mInfoTv;

        public VH(View itemView) {
            super(itemView);
            mColorView = itemView.findViewById(R.id.color_view);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mInfoTv = itemView.findViewById(R.id.info_tv);
        }
    }
}
