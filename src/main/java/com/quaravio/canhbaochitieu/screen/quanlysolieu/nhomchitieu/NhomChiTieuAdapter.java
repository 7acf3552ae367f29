/*
 * Shows one row per target group type, with the type's title and a nested vertical list of its
 * target groups. The adapter fills its own list by copying the given one in the constructor and
 * replaces it wholesale in refesh, so the caller's list object is never held. The click listener
 * set through setOnItemClicked is handed to a new TargetGroupAdapter each time a row binds.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class NhomChiTieuAdapter extends RecyclerView.Adapter<NhomChiTieuAdapter.ViewHolder> {
    /**
     * Owned by this adapter; only the constructor and refesh change it.
     */
    private List<TargetGroupType> mTargetGroupTypes = new ArrayList<>();
    private TargetGroupAdapter.OnItemClicked mOnItemClicked;
    private Context mContext;

    public NhomChiTieuAdapter(Context context, List<TargetGroupType> targetGroupTypes) {
        mContext = context;
        mTargetGroupTypes.addAll(targetGroupTypes);
    }

    /**
     * Rows already bound keep the listener they captured, so a listener set later reaches them
     * only after they rebind.
     */
    public NhomChiTieuAdapter setOnItemClicked(TargetGroupAdapter.OnItemClicked onItemClicked) {
        mOnItemClicked = onItemClicked;
        return this;
    }

    /**
     * Clears before adding, so a null list would throw from addAll with the old rows already gone.
     */
    public void refesh(List<TargetGroupType> targetGroupTypes) {
        mTargetGroupTypes.clear();
        mTargetGroupTypes.addAll(targetGroupTypes);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_target_group_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TargetGroupType item = mTargetGroupTypes.get(position);
        holder.mNameTv.setText(item.getTitle());

        RecyclerUtils.setupVerticalRecyclerView(mContext, holder.mRecyclerView);
        // A fresh nested adapter is built on every bind, so a recycled row never keeps the groups
        // of the type it showed before.
        holder.mRecyclerView.setAdapter(new TargetGroupAdapter(mContext, item.getTargetGroups(), item.getType()).setOnItemClicked(mOnItemClicked));
        holder.mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTargetGroupTypes.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title_tv)
        TextView mNameTv;
        @Bind(R.id.recycler)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
