/*
 * Binds one quick reply to a row that shows either a text title or a like or dislike icon, and
 * hides rows whose content type it does not know.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatkit.models.QuickReply;

public class ActionHolder extends RecyclerView.ViewHolder {

    private Context context;
    private QuickReply action;
    public TextView tvTitle;
    public ImageView imgAction;
    public View viewContent;

    public ActionHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        imgAction = (ImageView) itemView.findViewById(R.id.img_action);
        viewContent = itemView.findViewById(R.id.view_content);
    }

    /**
     * Content type and title are compared after trim and lowercase, so " Like " matches "like"; a
     * null or unknown content type sets the whole row to GONE.
     */
    public void bind(QuickReply actionModel) {
        action = actionModel;
        // Reset to visible first, because a recycled holder may have been hidden by an earlier
        // bind with an unknown type.
        itemView.setVisibility(View.VISIBLE);
        if (action.getContentType() != null){
            if (action.getContentType().trim().toLowerCase().equals("text")){
                // Each branch sets the visibility of both children, since a recycled holder may
                // still carry the other mode's state.
                tvTitle.setVisibility(View.VISIBLE);
                imgAction.setVisibility(View.GONE);
                tvTitle.setText(action.getTitle());
            }else if (action.getContentType().trim().toLowerCase().equals("like")){
                imgAction.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                // A title other than like or dislike clears the image, so the icon from the holder's
                // previous bind does not stay.
                if (action.getTitle().trim().toLowerCase().equals("like")){
                    imgAction.setImageResource(R.drawable.ic_like);
                }else if (action.getTitle().trim().toLowerCase().equals("dislike")){
                    imgAction.setImageResource(R.drawable.ic_dislike);
                }else {
                    imgAction.setImageDrawable(null);
                }
            }else {
                itemView.setVisibility(View.GONE);
            }
        }else {
            itemView.setVisibility(View.GONE);
        }
    }
}
