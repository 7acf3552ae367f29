/*
 * Shows one row per share in the list it was given, with the group and user names and two action
 * buttons whose labels and click targets depend on the share type fixed at construction. The list
 * is held by reference, not copied, so its owner (the presenter passes its own list) must call
 * notifyDataSetChanged after changing it. Clicks go to the OnShareActionListener with that row's
 * share. The click handlers call the listener directly, so it has to be set before rows are shown.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ShareGroupDTO;

import java.util.List;

/**
 * Rows of shared groups. Type 0 rows offer accept and refuse, type 1 rows unshare and delete.
 */
public class ShareGroupAdapter extends RecyclerView.Adapter<ShareGroupAdapter.ShareGroupVH> {
    private List<ShareGroupDTO> mShares;
    /**
     * Any value other than 0 gives the unshare and delete row.
     */
    private int mTypeShare;
    private OnShareActionListener mListener;

    public ShareGroupAdapter(List<ShareGroupDTO> shares, int typeShare) {
        mShares = shares;
        mTypeShare = typeShare;
    }

    public ShareGroupAdapter setOnShareActionListener(OnShareActionListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public ShareGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareGroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareGroupVH holder, int position) {
        // share is final so both click handlers capture the share of this binding; a recycled
        // holder gets new handlers on its next bind.
        final ShareGroupDTO share = mShares.get(position);
        holder.mNameTv.setText(share.getGroupName());
        holder.mUserTv.setText(share.getUserName());
        // Type 0 shows the accept and refuse labels and any other type unshare and delete; the
        // click handlers below choose the same way.
        holder.mFirstActionTv.setText(mTypeShare == 0 ? R.string.txt_accept_share : R.string.txt_unshare);
        holder.mSecondActionTv.setText(mTypeShare == 0 ? R.string.txt_refuse_share : R.string.delete);
        holder.mFirstActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTypeShare == 0) {
                    mListener.onAccept(share);
                } else {
                    mListener.onUnshare(share);
                }
            }
        });
        holder.mSecondActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTypeShare == 0) {
                    mListener.onRefuse(share);
                } else {
                    mListener.onDelete(share);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShares.size();
    }

    class ShareGroupVH extends RecyclerView.ViewHolder {
        @Bind(R.id.share_group_name_tv)
        TextView mNameTv;
        @Bind(R.id.share_group_user_tv)
        TextView mUserTv;
        @Bind(R.id.share_group_first_action_tv)
        TextView mFirstActionTv;
        @Bind(R.id.share_group_second_action_tv)
        TextView mSecondActionTv;

        /**
         * Fills the four annotated TextViews from the inflated row layout.
         */
        ShareGroupVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The first button calls onAccept for type 0 and onUnshare otherwise; the second calls
     * onRefuse for type 0 and onDelete otherwise.
     */
    public interface OnShareActionListener {
        void onAccept(ShareGroupDTO share);

        void onRefuse(ShareGroupDTO share);

        void onUnshare(ShareGroupDTO share);

        void onDelete(ShareGroupDTO share);
    }
}
