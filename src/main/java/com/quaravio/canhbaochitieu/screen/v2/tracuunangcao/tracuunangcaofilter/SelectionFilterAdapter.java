/*
 * Shows the chosen filter entries, either target groups or areas, as titled rows with a remove
 * icon. While collapsed, the list is trimmed to its first three rows. The type field picks the
 * source list in both onBindViewHolder and getItemCount. The collapse flag for each type, changed
 * through toggleList, decides how many rows are counted. Remove taps are forwarded to the callback
 * with the entity's type and the row's current adapter position, and the callback does the
 * removal. Rows cannot be removed when the list is opened for dashboard editing.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SelectionFilterEntity;

public class SelectionFilterAdapter  extends RecyclerView.Adapter<SelectionFilterAdapter.ViewHolder> {

    /**
     * Maximum row count while a list is collapsed.
     */
    public static final int NUM_ITEM_SHOW_IN_LIST = 3;
    private SelectionFilterEntity filterEntity;
    private Context context;
    private int type = 0; // 0: advance search for target, 1: advance search for organization
    /**
     * Collapse flag per list. While true, getItemCount caps that list at NUM_ITEM_SHOW_IN_LIST.
     */
    private boolean isListDonViCollapse = true;
    private boolean isListChiTieuCollapse= true;
    // for dashboard
    private boolean isEditFromDashBoard = false; // prevent remove item for editing
    private OnItemClickInterface onItemClickInterface;
    /**
     * Held while the remove callback runs, so taps on different rows are dispatched one at a time.
     */
    private final Object LOCK = new Object();

    public SelectionFilterAdapter(SelectionFilterEntity filterEntity, int type, Context context,
                                  OnItemClickInterface onItemClickInterface, boolean isEditFromDashBoard) {
        this.filterEntity = filterEntity;
        this.context = context;
        this.type = type;
        this.onItemClickInterface = onItemClickInterface;
        this.isEditFromDashBoard = isEditFromDashBoard;
    }

    @Override
    public SelectionFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_filter_selection_timkiemnangcao, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectionFilterAdapter.ViewHolder holder, int position) {
        // Stays empty when the type matches neither list or the entry is null, so such a row shows
        // a blank title.
        String title = "";
        if (type == 0
                && filterEntity.getmTargetGroups() != null
                && filterEntity.getmTargetGroups().get(position) != null) {
            title = filterEntity.getmTargetGroups().get(position).getName();
        } else if (type == 1
                && filterEntity.getListAreas()!= null
                && filterEntity.getListAreas().get(position) != null) {
            title = filterEntity.getListAreas().get(position).getName();
        }
        holder.txtItemTitle.setText(title);


        // The flag is fixed at construction. In dashboard mode the icon is hidden and no click
        // listener is attached, so no remove can reach the callback.
        if (isEditFromDashBoard) {
            holder.imgItemRemove.setVisibility(View.GONE);
        } else {
            holder.imgItemRemove.setVisibility(View.VISIBLE);
            holder.imgItemRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (LOCK) {
                        // The position is read when the tap happens, not captured at bind time, so
                        // earlier removals do not shift which entry is reported. A negative
                        // position, which occurs while the row is detached or a change is pending,
                        // makes the tap do nothing. The type sent is the entity's own, not this
                        // adapter's type field.
                        if (holder.getAdapterPosition() >= 0) {
                            onItemClickInterface.onItemRemoveClick(filterEntity.getType(), holder.getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (type == 0) {
            if (isListChiTieuCollapse) {
                // Example: five target groups give 3 rows while collapsed and 5 when expanded,
                // while two groups give 2 rows either way. A type other than 0 or 1 shows no rows.
                return filterEntity.getmTargetGroups().size() < NUM_ITEM_SHOW_IN_LIST ? filterEntity.getmTargetGroups().size() : NUM_ITEM_SHOW_IN_LIST;
            } else {
                return filterEntity.getmTargetGroups().size();
            }
        } else if (type == 1) {
            if (isListDonViCollapse) {
                return filterEntity.getListAreas().size() < NUM_ITEM_SHOW_IN_LIST ? filterEntity.getListAreas().size() : NUM_ITEM_SHOW_IN_LIST;
            } else {
                return filterEntity.getListAreas().size();
            }
        }
        return 0;
    }

    /**
     * The second argument is stored directly as the collapse flag of the chosen list. Every row is
     * then redrawn, so getItemCount applies the new limit. A type other than 0 or 1 changes no
     * flag but still redraws.
     */
    public void toggleList(int type, boolean isExpand) {
        if (type == 0) {
            isListChiTieuCollapse = isExpand;
        } else if (type == 1) {
            isListDonViCollapse = isExpand;
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_item_title)
        TextView txtItemTitle;
        @Bind(R.id.img_item_remove)
        ImageView imgItemRemove;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the entity's type and the tapped row's adapter position at the moment of the tap.
     */
    public interface OnItemClickInterface {
        void onItemRemoveClick(int type, int position);
    }
}
