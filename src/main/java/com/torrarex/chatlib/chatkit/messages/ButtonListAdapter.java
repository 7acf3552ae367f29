/*
 * Supplies button cards for a message and forwards the tapped Button to
 * OnMessageButtonClickListener; unlike the quick-reply adapter, it passes no message position.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatkit.models.Button;

import java.util.List;

/**
 * Action
 *
 */

public class ButtonListAdapter extends RecyclerView.Adapter<ButtonHolder> {

    protected List<Button> datas;

    private Context context;
    private MessagesListAdapter.OnMessageButtonClickListener onMessageButtonClickListener;

    public ButtonListAdapter(Context context, List<Button> listImage, MessagesListAdapter.OnMessageButtonClickListener onMessageButtonClickListener) {
        this.context = context;
        this.datas = listImage;
        this.onMessageButtonClickListener = onMessageButtonClickListener;
    }

    /**
     * A null list and an empty list both give zero cards.
     */
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    public ButtonHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without attaching, so RecyclerView can add the view itself.
        View view = inflater.inflate(R.layout.item_button, viewGroup, false);
        return new ButtonHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final ButtonHolder holder, final int position) {

        if (holder instanceof ButtonHolder) {
            holder.bind(datas.get(position));
            // Only the submit view is clickable here, not the whole card; its listener is replaced
            // on every bind.
            holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time rather than the bound position,
                    // so an insertion above the card still yields the right Button; NO_POSITION is
                    // ignored.
                    int pos = holder.getAdapterPosition();
                    if (onMessageButtonClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onMessageButtonClickListener.onMessageClick(datas.get(pos));
                    }
                }
            });
        }
    }

}
