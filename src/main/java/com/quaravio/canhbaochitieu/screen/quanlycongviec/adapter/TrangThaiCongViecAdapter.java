/*
 * Shows jobs (CongViec) as rows of item_quanlycongviec, turning each row's status string and the
 * screen's assign type into which sections, labels and buttons are visible. onBindViewHolder
 * resets the recycled row and applies a per-status pass. It then fills the contact, date and
 * explanation text, and a final pass decides the edit, approve and create-WO controls; every click
 * goes to the presenter with the row's job. The adapter shares its list with the caller: the
 * constructor keeps the passed reference, loadMore appends to it and setListCongViec replaces its
 * contents, each followed by a full refresh.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.content.Context;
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

import com.quaravio.Constants;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.ContactActionView;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.EnumUtils;

public class TrangThaiCongViecAdapter extends RecyclerView.Adapter<TrangThaiCongViecAdapter.TrangThaiCongViecVH> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list by reference. loadMore and
     * setListCongViec therefore change that same list, and getCongViecArrayList hands it back. It
     * must not be null, since getItemCount calls size on it.
     */
    private ArrayList<CongViec> mCongViecArrayList = new ArrayList<>();
    private TrangThaiCongViecPresenter mTrangThaiCongViecPresenter;
    /**
     * Read on every bind rather than cached: getAssignType picks the label text, which user fills
     * the main contact row, and whether approve or create-WO may show.
     */
    private ScreenState mScreenState;

    public TrangThaiCongViecAdapter(Context context, ArrayList<CongViec> mCongViecArrayList, TrangThaiCongViecPresenter presenter, ScreenState screenState) {
        this.mContext = context;
        this.mCongViecArrayList = mCongViecArrayList;
        this.mTrangThaiCongViecPresenter = presenter;
        this.mScreenState = screenState;
    }

    @Override
    public TrangThaiCongViecVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row
        // RecyclerView.LayoutParams, which the holder's setVisibility casts to, and leaves
        // attaching the row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanlycongviec, parent, false);

        return new TrangThaiCongViecVH(v);
    }

    /**
     * Rows are recycled, so every view whose state depends on the job must be set on each call or
     * it keeps the previous row's state. The final visibility pass after bindUserData overrides
     * what the status switch set for the edit icon, approve and create-WO views.
     */
    @Override
    public void onBindViewHolder(final TrangThaiCongViecVH holder, int position) {
        final CongViec congViec = mCongViecArrayList.get(position);
        final UserDTO sender;
        final String status;

        // OWNER rows get the nguoi_nhan label and any other assign type gets nguoi_giao, matching
        // which user is picked for sender further down.
        if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
            holder.mAssignTypeTv.setText(mContext.getString(R.string.nguoi_nhan));
        } else {
            holder.mAssignTypeTv.setText(mContext.getString(R.string.nguoi_giao));
        }

        ViewUtils.tintBlueStyle(holder.mEditTrangThaiCongViecIv);

        status = congViec.getStatus();

        // Restores these views before the switch, which only hides them; without this step, a NEW
        // row would leave them hidden for the next job bound to the same holder.
        holder.mPheduyetTv.setVisibility(View.GONE);
        holder.mCreateWOTv.setVisibility(View.VISIBLE);
        holder.mLydoGiaitrinhTv.setVisibility(View.VISIBLE);
        holder.mGiaiphapGiaitrinhTv.setVisibility(View.VISIBLE);
        holder.mLydoLabelTv.setVisibility(View.VISIBLE);
        holder.mGiaiphapLabelTv.setVisibility(View.VISIBLE);

        // isValidEnum guards valueOf, which throws IllegalArgumentException for a name that is not
        // a JobStatus constant. A null or unknown status skips the switch, the job code and the
        // explanation text entirely. The check is case-sensitive, so "completed" counts as unknown
        // here.
        if (status != null && EnumUtils.isValidEnum(JobStatus.class, status)) {
            switch (JobStatus.valueOf(status)) {
                // NEW hides the completion block, the handler container, and the reason and
                // solution lines with their labels; the note line and its label are not touched.
                case NEW:
                    holder.mTrangThaiCongViecHoanThanhLl.setVisibility(View.GONE);
                    holder.mNguoiXuLyContainerLl.setVisibility(View.GONE);
                    holder.mLydoGiaitrinhTv.setVisibility(View.GONE);
                    holder.mGiaiphapGiaitrinhTv.setVisibility(View.GONE);
                    holder.mLydoLabelTv.setVisibility(View.GONE);
                    holder.mGiaiphapLabelTv.setVisibility(View.GONE);
                    break;
                // IN_PROGRESS re-enables the edit icon, though the final pass enables it again
                // anyway for every unfinished job.
                case IN_PROGRESS:
                    holder.mEditTrangThaiCongViecIv.setEnabled(true);
                    holder.mTrangThaiCongViecHoanThanhContainerRl.setVisibility(View.GONE);
                    break;
                // The approve view shown here for OWNER is hidden again after bindUserData and
                // re-shown there under the same rule, so the final pass decides what the user
                // sees.
                case COMPLETED:
                    if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
                        holder.mPheduyetTv.setVisibility(View.VISIBLE);
                    }
                    holder.mNgayKetThucThucTeLabelTv.setText(mContext.getString(R.string.thoi_gian_cap_nhat));
                    holder.mEditTrangThaiCongViecIv.setEnabled(false);
                    holder.mTrangThaiCongViecHoanThanhContainerRl.setVisibility(View.GONE);
                    holder.mCreateWOTv.setVisibility(View.GONE);
                    break;
                case CLOSED:
                    holder.mCreateWOTv.setVisibility(View.GONE);
                    holder.mNgayKetThucThucTeLabelTv.setText(mContext.getString(R.string.thoi_gian_hoan_thanh_title));
                    holder.mEditTrangThaiCongViecIv.setEnabled(false);
                    holder.mTrangThaiCongViecHoanThanhContainerRl.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // A blank code such as "  " renders as an empty string, so a recycled row does not
            // keep an older code.
            if (congViec.getJobCode() != null && !congViec.getJobCode().trim().isEmpty()) {
                holder.mJobcodeTv.setText(congViec.getJobCode());
            } else {
                holder.mJobcodeTv.setText("");
            }
            // Giai Trinh
            holder.mLydoGiaitrinhTv.setText(StringUtils.checkNullString(congViec.getReason()));
            holder.mGiaiphapGiaitrinhTv.setText(StringUtils.checkNullString(congViec.getSolution()));
            holder.mGhichuGiaitrinhTv.setText(StringUtils.checkNullString(congViec.getNote()));
            // For IN_PROGRESS, COMPLETED and CLOSED, this shows the completion info and hides the
            // handler container. Since NEW hides that container too, it ends up hidden for every
            // valid status.
            if (!JobStatus.valueOf(status).equals(JobStatus.NEW)) {
                holder.mNguoiXuLyContainerLl.setVisibility(View.GONE);
                holder.mTrangThaiCongViecHoanThanhLl.setVisibility(View.VISIBLE);

                holder.mNoiDungGiaiTrinhTv.setText(congViec.getJobContentsUpdate());
                holder.mNgayKetThucThucTeTv.setText(congViec.getUpdateTime());

            }
        }

        // chu so huu thay nguoi nhan, nguoc lai thay nguoi giao
        if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
            sender = congViec.getNguoiNhan();
        } else {
            sender = congViec.getNguoiGiao();
        }
        // The handler closes over status as read at bind time. A status equal to COMPLETED,
        // ignoring case, does nothing. Any other value, null included, calls capNhatCongViec,
        // because equalsIgnoreCase(null) is false.
        holder.mEditTrangThaiCongViecIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.hideKeyBoard(holder.itemView.getContext());
                if (!"COMPLETED".equalsIgnoreCase(status)) {
                    mTrangThaiCongViecPresenter.capNhatCongViec(congViec);
                }
            }
        });

        // A null sender leaves the name, position, phone and email empty instead of keeping the
        // previous row's values.
        holder.mUserName.setText(sender == null ? "" : sender.getUserFullName());
        holder.mUserDescriptionTv.setText(sender == null ? "" : sender.getUserPosition());

        // Phan dui lieu cong viec
        holder.mCongViecDescriptionTv.setText(congViec.getJobContents());
        holder.mNgayKetThucDuKienTv.setText(congViec.getEndTime());
        holder.mNgayGiaoTv.setText(congViec.getStartTime());

        holder.mContactActionView.setUserPhone(sender == null ? "" : sender.getUserPhone());
        holder.mContactActionView.setUserEmail(sender == null ? "" : sender.getUserEmail());

        // Phan nguoi xu ly
        holder.mNguoiXuLyTv.setText(congViec.getGiaiTrinhName());

        // Phan action
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyBoard(holder.itemView.getContext());
                // The whole row opens the details of this job; each nested child row opens its own
                // child job instead.
                mTrangThaiCongViecPresenter.goToJobDetails(congViec);
            }
        });
        // Listeners are replaced on every bind so a recycled holder always acts on the job it
        // currently shows.
        holder.mContactActionView.setContactCallListener(new ContactActionView.OnContactCallListener() {
            @Override
            public void onContactCall(String phoneNumber) {
                mTrangThaiCongViecPresenter.callPhone(phoneNumber);
            }

            @Override
            public void onMessageSend(String phoneNumber) {
                mTrangThaiCongViecPresenter.sendMessage(phoneNumber);
            }
        });
        holder.mPheduyetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.hideKeyBoard(holder.itemView.getContext());
                mTrangThaiCongViecPresenter.pheduyet(congViec);
            }
        });
        holder.mCreateWOTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.hideKeyBoard(holder.itemView.getContext());
                mTrangThaiCongViecPresenter.createWO(congViec);
            }
        });

        // Fills the separate NguoiGiao and NguoiNhan groups straight from the job, independent of
        // the assign type that chose the sender row above.
        bindUserData(holder, congViec.getNguoiGiao(), congViec.getNguoiNhan());
        // From here the edit icon, approve and create-WO views are decided again from scratch:
        // approve shows only for OWNER with COMPLETED, and create-WO only for a non-OWNER with an
        // unfinished job. For example, a non-OWNER row with IN_PROGRESS ends with the edit icon
        // visible and enabled, create-WO visible and approve gone.
        holder.mPheduyetTv.setVisibility(View.GONE);
        // Uses the same validity guard as the switch, so a null or unknown status counts as
        // unfinished and gets the edit icon.
        boolean isFinished = status != null && EnumUtils.isValidEnum(JobStatus.class, status)
                && (JobStatus.valueOf(status).equals(JobStatus.CLOSED) || JobStatus.valueOf(status).equals(JobStatus.COMPLETED));
        if (isFinished) {
            holder.mEditTrangThaiCongViecIv.setEnabled(false);
            holder.mEditTrangThaiCongViecIv.setVisibility(View.GONE);
            holder.mCreateWOTv.setVisibility(View.GONE);
            if (mScreenState.getAssignType() == Constants.AssignType.OWNER && JobStatus.valueOf(status).equals(JobStatus.COMPLETED)) {
                holder.mPheduyetTv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mEditTrangThaiCongViecIv.setEnabled(true);
            holder.mEditTrangThaiCongViecIv.setVisibility(View.VISIBLE);

            if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
                holder.mCreateWOTv.setVisibility(View.GONE);
            } else {
                holder.mCreateWOTv.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty child list hides the nested section; otherwise a fresh
        // CongViecConAdapter and vertical setup are applied on each bind.
        if (null != congViec.getListCongViecCon() && congViec.getListCongViecCon().size() > 0) {
            holder.viewCongViecCon.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.recyclerCongViecCon);
            holder.recyclerCongViecCon.setAdapter(new CongViecConAdapter(congViec.getListCongViecCon(), new CongViecConAdapter.OnItemClick() {
                @Override
                public void onItemCongViecConClick(int position) {
                    // Reads the child list at click time, so a position beyond its current size is
                    // ignored rather than throwing.
                    if (null != congViec.getListCongViecCon() && congViec.getListCongViecCon().size() > position) {
                        CongViec congViecCon = congViec.getListCongViecCon().get(position);
                        mTrangThaiCongViecPresenter.goToJobDetails(congViecCon);
                    }
                }
            }, 0));
        } else {
            holder.viewCongViecCon.setVisibility(View.GONE);
        }
    }

    /**
     * A null user hides that whole group. Otherwise its text, contact data and a contact listener
     * that forwards to the presenter are set, the same way as for the main contact row.
     */
    private void bindUserData(TrangThaiCongViecVH holder, final UserDTO giaoUser, final UserDTO nhanUser) {
        // nguoi giao view
        if (giaoUser == null) {
            holder.mNguoiGiaoGroup.setVisibility(View.GONE);
        } else {
            holder.mNguoiGiaoGroup.setVisibility(View.VISIBLE);
            holder.mNguoiGiaoTv.setText(giaoUser.getUserFullName());
            holder.mNguoiGiaoDesTv.setText(giaoUser.getUserPosition());
            holder.mNguoiGiaoAv.setUserPhone(giaoUser.getUserPhone());
            holder.mNguoiGiaoAv.setUserEmail(giaoUser.getUserEmail());
            holder.mNguoiGiaoAv.setContactCallListener(new ContactActionView.OnContactCallListener() {
                @Override
                public void onContactCall(String phoneNumber) {
                    mTrangThaiCongViecPresenter.callPhone(phoneNumber);
                }

                @Override
                public void onMessageSend(String phoneNumber) {
                    mTrangThaiCongViecPresenter.sendMessage(phoneNumber);
                }
            });
        }

        // nguoi nhan view
        if (nhanUser == null) {
            holder.mNguoiNhanGroup.setVisibility(View.GONE);
        } else {
            holder.mNguoiNhanGroup.setVisibility(View.VISIBLE);
            holder.mNguoiNhanNameTv.setText(nhanUser.getUserFullName());
            holder.mNguoiNhanDesTv.setText(nhanUser.getUserPosition());
            holder.mNguoiNhanAv.setUserPhone(nhanUser.getUserPhone());
            holder.mNguoiNhanAv.setUserEmail(nhanUser.getUserEmail());
            holder.mNguoiNhanAv.setContactCallListener(new ContactActionView.OnContactCallListener() {
                @Override
                public void onContactCall(String phoneNumber) {
                    mTrangThaiCongViecPresenter.callPhone(phoneNumber);
                }

                @Override
                public void onMessageSend(String phoneNumber) {
                    mTrangThaiCongViecPresenter.sendMessage(phoneNumber);
                }
            });
        }
    }

    /**
     * Returns the adapter's live list, the one passed to the constructor; changes made through it
     * show only after a notify call.
     */
    public ArrayList<CongViec> getCongViecArrayList() {
        return mCongViecArrayList;
    }

    @Override
    public int getItemCount() {
        return mCongViecArrayList.size();
    }

    /**
     * Appends after the existing rows and refreshes every row with notifyDataSetChanged rather
     * than an insert range. congViecList must not be null, since addAll dereferences it.
     */
    public void loadMore(ArrayList<CongViec> congViecList) {
        mCongViecArrayList.addAll(congViecList);
        notifyDataSetChanged();
    }

    /**
     * Clears first and then copies, so passing the list returned by getCongViecArrayList leaves
     * the adapter empty; any other list is copied into the shared one.
     */
    public void setListCongViec(ArrayList<CongViec> congViecList) {
        mCongViecArrayList.clear();
        mCongViecArrayList.addAll(congViecList);
        notifyDataSetChanged();
    }

    /**
     * Fields are package-private so the ViewBinder in this package can assign them when the
     * constructor calls ButterKnife.bind.
     */
    class TrangThaiCongViecVH extends RecyclerView.ViewHolder {
        @Bind(R.id.user_name_tv)
        TextView mUserName;
        @Bind(R.id.quanlycongviec_user_des_tv)
        TextView mUserDescriptionTv;
        @Bind(R.id.quanlycongviec_description_tv)
        TextView mCongViecDescriptionTv;
        @Bind(R.id.ngayketthucdukien_tv)
        TextView mNgayKetThucDuKienTv;
        @Bind(R.id.quanlycongviec_contact_action_view)
        ContactActionView mContactActionView;
        @Bind(R.id.edit_trangthaicongviec_iv)
        ImageView mEditTrangThaiCongViecIv;
        @Bind(R.id.trangthaicongviec_hoanthanh_infor_ll)
        LinearLayout mTrangThaiCongViecHoanThanhLl;
        @Bind(R.id.assign_type_tv)
        TextView mAssignTypeTv;
        @Bind(R.id.ngay_giao_tv)
        TextView mNgayGiaoTv;
        @Bind(R.id.noidunggiaitrinh_tv)
        TextView mNoiDungGiaiTrinhTv;
        @Bind(R.id.ngayketthucthucte_tv)
        TextView mNgayKetThucThucTeTv;
        @Bind(R.id.ngayketthucthucte_label_tv)
        TextView mNgayKetThucThucTeLabelTv;
        @Bind(R.id.trangthaicongviec_hoanthanh_rl)
        RelativeLayout mTrangThaiCongViecHoanThanhContainerRl;
        @Bind(R.id.nguoi_xu_ly_tv)
        TextView mNguoiXuLyTv;
        @Bind(R.id.nguoi_xu_ly_container_ll)
        LinearLayout mNguoiXuLyContainerLl;
        @Bind(R.id.item_quan_ly_cong_viec_phe_duyet_tv)
        TextView mPheduyetTv;
        @Bind(R.id.item_quan_ly_cong_viec_create_wo_tv)
        TextView mCreateWOTv;
        @Bind(R.id.jobcode_label_tv)
        TextView mJobCodeLabelTv;
        @Bind(R.id.jobcode_tv)
        TextView mJobcodeTv;
        @Bind(R.id.lydogiaitrinh_tv)
        TextView mLydoGiaitrinhTv;
        @Bind(R.id.giaiphapgiaitrinh_tv)
        TextView mGiaiphapGiaitrinhTv;
        @Bind(R.id.ghichugiaitrinh_tv)
        TextView mGhichuGiaitrinhTv;
        @Bind(R.id.lydolabel_tv)
        TextView mLydoLabelTv;
        @Bind(R.id.giaiphaplabel_tv)
        TextView mGiaiphapLabelTv;
        @Bind(R.id.ghichulabel_tv)
        TextView mGhichuLabelTv;
        @Bind(R.id.quanlycongviec_nguoi_giao_action_view)
        ContactActionView mNguoiGiaoAv;
        @Bind(R.id.quanlycongviec_nguoi_nhan_action_view)
        ContactActionView mNguoiNhanAv;
        @Bind(R.id.user_nguoi_nhan_name_tv)
        TextView mNguoiNhanNameTv;
        @Bind(R.id.user_nguoi_giao_name_tv)
        TextView mNguoiGiaoTv;
        @Bind(R.id.quanlycongviec_nguoi_giao_des_tv)
        TextView mNguoiGiaoDesTv;
        @Bind(R.id.quanlycongviec_nguoi_nhan_des_tv)
        TextView mNguoiNhanDesTv;
        @Bind(R.id.quanlycongviec_nguoi_giao_group)
        View mNguoiGiaoGroup;
        @Bind(R.id.quanlycongviec_nguoi_nhan_group)
        View mNguoiNhanGroup;
        @Bind(R.id.layout_ds_congviec_con)
        View viewCongViecCon;
        @Bind(R.id.recycler_list_congviec_con)
        RecyclerView recyclerCongViecCon;

        // an/hien item bang cach doi kich thuoc layout params
        public void setVisibility(boolean visible) {
            // The cast holds because the row was inflated against the RecyclerView. Zero width and
            // height make a hidden row take no space in the list; WRAP_CONTENT height with
            // MATCH_PARENT width restores it.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Setting the params back requests a new layout, so the changed size takes effect.
            itemView.setLayoutParams(param);
        }
        TrangThaiCongViecVH(View itemView) {
            super(itemView);
            // Must run before any bind reads the fields, which is why it sits in the constructor
            // that onCreateViewHolder uses.
            ButterKnife.bind(this, itemView);
        }
    }
}
