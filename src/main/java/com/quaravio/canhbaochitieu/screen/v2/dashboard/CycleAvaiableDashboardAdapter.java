/*
 * Shows a list of cycle codes as selectable chips, turning the codes NGAY, TUAN, THANG, QUY and
 * NAM into localized unit labels. The code equal to cycleSelected gets view type 1 and is drawn
 * with white text on the selected background, all others gray on the normal one. A click reports
 * the raw code, not the label, to the listener. setCycleSelected does not notify the adapter, so
 * the highlight changes only when the caller triggers a rebind.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class CycleAvaiableDashboardAdapter extends RecyclerView.Adapter<CycleAvaiableDashboardAdapter.CycleVH> {

    /**
     * The caller's list is kept without a copy, so later changes to it show up on the next bind
     * and in getItemCount.
     */
    private List<String> cycles;
    private String cycleSelected;
    private OnItemClickListener mOnItemClickListener;

    public CycleAvaiableDashboardAdapter(List<String> cycles) {
        this.cycles = cycles;
    }

    @Override
    public int getItemViewType(int position) {
        // Type is 1 only when a selection is set and equals the code here, e.g. selected "TUAN"
        // with cycles [NGAY, TUAN] gives 0 then 1; a null selection gives 0 for every row.
        return cycleSelected == null ? 0 : cycleSelected.equals(cycles.get(position)) ? 1 : 0;
    }

    @Override
    public CycleVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CycleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_avaiable, parent, false));
    }

    @Override
    public void onBindViewHolder(CycleVH vh, final int position) {
        // Read back from the holder, where it was set from getItemViewType, instead of comparing
        // the selection again.
        int viewType = vh.getItemViewType();
        // Stays empty for any code outside the five cases, so such a row shows a blank label.
        String cycleName = "";

        if (viewType == 1) {
            vh.mCycleNameTv.setTextColor(Color.WHITE);
            vh.mContainerRl.setBackground(vh.itemView.getContext().getResources().getDrawable(R.drawable.bg_cycle_avaiable_selected));
        } else {
            vh.mCycleNameTv.setTextColor(Color.parseColor("#808080"));
            vh.mContainerRl.setBackground(vh.itemView.getContext().getResources().getDrawable(R.drawable.bg_cycle_avaiable));
        }

        // Each entry must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (cycles.get(position)) {
            case "NGAY":
                cycleName = ViewUtils.getStringFromXml(R.string.unit_date, App.getInstance());
                break;
            case "TUAN":
                cycleName = ViewUtils.getStringFromXml(R.string.unit_week, App.getInstance());
                break;
            case "THANG":
                cycleName = ViewUtils.getStringFromXml(R.string.unit_month, App.getInstance());
                break;
            case "QUY":
                cycleName = ViewUtils.getStringFromXml(R.string.unit_quater, App.getInstance());
                break;
            case "NAM":
                cycleName = ViewUtils.getStringFromXml(R.string.unit_year, App.getInstance());
                break;
        }
        vh.mCycleNameTv.setText(cycleName);
        // The listener captures the position from bind time; the size check stops an out-of-range
        // get if the list has shrunk since the row was bound.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (position < cycles.size() && !cycles.isEmpty())
                        mOnItemClickListener.onItemClick(cycles.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cycles.size();
    }

    public String getCycleSelected() {
        return cycleSelected;
    }

    public void setCycleSelected(String cycleSelected) {
        this.cycleSelected = cycleSelected;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated CycleVH binder.
     */
    class CycleVH extends RecyclerView.ViewHolder {
        @Bind(R.id.cycle_name_tv)
        TextView mCycleNameTv;

        @Bind(R.id.container_item_cycle_available)
        RelativeLayout mContainerRl;

        public CycleVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be left null, in which case clicks are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String cycle);
    }
}
