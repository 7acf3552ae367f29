/*
 * Shows notification items in a dialog fragment and reports its closing to an optional listener.
 * The list and listener come through setters, and the list must be set before the view is built,
 * because onCreateView hands the list it holds at that moment to the adapter. The view is a
 * RecyclerView made in code with a vertical linear layout.
 */
package com.quaravio.canhbaochitieu.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravio.canhbaochitieu.datasource.dto.NotificationItem;
import com.quaravio.canhbaochitieu.screen.notification.NotificationAdapter;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;

/**
 * Popup listing the latest notifications (see NotificationAdapter). The dismiss listener is told
 * when the popup closes.
 */
public class NotificationPopup extends DialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Starts as an empty list, so onCreateView has a list to show even when setNotificationItems
     * is never called.
     */
    private ArrayList<NotificationItem> mNotificationItems = new ArrayList<>();
    private DismissListener mDismissListener;

    public void setNotificationItems(ArrayList<NotificationItem> notificationItems) {
        // A null argument becomes a new empty list, so the adapter is never given null.
        mNotificationItems = notificationItems == null ? new ArrayList<NotificationItem>() : notificationItems;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerUtils.setupVerticalRecyclerView(inflater.getContext(), recyclerView);
        // The adapter gets the reference held now, so a later setNotificationItems call only
        // points the field at another list and does not change the reference already passed here.
        recyclerView.setAdapter(new NotificationAdapter(inflater.getContext(), mNotificationItems));
        return recyclerView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Lets the fragment finish its own dismissal before the optional listener runs.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }
}
