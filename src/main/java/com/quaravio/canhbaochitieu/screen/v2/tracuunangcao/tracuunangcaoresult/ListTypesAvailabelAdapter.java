/*
 * RecyclerView adapter that shows each ChartType as a white icon on a background marking whether
 * it is selected. setSelected sets the selected flag across the whole list and redraws. A row tap
 * converts the item's key into a ServiceType and hands it to the registered OnTypeItemClick.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.ChartType;

import java.util.List;

public class ListTypesAvailabelAdapter extends RecyclerView.Adapter<ListTypesAvailabelAdapter.TypeAvailabelVH>{
    private List<ChartType> mChartTypeList;
    private OnTypeItemClick onTypeItemClick;

    /**
     * The list is held by reference, so setSelected changes the caller's ChartType objects as
     * well.
     */
    public ListTypesAvailabelAdapter(List<ChartType> mChartTypeList) {
        this.mChartTypeList = mChartTypeList;
    }

    /**
     * Returns this for chaining; it must be called before any row is tapped, since the click
     * handler calls the listener without a null check.
     */
    public ListTypesAvailabelAdapter setOnTypeItemClick(OnTypeItemClick onTypeItemClick) {
        this.onTypeItemClick = onTypeItemClick;
        return this;
    }

    @Override
    public TypeAvailabelVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_chart_availabel, parent, false);
        return new TypeAvailabelVH(view);
    }

    @Override
    public void onBindViewHolder(TypeAvailabelVH holder, int position) {
        final ChartType chartType = mChartTypeList.get(position);
        holder.mIcon.setImageResource(chartType.getDrawableWhiteId());

        if (chartType.isSelected()){
            holder.mBackgroundV.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_type_chart_available_selected));
        }else{
            holder.mBackgroundV.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_type_chart_available));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ServiceType.valueOf matches the key exactly, case included, and throws
                // IllegalArgumentException when no constant has that name.
                onTypeItemClick.onTypeItemClick(ServiceType.valueOf(chartType.getKey()));
            }
        });
    }

    /**
     * Selects every item whose key equals the argument ignoring case and clears all others. With
     * keys A and B, setSelected("b") leaves only B selected, and an unknown key clears them all.
     */
    public void setSelected(String key){
        for (ChartType chartType : mChartTypeList){
            if (chartType.getKey().equalsIgnoreCase(key)){
                chartType.setSelected(true);
            }else {
                chartType.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mChartTypeList.size();
    }

    class TypeAvailabelVH extends RecyclerView.ViewHolder{
        @Bind(R.id.icon_of_type_tv)
        ImageView mIcon;
        @Bind(R.id.background_v)
        View mBackgroundV;

        public TypeAvailabelVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTypeItemClick{
        void onTypeItemClick(ServiceType serviceType);
    }

}
