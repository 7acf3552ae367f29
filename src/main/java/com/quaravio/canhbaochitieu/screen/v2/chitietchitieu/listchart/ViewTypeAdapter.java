/*
 * Lists a chart's available view types as plain text items and reports a tap on any type other
 * than the current one. The constructor takes both the type list and the current type's id from
 * one service object. Binding compares each type's object id with that stored id to choose the
 * highlight colour and whether to attach a click handler. A tap passes the tapped type's id to the
 * listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartViewType;

import java.util.List;

/**
 * Holds the type list by reference from the service object rather than making a copy.
 */
public class ViewTypeAdapter extends RecyclerView.Adapter<ViewTypeAdapter.ViewTypeViewHolder> {
    private List<ItemVerticalStackColumnChartViewType> mViewTypes;
    private String currentViewTypeId;
    private ViewTypeListener mListener;

    public ViewTypeAdapter(ItemVerticalStackColumnChartService data, ViewTypeListener listener) {
        mViewTypes = data.getViewTypes();
        // When there is no current type the id stays null, so every row is drawn gray and
        // clickable.
        if (data.getCurrentType() != null) {
            currentViewTypeId = data.getCurrentType().getObjectID();
        }
        mListener = listener;

    }

    @Override
    public ViewTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is just a `TextView` with no inflated layout, which is why `onBindViewHolder`
        // casts `itemView` to `TextView`.
        TextView view = new TextView(parent.getContext());
        return new ViewTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewTypeViewHolder holder, int position) {
        final ItemVerticalStackColumnChartViewType type = mViewTypes.get(position);
        ((TextView) holder.itemView).setText(type.getDisplayValue());
        // The current type is drawn blue and made non-clickable. For example, with current id "B"
        // and types A, B, C, only A and C get listeners.
        if (currentViewTypeId != null && currentViewTypeId.equals(type.getObjectID())) {
            holder.itemView.setClickable(false);
            ((TextView) holder.itemView).setTextColor(Color.BLUE);
        } else {
            ((TextView) holder.itemView).setTextColor(Color.GRAY);
            // The anonymous listener captures the `type` bound at this position and reads
            // `mListener` when it is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onViewTypeSelected(type.getObjectID());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null type list gives zero rows instead of throwing.
        return mViewTypes != null ? mViewTypes.size() : 0;
    }

    public class ViewTypeViewHolder extends RecyclerView.ViewHolder {
        public ViewTypeViewHolder(TextView itemView) {
            super(itemView);
            // Padding is in raw pixels (20 horizontal, 10 vertical), not density-scaled units.
            itemView.setPadding(20, 10, 20, 10);
        }
    }

    /**
     * Receives the object id of the view type the user tapped.
     */
    public interface ViewTypeListener {
        void onViewTypeSelected(String objectId);
    }
}
