/*
 * Shows a ranked list of provinces or districts as RecyclerView rows, each with an underlined
 * name, a delta and a growth percent. One flag chosen at construction colors every row's numbers
 * as either the top or the bottom group. Tapping a row hands that row's item to the registered
 * OnItemClicked listener.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TopBottomProvince;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopProvinceAdapter extends RecyclerView.Adapter<TopProvinceAdapter.VH> {

    private LayoutInflater mInflater;
    private List<TopBottomProvince> mTopBottoms;
    private OnItemClicked mOnItemClicked;
    /**
     * True for the top group; selects the color used for delta and percent in every row.
     */
    private boolean mIsTop;
    private List<UnitCorpRoomModel> mAreas;
    private Context mContext;

    public TopProvinceAdapter(Context context, List<TopBottomProvince> topBottomProvinces, boolean isTop) {
        mInflater = LayoutInflater.from(context);
        mTopBottoms = topBottomProvinces;
        mIsTop = isTop;
        mContext = context;
        mAreas = new ArrayList<>();
        if (PrefWrapper.getAreas(context) != null){
            mAreas.addAll(PrefWrapper.getAreas(context));
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_top_province, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        final TopBottomProvince bottomProvince = mTopBottoms.get(position);

        // The underline is OR-ed onto the existing paint flags, so the other flags stay set.
        holder.mProvinceTv.setPaintFlags(holder.mProvinceTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.mProvinceTv.setText(bottomProvince.getName());

        if (mIsTop) {
            holder.mDeltaTv.setTextColor(ContextCompat.getColor(mContext, R.color.top_province));
            holder.mPercentTv.setTextColor(ContextCompat.getColor(mContext, R.color.top_province));
        } else {
            holder.mDeltaTv.setTextColor(ContextCompat.getColor(mContext, R.color.bottom_province));
            holder.mPercentTv.setTextColor(ContextCompat.getColor(mContext, R.color.bottom_province));
        }

        holder.mDeltaTv.setText(NumberUtils.formatDelta(bottomProvince.getDeltaTT()));

        holder.mPercentTv.setText(NumberUtils.formatPercent(Float.valueOf(bottomProvince.getPtTangTruong())));

        // A new listener is attached on each bind so a recycled view reports the item now bound to
        // it; with no listener registered the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClicked != null) {
                    mOnItemClicked.onItemClicked(bottomProvince);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTopBottoms.size();
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public TopProvinceAdapter setOnItemClicked(OnItemClicked onItemClicked) {
        mOnItemClicked = onItemClicked;
        return this;
    }

    private String formatValue(float value) {
        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
        return formatter.format(value);
    }

    private String formatPercent(float percent) {
        return String.format("%.2f %%", percent);
    }

    /**
     * Caches the three text views of an inflated row.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView mProvinceTv;
        TextView mDeltaTv;
        TextView mPercentTv;

        public VH(View itemView) {
            super(itemView);
            mProvinceTv = (TextView) itemView.findViewById(R.id.province_tv);
            mDeltaTv = (TextView) itemView.findViewById(R.id.delta_tv);
            mPercentTv = (TextView) itemView.findViewById(R.id.percent_tv);
        }
    }

    public interface OnItemClicked {
        void onItemClicked(TopBottomProvince topBottomProvince);
    }
}
