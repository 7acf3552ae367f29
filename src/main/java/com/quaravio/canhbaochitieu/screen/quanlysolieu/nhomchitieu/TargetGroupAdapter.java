/*
 * Lists the target groups of one group type as rows of names. The list and the group type are
 * fixed at construction. A tap on a row hides the keyboard and reports the row's group, together
 * with that type, to the listener set through setOnItemClicked.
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

import com.quaravio.Constants;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class TargetGroupAdapter extends RecyclerView.Adapter<TargetGroupAdapter.VH> {
    private OnItemClicked mOnItemClicked;
    private List<TargetGroup> mTargetGroups;
    private LayoutInflater mInflater;
    private Constants.GroupTargetType mGroupTargetType;

    public TargetGroupAdapter(Context context, List<TargetGroup> data, Constants.GroupTargetType type) {
        // The caller's list is held, not copied, so a null list makes getItemCount throw.
        mTargetGroups = data;
        mInflater = LayoutInflater.from(context);
        mGroupTargetType = type;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_target_group_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final TargetGroup data = mTargetGroups.get(position);
        holder.mTitleTv.setText(data.getName());

        // A new listener is set on each bind, so the click captures the group at this position,
        // and a recycled row gets its listener replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, not even hiding the keyboard.
                if (mOnItemClicked != null) {
                    ViewUtils.hideKeyBoard(v.getContext());
                    mOnItemClicked.onItemClicked(data, mGroupTargetType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTargetGroups.size();
    }

    public TargetGroupAdapter setOnItemClicked(OnItemClicked onItemClicked) {
        mOnItemClicked = onItemClicked;
        return this;
    }

    class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.title_tv)
        TextView mTitleTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by NhomChiTieuPresenter, which receives both the group and the type of the list
     * it came from.
     */
    public interface OnItemClicked {
        void onItemClicked(TargetGroup item, Constants.GroupTargetType type);
    }
}
