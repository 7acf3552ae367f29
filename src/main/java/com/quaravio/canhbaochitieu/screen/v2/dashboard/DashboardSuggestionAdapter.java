/*
 * Lists date suggestions for one report group and passes the chosen one back. Each row shows the
 * suggestion's own display date when it has one, and otherwise a title built from its cycle time
 * and to-date. A click hands the listener one shared Report, built from the group id, together
 * with the tapped suggestion.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardItemSuggestion;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.List;

public class DashboardSuggestionAdapter extends RecyclerView.Adapter<DashboardSuggestionAdapter.SuggestVH> {

    private List<DashboardItemSuggestion> mSuggestions;
    private OnDashboardItemSuggestListener mItemSuggestListener;
    /**
     * Built once in the constructor from the group id alone and passed to every click, so all
     * selections receive this same object.
     */
    private Report mReport;

    public DashboardSuggestionAdapter(String reportGroupId, List<DashboardItemSuggestion> suggestions) {
        this.mSuggestions = suggestions;
        mReport = new Report(reportGroupId);
    }

    @Override
    public SuggestVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestVH holder, final int position) {
        DashboardItemSuggestion suggestion = mSuggestions.get(position);

        // A set display date always wins; only when it is null is the title derived from cycle
        // time and to-date.
        if (suggestion.getDisplayDate() == null) {
            String dateTitle = DateTimeUtils.getTitleOfDate(suggestion.getCycleTime(), suggestion.getToDate());
            holder.mContentTv.setText(dateTitle);
        } else {
            holder.mContentTv.setText(suggestion.getDisplayDate());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time with no range check, so the list must
                // still hold that index when the row is tapped.
                if (mItemSuggestListener != null) {
                    mItemSuggestListener.onItemSelected(mReport, mSuggestions.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSuggestions.size();
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the adapter.
     */
    public DashboardSuggestionAdapter setItemSuggestListener(OnDashboardItemSuggestListener itemSuggestListener) {
        this.mItemSuggestListener = itemSuggestListener;
        return this;
    }

    class SuggestVH extends RecyclerView.ViewHolder {
        @Bind(R.id.content_tv)
        TextView mContentTv;

        public SuggestVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDashboardItemSuggestListener {
        void onItemSelected(Report report, DashboardItemSuggestion item);
    }
}
