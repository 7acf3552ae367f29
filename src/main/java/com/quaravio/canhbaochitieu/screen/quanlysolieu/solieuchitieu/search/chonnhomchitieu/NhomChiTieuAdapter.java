/*
 * Shows a list of groups and tracks which ones are picked. Rows marked isGroup are grey headers
 * that cannot be clicked. Other rows toggle membership in a selection map keyed by id and show a
 * check icon while they are in it. The adapter keeps its own copies of the rows and of the
 * starting selection; refresh swaps the shown rows, and getSelectedNhomChiTieu hands out the live
 * map.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter of Chon Nhom Chi Tieu Screen
 */

public class NhomChiTieuAdapter extends RecyclerView.Adapter<NhomChiTieuAdapter.NhomChiTieuVH> {

    private ArrayList<TargetGroup> mNhomChiTieuArrayList;
    private HashMap<Long, TargetGroup> mSelectedNhomChiTieu;

    public NhomChiTieuAdapter(ArrayList<TargetGroup> targetGroups) {
        // Starts with an empty selection; the presenter replaces it through setSelectedNhomChiTieu
        // right after construction.
        mNhomChiTieuArrayList = new ArrayList<>();
        mSelectedNhomChiTieu = new HashMap<>();
        mNhomChiTieuArrayList.addAll(targetGroups);
    }

    public void refresh(List<TargetGroup> searchedTargetGroups) {
        mNhomChiTieuArrayList.clear();
        mNhomChiTieuArrayList.addAll(searchedTargetGroups);
        notifyDataSetChanged();
    }

    @Override
    public NhomChiTieuVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NhomChiTieuVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_nhom_chi_tieu, parent, false));
    }

    @Override
    public void onBindViewHolder(final NhomChiTieuVH holder, int position) {
        final TargetGroup nhomChiTieu = mNhomChiTieuArrayList.get(position);
        holder.mNhomChiTieuNameTv.setText(nhomChiTieu.getName());

        // Every branch resets the text color, the icon and the click listener, because a recycled
        // holder may still carry a header's or a normal row's settings.
        if (nhomChiTieu.isGroup()) {
            holder.mNhomChiTieuNameTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_grey));
            holder.mNhomChiTieuSelectedIv.setVisibility(View.GONE);
            // Header rows are also forced unselected on the item itself.
            nhomChiTieu.setSelected(false);
            holder.itemView.setOnClickListener(null);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected names
            // line up.
            if (mSelectedNhomChiTieu.containsKey(nhomChiTieu.getId()))
                holder.mNhomChiTieuSelectedIv.setVisibility(View.VISIBLE);
            else holder.mNhomChiTieuSelectedIv.setVisibility(View.INVISIBLE);

            holder.mNhomChiTieuNameTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle with a floor of one. With {5, 7} selected, tapping 5 leaves {7}; with
                    // only {7}, tapping 7 does nothing. An empty starting selection has no floor,
                    // so the first tap adds a group.
                    if (mSelectedNhomChiTieu.containsKey(nhomChiTieu.getId())) {
                        // Keep at least one item selected
                        if (mSelectedNhomChiTieu.size() == 1) return;
                        else mSelectedNhomChiTieu.remove(nhomChiTieu.getId());
                    } else
                        mSelectedNhomChiTieu.put(nhomChiTieu.getId(), nhomChiTieu);
                    // Redraws every row so each icon reflects the new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public HashMap<Long, TargetGroup> getSelectedNhomChiTieu() {
        return mSelectedNhomChiTieu;
    }

    public void setSelectedNhomChiTieu(HashMap<Long, TargetGroup> selectedTargetGroups) {
        // Copies the map, so the caller's map is never touched; passing null throws from the
        // HashMap constructor.
        this.mSelectedNhomChiTieu = new HashMap<>(selectedTargetGroups);
    }

    /**
     * Returns the live list of rows currently shown, which after a search is the filtered subset.
     */
    public ArrayList<TargetGroup> getNhomChiTieuArrayList() {
        return mNhomChiTieuArrayList;
    }

    @Override
    public int getItemCount() {
        return mNhomChiTieuArrayList.size();
    }

    class NhomChiTieuVH extends RecyclerView.ViewHolder {
        @Bind(R.id.item_search_nhom_chi_tieu_name_tv)
        TextView mNhomChiTieuNameTv;
        @Bind(R.id.item_search_nhom_chi_tieu_selected_iv)
        ImageView mNhomChiTieuSelectedIv;

        NhomChiTieuVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
