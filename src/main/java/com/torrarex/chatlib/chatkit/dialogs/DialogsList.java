/*
 * RecyclerView for a list of dialogs that accepts only DialogsListAdapter; on each such setAdapter
 * call it installs a fresh vertical layout manager, an animator without change animations, and the
 * style read from XML attributes, then attaches the adapter.
 */
package com.torrarex.chatlib.chatkit.dialogs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

import com.torrarex.chatlib.chatkit.models.IDialog;

public class DialogsList extends RecyclerView {

    /**
     * Stays null when the view is built with the context-only constructor, since only the
     * attribute constructors call parseStyle; setAdapter then hands null to the adapter.
     */
    private DialogListStyle dialogStyle;

    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseStyle(context, attrs);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseStyle(context, attrs);
    }

    /**
     * Runs on every attach. If no layout manager is set yet, it installs a non-reversed vertical
     * layout manager and a default animator; whatever setAdapter set up is kept.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        if (getLayoutManager() == null) {
            setLayoutManager(layoutManager);
            setItemAnimator(itemAnimator);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any call that resolves to this base signature fails; the typed overloads reach
        // RecyclerView through super.setAdapter, which skips this override.
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        // Defaults to a reversed layout, so the first item is placed at the bottom.
        setAdapter(adapter, true);
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter, boolean reverseLayout) {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, reverseLayout);
        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        // The style is set before the adapter is attached, so the first bind already sees it.
        adapter.setStyle(dialogStyle);
        super.setAdapter(adapter);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        dialogStyle = DialogListStyle.parse(context, attrs);
    }
}
