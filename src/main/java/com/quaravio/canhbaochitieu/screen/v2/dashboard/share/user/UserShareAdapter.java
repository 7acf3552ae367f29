/*
 * Shows a list of staff records as selectable rows and keeps a list of selected user ids in step
 * with taps. Both lists are passed in and held by reference, so the owner's changes show here
 * after a notify call, and taps here change the owner's selection list. Each bind fills the row
 * text and shows the check icon when that staff's user id is in the selection. A tap toggles the
 * id, tells the optional listener, then redraws the row.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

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
import com.quaravio.canhbaochitieu.datasource.dto.v2.StaffShareDTO;

import java.util.List;

public class UserShareAdapter extends RecyclerView.Adapter<UserShareAdapter.UserShareVH> {
    private List<StaffShareDTO> mStaffs;
    private List<String> mStaffIdSelecteds;
    private OnUserSelectedListener mListener;

    /**
     * The two lists are stored as given, not copied; they must be non-null, and whoever changes
     * mStaffs must call a notify method afterwards.
     */
    public UserShareAdapter(List<StaffShareDTO> staffs, List<String> staffIdSelecteds) {
        mStaffs = staffs;
        mStaffIdSelecteds = staffIdSelecteds;
    }

    @Override
    public UserShareVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row layout's own layout params apply, but attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new UserShareVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_share, parent, false));
    }

    @Override
    public void onBindViewHolder(UserShareVH holder, final int position) {
        Context context = holder.itemView.getContext();
        final StaffShareDTO staffDTO = mStaffs.get(position);

        holder.mNameOfStaffTv.setText(staffDTO.getFullName());
        // The code_of_staff string resource is a format pattern that receives the staff code as
        // its single argument.
        holder.mCodeOfStaffTv.setText(String.format(context.getString(R.string.code_of_staff), staffDTO.getStaffCode()));
        holder.mDeptOfStaffTv.setText(staffDTO.getAreaName());
        holder.mMailOfStaffTv.setText(staffDTO.getEmail());
        holder.mPhoneOfStaffTv.setText(staffDTO.getPhone());

        // Visibility is set on every bind because holders are reused; INVISIBLE rather than GONE
        // keeps the icon's space in the layout.
        if (mStaffIdSelecteds.contains(staffDTO.getUserId()))
            holder.mItemChooseIv.setVisibility(View.VISIBLE);
        else
            holder.mItemChooseIv.setVisibility(View.INVISIBLE);

        // Toggle the staff's selection and refresh this row
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id is added only when absent, so the list never holds duplicates and
                // remove(Object) takes out its single copy.
                if (mStaffIdSelecteds.contains(staffDTO.getUserId()))
                    mStaffIdSelecteds.remove(staffDTO.getUserId());
                else
                    mStaffIdSelecteds.add(staffDTO.getUserId());
                // The listener runs after the selection has changed, so it sees the new state, for
                // example when deciding whether to show the share button.
                if (mListener != null)
                    mListener.onUserSelected();
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStaffs.size();
    }

    class UserShareVH extends RecyclerView.ViewHolder {
        @Bind(R.id.phone_of_staff_tv)
        TextView mPhoneOfStaffTv;
        @Bind(R.id.mail_of_staff_tv)
        TextView mMailOfStaffTv;
        @Bind(R.id.name_of_staff_tv)
        TextView mNameOfStaffTv;
        @Bind(R.id.code_of_staff_tv)
        TextView mCodeOfStaffTv;
        @Bind(R.id.dept_of_staff_tv)
        TextView mDeptOfStaffTv;
        @Bind(R.id.item_choose_iv)
        ImageView mItemChooseIv;

        public UserShareVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns this so the adapter can be built and given its listener in one expression, as the
     * presenter does.
     */
    public UserShareAdapter setOnUserSelectListener(OnUserSelectedListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnUserSelectedListener {
        void onUserSelected();
    }

}
