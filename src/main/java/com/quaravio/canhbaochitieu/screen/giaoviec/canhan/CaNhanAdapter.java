/*
 * Shows users in a RecyclerView, one row per UserDTO, with name, position, a tappable email and
 * phone, and a checkmark for chosen users. Selection lives in a map keyed by user code. The caller
 * supplies that map and can read it back through getListSelectedUsers, so whoever holds it sees
 * toggles made in the list. When a single-pick callback is given, tapping a row reports that user
 * and asks the presenter to go back instead of toggling.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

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
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CaNhanAdapter extends RecyclerView.Adapter<CaNhanAdapter.ViewHolder> {

    List<UserDTO> mUserDTOs;
    /**
     * Holds the chosen users keyed by getUserCode. It is the same instance passed to the
     * constructor, so a user appears at most once however often its row is tapped.
     */
    HashMap<String, UserDTO> mChonCaNhan;
    /**
     * When this is non-null the adapter works in single-pick mode; when it is null, rows toggle
     * their membership in mChonCaNhan.
     */
    CaNhanPresenter.ChonMotNguoiCallBack chonMotNguoiCallBack;
    CaNhanPresenter mCanhanPresenter;

    public CaNhanAdapter(List<UserDTO> userDTOs, HashMap<String, UserDTO> mChonCaNhan, CaNhanPresenter.ChonMotNguoiCallBack chonMotNguoiCallBack, CaNhanPresenter canhanPresenter) {
        this.mUserDTOs = userDTOs;
        this.mChonCaNhan = mChonCaNhan;
        this.chonMotNguoiCallBack = chonMotNguoiCallBack;
        this.mCanhanPresenter = canhanPresenter;

    }

    public HashMap<String, UserDTO> getListSelectedUsers() {
        return mChonCaNhan;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ca_nhan, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserDTO userDTO = mUserDTOs.get(position);

        // Blank or null values become empty text, so a recycled row never keeps the previous
        // user's text.
        if (StringUtils.isNotBlank(userDTO.getUserFullName())) {
            holder.name.setText(userDTO.getUserFullName());
        } else {
            holder.name.setText("");
        }
        if (StringUtils.isNotBlank(userDTO.getUserPosition())) {
            holder.donvi.setText(userDTO.getUserPosition());
        } else {
            holder.donvi.setText("");
        }

        if (StringUtils.isNotBlank(userDTO.getUserEmail())) {
            holder.emailPersonal.setText(userDTO.getUserEmail());
            holder.emailPersonal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProviderUtils.sendEmail(v.getContext(), userDTO.getUserEmail());
                }
            });

        } else {
            holder.emailPersonal.setText("");
            // The listener is removed as well; otherwise a recycled row would still open the email
            // of the user it showed before.
            holder.emailPersonal.setOnClickListener(null);
        }
        if (StringUtils.isNotBlank(userDTO.getUserPhone())) {
            holder.phonePersonal.setText(userDTO.getUserPhone());
            holder.phonePersonal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProviderUtils.callPhone(v.getContext(), userDTO.getUserPhone());
                }
            });

        } else {
            holder.phonePersonal.setText("");
            holder.phonePersonal.setOnClickListener(null);
        }

        // The checkmark state is read from the map on each bind, so rows scrolled back into view
        // reflect selections made earlier.
        if (mChonCaNhan.containsKey(userDTO.getUserCode())) {
            holder.mChooseImgPersonal.setVisibility(View.VISIBLE);
        } else {
            holder.mChooseImgPersonal.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (chonMotNguoiCallBack != null) {
                    chonMotNguoiCallBack.onChonMotNguoi(userDTO);
                    mCanhanPresenter.back();
                } else {
                    // Multi-pick toggle: a first tap on the user with code A adds A and shows the
                    // checkmark, and a second tap removes A and hides it. The row's image is
                    // updated directly rather than through a notify call.
                    if (!mChonCaNhan.containsKey(userDTO.getUserCode())) {
                        mChonCaNhan.put(userDTO.getUserCode(), userDTO);
                        holder.mChooseImgPersonal.setVisibility(View.VISIBLE);
                    } else {
                        mChonCaNhan.remove(userDTO.getUserCode());
                        holder.mChooseImgPersonal.setVisibility(View.GONE);
                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mUserDTOs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_ca_nhan_name_tv)
        TextView name;
        @Bind(R.id.item_ca_nhan_don_vi_tv)
        TextView donvi;
        @Bind(R.id.item_ca_nhan_email_tv)
        TextView emailPersonal;
        @Bind(R.id.item_ca_nhan_phone_tv)
        TextView phonePersonal;
        @Bind(R.id.item_ca_nhan_choose_img)
        ImageView mChooseImgPersonal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
