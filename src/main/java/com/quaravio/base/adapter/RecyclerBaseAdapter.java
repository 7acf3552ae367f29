package com.quaravio.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravio.widget.BaseViewHolder;

import java.util.List;

/**
 * Adapter over a list of items of type T. Subclasses create the holders; binding hands each
 * holder its item and position.
 */
public abstract class RecyclerBaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mItems;
    protected LayoutInflater mInflater;

    public RecyclerBaseAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the layout for a row of the given parent, without attaching it.
     */
    protected View inflateView(ViewGroup parent, int layoutId) {
        return mInflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindView(mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
