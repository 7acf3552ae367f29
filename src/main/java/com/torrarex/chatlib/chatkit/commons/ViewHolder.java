/*
 * Base holder for RecyclerView rows that adds one abstract hook, onBind, through which each
 * subclass fills its views from a DATA item.
 */
package com.torrarex.chatlib.chatkit.commons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder for RecyclerView
 */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
