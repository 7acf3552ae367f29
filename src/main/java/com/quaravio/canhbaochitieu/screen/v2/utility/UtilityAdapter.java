/*
 * Shows a list of menu entries as tappable rows, each with a name and an optional local image.
 * onCreateViewHolder inflates a row and UtilityVH binds its views, then onBindViewHolder fills it
 * from the entry at that position. A tap passes the entry's key and name to the listener set
 * through setOnUtilityClickListener.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;

import java.util.List;

public class UtilityAdapter extends RecyclerView.Adapter<UtilityAdapter.UtilityVH> {
    /**
     * Kept as the caller passed it; a null list fails on the first getItemCount.
     */
    private List<MenuItem69DTO> mListMenu;
    private OnUtilityClickListener mListener;

    public UtilityAdapter(List<MenuItem69DTO> mListMenu) {
        this.mListMenu = mListMenu;
    }

    /**
     * Returns the adapter so the call can be chained after the constructor; rows read mListener
     * only when tapped, so it can be set after binding.
     */
    public UtilityAdapter setOnUtilityClickListener(OnUtilityClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public UtilityVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new UtilityVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_utility, parent, false));
    }

    @Override
    public void onBindViewHolder(UtilityVH holder, int position) {
        final MenuItem69DTO dto = mListMenu.get(position);
        holder.mWrongHistoryTv.setText(dto.getName());
        // Visibility is set in both branches because holders are reused: a row shown earlier with
        // an image would keep it otherwise. INVISIBLE keeps the image's space, so names stay
        // aligned.
        if(dto.getLocalDrawableId() != null){
            holder.mThumbIv.setVisibility(View.VISIBLE);
            holder.mThumbIv.setImageResource(dto.getLocalDrawableId());
        }else{
            holder.mThumbIv.setVisibility(View.INVISIBLE);
        }
        // A fresh listener per bind captures this position's dto, replacing the one left from the
        // holder's previous entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onUtilityClickListener(dto.getKey(), dto.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListMenu.size();
    }

    public class UtilityVH extends RecyclerView.ViewHolder {
        @Bind(R.id.thumb_iv)
        ImageView mThumbIv;
        @Bind(R.id.wrong_history_tv)
        TextView mWrongHistoryTv;

        public UtilityVH(View itemView) {
            super(itemView);
            // Fills mThumbIv and mWrongHistoryTv from itemView before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnUtilityClickListener {
        void onUtilityClickListener(String key, String name);
    }
}
