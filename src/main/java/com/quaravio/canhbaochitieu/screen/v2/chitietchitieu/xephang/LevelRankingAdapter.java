/*
 * Shows a list of RankingObject levels as checkable rows in a RecyclerView and reports a tapped
 * row through OnClickListenerRanking. The row whose toString matches currentLevel, ignoring case,
 * is checked and tinted with colorPrimary; all others are unchecked and black. setDataList and
 * setCurrent change that state and redraw every row with notifyDataSetChanged.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;

import java.util.List;

public class LevelRankingAdapter extends RecyclerView.Adapter<LevelRankingAdapter.VH> {
    /**
     * The list given to the constructor is held by reference, so setDataList's clear and addAll
     * also change the caller's list.
     */
    private List<RankingObject> mList;
    private OnClickListenerRanking mListener;
    /**
     * Compared against each item's toString when rows bind; it must not be null then, because
     * equalsIgnoreCase is called on it.
     */
    private String currentLevel;
    private Context mContext;

    public LevelRankingAdapter(List<RankingObject> mList, String currentLevel, Context context) {
        this.mList = mList;
        this.currentLevel = currentLevel;
        this.mContext = context;
    }

    public void setDataList(List<RankingObject> dataList, String currentLevel) {
        mList.clear();
        mList.addAll(dataList);
        this.currentLevel = currentLevel;
        notifyDataSetChanged();
    }

    public void setCurrent(String currentLevel) {
        this.currentLevel = currentLevel;
        notifyDataSetChanged();
    }

    public String getCurrent() {
        return currentLevel;
    }

    /**
     * Returns null rather than throwing when the list is null or empty.
     */
    public RankingObject getFirstItem() {
        if (mList != null && !mList.isEmpty()) {
            return mList.get(0);
        }
        return null;
    }

    public List<RankingObject> getListLevelRanking() {
        return mList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final RankingObject dto = mList.get(position);
        // Labels go by the item's toString: PROVINCE and DISTRICT get their own strings, and any
        // other value falls through to the staff label.
        if (dto.toString().equals(RankingObject.PROVINCE.toString())) {
            holder.targetSelected.setText(mContext.getString(R.string.tinh));
        } else if (dto.toString().equals(RankingObject.DISTRICT.toString())) {
            holder.targetSelected.setText(mContext.getString(R.string.huyen));
        } else {
            holder.targetSelected.setText(mContext.getString(R.string.staff));
        }
        // The match ignores case, so a currentLevel that differs from the item's toString only in
        // letter case still checks and tints the row.
        holder.targetSelected.setChecked(currentLevel.equalsIgnoreCase(dto.toString()));
        if (currentLevel.equalsIgnoreCase(dto.toString())) {
            holder.targetSelected
                    .setTextColor(ContextCompat
                            .getColor(holder.itemView.getContext(), R.color.colorPrimary));
        } else {
            holder.targetSelected.setTextColor(Color.BLACK);
        }
        holder.targetSelected.setLineDecoration(false, true);

        // A fresh click listener is set on each bind so the captured dto matches the row shown
        // now; mListener is read at click time, so setListener may be called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickListenerRanking(dto);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.target_selected)
        TargetSelectView targetSelected;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListenerRanking {
        void onClickListenerRanking(RankingObject selected);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LevelRankingAdapter setListener(OnClickListenerRanking listener) {
        this.mListener = listener;
        return this;
    }
}
