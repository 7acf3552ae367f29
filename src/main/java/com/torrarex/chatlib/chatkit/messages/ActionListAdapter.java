/*
 * Feeds a horizontal list of quick replies for one message and reports a tapped reply, together
 * with the owning message's position, to OnMessageActionClickListener.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatkit.models.QuickReply;

import java.util.List;

/**
 * Action
 *
 */

public class ActionListAdapter extends RecyclerView.Adapter<ActionHolder> {

    /**
     * Read when binding and again on click, so any change to this list needs a matching notify
     * call to keep positions in step.
     */
    protected List<QuickReply> datas;
    /**
     * Position of the message that owns these replies in the outer list; it is passed unchanged to
     * every click callback and is not updated if that message moves.
     */
    private int messageHolderPosition = -1;
    private Context context;
    private MessagesListAdapter.OnMessageActionClickListener onMessageActionClickListener;

    public ActionListAdapter(Context context, List<QuickReply> listImage, MessagesListAdapter.OnMessageActionClickListener onMessageActionClickListener, int messageHolderPosition) {
        this.context = context;
        this.datas = listImage;
        this.onMessageActionClickListener = onMessageActionClickListener;
        this.messageHolderPosition = messageHolderPosition;
    }

    /**
     * A null list and an empty list both give zero items.
     */
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    public ActionHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated against the parent but not attached, so RecyclerView can add the row itself.
        View view = inflater.inflate(R.layout.item_action, viewGroup, false);
        return new ActionHolder(view, context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The listener looks up the holder's current adapter position, and the list is read again when
     * the click happens.
     */
    @Override
    public void onBindViewHolder(final ActionHolder holder, final int position) {
        if (holder instanceof ActionHolder) {
            holder.bind(datas.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION is skipped, which covers a click that arrives after the item was
                    // removed but before the next layout.
                    if (onMessageActionClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        onMessageActionClickListener.onMessageQuickReplyClick(datas.get(currentPosition), messageHolderPosition);
                    }
                }
            });
        }
    }
}
