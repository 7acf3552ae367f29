/*
 * Popup dialog that shows a list of Items at a given anchor view, in single-select mode (show) or
 * multi-select mode (showMultiSelect). Each call inflates a new layout, attaches a new
 * SelectAdapter over the caller's list and choice map, and then configures and shows the dialog.
 * Choices change the caller's map directly. Each tap that the adapter reports is forwarded to this
 * dialog's own listener.
 */
package com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;
import com.michael.easydialog.EasyDialog;

import java.util.HashMap;
import java.util.List;

public class SelectItemDialog extends EasyDialog {

    /**
     * This field is read when a tap happens, not when the dialog is shown, so it can be set before
     * or after either show call.
     */
    OnItemClickListener onItemClickListener;

    public SelectItemDialog(Context context) {
        super(context);
    }

    /**
     * Single-select mode: a tap replaces the one chosen id in chosenItems, and tapping the already
     * chosen row reports nothing.
     */
    public void show(View view, List<Item> items, HashMap<Long, Object> chosenItems) {
        // init view for dialog
        View dialogView = LayoutInflater.from(getDialog().getContext()).inflate(R.layout.select_dialog, null);
        RecyclerView selectDialogRv = (RecyclerView) dialogView.findViewById(R.id.select_dialog_rv);
        RecyclerUtils.setupVerticalRecyclerView(getDialog().getContext(), selectDialogRv);
        // The adapter keeps references to items and chosenItems, so the caller's map holds the
        // final choice once the dialog is closed.
        selectDialogRv.setAdapter(new SelectAdapter(items, chosenItems)
                .setMultiSelect(false)
                .setOnItemClickListener(
                        new SelectAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClicked(Item item) {
                                // The adapter calls this only after it has updated chosenItems, so
                                // the listener sees the new state.
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(item);
                                }
                            }
                        }
                ));
        // The popup is placed by the anchor view, uses the bottom gravity option, does not fill
        // its parent, tints the area outside it, and closes on an outside touch.
        setLayout(dialogView)
                .setBackgroundColor(Color.WHITE)
                .setGravity(EasyDialog.GRAVITY_BOTTOM)
                .setOutsideColor(ContextCompat.getColor(getDialog().getContext(), R.color.out_side_dialog_bg))
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setLocationByAttachedView(view)
                .show();
    }

    /**
     * Multi-select mode: each tap toggles the row's id in chosenItems and reports every change, so
     * the listener can be called many times before the dialog closes.
     */
    public void showMultiSelect(View view, List<Item> items, HashMap<Long, Object> chosenItems) {
        // init view for dialog
        View dialogView = LayoutInflater.from(getDialog().getContext()).inflate(R.layout.select_dialog, null);
        RecyclerView selectDialogRv = (RecyclerView) dialogView.findViewById(R.id.select_dialog_rv);
        RecyclerUtils.setupVerticalRecyclerView(getDialog().getContext(), selectDialogRv);
        selectDialogRv.setAdapter(new SelectAdapter(items, chosenItems)
                .setMultiSelect(true)
                .setOnItemClickListener(
                        new SelectAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClicked(Item item) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(item);
                                }
                            }
                        }
                ));
        setLayout(dialogView)
                .setBackgroundColor(Color.WHITE)
                .setGravity(EasyDialog.GRAVITY_BOTTOM)
                .setOutsideColor(ContextCompat.getColor(getDialog().getContext(), R.color.out_side_dialog_bg))
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setLocationByAttachedView(view)
                .show();
    }

    public SelectItemDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }
}
