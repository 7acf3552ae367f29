/*
 * Shows the title and subtitle of one button card; its submit view is left for the adapter to wire
 * up.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatkit.models.Button;

public class ButtonHolder extends RecyclerView.ViewHolder {

    private Context context;
    private Button action;
    public TextView tvTitle;
    public TextView tvSubtitle;
    public TextView btnSubmit;

    public ButtonHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
        btnSubmit = (TextView) itemView.findViewById(R.id.btnSubmit);
    }

    /**
     * Only the two texts are set here; btnSubmit keeps its layout text and gets its click listener
     * in ButtonListAdapter.onBindViewHolder.
     */
    public void bind(Button actionModel) {
        action = actionModel;
        tvTitle.setText(action.getTitle());
        tvSubtitle.setText(action.getSubtitle());

    }
}
