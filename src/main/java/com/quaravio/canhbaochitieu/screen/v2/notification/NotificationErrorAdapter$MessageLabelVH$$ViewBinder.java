/*
 * Fills the label row holder's one text view by id, and clears it on unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class NotificationErrorAdapter$MessageLabelVH$$ViewBinder<T extends NotificationErrorAdapter.MessageLabelVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The view must exist and be a TextView; castView names the field in its error if the cast
        // fails.
        view = (View) finder.findRequiredView(source, R.id.label_group_message_tv, "field 'labelTv'");
        target.labelTv = (TextView) finder.castView(view, R.id.label_group_message_tv, "field 'labelTv'");
    }

    @Override
    public void unbind(T target) {
        target.labelTv = null;
    }
}
