/*
 * Connects each widget field of a comment row holder to the view with the matching layout id, and
 * later clears those fields. bind looks up every id in the source through the Finder, then casts
 * the view to the type the holder field declares. unbind sets the same fourteen fields back to
 * null. bind must run before the holder reads any of its widgets, and after unbind every one of
 * them is null again.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

/**
 * The type parameter lets this binder fill any CommentHolder subtype, because it writes only
 * fields that CommentHolder declares.
 */
public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup requires the view to exist in the source. The quoted string names the field and
     * appears in the failure message when an id is missing or the view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'mTvPhoneNumber'");
        target.mTvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'mTvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.lnEdit, "field 'lnEdit'");
        target.lnEdit = finder.castView(view, R.id.lnEdit, "field 'lnEdit'");
        view = finder.findRequiredView(source, R.id.lnReply, "field 'lnReply'");
        target.lnReply = finder.castView(view, R.id.lnReply, "field 'lnReply'");
        view = finder.findRequiredView(source, R.id.lnDelete, "field 'lnDelete'");
        target.lnDelete = finder.castView(view, R.id.lnDelete, "field 'lnDelete'");
        view = finder.findRequiredView(source, R.id.lnReplyList, "field 'lnReplyList'");
        target.lnReplyList = finder.castView(view, R.id.lnReplyList, "field 'lnReplyList'");
        view = finder.findRequiredView(source, R.id.rcvReply, "field 'rcvReply'");
        target.rcvReply = finder.castView(view, R.id.rcvReply, "field 'rcvReply'");
        view = finder.findRequiredView(source, R.id.imvRep, "field 'imvRep'");
        target.imvRep = finder.castView(view, R.id.imvRep, "field 'imvRep'");
        view = finder.findRequiredView(source, R.id.imvEdit, "field 'imvEdit'");
        target.imvEdit = finder.castView(view, R.id.imvEdit, "field 'imvEdit'");
        view = finder.findRequiredView(source, R.id.imvDel, "field 'imvDel'");
        target.imvDel = finder.castView(view, R.id.imvDel, "field 'imvDel'");
        // No cast is needed here because the separator field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
        target.separator = view;
        view = finder.findRequiredView(source, R.id.lnAction, "field 'lnAction'");
        target.lnAction = finder.castView(view, R.id.lnAction, "field 'lnAction'");
    }

    /**
     * Nulling every field releases the holder's references to the row's views, so they can be
     * collected while the holder object lives on.
     */
    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.tvName = null;
        target.mTvPhoneNumber = null;
        target.tvTime = null;
        target.lnEdit = null;
        target.lnReply = null;
        target.lnDelete = null;
        target.lnReplyList = null;
        target.rcvReply = null;
        target.imvRep = null;
        target.imvEdit = null;
        target.imvDel = null;
        target.separator = null;
        target.lnAction = null;
    }
}
