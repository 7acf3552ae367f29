/*
 * Shows dialogs in a RecyclerView. setItems copies the given list into the adapter's own list and
 * redraws everything. onCreateViewHolder builds each row in code as a vertical LinearLayout
 * holding a name TextView and a one-line message TextView, and onBindViewHolder fills them from
 * the dialog at that position. The style is applied only when a row is created, so it must be set
 * before rows exist; rows made while it is null keep the TextView defaults.
 */
package com.torrarex.chatlib.chatkit.dialogs;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.chatlib.chatkit.models.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DialogsList: one row per dialog with its name and the text of its last message,
 * drawn in the list's style.
 */
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    private final List<DIALOG> items = new ArrayList<>();
    private DialogListStyle dialogStyle;

    public void setStyle(DialogListStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public void setItems(List<DIALOG> dialogs) {
        // The caller's list is copied, so later changes to it don't show until setItems is called
        // again. Passing null empties the adapter.
        items.clear();
        if (dialogs != null) {
            items.addAll(dialogs);
        }
        notifyDataSetChanged();
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // The row gets 12dp of padding on every side, converted to whole pixels.
        int padding = DialogListStyle.px(parent.getContext(), 12);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        TextView message = new TextView(parent.getContext());
        message.setSingleLine(true);
        row.addView(name);
        row.addView(message);
        DialogViewHolder holder = new DialogViewHolder(row, name, message);
        if (dialogStyle != null) {
            name.setTextColor(dialogStyle.getDialogTitleTextColor());
            // The style's sizes are already in pixels, so COMPLEX_UNIT_PX keeps them from being
            // scaled a second time.
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogTitleTextSize());
            message.setTextColor(dialogStyle.getDialogMessageTextColor());
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogMessageTextSize());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        DIALOG dialog = items.get(position);
        holder.name.setText(dialog.getDialogName());
        // A dialog with no last message shows an empty line instead of failing on null.
        holder.message.setText(dialog.getLastMessage() == null ? "" : dialog.getLastMessage().getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder keeps direct references to both TextViews, so binding needs no view lookups.
     */
    static class DialogViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;

        DialogViewHolder(LinearLayout itemView, TextView name, TextView message) {
            super(itemView);
            this.name = name;
            this.message = message;
        }
    }
}
