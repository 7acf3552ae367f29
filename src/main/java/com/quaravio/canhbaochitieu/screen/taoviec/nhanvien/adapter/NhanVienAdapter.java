/*
 * Shows a list of StaffDTO rows and lets the user pick staff, either several at once or a single
 * one. Multi-choice state lives in a map keyed by staff code, which the caller passes in and reads
 * back through getListSelectedUsers. Single-choice state is the mUserDTO field. Each click updates
 * that state and calls notifyDataSetChanged, so onBindViewHolder redraws every row's tick from the
 * state, and in single mode tells the SearchNhanVienPresenter to enable its done action.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.SearchNhanVienPresenter;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NhanVienAdapter extends RecyclerView.Adapter<NhanVienAdapter.ViewHolder> {

    /**
     * Chooses which selection state drives the tick: false uses mUserDTO, true uses mChonCaNhan.
     */
    private boolean mMultiChoice = false;

    List<StaffDTO> mUserDTOs;
    /**
     * Selected staff keyed by staff code. This is the same map object the caller passed in, so
     * additions and removals are visible to the caller.
     */
    HashMap<String, StaffDTO> mChonCaNhan;
    /**
     * The single selected staff member, or null when nothing is selected. It is overwritten on
     * every row click, even in multi-choice mode.
     */
    StaffDTO mUserDTO;

    SearchNhanVienPresenter.ChonMotNguoiCallBack chonMotNguoiCallBack;
    SearchNhanVienPresenter mSearchNhanVienPresenter;

    public NhanVienAdapter(List<StaffDTO> userDTOs, HashMap<String, StaffDTO> chonCaNhan,
                           SearchNhanVienPresenter.ChonMotNguoiCallBack chonMotNguoiCallBack,
                           SearchNhanVienPresenter searchNhanVienPresenter) {
        this.mUserDTOs = userDTOs;
        this.mChonCaNhan = chonCaNhan;
        this.chonMotNguoiCallBack = chonMotNguoiCallBack;
        this.mSearchNhanVienPresenter = searchNhanVienPresenter;
    }

    /**
     * Set this before the list is shown, or refresh afterwards, because the mode is only read when
     * rows are bound or clicked.
     */
    public NhanVienAdapter setMultiChoice(boolean multiChoice) {
        mMultiChoice = multiChoice;
        return this;
    }
    public HashMap<String, StaffDTO> getListSelectedUsers() {
        return mChonCaNhan;
    }

    public StaffDTO getUserDTO() {
        return mUserDTO;
    }

    public NhanVienAdapter setUserDTO(StaffDTO userDTO) {
        this.mUserDTO = userDTO;
        return this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id_2.item_ca_nhan_name_tv)
        TextView name;
        @Bind(R.id_2.item_ca_nhan_don_vi_tv)
        TextView donvi;
        @Bind(R.id_2.item_ca_nhan_chuc_danh_tv)
        TextView chucdanh;
        @Bind(R.id_2.item_ca_nhan_email_tv)
        TextView email;
        @Bind(R.id_2.item_ca_nhan_phone_tv)
        TextView phone;
        @Bind(R.id_2.item_ca_nhan_choose_img)
        ImageView mChooseImg;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_nhanvien_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StaffDTO userDTO = mUserDTOs.get(position);

        // Views are recycled, so each field is set on both branches. A blank value writes an empty
        // string instead of keeping the previous row's text.
        if (StringUtils.isNotBlank(userDTO.getStaffName())) {
            holder.name.setText(userDTO.getStaffName());
        } else {
            holder.name.setText("");
        }

        if (StringUtils.isNotBlank(userDTO.getPositionCodeExecute())) {
            holder.donvi.setText(userDTO.getPositionCodeExecute());
        } else {
            holder.donvi.setText("");
        }

        if (StringUtils.isNotBlank(userDTO.getUserEmail())) {
            holder.email.setText(userDTO.getUserEmail());
            holder.email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProviderUtils.sendEmail(view.getContext(), userDTO.getUserEmail());
                }
            });
        } else {
            holder.email.setText("");
            // Removing the listener keeps a recycled row from mailing the address of the staff
            // member it showed before.
            holder.email.setOnClickListener(null);
        }

        if (StringUtils.isNotBlank(userDTO.getUserPhone())) {
            holder.phone.setText(userDTO.getUserPhone());
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProviderUtils.callPhone(view.getContext(), userDTO.getUserPhone());
                }
            });
        } else {
            holder.phone.setText("");
            holder.phone.setOnClickListener(null);
        }

        // Example: with multi-choice on and the map holding key A, the row whose staff code is A
        // shows its tick and every other row hides it.
        if (mMultiChoice) {
            if (mChonCaNhan.containsKey(userDTO.getStaffCode())) {
                holder.mChooseImg.setVisibility(View.VISIBLE);
            } else {
                holder.mChooseImg.setVisibility(View.GONE);
            }
        } else {
            // Binding the preselected row also enables the presenter's done action, so a selection
            // passed through setUserDTO lets the user finish without clicking.
            if (mUserDTO != null && mUserDTO.getStaffCode().equals(userDTO.getStaffCode())) {
                holder.mChooseImg.setVisibility(View.VISIBLE);
                mSearchNhanVienPresenter.enableDoneAction(true);
            } else {
                holder.mChooseImg.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDTO = userDTO;
                if (mMultiChoice) {
                    // Toggle the staff member in the multi-selection
                    if (!mChonCaNhan.containsKey(userDTO.getStaffCode())) {
                        mChonCaNhan.put(userDTO.getStaffCode(), userDTO);
                        holder.mChooseImg.setVisibility(View.VISIBLE);
                    } else {
                        mChonCaNhan.remove(userDTO.getStaffCode());
                        holder.mChooseImg.setVisibility(View.GONE);
                    }
                } else {
                    // mUserDTO was just set to userDTO, so this branch shows the tick and enables
                    // the done action for the clicked row.
                    if (mUserDTO.getStaffCode().equals(userDTO.getStaffCode())){
                        holder.mChooseImg.setVisibility(View.VISIBLE);
                        mUserDTO.setStaffCode(userDTO.getStaffCode());
                        mSearchNhanVienPresenter.enableDoneAction(true);
                    } else {
                        holder.mChooseImg.setVisibility(View.GONE);
                    }
                }
                // Rebinding all rows lets the single-choice case hide the tick of the previously
                // chosen row, whose holder this listener cannot reach.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserDTOs.size();
    }
}
