/*
 * Holds a message row with a title and a nested RecyclerView, which it sets up as a horizontal,
 * fixed-size list.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrarex.chatlib.R;

public class ActionListHolder extends RecyclerView.ViewHolder{

    public TextView mTvTitle;
    public RecyclerView mRecycler;
    private Context mContext;

    public ActionListHolder(View view, Context mContext) {
        super(view);

        this.mContext = mContext;

        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        init();
    }


    private void init(){
        // With a null context no layout manager is installed, and the nested list cannot lay out
        // until one is set elsewhere.
        if (mContext == null){
            return;
        }
        // Fixed size means adapter changes do not re-measure the nested list itself.
        mRecycler.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }
}
