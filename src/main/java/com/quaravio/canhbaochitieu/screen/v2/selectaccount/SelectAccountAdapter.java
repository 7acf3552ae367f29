/*
 * Shows each PositionDTO as a row with its department name and a district/province area line, and
 * passes a tapped row's position to an optional listener. The list is held by reference, so its
 * owner changes it in place and calls notifyDataSetChanged. Rows are inflated from
 * item_select_account, and AccountVH gets its text views from ButterKnife.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class SelectAccountAdapter extends RecyclerView.Adapter<SelectAccountAdapter.AccountVH> {
    private OnChangeUserPositionListener onChangeUserPositionListener;
    /**
     * The list is not copied: getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<PositionDTO> mAccount;

    public SelectAccountAdapter setOnChangeUserPositionListener(OnChangeUserPositionListener onChangeUserPositionListener) {
        this.onChangeUserPositionListener = onChangeUserPositionListener;
        return this;
    }

    public SelectAccountAdapter(List<PositionDTO> list) {
        mAccount = list;
    }

    @Override
    public AccountVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_account, parent, false);
        return new AccountVH(view);
    }

    @Override
    public void onBindViewHolder(AccountVH holder, int position) {
        PositionDTO mData = mAccount.get(position);
        holder.mPositionTv.setText(mData.getDeptName());
        String province = mData.getProvinceName();
        String district = mData.getDistrictName();
        String address;
        // Both names present gives "D - P", only a district gives "D", only a province gives "P",
        // and neither gives an empty string. Example: district X with a null province leaves
        // district as X, province takes X, and the row shows X.
        if (!StringUtils.isEmpty(district) && !StringUtils.isEmpty(province)) {
            address = district + " - " + province;
        } else {
            if (StringUtils.isEmpty(district))
                district = "";
            if (StringUtils.isEmpty(province))
                province = district;

            address = province;
        }
        holder.mAreaTv.setText(address);
        // The listener field is read at click time, so a listener set after binding still gets
        // taps; each bind captures that row's own PositionDTO.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeUserPositionListener != null)
                    onChangeUserPositionListener.onChangeUser(mData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAccount.size();
    }

    /**
     * The fields are package-visible because the generated ViewBinder assigns them directly.
     */
    class AccountVH extends RecyclerView.ViewHolder {

        @Bind(R.id.position_tv)
        TextView mPositionTv;
        @Bind(R.id.area_tv)
        TextView mAreaTv;

        public AccountVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChangeUserPositionListener {
        void onChangeUser(PositionDTO positionDTO);
    }
}
