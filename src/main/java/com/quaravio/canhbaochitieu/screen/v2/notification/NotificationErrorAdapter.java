/*
 * Shows MessageErrorConvert rows in a RecyclerView, using each row's type as the view type: 0
 * inflates a label layout, and any other value inflates a content layout. Content rows show the
 * option's target name and filter area, and hide their divider when the row above is a label.
 * Tapping a content row first calls the close callback and then passes the row to the selection
 * callback. The constructor stores the list reference it is given.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;

import java.util.List;

public class NotificationErrorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to true by label binds, but each content bind recomputes it from the row above before
     * reading it, so a value left over from an earlier bind has no effect.
     */
    private boolean itemOptionsFirst;
    private List<MessageErrorConvert> suggestList;
    private OnClickItemSuggestSearch onClickItemSuggestSearch;
    private OnClickItemToClosePopUp onClickItemToClosePopUp;

    public NotificationErrorAdapter(List<MessageErrorConvert> suggestList, OnClickItemSuggestSearch onClickItemSuggestSearch, OnClickItemToClosePopUp onClickItemToClosePopUp) {
        this.suggestList = suggestList;
        this.onClickItemSuggestSearch = onClickItemSuggestSearch;
        this.onClickItemToClosePopUp = onClickItemToClosePopUp;
    }


    @Override
    public int getItemViewType(int position) {
        // The row's own type becomes the view type, and both onCreateViewHolder and
        // onBindViewHolder compare it with 0.
        return suggestList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type, not just 1, gets the content layout and holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_suggest_label, parent, false);
            return new MessageLabelVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_suggest_content, parent, false);
            return new MessageContentVH(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's view type came from the same row type, so the cast below matches the holder
        // onCreateViewHolder made.
        if (holder.getItemViewType() == 0) {
            ((MessageLabelVH) holder).labelTv.setText(suggestList.get(position).getLabel());
            itemOptionsFirst = true;
        } else {
            final MessageContentVH messageContentVH = (MessageContentVH) holder;
            MessageOptions messageOptions = suggestList.get(position).getMessageOptions();
            // The first option after a label hides its divider. The flag is taken from the row
            // above, and every other option shows its divider.
            itemOptionsFirst = position > 0 && suggestList.get(position - 1).getType() == 0;
            // For rows [label, option, option], position 1 sees a label above and hides its
            // divider, while position 2 sees an option above and shows its divider. An option at
            // position 0 has no row above and shows its divider.
            if (itemOptionsFirst) {
                messageContentVH.dividerV.setVisibility(View.GONE);
                itemOptionsFirst = false;
            } else {
                messageContentVH.dividerV.setVisibility(View.VISIBLE);
            }
            // Reads the same options object as messageOptions; the target name needs a Context,
            // which is taken from the row's view.
            messageContentVH.titleSuggestTv.setText(suggestList.get(position).getMessageOptions().getNameListTarget(holder.itemView.getContext()));
            messageContentVH.contentSuggestTv.setText(messageOptions.getFilterArea());
            // Each bind sets a new listener, replacing the one left from the view's previous row;
            // it captures the position it was bound at.
            messageContentVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close callback runs before the selection callback receives the row.
                    onClickItemToClosePopUp.onClickItemToClosePopUp();
                    onClickItemSuggestSearch.onSelectedItemSuggest(suggestList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return suggestList.size();
    }

    class MessageContentVH extends RecyclerView.ViewHolder {
        @Bind(R.id.title_message_suggest_tv)
        TextView titleSuggestTv;
        @Bind(R.id.content_message_suggest_tv)
        TextView contentSuggestTv;
        @Bind(R.id.divider)
        View dividerV;

        public MessageContentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for group label rows, with one text view.
     */
    class MessageLabelVH extends RecyclerView.ViewHolder {
        @Bind(R.id.label_group_message_tv)
        TextView labelTv;

        public MessageLabelVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row after the close callback has run.
     */
    public interface OnClickItemSuggestSearch {
        void onSelectedItemSuggest(MessageErrorConvert messageErrorConvert);
    }

    /**
     * Called on a row tap, before the selection callback.
     */
    public interface OnClickItemToClosePopUp {
        void onClickItemToClosePopUp();
    }
}
