/*
 * Shows draw-type choices as checkable rows and passes a tap on a different choice to an optional
 * listener. The checked row is chosen by defaultCode when it is set, and otherwise by each item's
 * own default flag. A tap on an unselected row, when a listener is attached, hands the item to the
 * listener and then stores its code as defaultCode. The setters return the adapter, so they can be
 * chained after construction.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TimeDrawTypeDTO;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class DrawTypeAdapter extends RecyclerView.Adapter<DrawTypeAdapter.DrawTypeVH> {
    private List<TimeDrawTypeDTO> mData;
    private OnItemSelected mOnItemSelected;
    /**
     * Code of the current choice. While this is null or empty, the per-item default flags decide
     * which rows are checked.
     */
    private String defaultCode;

    public DrawTypeAdapter(List<TimeDrawTypeDTO> mData) {
        this.mData = mData;
    }

    public String getDefaultCode() {
        return defaultCode;
    }
    public DrawTypeAdapter setDefaultCode(String defaultCode) {
        this.defaultCode = defaultCode;
        return this;
    }

    @Override
    public DrawTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new DrawTypeVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawTypeVH holder, int position) {
        final TimeDrawTypeDTO drawTypeDTO = mData.get(position);
        holder.mSelectView.setText(drawTypeDTO.getName());
        // Example: with defaultCode empty, every item flagged as the default type is checked. With
        // defaultCode "B", only the item whose code equals "B" exactly is checked, because this
        // comparison is case-sensitive.
        if (StringUtils.isEmpty(defaultCode)) {
            holder.mSelectView.setChecked(drawTypeDTO.isDefaultType());
        } else {
            holder.mSelectView.setChecked(defaultCode.equals(drawTypeDTO.getCode()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The case-insensitive comparison drops taps on the row that is already current,
                // so the listener only hears about changes. Without a listener the tap does
                // nothing, and defaultCode is left unchanged. No notify call follows, so rows keep
                // their drawn checked state until they are bound again.
                if (mOnItemSelected != null && !drawTypeDTO.getCode().equalsIgnoreCase(defaultCode)) {
                    mOnItemSelected.onItemClick(drawTypeDTO);
                    defaultCode = drawTypeDTO.getCode();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class DrawTypeVH extends RecyclerView.ViewHolder {
        @Bind(R.id.target_selected)
        TargetSelectView mSelectView;
        public DrawTypeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public DrawTypeAdapter setOnItemSelected(OnItemSelected onItemSelected) {
        this.mOnItemSelected = onItemSelected;
        return this;
    }

    public interface OnItemSelected {
        void onItemClick(TimeDrawTypeDTO itemSelected);
    }
}
