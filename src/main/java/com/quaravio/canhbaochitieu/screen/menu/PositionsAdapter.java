/*
 * RecyclerView adapter for PositionDTO rows. Each row shows the department name, an area line
 * built from province and district that is hidden when both are empty, and a check mark when the
 * row's area code equals the current area. It works directly on the list reference it is given,
 * and row clicks go to an optional OnItemPositionClick with that row's DTO.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;

import java.util.List;

public class PositionsAdapter extends RecyclerView.Adapter<PositionsAdapter.PositionsViewHolder> {

    private List<PositionDTO> positions;
    private OnItemPositionClick onItemPositionClick;
    private String currentPositionArea;

    /**
     * Fluent setter; it takes effect on rows bound afterwards. Leaving it null skips selection
     * handling entirely.
     */
    public PositionsAdapter setCurrentPositionArea(String currentPositionArea) {
        this.currentPositionArea = currentPositionArea;

        return this;
    }

    public PositionsAdapter(List<PositionDTO> positions, OnItemPositionClick onItemPositionClick) {
        this.positions = positions;
        this.onItemPositionClick = onItemPositionClick;
    }

    /**
     * Clears and refills the list passed to the constructor, which the caller may also hold. The
     * argument must be a different list, because the clear would otherwise empty it before addAll.
     */
    public void updateUserToken(List<PositionDTO> positionDTOs) {
        this.positions.clear();
        this.positions.addAll(positionDTOs);
        notifyDataSetChanged();
    }

    @Override
    public PositionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_position, parent, false);
        return new PositionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PositionsViewHolder holder, int position) {
        final PositionDTO positionDTO = positions.get(position);

        // Example: province "Hanoi" and district "Ba Dinh" give "Hanoi, Ba Dinh". A district alone
        // gives "Ba Dinh" without the comma, and null or empty parts are skipped.
        String areaName = "";
        if (positionDTO.getProvinceName() != null && !positionDTO.getProvinceName().isEmpty()) {
            areaName += positionDTO.getProvinceName();
        }
        if (positionDTO.getDistrictName() != null && !positionDTO.getDistrictName().isEmpty()) {
            if (!areaName.isEmpty()) {
                areaName += ", ";
            }
            areaName += positionDTO.getDistrictName();
        }
        // GONE rather than INVISIBLE, so an empty area line takes no space in the row.
        if (areaName.isEmpty()) {
            holder.txtAreaTv.setVisibility(View.GONE);
        } else {
            holder.txtAreaTv.setVisibility(View.VISIBLE);
            holder.txtAreaTv.setText(areaName);
        }

        // With no current area set, the selected states and the check mark are left as they were.
        if (currentPositionArea != null) {
            // Matches on area code rather than department, so every row in the current area is
            // marked. The row's area code must be non-null here.
            if (positionDTO.getAreaCode().equals(currentPositionArea)) {
                holder.mNameTv.setSelected(true);
                holder.txtAreaTv.setSelected(true);
                holder.checkedIv.setVisibility(View.VISIBLE);
            } else {
                holder.mNameTv.setSelected(false);
                holder.txtAreaTv.setSelected(false);
                holder.checkedIv.setVisibility(View.INVISIBLE);
            }
        }
        holder.mNameTv.setText(positionDTO.getDeptName());

        // The listener captures this binding's DTO, and a recycled view gets a new listener on
        // each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPositionClick != null) {
                    onItemPositionClick.onItemPositionClick(positionDTO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    class PositionsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id_2.item_name_tv)
        TextView mNameTv;
        @Bind(R.id_2.menu_area_tv)
        TextView txtAreaTv;
        @Bind(R.id_2.checked_img)
        ImageView checkedIv;

        public PositionsViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemPositionClick {
        void onItemPositionClick(PositionDTO position);
    }
}
