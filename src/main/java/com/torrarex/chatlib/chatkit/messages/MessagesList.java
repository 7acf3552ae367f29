/*
 * Couples the chat's RecyclerView to a MessagesListAdapter. The constructors parse
 * MessagesListStyle from XML. setAdapter installs an item animator without change animations and a
 * vertical LinearLayoutManager (reversed by default), which it also hands to the adapter, along
 * with the style. It also adds a scroll listener that pages in older messages. The style and
 * layout manager must reach the adapter before super.setAdapter, because the adapter creates
 * holders with the style and scrolls with the manager.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

import com.torrarex.chatlib.chatkit.models.IMessage;

/**
 * RecyclerView of chat messages, newest at the bottom (a reversed vertical list). It only takes a
 * MessagesListAdapter, hands it the style parsed from XML and its layout manager, and asks it for
 * older messages when the user scrolls near the oldest one.
 */
public class MessagesList extends RecyclerView {

    private MessagesListStyle messagesListStyle;

    public MessagesList(Context context) {
        super(context);
        messagesListStyle = MessagesListStyle.parse(context, null);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        messagesListStyle = MessagesListStyle.parse(context, attrs);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        messagesListStyle = MessagesListStyle.parse(context, attrs);
    }

    /**
     * Plain adapters are refused, so the style and layout manager always reach the adapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("You can't set adapter to MessagesList. Use #setAdapter(MessagesListAdapter) instead.");
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        setAdapter(adapter, true);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter, boolean reverseLayout) {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations keeps a row from cross-fading when notifyItemChanged
        // redraws it, for example on a selection toggle.
        itemAnimator.setSupportsChangeAnimations(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, reverseLayout);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setStyle(messagesListStyle);

        // Each setAdapter call adds one more listener. The paging state lives in this anonymous
        // object.
        addOnScrollListener(new OnScrollListener() {
            private static final int VISIBLE_THRESHOLD = 5;
            private int previousTotal;
            private boolean loading;
            private int page;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // A smaller item count, as after clear, restarts paging from page 0.
                if (total < previousTotal) {
                    page = 0;
                    previousTotal = total;
                    loading = false;
                }
                // A pending load counts as finished once the item count grows past the last
                // recorded count.
                if (loading && total > previousTotal) {
                    loading = false;
                    previousTotal = total;
                }
                // This fires when the last visible position is within five of the end, which in
                // the reversed list is the oldest message. With 20 items and last visible position
                // 15, 15 + 5 > 20 is false; at 16 it is true, so it asks for page 1.
                if (!loading && total > 0 && lastVisible + VISIBLE_THRESHOLD > total) {
                    page++;
                    loading = true;
                    adapter.onLoadMore(page, total);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
