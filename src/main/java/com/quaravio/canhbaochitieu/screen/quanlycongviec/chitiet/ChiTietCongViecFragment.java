/*
 * Shows the details of one job and its linked alarm, and passes user actions on to the presenter.
 * The presenter pushes a CongViec in through updateInforJob. updateData then fills in the assigner
 * and receiver, the dates, the alarm, the contents, the reason, solution and note, and the
 * child-job list. It calls updateStatusJob, which styles the status label and decides whether the
 * approve and create-work-order buttons show. That choice depends on the job status, on the assign
 * type in the presenter's screen state and on whether the job has a parent. Click handlers only
 * delegate to the presenter, and both contact views report call or SMS requests through one shared
 * listener that opens a dialog.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.Constants;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CTextView;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.CongViecConAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.ContactActionView;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import org.apache.commons.lang3.EnumUtils;

/**
 * The bound fields below are package-private so the generated binder can assign them; they are
 * valid only between bind and unbind.
 */
public class ChiTietCongViecFragment extends ViewFragment<ChiTietCongViecContract.Presenter> implements ChiTietCongViecContract.View {

    @Bind(R.id.chi_tiet_cv_loai_canh_bao_tv)
    TextView mLoaiCanhBaoTv;

    @Bind(R.id.chi_tiet_cv_nguoi_giao_tv)
    TextView mNguoiGiaoTv;

    @Bind(R.id.chi_tiet_cv_nguoi_giao_contact_action_view)
    ContactActionView mNguoiGiaoContactActionView;

    @Bind(R.id.chi_tiet_cv_nguoi_nhan_tv)
    TextView mNguoiNhanTv;

    @Bind(R.id.chi_tiet_cv_nguoi_nhan_contact_action_view)
    ContactActionView mNguoiNhanContactActionView;

    @Bind(R.id.chi_tiet_cv_trang_thai_tv)
    CTextView mTrangThaiTv;

    @Bind(R.id.chi_tiet_cv_don_vi_nguoi_giao_tv)
    TextView mDonviNguoiGiaoTv;

    @Bind(R.id.chi_tiet_cv_don_vi_nguoi_nhan_tv)
    TextView mDonviNguoiNhanTv;

    @Bind(R.id.chi_tiet_cv_ngay_tao_tv)
    TextView mNgayTaoTv;

    @Bind(R.id.chi_tiet_cv_ngay_ket_thuc_du_kien_tv)
    TextView mNgayKetThucDuKienTv;

    @Bind(R.id.chi_tiet_cv_canh_bao_tv)
    CTextView mCanhBaoTv;

    @Bind(R.id.chi_tiet_cv_noi_dung_canh_bao_tv)
    CTextView mNoiDungCanhBaoTv;

    @Bind(R.id.chi_tiet_cv_noi_dung_cv_tv)
    TextView mNoiDungCongViecTv;

    @Bind(R.id.chi_tiet_cv_noi_dung_cv_ll)
    LinearLayout mChitietCvNoiDungLl;

    @Bind(R.id.chi_tiet_cv_noi_dung_gt_ll)
    LinearLayout mNoiDungGtLl;

    @Bind(R.id.chi_tiet_cv_thoigian_cngt_ll)
    LinearLayout mThoiGianCngtLl;

    @Bind(R.id.chi_tiet_cv_thoigian_cngt_tv)
    TextView mThoiGianCngtTv;

    @Bind(R.id.chi_tiet_cv_thoigian_cngt_time_tv)
    TextView mThoiGianCngtTimeTv;

    @Bind(R.id.nguoi_xu_ly_tv)
    TextView mNguoiXuLyTv;

    @Bind(R.id.item_quan_ly_cong_viec_phe_duyet_tv)
    TextView mPheduyetTv;

    @Bind(R.id.lydo_layout)
    View mLydoLayout;

    @Bind(R.id.giaiphap_layout)
    View mGiaiphapLayout;

    @Bind(R.id.note_layout)
    View mNoteLayout;

    @Bind(R.id.chi_tiet_cv_ly_do_cv_tv)
    TextView mLydoCvTv;

    @Bind(R.id.chi_tiet_cv_giai_phap_cv_tv)
    TextView mGiaiphapCvTv;

    @Bind(R.id.item_quan_ly_cong_viec_create_wo_tv)
    TextView mGiaoViecTv;

    @Bind(R.id.chi_tiet_cv_note_cv_tv)
    TextView mNoteTv;

    @Bind(R.id.jobcode_label_tv)
    TextView mJobCodeLabelTv;

    @Bind(R.id.jobcode_tv)
    TextView mJobcodeTv;

    @Bind(R.id.recycler_list_congviec_con)
    RecyclerView recyclerCongViecCon;

    @Bind(R.id.layout_ds_congviec_con)
    View viewCongViecCon;

    /**
     * Holds the number from the most recent call request made through either contact view.
     */
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chitiet_cong_viec;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        mNguoiGiaoContactActionView.setContactCallListener(mOnContactCallListener);
        mNguoiNhanContactActionView.setContactCallListener(mOnContactCallListener);
    }

    /**
     * This is a field initializer, so it runs at construction, before initLayout, which means the
     * listener is never null when it is handed to the contact views.
     */
    private ContactActionView.OnContactCallListener mOnContactCallListener = new ContactActionView.OnContactCallListener() {
        @Override
        public void onContactCall(final String phone) {
            mPhone = phone;
            ViewUtils.showDialogCall(getViewContext(), phone);
        }

        @Override
        public void onMessageSend(String phone) {
            ViewUtils.showDialogSMS(getViewContext(),phone);
        }

    };

    @OnClick(R.id.item_quan_ly_cong_viec_phe_duyet_tv)
    void onClickPheDuyet() {
        mPresenter.pheduyet();
    }

    @OnClick(R.id.item_quan_ly_cong_viec_create_wo_tv)
    void onClickCreateWO() {
        mPresenter.createWO();
    }

    /**
     * Returns without touching any view when congViec is null, so the screen keeps showing the
     * previous job. The logged-in user is read first and is used to hide contact actions for
     * oneself.
     */
    void updateData(final CongViec congViec) {
        final UserDTO userHeader = PrefWrapper.getUser(getViewContext());
        if (congViec == null) {
            return;
        }
        final UserDTO nguoiGiao = congViec.getNguoiGiao();
        final UserDTO nguoiNhan = congViec.getNguoiNhan();
        final CanhBao canhBao = congViec.getCanhBao();

        if (nguoiGiao != null) {
            mNguoiGiaoTv.setText(nguoiGiao.getUserFullName());
            mDonviNguoiGiaoTv.setText(nguoiGiao.getUserPosition());
            // The user-name match ignores case, so "abc" and "ABC" both hide the actions. If the
            // logged-in user or their name is null, the actions stay visible.
            if (userHeader != null && userHeader.getmUserName() != null && userHeader.getmUserName().equalsIgnoreCase(nguoiGiao.getmUserName())) {
                mNguoiGiaoContactActionView.setVisibility(View.GONE);
            } else {
                mNguoiGiaoContactActionView.setVisibility(View.VISIBLE);
                mNguoiGiaoContactActionView.setUserEmail(nguoiGiao.getmUserEmail());
                mNguoiGiaoContactActionView.setUserPhone(nguoiGiao.getmUserPhone());
            }
        } else {
            mNguoiGiaoContactActionView.setUserEmail(null);
            mNguoiGiaoContactActionView.setUserPhone(null);
        }


        if (nguoiNhan != null) {
            mDonviNguoiNhanTv.setText(nguoiNhan.getUserPosition());
            mNguoiNhanTv.setText(nguoiNhan.getUserFullName());
            if (userHeader != null && userHeader.getmUserName() != null && userHeader.getmUserName().equalsIgnoreCase(nguoiNhan.getmUserName())) {
                mNguoiNhanContactActionView.setVisibility(View.GONE);
            } else {
                mNguoiNhanContactActionView.setVisibility(View.VISIBLE);
                mNguoiNhanContactActionView.setUserEmail(nguoiNhan.getmUserEmail());
                mNguoiNhanContactActionView.setUserPhone(nguoiNhan.getmUserPhone());
            }
        } else {
            mNguoiNhanContactActionView.setUserEmail(null);
            mNguoiNhanContactActionView.setUserPhone(null);
        }
        mNgayTaoTv.setText(congViec.getStartTime());
        // A null end time leaves the previous text in place instead of clearing it.
        if (congViec.getEndTime() != null) {
            mNgayKetThucDuKienTv.setText(congViec.getEndTime());
        }
        if (null != canhBao) {
            mCanhBaoTv.setVisibility(View.VISIBLE);
            mCanhBaoTv.setText(canhBao.getGroupName());
            if (canhBao.getAlarmGroup() != null) {
                mLoaiCanhBaoTv.setVisibility(View.VISIBLE);
                // Two known group keys map to localized labels, and any other value is shown as
                // given. For example, "PLANNING_ALARM" shows the plan-warning string, while
                // "OTHER" shows "OTHER".
                switch (canhBao.getAlarmGroup()) {
                    case "BUSINESS_ALARM":
                        mLoaiCanhBaoTv.setText(getContext().getString(R.string.txt_manager_warning));
                        break;
                    case "PLANNING_ALARM":
                        mLoaiCanhBaoTv.setText(getContext().getString(R.string.txt_plan_warning));
                        break;
                    default:
                        mLoaiCanhBaoTv.setText(canhBao.getAlarmGroup());
                }
            } else {
                mLoaiCanhBaoTv.setVisibility(View.GONE);
            }
            mNoiDungCanhBaoTv.setVisibility(View.VISIBLE);
            mNoiDungCanhBaoTv.setText(canhBao.getAlarmMsg());
        } else {
            mCanhBaoTv.setVisibility(View.GONE);
            mNoiDungCanhBaoTv.setVisibility(View.GONE);
        }

        // Only null hides the contents block; an empty string still shows an empty block.
        if (congViec.getJobContents() != null) {
            mNoiDungCongViecTv.setText(congViec.getJobContents());
            mChitietCvNoiDungLl.setVisibility(View.VISIBLE);
        } else {
            mChitietCvNoiDungLl.setVisibility(View.GONE);
        }

        // The raw status is set first, and updateStatusJob replaces it with a localized label only
        // for recognized statuses, so an unknown status stays visible as raw text.
        mTrangThaiTv.setText(congViec.getStatus());
        updateStatusJob(congViec.getStatus(), congViec);
        // The alarm-level icon is updated only when an alarm exists, so a job without one keeps
        // whatever icon was set before.
        if (congViec.getCanhBao() != null) {
            updateCanhBaoStatus(congViec.getCanhBao().getAlarmLevel());
        }
        mNguoiXuLyTv.setText(congViec.getGiaiTrinhName());
        // These checks run after updateStatusJob and decide the final visibility of the reason and
        // solution rows. For a NEW job with reason "abc", updateStatusJob hides the row and this
        // branch shows it again. A reason of only spaces hides the row.
        if (null == congViec.getReason() || congViec.getReason().trim().isEmpty()) {
            mLydoLayout.setVisibility(View.GONE);
        } else {
            mLydoLayout.setVisibility(View.VISIBLE);
            mLydoCvTv.setText(congViec.getReason() == null ? "" : congViec.getReason());
        }

        if (null == congViec.getSolution() || congViec.getSolution().trim().isEmpty()) {
            mGiaiphapLayout.setVisibility(View.GONE);
        } else {
            mGiaiphapLayout.setVisibility(View.VISIBLE);
            mGiaiphapCvTv.setText(congViec.getSolution() == null ? "" : congViec.getSolution());
        }
        if (null == congViec.getNote() || congViec.getNote().trim().isEmpty()) {
            mNoteLayout.setVisibility(View.GONE);
        } else {
            mNoteLayout.setVisibility(View.VISIBLE);
            mNoteTv.setText(congViec.getNote() != null ? congViec.getNote() : "");
        }
        // A fresh adapter is built on every update, and the layout manager is set up again too. An
        // empty or null list hides the whole child section.
        if (congViec.getListCongViecCon() != null && congViec.getListCongViecCon().size() > 0) {
            viewCongViecCon.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerCongViecCon);
            recyclerCongViecCon.setAdapter(new CongViecConAdapter(congViec.getListCongViecCon(), new CongViecConAdapter.OnItemClick() {
                @Override
                public void onItemCongViecConClick(int position) {
                    // The list is read again from congViec at click time, and the position is
                    // checked against its size, so a stale position does not index past the end.
                    if (congViec.getListCongViecCon() != null && congViec.getListCongViecCon().size() > position) {
                        CongViec viec = congViec.getListCongViecCon().get(position);
                        mPresenter.goToJobDetails(viec);
                    }
                }
            }, 1));
        } else
            viewCongViecCon.setVisibility(View.GONE);

    }

    /**
     * Maps level "1" to "4" to the red, orange, yellow and blue warning icons. A null level is
     * turned into "" because switching on a null String throws NullPointerException. Any other
     * value leaves the drawable null, which clears the icon passed as the third argument.
     */
    private void updateCanhBaoStatus(String level) {
        Drawable drawable = null;
        switch (level == null ? "" : level) {
            case "1":
                //red
                drawable = getDrawable(R.drawable.ico_warning_red);
                break;
            case "2":
                //orange
                drawable = getDrawable(R.drawable.ico_warning_orange);
                break;
            case "3":
                // yellow
                drawable = getDrawable(R.drawable.ico_warning_yellow);

                break;
            case "4":
                //blue
                drawable = getDrawable(R.drawable.ico_warning_blue);

                break;
            default:
                break;
        }
        mCanhBaoTv.setDrawables(null, null, drawable, null);
    }

    /**
     * Resolves the drawable against the view context, while updateStatusJob uses getContext for
     * its own icon.
     */
    private Drawable getDrawable(int drawableID) {
        return ContextCompat.getDrawable(getViewContext(), drawableID);
    }

    @OnClick(R.id.chi_tiet_cv_trang_thai_tv)
    void updateTrangThai() {
        mPresenter.updateTrangThai();
    }

    @Override
    public void updateStatusJob(final String status, final CongViec congViec) {
        if (status == null || !EnumUtils.isValidEnum(JobStatus.class, status)) return;
        mPheduyetTv.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ico_edit_detail);
        mGiaoViecTv.setVisibility(View.VISIBLE);
        mLydoLayout.setVisibility(View.VISIBLE);
        mGiaiphapLayout.setVisibility(View.VISIBLE);

        // The switch has no default branch, so a constant without a case here keeps the defaults
        // set above.
        switch (JobStatus.valueOf(status)) {
            case NEW:
                mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.job_status_chua_xu_ly));
                mTrangThaiTv.setText(getContext().getString(R.string.job_status_chua_xu_ly));
                mTrangThaiTv.setEnabled(true);
                mTrangThaiTv.setDrawables(null, null, drawable, null);
                mNoiDungGtLl.setVisibility(View.GONE);
                mThoiGianCngtLl.setVisibility(View.GONE);
                mLydoLayout.setVisibility(View.GONE);
                mGiaiphapLayout.setVisibility(View.GONE);
                break;
            case IN_PROGRESS:
                mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.job_status_dang_xu_ly));
                mTrangThaiTv.setText(getContext().getString(R.string.job_status_dang_xu_ly));
                mTrangThaiTv.setEnabled(true);
                mTrangThaiTv.setDrawables(null, null, drawable, null);
                if (congViec.getJobContentsUpdate() != null) {
                    mNoiDungGtLl.setVisibility(View.VISIBLE);
                }
                if (congViec.getUpdateTime() != null) {
                    mThoiGianCngtLl.setVisibility(View.VISIBLE);
                    mThoiGianCngtTv.setText(R.string.thoi_gian_cap_nhat);
                    mThoiGianCngtTimeTv.setText(congViec.getUpdateTime());
                }
                break;
            case COMPLETED:
                if (mPresenter.getScreenState().getmJobStatus() == JobStatus.COMPLETED
                        && mPresenter.getScreenState().getAssignType() == Constants.AssignType.OWNER) {
                    mPheduyetTv.setVisibility(View.VISIBLE);
                }
                mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.job_status_hoan_thanh));
                mTrangThaiTv.setText(getContext().getString(R.string.job_status_hoan_thanh));
                mTrangThaiTv.setEnabled(true);
                mTrangThaiTv.setDrawables(null, null, null, null);
                if (congViec.getJobContentsUpdate() != null) {
                    mNoiDungGtLl.setVisibility(View.VISIBLE);
                }
                if (congViec.getUpdateTime() != null) {
                    mThoiGianCngtLl.setVisibility(View.VISIBLE);
                    mThoiGianCngtTv.setText(R.string.thoi_han_hoan_thanh);
                    mThoiGianCngtTimeTv.setText(congViec.getUpdateTime());
                }
                break;
            case CLOSED:
                mGiaoViecTv.setVisibility(View.GONE);
                mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.job_status_hoan_thanh));
                mTrangThaiTv.setText(getContext().getString(R.string.label_da_dong));
                mTrangThaiTv.setEnabled(true);
                mTrangThaiTv.setDrawables(null, null, null, null);
                if (congViec.getJobContentsUpdate() != null) {
                    mNoiDungGtLl.setVisibility(View.VISIBLE);
                }
                if (congViec.getUpdateTime() != null) {
                    mThoiGianCngtLl.setVisibility(View.VISIBLE);
                    mThoiGianCngtTv.setText(R.string.thoi_han_hoan_thanh);
                    mThoiGianCngtTimeTv.setText(congViec.getUpdateTime());
                }
                break;
        }
        // A blank or null job code clears the field, so the code from a previous job does not
        // linger.
        if (congViec.getJobCode() != null && !congViec.getJobCode().trim().isEmpty()) {
            mJobcodeTv.setText(congViec.getJobCode());
        } else {
            mJobcodeTv.setText("");
        }

        // Approve is hidden again here, so its final visibility depends only on the rule below and
        // not on the COMPLETED case above.
        mPheduyetTv.setVisibility(View.GONE);
        // For open statuses the label stays clickable, and create-work-order shows only for a
        // receiver, not the owner. For CLOSED or COMPLETED the label is disabled and
        // create-work-order is hidden. Approve then appears only for an OWNER on COMPLETED:
        // COMPLETED plus OWNER shows approve, while CLOSED plus OWNER shows nothing.
        if (!JobStatus.valueOf(status).equals(JobStatus.CLOSED) && !JobStatus.valueOf(status).equals(JobStatus.COMPLETED)) {
            mTrangThaiTv.setEnabled(true);
            if (mPresenter.getScreenState().getAssignType() == Constants.AssignType.OWNER) {
                //Người giao việc
                mGiaoViecTv.setVisibility(View.GONE);
            } else {
                //Người nhận việc
                mGiaoViecTv.setVisibility(View.VISIBLE);
            }

        } else {
            mTrangThaiTv.setEnabled(false);
            mGiaoViecTv.setVisibility(View.GONE);
            if (mPresenter.getScreenState().getAssignType() == Constants.AssignType.OWNER && JobStatus.valueOf(status).equals(JobStatus.COMPLETED)) {
                mPheduyetTv.setVisibility(View.VISIBLE);
            }
        }

        // A job with a non-empty parent job never shows create-work-order, whatever the status and
        // assign type.
        if (!StringUtils.isEmpty(congViec.getParentJob())) {
            mGiaoViecTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateInforJob(CongViec job) {
        updateData(job);
    }

    @OnClick(R.id.chi_tiet_canhbao_group_ll)
    void chiTietCanhBao() {
        mPresenter.chitietCanhBao();
    }

    @Override
    public void alarmNotFound() {
        DialogUtils.showAlert(getViewContext(),R.string.alarm_not_found);
    }

    /**
     * Returns a new fragment with no arguments each call; its data arrives later through
     * updateInforJob.
     */
    public static ChiTietCongViecFragment getInstance() {
        return new ChiTietCongViecFragment();
    }

    @OnClick(R.id.chi_tiet_cv_back_img)
    void back() {
        mPresenter.back();
    }

    /**
     * Returns true below API 23, when context or permissions is null, or when the array is empty.
     * Otherwise it returns false as soon as any permission is not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (mPresenter.isUpdated() && null != mPresenter.getRefreshWorkListWhenSuccess()) {
            mPresenter.getRefreshWorkListWhenSuccess().refreshWhenCreateWOSuccess();
        }
        super.onDestroy();
    }
}
