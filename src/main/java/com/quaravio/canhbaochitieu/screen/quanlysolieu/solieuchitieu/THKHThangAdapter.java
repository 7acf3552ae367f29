/*
 * Lists monthly plan items as rows of a title and a pie chart, and reports a tapped row's item to
 * an optional listener. onCreateViewHolder inflates the row layout. VH binds its views through
 * ButterKnife and sets up the chart once, then bindView fills the title and the chart percentage
 * each time a row is reused. Clicks read the mOnItemAction field at the moment of the tap, so
 * setOnItemAction can be called before or after rows are bound.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.adapter.RecyclerBaseAdapter;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanMonth;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.widget.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

public class THKHThangAdapter extends RecyclerBaseAdapter<AccValuePlanMonth, THKHThangAdapter.VH> {
    private OnItemAction mOnItemAction;
    public THKHThangAdapter(Context context, List<AccValuePlanMonth> data) {
        super(context, data);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_so_lieu_chi_tieu_thang);
        return new VH(view);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public THKHThangAdapter setOnItemAction(OnItemAction onItemAction){
        mOnItemAction = onItemAction;
        return this;
    }


    class VH extends BaseViewHolder<AccValuePlanMonth>{
        @Bind(R.id_2.title_tv)
        TextView mTitleTv;
        @Bind(R.id_2.pie_chart)
        PieChart mPieChart;
        VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Chart setup runs once per holder, and bindView only calls setPieData, so this step
            // is not repeated each time the row is rebound.
            Charts.initPieChart(mContext, mPieChart, true, false);
        }

        @Override
        public void bindView(AccValuePlanMonth item, int position) {
            mTitleTv.setText(item.getTargetName());
            Charts.setPieData(mContext, mPieChart, item.getPercentEx(), true);
            // A new listener replaces the previous one on every bind, so a recycled row reports
            // the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemAction != null){
                        mOnItemAction.onItemClicked(item);
                    }
                }
            });
            // The cast requires the adapter's context to be an Activity; any other Context type
            // throws ClassCastException here.
            int screenWidth = DeviceUtils.getDeviceSize((Activity) mContext).x;
            float padding = mContext.getResources().getDimension(R.dimen.padding_small);
            float arrowSpace = mContext.getResources().getDimension(R.dimen.arrow);
            // Example: a 1080 px screen with padding 16 and arrow 24 gives (1080 - 80) / 2 = 500.
            // The chart is a square half the width that is left after two paddings and two arrows.
            int chartSize = (screenWidth - (int) (padding*2+arrowSpace*2))/2;
            mPieChart.setLayoutParams(new LinearLayout.LayoutParams(chartSize, chartSize));
        }
    }

    public interface OnItemAction{
        void onItemClicked(AccValuePlanMonth item);
    }
}
