/*
 * Shows a list of cycle codes as localized unit labels and reports a tapped row's code to the one
 * registered listener. The list is held by reference, so its owner changes it in place and then
 * calls notifyDataSetChanged, and getItemCount reads the current size. Each bind maps a code to a
 * string resource and installs a fresh click listener on the row.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class ChonChuKyAdapter extends RecyclerView.Adapter<ChonChuKyAdapter.ChuKyVH> {
    /**
     * Shared with the caller, not copied, so changes the owner makes show up after a notify call.
     */
    private List<String> mListChuky;
    /**
     * Set through setOnItemChuKyClick and called without a null check, so it must be set before
     * any row is tapped.
     */
    private OnItemChuKyClick mOnItemChuKyClick;
    public interface OnItemChuKyClick{
        void onClick(String loaiChuKy);
    }
    public ChonChuKyAdapter(List<String> listChuKy){
        this.mListChuky = listChuKy;
    }

    @Override
    public ChuKyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chuky_taichinh,
                parent, false);
        return new ChuKyVH(view);
    }

    @Override
    public void onBindViewHolder(ChuKyVH holder, final int position) {
        String unit = mListChuky.get(position);
        // A code outside the five cases leaves this empty, so that row shows blank text but still
        // reports its code when tapped.
        String nameChuKy = "";
        switch (unit) {
            case "NGAY":
                nameChuKy = ViewUtils.getStringFromXml(R.string.unit_date, App.getInstance());
                break;
            case "THANG":
                nameChuKy = ViewUtils.getStringFromXml(R.string.unit_month, App.getInstance());
                break;
            case "NAM":
                nameChuKy = ViewUtils.getStringFromXml(R.string.unit_year, App.getInstance());
                break;
            case "QUY":
                nameChuKy = ViewUtils.getStringFromXml(R.string.unit_quater, App.getInstance());
                break;
            case "TUAN":
                nameChuKy = ViewUtils.getStringFromXml(R.string.unit_week, App.getInstance());
                break;
        }
        holder.mNameChukyTv.setText(nameChuKy);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at the position captured at bind time, not the holder's current
                // position, so it reports whatever code now sits at that index.
                mOnItemChuKyClick.onClick(mListChuky.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListChuky.size();
    }

    /**
     * Returns this so construction and listener registration chain in one expression, as the
     * presenter does.
     */
    public ChonChuKyAdapter setOnItemChuKyClick(OnItemChuKyClick onItemChuKyClick) {
        mOnItemChuKyClick = onItemChuKyClick;
        return this;
    }

    /**
     * Inner holder whose constructor has ButterKnife fill mNameChukyTv from the row view.
     */
    class ChuKyVH extends RecyclerView.ViewHolder{
        @Bind(R.id.name_chuky_tv)
        TextView mNameChukyTv;
        public ChuKyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
