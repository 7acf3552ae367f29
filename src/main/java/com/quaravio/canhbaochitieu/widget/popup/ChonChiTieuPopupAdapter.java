/*
 * RecyclerView adapter that shows one row per target group name and reports taps. Each bind sets
 * the row's text and shows the text view's drawables only on the row whose id equals the current
 * group id given at construction. It also sets a click listener that hands that row's TargetGroup
 * to the OnChonChiTieuListener.
 */
package com.quaravio.canhbaochitieu.widget.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CTextView;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;

import java.util.List;

public class ChonChiTieuPopupAdapter
        extends RecyclerView.Adapter<ChonChiTieuPopupAdapter.ChonChiTieuVH> {

    /**
     * Fixed at construction, so changing the selection elsewhere does not move the mark until a
     * new adapter is made.
     */
    private long currentGroupTargetId;
    private Context mContext;
    /**
     * The caller's list is held by reference, so item count and binding read it directly.
     */
    private List<TargetGroup> mTargetArrayList;

    private OnChonChiTieuListener mOnChonChiTieuListener;

    public ChonChiTieuPopupAdapter(Context context,
                                   List<TargetGroup> targetArrayList,
                                   long currentGroupTargetId,
                                   OnChonChiTieuListener listener) {
        this.mContext = context;
        mTargetArrayList = targetArrayList;
        this.currentGroupTargetId = currentGroupTargetId;

        this.mOnChonChiTieuListener = listener;
    }

    class ChonChiTieuVH extends RecyclerView.ViewHolder {

        @Bind(R.id.nhomchitieu_name_tv)
        CTextView mNhomChitieuNameTv;

        ChonChiTieuVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ChonChiTieuVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.chonchitieu_popup_item, parent, false);
        return new ChonChiTieuVH(v);
    }

    @Override
    public void onBindViewHolder(final ChonChiTieuVH holder, int position) {
        final TargetGroup target = mTargetArrayList.get(position);

        holder.mNhomChitieuNameTv.setText(target.getName());

        // Both branches set the drawables explicitly, because a recycled holder may still show the
        // mark from another row.
        if (target.getId() == currentGroupTargetId) {
            holder.mNhomChitieuNameTv.showDrawables(true);
        } else {
            holder.mNhomChitieuNameTv.showDrawables(false);
        }

        // A new listener on each bind captures this row's group, so a recycled holder reports its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (mOnChonChiTieuListener != null) {
                    mOnChonChiTieuListener.onChonChiTieu(target);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTargetArrayList.size();
    }

    interface OnChonChiTieuListener {
        void onChonChiTieu(TargetGroup target);
    }
}
