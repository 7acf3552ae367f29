/*
 * Shows a list of comments as RecyclerView rows and resolves a bold target tag for each one. The
 * tag comes from the supplied target list, matched on the field that keyBigestTarget selects. A
 * comment with sub-comments gets a nested CommentAdapter for its replies, with actions shown and
 * popup mode off. Edit, delete, reply and name taps go to the shared OnCommentActionClick
 * callback, and the adapter, each nested adapter and each row's listener all use that same
 * callback.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {


    /**
     * Row cap applied by getItemCount when actions are hidden.
     */
    private static final int SIZE_POPUP = 2;
    private ArrayList<CommentDTO> listComments;
    ArrayList<TargetCommentDTO> targetComments;
    /**
     * Selects which comment field is matched against target codes: "listArea", "listService" or
     * "listDrawValue", compared ignoring case and surrounding spaces. Any other value leaves every
     * row without a tag.
     */
    String keyBigestTarget;
    private OnCommentActionClick onCommentActionClick;

    /**
     * When true, rows show the action bar and replies, and the list is not capped. When false, at
     * most SIZE_POPUP rows appear.
     */
    private boolean isShowAction;
    /**
     * Popup mode clips the content to four lines ending in an ellipsis.
     */
    private boolean isPopup;

    public CommentAdapter(ArrayList<CommentDTO> listComments, String keyBigestTarget, ArrayList<TargetCommentDTO> targets, OnCommentActionClick onCommentActionClick, boolean isShowAction, boolean isPopup) {
        this.listComments = listComments;
        this.keyBigestTarget = keyBigestTarget;
        this.targetComments = targets;
        this.onCommentActionClick = onCommentActionClick;
        this.isShowAction = isShowAction;
        this.isPopup = isPopup;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, int i) {
        final CommentDTO commentDTO = listComments.get(i);
        // Only popup mode sets the clip, and the other mode never undoes it.
        if(isPopup) {
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvContent.setMaxLines(4);
        }
        // Stays null when no target code matches, and then the content is shown without a tag.
        String tagTarget = null;
        if("listArea".equalsIgnoreCase(keyBigestTarget.trim())) {
            // The whole list is scanned without breaking, so if several targets share a code, the
            // last match gives the name.
            for(TargetCommentDTO target: targetComments) {
                if(commentDTO.getDonVi().trim().equalsIgnoreCase(target.getCode())) {
                    tagTarget = target.getName();
                }
            }
        }
        //service
        else if("listService".equalsIgnoreCase(keyBigestTarget.trim())){
            for(TargetCommentDTO target: targetComments) {
                if(commentDTO.getServiceId().trim().equalsIgnoreCase(target.getCode())) {
                    tagTarget = target.getName();
                }
            }
        }
        //drawValue
        else if("listDrawValue".equalsIgnoreCase(keyBigestTarget.trim())){
            for(TargetCommentDTO target: targetComments) {
                if(commentDTO.getDrawValue().trim().equalsIgnoreCase(target.getCode())) {
                    tagTarget = target.getName();
                }
            }
        }

        // Replies start with "@name ", and the colour span covers the "@" plus the name. For
        // example, user "an" and content "hi" give "@an hi", and the span runs from 0 to 3 over
        // "@an".
        if(commentDTO.getUserNameReply() != null) {
            String tagTargetTemp = "@"+commentDTO.getUserNameReply() + " " + commentDTO.getContent();
            SpannableString spannableString = new SpannableString(tagTargetTemp);
            spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getContext()
                            .getResources().getColor(R.color.color_comment)), 0, commentDTO.getUserNameReply().length() + 1
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(spannableString);
        } else {
            String tagtg = commentDTO.getContent();
            SpannableStringBuilder spannableBuilder = null;
            // With a tag the text reads "tag - content", and only the tag characters are bold. For
            // example, "North - ok" makes 0..5 bold.
            if(tagTarget != null) {
                String tag = tagTarget + " - " + tagtg;
                spannableBuilder = new SpannableStringBuilder(tag);
                spannableBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD), // Span to add
                        0, tagTarget.length(), // Start and end points
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableBuilder = new SpannableStringBuilder(tagtg);
            }
            holder.tvContent.setText(spannableBuilder);
        }


        // Two trailing spaces separate the name from the phone number or time next to it.
        holder.tvName.setText(commentDTO.getUsername() + "  ");
        if (commentDTO.getPhoneNumber() != null) {
            holder.mTvPhoneNumber.setText(commentDTO.getPhoneNumber() + " - ");
            holder.mTvPhoneNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPhoneNumber.setVisibility(View.GONE);
        }
        holder.tvTime.setText(commentDTO.getCreatedTime());
        if(isShowAction) {
            holder.lnAction.setVisibility(View.VISIBLE);
        } else {
            holder.lnAction.setVisibility(View.GONE);
        }
        // Edit and delete are offered only on the user's own comments. Reply stays visible
        // whenever the action bar is.
        if(commentDTO.isOwner()) {
            holder.lnEdit.setVisibility(View.VISIBLE);
            holder.lnDelete.setVisibility(View.VISIBLE);

        }else {
            holder.lnEdit.setVisibility(View.GONE);
            holder.lnDelete.setVisibility(View.GONE);
        }
        // Replies are nested only when actions are shown. The child adapter sets isShowAction to
        // true and isPopup to false, so deeper levels show every reply and nest further in turn.
        if(commentDTO.getSubComments() != null && commentDTO.getSubComments().size() > 0 && isShowAction) {
            holder.lnReplyList.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVerticalRecyclerViewComment(holder.itemView.getContext(), holder.rcvReply);
            CommentAdapter adapter = new CommentAdapter(commentDTO.getSubComments(), keyBigestTarget, targetComments, onCommentActionClick, true, false);
            holder.rcvReply.setAdapter(adapter);
        }else {
            holder.lnReplyList.setVisibility(View.GONE);
        }
        // The divider is hidden under the final item of the backing list.
        if(i == listComments.size() - 1) {
            holder.separator.setVisibility(View.GONE);
        }else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        //action for each item
        holder.lnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentActionClick != null) onCommentActionClick.onEditClick(commentDTO);
            }
        });
        holder.lnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentActionClick != null) onCommentActionClick.onDeleteClick(commentDTO);
            }
        });
        holder.lnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentActionClick != null) onCommentActionClick.onReplyClick(commentDTO);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentActionClick != null) onCommentActionClick.onNameClick(commentDTO);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view.
        if(listComments == null) {
            return 0;
        }
        // For example, with actions hidden, 5 comments show 2 rows and 1 comment shows 1 row. With
        // actions shown, all 5 appear.
        return (isShowAction || listComments.size() < SIZE_POPUP) ? listComments.size() : SIZE_POPUP;
    }

    /**
     * Inner, non-static class. Its widget fields are filled by ButterKnife in the constructor, so
     * they are ready by the time onBindViewHolder runs.
     */
    public class CommentHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPhoneNumber)
        TextView mTvPhoneNumber;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.lnEdit)
        LinearLayout lnEdit;
        @Bind(R.id.lnReply)
        LinearLayout lnReply;
        @Bind(R.id.lnDelete)
        LinearLayout lnDelete;
        @Bind(R.id.lnReplyList)
        LinearLayout lnReplyList;
        @Bind(R.id.rcvReply)
        RecyclerView rcvReply;
        @Bind(R.id.imvRep)
        ImageView imvRep;
        @Bind(R.id.imvEdit)
        ImageView imvEdit;
        @Bind(R.id.imvDel)
        ImageView imvDel;
        @Bind(R.id.separator)
        View separator;
        @Bind(R.id.lnAction)
        RelativeLayout lnAction;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the CommentDTO of the tapped row, which can also be a nested reply.
     */
    public interface OnCommentActionClick {

        void onEditClick(CommentDTO commentDTO);

        void onDeleteClick(CommentDTO commentDTO);

        void onReplyClick(CommentDTO commentDTO);

        void onNameClick(CommentDTO commentDTO);
    }
}
