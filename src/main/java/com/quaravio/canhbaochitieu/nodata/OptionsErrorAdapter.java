/*
 * Fills a RecyclerView with one text row for each entry of either a suggestion list or an
 * error-message list. The suggestion list takes priority whenever it is non-null. Each row's text
 * comes from its entry, and tapping the row passes that same entry object to the registered
 * listener. The constructor removes type-0 errors before any row is bound.
 */
package com.quaravio.canhbaochitieu.nodata;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardItemSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class OptionsErrorAdapter extends RecyclerView.Adapter<OptionsErrorAdapter.OptionVH> {

    private OnItemSuggestListener mItemSuggestListener;
    private List<DashboardItemSuggestion> mItemSuggestions;
    private List<MessageErrorConvert> mErrorConverts;

    public OptionsErrorAdapter(List<DashboardItemSuggestion> itemSuggestions, List<MessageErrorConvert> errorConverts) {
        this.mItemSuggestions = itemSuggestions;
        this.mErrorConverts = errorConverts;
        // Drop error entries of type 0
        if (mErrorConverts != null){
            // Walks backward so that removing index i does not shift entries not yet visited;
            // types [0, 1, 0] leave [1]. It removes from the list the caller passed in, so the
            // caller's list shrinks as well.
            for (int i = mErrorConverts.size()-1;i >=0;i--)
                if (mErrorConverts.get(i).getType() == 0)
                    mErrorConverts.remove(i);
        }
    }

    /**
     * Returns the adapter so the call can be chained after the constructor; clicks are ignored
     * while no listener is set.
     */
    public OptionsErrorAdapter setItemSuggestListener(OnItemSuggestListener itemSuggestListener) {
        this.mItemSuggestListener = itemSuggestListener;
        return this;
    }

    @Override
    public OptionVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OptionVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionVH holder, final int position) {

        // A non-null suggestion list wins even when an error list was also given, which matches
        // getItemCount.
        if (mItemSuggestions != null) {
            DashboardItemSuggestion model = mItemSuggestions.get(position);

            // An explicit display date is shown as it is; otherwise a title is built from the
            // model's cycle time and to-date.
            if (model.getDisplayDate() == null) {
                String title = DateTimeUtils.getTitleOfDate(model.getCycleTime(), model.getToDate());
                holder.suggestTv.setText(title);
            } else {
                holder.suggestTv.setText(model.getDisplayDate());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, so the listener gets the
                    // entry this row held when it was last bound, here a DashboardItemSuggestion.
                    if (mItemSuggestListener != null)
                        mItemSuggestListener.onItemSelected(mItemSuggestions.get(position));
                }
            });
        } else {
            // mErrorConverts must be non-null here, because getItemCount already read its size to
            // produce this position.
            MessageErrorConvert messageErrorConvert = mErrorConverts.get(position);
            MessageOptions messageOptions = messageErrorConvert.getMessageOptions();
            String title;
            String targetNames = messageErrorConvert.getMessageOptions().getNameListTarget(holder.itemView.getContext());
            String filterArea = messageOptions.getFilterArea();
            // Target names, when present, go before the filter area: names "T1" and area "North"
            // give "T1 - North", while empty names give just "North".
            if (!StringUtils.isEmpty(targetNames)) {
                title = targetNames + " - " + filterArea;
            } else title = filterArea;

            holder.suggestTv.setText(title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemSuggestListener != null) {
                        // In this branch the listener receives a MessageErrorConvert, so receivers
                        // must check the object's type.
                        mItemSuggestListener.onItemSelected(mErrorConverts.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the suggestion list whenever it is non-null. At least one of the two
        // lists must be non-null.
        if (mItemSuggestions != null)
            return mItemSuggestions.size();
        return mErrorConverts.size();
    }

    class OptionVH extends RecyclerView.ViewHolder {
        @Bind(R.id.suggest_tv)
        TextView suggestTv;

        public OptionVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the entry a tapped row was built from; it is typed Object because it may come from
     * either list.
     */
    public interface OnItemSuggestListener {
        void onItemSelected(Object object);
    }

    /**
     * Returns 1 when no error list is held and 2 otherwise. Because it checks only the error list,
     * an adapter given both lists reports 2 while it shows suggestion rows.
     */
    public int typeOfRecyclerView() {
        if (mErrorConverts == null)
            return 1;
        return 2;
    }
}
