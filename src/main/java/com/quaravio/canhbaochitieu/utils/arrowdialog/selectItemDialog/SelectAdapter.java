/*
 * Adapter for a RecyclerView list of Items, where a choice is tracked in a map keyed by item id
 * that the caller owns and this adapter edits in place. Each bound row shows its title and shows
 * its drawables only when its id is in the map. A tap changes the map by the single- or
 * multi-select rule, redraws every row and then notifies the listener. The multi-select flag and
 * the listener are read at tap time, so they may be set after the adapter is attached.
 */
package com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CTextView;

import java.util.HashMap;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    List<Item> items;
    /**
     * The same map object the caller passed in, not a copy, so every choice made here is visible
     * to the caller.
     */
    HashMap<Long, Object> chosenItems;

    private SelectAdapter.OnItemClickListener onItemClickListener;
    boolean isMultiSelect;

    public SelectAdapter(List<Item> items, HashMap<Long, Object> chosenItems) {
        this.items = items;
        this.chosenItems = chosenItems;
    }

    @Override
    public SelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAdapter.ViewHolder holder, int position) {
        // The row's item is captured here so that the click handler acts on the item bound at this
        // position.
        final Item item = items.get(position);

        holder.mNameTv.setText(item.getTitle());

        // Membership in chosenItems is the only thing that decides whether the row shows its
        // drawables.
        if (chosenItems.containsKey(item.getId())) {
            holder.mNameTv.showDrawables(true);
        } else {
            holder.mNameTv.hideDrawable();
        }

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A multi-select row toggles its choice and reports every change.
                        if (isMultiSelect) {
                            // remove returns null when the id was absent, so one lookup toggles
                            // it: with chosen ids {3}, tapping 5 gives {3, 5}, and tapping 3 then
                            // gives {5}.
                            if (chosenItems.remove(item.getId()) == null) chosenItems.put(item.getId(), item);
                            // Every row is rebound, so each row's drawables match the updated map.
                            notifyDataSetChanged();
                            if (onItemClickListener != null) onItemClickListener.onItemClicked(item);
                            return;
                        }

                        // In single-select mode, tapping the chosen row leaves the map unchanged
                        // and does not notify the listener.
                        if (chosenItems.containsKey(item.getId())) {
                            // already chosen, nothing to do
                            return;
                        } else {
                            if (!isMultiSelect) {
                                // The map is cleared before the put, so at most one id stays
                                // chosen: with {3}, tapping 5 gives {5}.
                                chosenItems.clear();
                                chosenItems.put(item.getId(), item);
                                notifyDataSetChanged();

                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClicked(item);
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or this call fails.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_select_dialog_name_tv)
        CTextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mNameTv through the view binder for this holder type.
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener {
        void onItemClicked(Item item);
    }

    public SelectAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public SelectAdapter setMultiSelect(boolean multiSelect) {
        this.isMultiSelect = multiSelect;
        return this;
    }
}
