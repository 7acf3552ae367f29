/*
 * Shows a list of saved search entries in a RecyclerView and reports taps to a callback. Each row
 * is inflated from one layout and its views are bound in the ViewHolder. onBindViewHolder then
 * copies the entry's title and content into them. A tap marks the entry as not to be saved before
 * handing it to the callback. The list given to the constructor is held by reference, so the
 * adapter reads that same list object.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<SearchHistory> searchHistoryList;
    private Callback mCallback;

    public SearchHistoryAdapter(List<SearchHistory> searchHistoryList, Callback callback) {
        this.searchHistoryList = searchHistoryList;
        mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_search_history_view_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final SearchHistory searchHistory = searchHistoryList.get(i);
        // A null entry returns early, so the reused holder keeps whatever text, visibility and
        // listener it showed before.
        if (searchHistory == null) {
            return;
        }
        // A null title uses GONE so the row takes no space for it; the other branch resets VISIBLE
        // because a reused holder may have been hidden.
        if (searchHistory.getTitle() != null) {
            viewHolder.title.setText(searchHistory.getTitle());
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        viewHolder.content.setText(searchHistory.getContent());

        // A new listener replaces the previous row's listener on each bind, so a tap always refers
        // to this position's entry.
        viewHolder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback a tap does nothing and the entry is untouched; with one, the
                // flag is set on the list's own object, so it stays set for later binds.
                if (mCallback != null) {
                    searchHistory.setNotAllowSave(true);
                    mCallback.onItemClick(searchHistory);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }

    /**
     * Returns this for chaining; listeners read mCallback at click time, so a swap applies to rows
     * already bound.
     */
    public SearchHistoryAdapter setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public interface Callback {
        void onItemClick(SearchHistory searchHistory);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.layoutRoot)
        View layoutRoot;
        @Bind(R.id.tv_title)
        TextView title;
        @Bind(R.id.tv_content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the inflated row, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
