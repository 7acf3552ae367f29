/*
 * Fills a content row holder's three view fields: it finds each view by id in the source, casts
 * the two text views, stores them in the holder, and nulls all three on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class NotificationErrorAdapter$MessageContentVH$$ViewBinder<T extends NotificationErrorAdapter.MessageContentVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView expects the id to exist in the row layout; the quoted string names the
        // field in the error ButterKnife reports when the view is absent.
        view = (View) finder.findRequiredView(source, R.id.title_message_suggest_tv, "field 'titleSuggestTv'");
        target.titleSuggestTv = (TextView) finder.castView(view, R.id.title_message_suggest_tv, "field 'titleSuggestTv'");
        view = (View) finder.findRequiredView(source, R.id.content_message_suggest_tv, "field 'contentSuggestTv'");
        target.contentSuggestTv = (TextView) finder.castView(view, R.id.content_message_suggest_tv, "field 'contentSuggestTv'");
        // The divider is kept as a plain View, so it needs no cast.
        view = (View) finder.findRequiredView(source, R.id.divider, "field 'dividerV'");
        target.dividerV = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.titleSuggestTv = null;
        target.contentSuggestTv = null;
        target.dividerV = null;
    }
}
