/*
 * Fills the fragment's title and list fields by id and wires the accept button to dismissDialog.
 * Unbind clears the two fields and leaves the listener on the button.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class NotificationErrorFragment$$ViewBinder<T extends NotificationErrorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_message_tv, "field 'mTitleMessageTv'");
        target.mTitleMessageTv = (TextView) finder.castView(view, R.id.title_message_tv, "field 'mTitleMessageTv'");
        view = (View) finder.findRequiredView(source, R.id.suggest_message_rv, "field 'mSuggestMessageRv'");
        target.mSuggestMessageRv = (RecyclerView) finder.castView(view, R.id.suggest_message_rv, "field 'mSuggestMessageRv'");
        // The button is looked up only to attach the listener; no field keeps it.
        view = (View) finder.findRequiredView(source, R.id.accept_tv, "method 'dismissDialog'");
        // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick
        // succession, so a fast double tap reaches dismissDialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dismissDialog();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleMessageTv = null;
        target.mSuggestMessageRv = null;
    }
}
