/*
 * Keeps the chat's messages and date headers in one list of Wrapper, newest first, and passes view
 * types, holder creation and binding to MessageHolders. addToStart puts new messages at position
 * 0, addToEnd appends older ones and generates headers between days, and removeBotLoading strips
 * typing bubbles; each change is followed by the matching notify call. Selection is tracked by a
 * flag on each Wrapper, a running count, and the static isSelectionModeEnabled flag shared by
 * every adapter instance. MessagesList must call setLayoutManager and setStyle before holders are
 * made, and it passes paging requests through onLoadMore.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.torrarex.chatlib.chatkit.commons.ImageLoader;
import com.torrarex.chatlib.chatkit.commons.ViewHolder;
import com.torrarex.chatlib.chatkit.models.Button;
import com.torrarex.chatlib.chatkit.models.IMessage;
import com.torrarex.chatlib.chatkit.models.MessageContentType;
import com.torrarex.chatlib.chatkit.models.QuickReply;
import com.torrarex.chatlib.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Adapter of a MessagesList. Items are kept newest first (position 0 is the newest), with a date
 * header after the last message of each day, so that in the reversed list the header shows above
 * the day's messages. Holders come from MessageHolders; messages whose user id equals senderId
 * are outcoming.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * True while at least one message is selected; holders read it to block link clicks.
     */
    protected static boolean isSelectionModeEnabled;

    // Each item wraps either an IMessage or a Date for a header, and the code checks the type with
    // instanceof before casting.
    protected List<Wrapper> items;
    private MessageHolders holders;
    private String senderId;

    // This running count changes only in toggleSelection and is reset in unselectAllItems, so it
    // matches the number of wrappers selected through those paths.
    private int selectedItemsCount;
    private SelectionListener selectionListener;

    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageViewLongClickListener<MESSAGE> onMessageViewLongClickListener;
    // Maps a view id to its click listener and is passed to every bind.
    private final SparseArray<OnMessageViewClickListener> viewClickListenersArray = new SparseArray<>();
    private ImageLoader imageLoader;
    private RecyclerView.LayoutManager layoutManager;
    private MessagesListStyle messagesListStyle;
    private DateFormatter.Formatter dateHeadersFormatter;

    public MessagesListAdapter(Context context, String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(context), imageLoader);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
        this.items = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The style set by MessagesList is handed to every holder at creation, so holders created
        // while it is null get no style.
        return holders.getHolder(parent, viewType, messagesListStyle);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Wrapper wrapper = items.get(position);
        // Click listeners are made on each bind and hold the Wrapper, not the position, so they
        // look up its current position with indexOf when clicked.
        holders.bind(holder, wrapper.item, wrapper.isSelected, imageLoader,
                getMessageClickListener(wrapper),
                getMessageLongClickListener(wrapper),
                dateHeadersFormatter,
                viewClickListenersArray);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // MessageHolders gets both the item and senderId to pick the view type.
        return holders.getViewType(items.get(position).item, senderId);
    }

    /*
     * ADDING AND REMOVING
     */

    /**
     * Adds a message as the newest one, with a date header first when it starts a new day, and
     * scrolls to it when scroll is true.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Position 0 holds the newest item. If it is from another day, or the list is empty, a
        // header for the new day goes in first. Example: the newest message is from one day and
        // the new one from the next, so the header is inserted at 0 and then the message at 0,
        // giving new message, new header, older message.
        boolean isNewDay = !isPreviousSameDate(0, message.getCreatedAt());
        if (isNewDay) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
        }
        items.add(0, new Wrapper<>(message));
        // Two rows were inserted when a header was added, otherwise one.
        notifyItemRangeInserted(0, isNewDay ? 2 : 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages after the ones shown. reverse tells that the list is oldest first.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        if (reverse) {
            // Collections.reverse changes the caller's list in place.
            Collections.reverse(messages);
        }
        if (!items.isEmpty()) {
            int lastItemPosition = items.size() - 1;
            Object lastItem = items.get(lastItemPosition).item;
            // The old last header goes away when the added messages continue the same day.
            if (lastItem instanceof Date && DateFormatter.isSameDay((Date) lastItem, messages.get(0).getCreatedAt())) {
                items.remove(lastItemPosition);
                notifyItemRemoved(lastItemPosition);
            }
        }
        // generateDateHeaders ends the batch with a header for its oldest message. Example: items
        // end with a day-A header, and the batch holds two day-A messages and then a day-B
        // message. The old header is removed, and the list ends A, A, header A, B, header B.
        int oldSize = items.size();
        generateDateHeaders(messages);
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    /**
     * Removes the bot's typing bubbles, and a date header left with no message under it.
     */
    public void removeBotLoading() {
        // The loop walks from the end so that removals don't shift the indices still to visit.
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i).item;
            // Only ImageLoading items with a non-null image resource are removed.
            if (item instanceof MessageContentType.ImageLoading
                    && ((MessageContentType.ImageLoading) item).getImageResource() != null) {
                items.remove(i);
                notifyItemRemoved(i);
                // After the removal, index i holds the item that came after the bubble. A header
                // there is dropped when nothing or another header comes before it, because it then
                // heads no message.
                if (i < items.size() && items.get(i).item instanceof Date
                        && (i == 0 || items.get(i - 1).item instanceof Date)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * The adapter's own item list (messages and date headers, in adapter positions). Changes made
     * to it show after a notify call.
     */
    public List<Wrapper> getListItem() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /*
     * SELECTION
     */

    /**
     * Long clicks then select messages instead of reaching the long click listener.
     */
    public void enableSelectionMode(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null. Use `disableSelectionMode()` if you want tp disable selection mode");
        }
        this.selectionListener = selectionListener;
    }

    public void disableSelectionMode() {
        // The listener is cleared first, so unselectAllItems reports the change to no one.
        this.selectionListener = null;
        unselectAllItems();
    }

    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> selectedMessages = new ArrayList<>();
        // Messages come out in list order, newest first, and Date items are skipped even if they
        // are flagged.
        for (Wrapper wrapper : items) {
            if (wrapper.item instanceof IMessage && wrapper.isSelected) {
                selectedMessages.add((MESSAGE) wrapper.item);
            }
        }
        return selectedMessages;
    }

    /**
     * Copies the selected messages, oldest first and one per line, to the clipboard, then clears
     * the selection when deselect is true.
     */
    public void copySelectedMessagesText(Context context, Formatter<MESSAGE> formatter, boolean deselect) {
        ArrayList<MESSAGE> selected = getSelectedMessages();
        Collections.reverse(selected);
        StringBuilder builder = new StringBuilder();
        for (MESSAGE message : selected) {
            String text = formatter != null ? formatter.format(message) : message.getText();
            // Messages whose text is null are left out, and a newline goes only between kept
            // texts, so "hi" and "ok" give "hi\nok".
            if (text == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(text);
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null. Then nothing is copied, but the selection is still
        // cleared if deselect is true.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("messages", builder.toString()));
        }
        if (deselect) {
            unselectAllItems();
        }
    }

    public void unselectAllItems() {
        for (int i = 0; i < items.size(); i++) {
            Wrapper wrapper = items.get(i);
            if (wrapper.isSelected) {
                wrapper.isSelected = false;
                notifyItemChanged(i);
            }
        }
        // The static flag and the count go back to zero whatever their earlier values, and the
        // listener is told the count is 0.
        isSelectionModeEnabled = false;
        selectedItemsCount = 0;
        notifySelectionChanged();
    }

    private void toggleSelection(Wrapper wrapper, int position) {
        wrapper.isSelected = !wrapper.isSelected;
        // Selecting adds one to the count and unselecting subtracts one, and selection mode lasts
        // while the count is above zero.
        selectedItemsCount += wrapper.isSelected ? 1 : -1;
        isSelectionModeEnabled = selectedItemsCount > 0;
        // Rebinding the row lets the holder show the new isSelected value.
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItemsCount);
        }
    }

    /*
     * LISTENERS
     */

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageViewLongClickListener(OnMessageViewLongClickListener<MESSAGE> onMessageViewLongClickListener) {
        this.onMessageViewLongClickListener = onMessageViewLongClickListener;
    }

    public void setOnMessageActionClickListener(OnMessageActionClickListener onMessageActionClickListener) {
        holders.setOnMessageActionClickListener(onMessageActionClickListener);
    }

    public void setOnMessageButtonClickListener(OnMessageButtonClickListener onMessageButtonClickListener) {
        holders.setOnMessageButtonClickListener(onMessageButtonClickListener);
    }

    public void setOnAvailableFeatureClickListener(AvailableFeatureAdapter.OnItemClick onItemClick) {
        holders.setOnItemAvailableFeatureClick(onItemClick);
    }

    public void setOnConclusionMessageClick(MessageHolders.OnItemViewClick onItemViewClick) {
        holders.setOnItemViewConclusionClick(onItemViewClick);
    }

    /**
     * Clicks on the view with this id inside any message go to the listener.
     */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        // A later registration for the same id replaces the earlier listener in the SparseArray.
        this.viewClickListenersArray.append(viewId, onMessageViewClickListener);
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    // MessagesList.setAdapter sets this, and until then addToStart cannot scroll.
    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void setStyle(MessagesListStyle style) {
        this.messagesListStyle = style;
    }

    // MessagesList's scroll listener calls this, and with no listener set the request is dropped.
    void onLoadMore(int page, int total) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, total);
        }
    }

    /*
     * PRIVATE
     */

    private void generateDateHeaders(List<MESSAGE> messages) {
        // Appends each message, then a header after it when the next message is from another day,
        // and one after the last message. The input must be newest first for headers to land after
        // each day's oldest message.
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(new Wrapper<>(message));
            if (messages.size() > i + 1) {
                MESSAGE nextMessage = messages.get(i + 1);
                if (!DateFormatter.isSameDay(message.getCreatedAt(), nextMessage.getCreatedAt())) {
                    items.add(new Wrapper<>(message.getCreatedAt()));
                }
            } else {
                items.add(new Wrapper<>(message.getCreatedAt()));
            }
        }
    }

    private boolean isPreviousSameDate(int position, Date dateToCompare) {
        // An empty list, or a position past the end, counts as a different day, so the caller adds
        // a header.
        if (items.size() <= position) {
            return false;
        }
        Object item = items.get(position).item;
        // Items hold either a message or a header date, and either one yields the date to compare.
        Date previousDate = item instanceof IMessage ? ((IMessage) item).getCreatedAt() : (Date) item;
        return DateFormatter.isSameDay(dateToCompare, previousDate);
    }

    private View.OnClickListener getMessageClickListener(final Wrapper wrapper) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While something is selected and a selection listener is set, a click toggles
                // selection instead of reaching the click listener.
                if (selectionListener != null && isSelectionModeEnabled) {
                    // indexOf finds the wrapper's current position, which can differ from the
                    // bound one after inserts before it.
                    toggleSelection(wrapper, items.indexOf(wrapper));
                } else if (onMessageClickListener != null && wrapper.item instanceof IMessage) {
                    onMessageClickListener.onMessageClick((MESSAGE) wrapper.item);
                }
            }
        };
    }

    private View.OnLongClickListener getMessageLongClickListener(final Wrapper wrapper) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long click either way, even when no long click
                // listener is set.
                if (selectionListener == null) {
                    if (onMessageViewLongClickListener != null && wrapper.item instanceof IMessage) {
                        onMessageViewLongClickListener.onMessageViewLongClick(view, (MESSAGE) wrapper.item);
                    }
                } else {
                    toggleSelection(wrapper, items.indexOf(wrapper));
                }
                return true;
            }
        };
    }

    /*
     * WRAPPER
     */

    /**
     * An item of the list: a message or the date of a header, with its selection state.
     */
    public static class Wrapper<DATA> {
        /**
         * The fields are public and mutable so code working on getListItem can read and change
         * them; a change shows only after a notify call.
         */
        public DATA item;
        public boolean isSelected;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    /*
     * LISTENERS
     */

    public interface OnLoadMoreListener {
        /**
         * Called when the user scrolls near the oldest message shown.
         */
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    public interface OnMessageViewLongClickListener<MESSAGE extends IMessage> {
        void onMessageViewLongClick(View view, MESSAGE message);
    }

    /**
     * A quick reply was tapped; position is the adapter position of the message that offered it.
     */
    public interface OnMessageActionClickListener {
        void onMessageQuickReplyClick(QuickReply quickReply, int position);
    }

    public interface OnMessageButtonClickListener {
        /**
         * Receives the Button that was tapped, as wired through MessageHolders.
         */
        void onMessageClick(Button button);
    }

    /**
     * Text of one message for copying.
     */
    public interface Formatter<MESSAGE> {
        /**
         * Returning null leaves the message out of the copied text.
         */
        String format(MESSAGE message);
    }
}
