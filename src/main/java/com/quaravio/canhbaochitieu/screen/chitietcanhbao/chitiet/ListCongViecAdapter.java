/*
 * Shows the jobs of one CanhBao as rows, each with the assigning and receiving users, start and
 * expected end dates, the job content, a coloured status label and optional explanation sections.
 * The adapter keeps its own copy of the job list, filled from the CanhBao in the constructor and
 * replaced through setListCongViec. Binding resets the explanation views on every pass and lets
 * the status switch and setText reveal only what the job holds, because rows are recycled. Taps go
 * to the presenter: contact taps pass a phone number, the status area asks for a state change
 * unless the job is CLOSED, and the whole row opens a job detail screen.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecPresenter;
import com.quaravio.canhbaochitieu.widget.ContactActionView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class ListCongViecAdapter extends RecyclerView.Adapter<ListCongViecAdapter.MyViewHolder> implements ContactActionView.OnContactCallListener {
    /**
     * Owned by the adapter: it is only cleared and refilled with copies of caller lists, so
     * changes to those lists later are not seen until setListCongViec is called again.
     */
    private ArrayList<CongViec> mCongViecArrayList;
    private Activity mContext;
    private CanhBao canhBao;
    private ChiTietCanhBaoPresenter mChiTietCanhBaoPresenter;
    private static int REQUEST_CODE = 111;

    /**
     * canhBao must not be null, since its job list is read at once; a null job list just leaves
     * the adapter empty.
     */
    ListCongViecAdapter(CanhBao canhBao, Activity context, ChiTietCanhBaoPresenter chiTietCanhBaoPresenter) {
        this.canhBao = canhBao;
        mCongViecArrayList = new ArrayList<>();
        if (canhBao.getListJob() != null) {
            mCongViecArrayList.addAll(canhBao.getListJob());
        }
        this.mContext = context;
        this.mChiTietCanhBaoPresenter = chiTietCanhBaoPresenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cong_viec, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListCongViecAdapter.MyViewHolder holder, int position) {
        // position indexes the adapter's own list, so it stays valid only while getItemCount
        // reports the size of that same list.
        final CongViec congViec = mCongViecArrayList.get(position);

        // The adapter itself receives contact taps from both views and hands them on through
        // onContactCall and onMessageSend.
        holder.mNguoiGiaoContactActionView.setContactCallListener(this);
        holder.mNguoiNhanContactActionView.setContactCallListener(this);

        UserDTO userDTO = congViec.getNguoiGiao();
        if (userDTO != null) {
            holder.mTenNguoiGiaoTv.setText(userDTO.getmUserFullName());
            holder.mNguoiGiaoDesTv.setText(userDTO.getUserPosition());
            holder.mNguoiGiaoContactActionView.setUserEmail(userDTO.getmUserEmail());
            holder.mNguoiGiaoContactActionView.setUserPhone(userDTO.getmUserPhone());
        } else {
            holder.mTenNguoiGiaoTv.setText(null);
            holder.mNguoiGiaoDesTv.setText(null);
            holder.mNguoiGiaoContactActionView.setUserEmail(null);
            holder.mNguoiGiaoContactActionView.setUserPhone(null);
        }
        userDTO = congViec.getNguoiNhan();
        if (userDTO != null) {
            holder.mTenNguoiNhanTv.setText(userDTO.getmUserFullName());
            holder.mNguoiNhanDesTv.setText(userDTO.getUserPosition());
            holder.mNguoiNhanContactActionView.setUserEmail(userDTO.getmUserEmail());
            holder.mNguoiNhanContactActionView.setUserPhone(userDTO.getmUserPhone());
        } else {
            holder.mTenNguoiNhanTv.setText(null);
            holder.mNguoiNhanDesTv.setText(null);
            holder.mNguoiNhanContactActionView.setUserEmail(null);
            holder.mNguoiNhanContactActionView.setUserPhone(null);
        }
        holder.mNgayGiaoTv.setText(congViec.getStartTime());
        holder.mNgayKetThucDuKienTv.setText(congViec.getEndTime());

        holder.mNoiDungCongViecTv.setText(congViec.getJobContents());
        // These resets come before the switch because setText only turns sections on; a NEW job or
        // an unknown status therefore shows no explanation sections and no status text.
        holder.mTrangThaiCongViecTv.setText(null);
        holder.mGiaiTrinhLl.setVisibility(View.GONE);
        holder.mNoiDungGiaiTrinhLayout.setVisibility(View.GONE);
        holder.mNgayGiaiTrinhLl.setVisibility(View.GONE);
        // A switch on a null String throws, so null and empty statuses skip the switch. Any other
        // status leaves these views as reset above.
        if (StringUtils.isNotEmpty(congViec.getStatus())) {
            // Case-sensitive match: a status of "closed" falls through every case and keeps the
            // reset state.
            switch (congViec.getStatus()) {
                case
                        "NEW":
                    holder.mTrangThaiCongViecTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    holder.mTrangThaiCongViecTv.setText(R.string.chua_thuc_hien_example);
                    holder.mEditTrangThaiImg.setVisibility(View.VISIBLE);
                    holder.mChangeJobStateRl.setClickable(true);
                    break;
                case "IN_PROGRESS":
                    holder.mTrangThaiCongViecTv.setTextColor(ContextCompat.getColor(mContext, R.color.job_status_dang_xu_ly));
                    holder.mTrangThaiCongViecTv.setText(R.string.dang_thuc_hien_example);
                    holder.mEditTrangThaiImg.setVisibility(View.VISIBLE);
                    holder.mChangeJobStateRl.setClickable(true);
                    setText(congViec, holder);
                    break;
                // A closed job shows the blue completed label, hides the edit icon and still shows
                // any explanation sections through setText.
                case "CLOSED":
                    holder.mTrangThaiCongViecTv.setTextColor(ContextCompat.getColor(mContext, R.color.cb_blue));
                    holder.mTrangThaiCongViecTv.setText(R.string.hoan_thanh_example);
                    holder.mEditTrangThaiImg.setVisibility(View.GONE);
                    holder.mChangeJobStateRl.setOnClickListener(null);
                    setText(congViec, holder);
                    break;
            }
        }

        // Set after the switch, so every row gets this listener whatever its status; for CLOSED
        // rows the check inside onClick is what blocks the update.
        holder.mChangeJobStateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read at click time, so if the job object became CLOSED after
                // binding, a tap no longer asks for an update.
                if (!"CLOSED".equals(congViec.getStatus())) {
                    mChiTietCanhBaoPresenter.updateJobState(congViec);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent alert is attached to the job before it is handed on, so the detail
                // screen receives it with the job; the Activity has to implement ContainerView or
                // the cast fails at click time.
                congViec.setCanhBao(canhBao);
                new ChiTietCongViecPresenter((ContainerView) mContext)
                        .setCongViec(congViec)
                        .setFrom(1)
                        .pushView();
            }
        });
    }

    /**
     * Each of the three sections appears only when its string is non-empty, relying on
     * onBindViewHolder having hidden them first. Example: a job with a handler name but a null
     * update time shows the handler row, while the date row stays GONE.
     */
    private void setText(CongViec congViec, MyViewHolder holder) {
        if (StringUtils.isNotEmpty(congViec.getGiaiTrinhName())) {
            holder.mGiaiTrinhLl.setVisibility(View.VISIBLE);
            holder.mGiaiTrinhTv.setText(congViec.getGiaiTrinhName());
            holder.mCapNhatGiaiTrinhTv.setText(R.string.nguoi_xu_ly);
        }
        if (StringUtils.isNotEmpty(congViec.getJobContentsUpdate())) {
            holder.mNoiDungGiaiTrinhLayout.setVisibility(View.VISIBLE);
            holder.mNoiDungGiaiTringTv.setText(congViec.getJobContentsUpdate());
        }
        if (StringUtils.isNotEmpty(congViec.getUpdateTime())) {
            holder.mNgayGiaiTrinhLl.setVisibility(View.VISIBLE);
            holder.mNgayGiaiTrinhTv.setText(congViec.getUpdateTime());
            holder.mNgayCapNhatGiatTrinhTv.setText(R.string.thoi_gian_hoan_thanh_title);
        }
    }

    @Override
    public int getItemCount() {
        return mCongViecArrayList.size();
    }

    /**
     * Clearing then copying keeps the adapter's own list object; null gives an empty list, and
     * notifyDataSetChanged redraws every row since no finer change is reported.
     */
    public void setListCongViec(ArrayList<CongViec> congViecs) {
        mCongViecArrayList.clear();
        if (congViecs != null) {
            mCongViecArrayList.addAll(congViecs);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onContactCall(String phone) {
        mChiTietCanhBaoPresenter.callPhone(phone);
    }

    @Override
    public void onMessageSend(String phone) {
        mChiTietCanhBaoPresenter.sendMessage(phone);
    }

    /**
     * Holds one row's views; each annotated field is filled by ButterKnife.bind in the
     * constructor, so its id must exist in item_cong_viec or creating the holder throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id_2.nguoi_giao_contact_action_view)
        ContactActionView mNguoiGiaoContactActionView;
        @Bind(R.id_2.nguoi_nhan_contact_action_view)
        ContactActionView mNguoiNhanContactActionView;
        @Bind(R.id_2.ten_nguoi_giao_tv)
        TextView mTenNguoiGiaoTv;
        @Bind(R.id_2.ten_nguoi_nhan_tv)
        TextView mTenNguoiNhanTv;
        @Bind(R.id_2.nguoi_nhan_des_tv)
        TextView mNguoiNhanDesTv;
        @Bind(R.id_2.nguoi_giao_des_tv)
        TextView mNguoiGiaoDesTv;
        @Bind(R.id_2.canhbaochitiet_noidungcongviec_tv)
        TextView mNoiDungCongViecTv;
        @Bind(R.id_2.canhbaochitiet_noidunggiaitrinh_ll)
        View mNoiDungGiaiTrinhLayout;
        @Bind(R.id_2.canhbaochitiet_noidunggiaitrinh_tv)
        TextView mNoiDungGiaiTringTv;
        @Bind(R.id_2.canhbaochitiet_ngayketthucdukien_tv)
        TextView mNgayKetThucDuKienTv;

        @Bind(R.id_2.trangthaicongviec_tv)
        TextView mTrangThaiCongViecTv;

        @Bind(R.id_2.change_job_state_rl)
        RelativeLayout mChangeJobStateRl;

        @Bind(R.id_2.edit_trang_thai_img)
        ImageView mEditTrangThaiImg;

        @Bind(R.id_2.cv_nguoi_giai_trinh_ll)
        LinearLayout mGiaiTrinhLl;
        @Bind(R.id_2.cv_ten_nguoi_giai_trinh_tv)
        TextView mGiaiTrinhTv;
        @Bind(R.id_2.cv_capnat_giaitrinh)
        TextView mCapNhatGiaiTrinhTv;

        @Bind(R.id_2.cv_ngay_giai_trinh_ll)
        LinearLayout mNgayGiaiTrinhLl;
        @Bind(R.id_2.cv_ngay_capnhat_giaitrinh)
        TextView mNgayCapNhatGiatTrinhTv;
        @Bind(R.id_2.cv_ngay_giai_trinh_tv)
        TextView mNgayGiaiTrinhTv;
        @Bind(R.id_2.canhbaochitiet_ngay_giao_tv)
        TextView mNgayGiaoTv;

        /**
         * Binding happens once per holder here; onBindViewHolder then only rewrites contents of
         * the already found views.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
