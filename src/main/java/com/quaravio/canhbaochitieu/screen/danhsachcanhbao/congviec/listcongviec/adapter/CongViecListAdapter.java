/*
 * Shows a list of CongViec jobs as RecyclerView cards, each with its people, dates, explanation
 * fields and an optional list of sub-jobs. onBindViewHolder reads the screen's assign type from
 * ScreenState to choose the header person and whether approval is offered. It reads the job's
 * status string to decide which sections appear and whether the edit icon is enabled. Edit, call,
 * message, approve and sub-job taps are passed to CongViecListPresenter, and the assign tap goes
 * to an optional GiaoViecListener. setListCongViec replaces the list and loadMore appends to it,
 * and both redraw every row.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.adapter;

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
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.CongViecListPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.CongViecConAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.ContactActionView;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class CongViecListAdapter extends RecyclerView.Adapter<CongViecListAdapter.CongViecVH> {
  private Context mContext;
  /**
   * Holds the very list given to the constructor, not a copy, so setListCongViec and loadMore also
   * change the caller's list.
   */
  private List<CongViec> mCongViecArrayList;
  private CongViecListPresenter mCongViecListPresenter;
  /**
   * Only getAssignType is read from this. OWNER versus any other value switches the header label,
   * the header person and the approve button.
   */
  private ScreenState mScreenStateAdapter;
  /**
   * Optional. While it is null, tapping the assign text only hides the keyboard.
   */
  private GiaoViecListener mGiaoViecListener;

  /**
   * congViecArrayList may be null. getItemCount then reports 0, and setListCongViec creates a new
   * list.
   */
  public CongViecListAdapter(Context context, List<CongViec> congViecArrayList,
                             CongViecListPresenter congViecListPresenter, ScreenState screenState) {
    mContext = context;
    mCongViecArrayList = congViecArrayList;
    mCongViecListPresenter = congViecListPresenter;
    mScreenStateAdapter = screenState;
  }

  @Override
  public CongViecVH onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing parent
    // still lets the row's layout parameters take effect.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanlycongviec,
            parent, false);
    return new CongViecVH(view);
  }

  @Override
  public void onBindViewHolder(final CongViecVH workHolder, int position) {
    // Holders are reused between rows, so a visibility or enabled state set in only one branch
    // below carries over to the next job bound to this holder unless a later step resets it.
    final CongViec congViec = mCongViecArrayList.get(position);

    // For OWNER the header labels the person as receiver. Otherwise it labels them as giver, which
    // matches the person chosen for userWork further down.
    if (mScreenStateAdapter.getAssignType() == Constants.AssignType.OWNER) {
      workHolder.mAssignTypeTv.setText(mContext.getString(R.string.nguoi_nhan));
    } else {
      workHolder.mAssignTypeTv.setText(mContext.getString(R.string.nguoi_giao));
    }

    ViewUtils.tintBlueStyle(workHolder.mEditTrangThaiCongViecIv);
    // binding use to check type of Job and Relate to view and functionality
    final String status = congViec.getStatus();
    // Reset before the status switch, which hides it for COMPLETED and CLOSED. Its final
    // visibility is set by the getAssignJobHidden check further down.
    workHolder.mGiaoViecTv.setVisibility(View.VISIBLE);

    workHolder.mPheduyetTv.setVisibility(View.GONE);

    // isValidEnum is checked first because JobStatus.valueOf throws IllegalArgumentException for a
    // name it does not know. The match is case-sensitive, so a null, lower-case or unknown status
    // skips this whole block.
    if (status != null && EnumUtils.isValidEnum(JobStatus.class, status)) {
      switch (JobStatus.valueOf(status)) {
        // A NEW job has no explanation yet, so the completion info, the handler row and the reason
        // and solution fields are hidden. The edit icon stays usable.
        case NEW:
          workHolder.mEditTrangThaiCongViecIv.setEnabled(true);
          workHolder.mTrangThaiCongViecHoanThanhLl.setVisibility(View.GONE);
          workHolder.mNguoiXuLyContainerLl.setVisibility(View.GONE);
          workHolder.mLydoGiaitrinhTv.setVisibility(View.GONE);
          workHolder.mGiaiphapGiaitrinhTv.setVisibility(View.GONE);
          workHolder.mLydoLabelTv.setVisibility(View.GONE);
          workHolder.mGiaiphapLabelTv.setVisibility(View.GONE);
          break;
        case IN_PROGRESS:
          workHolder.mEditTrangThaiCongViecIv.setEnabled(true);
          workHolder.mTrangThaiCongViecHoanThanhContainerRl.setVisibility(View.GONE);
          break;
        // For COMPLETED, the actual-end label becomes the update-time caption and editing is
        // disabled. The approve button's final state is decided again after the switch.
        case COMPLETED:
          if (mScreenStateAdapter.getAssignType() == Constants.AssignType.OWNER) {
            workHolder.mPheduyetTv.setVisibility(View.VISIBLE);
          }
          workHolder.mNgayKetThucThucTeLabelTv.setText(mContext.getString(R.string.thoi_gian_cap_nhat));
          workHolder.mEditTrangThaiCongViecIv.setEnabled(false);
          workHolder.mTrangThaiCongViecHoanThanhContainerRl.setVisibility(View.GONE);
          workHolder.mGiaoViecTv.setVisibility(View.GONE);
          break;
        case CLOSED:
          workHolder.mNgayKetThucThucTeLabelTv.setText(mContext.getString(R.string.thoi_gian_hoan_thanh_title));
          workHolder.mEditTrangThaiCongViecIv.setEnabled(false);
          workHolder.mTrangThaiCongViecHoanThanhContainerRl.setVisibility(View.GONE);
          workHolder.mGiaoViecTv.setVisibility(View.GONE);
          break;
      }

      // Each known status other than NEW shows the explanation block and fills in its content and
      // update time. Running after the switch, this undoes the hiding that a NEW row may have left
      // on a reused holder.
      if (!JobStatus.valueOf(status).equals(JobStatus.NEW)) {
        workHolder.mNguoiXuLyContainerLl.setVisibility(View.GONE);
        workHolder.mTrangThaiCongViecHoanThanhLl.setVisibility(View.VISIBLE);
        workHolder.mLydoGiaitrinhTv.setVisibility(View.VISIBLE);
        workHolder.mGiaiphapGiaitrinhTv.setVisibility(View.VISIBLE);
        workHolder.mLydoLabelTv.setVisibility(View.VISIBLE);
        workHolder.mGiaiphapLabelTv.setVisibility(View.VISIBLE);
        workHolder.mNoiDungGiaiTrinhTv.setText(congViec.getJobContentsUpdate());
        workHolder.mNgayKetThucThucTeTv.setText(congViec.getUpdateTime());
      }
    }

    // A null, empty or whitespace-only code shows as empty text. For example "  " gives "", while
    // " A1 " is shown as it is, untrimmed.
    if (congViec.getJobCode() == null || congViec.getJobCode().trim().isEmpty()) {
      workHolder.mJobcodeTv.setText("");
    } else {
      workHolder.mJobcodeTv.setText(congViec.getJobCode());
    }

    workHolder.mLydoGiaitrinhTv.setText(StringUtils.checkNullString(congViec.getReason()));
    workHolder.mGiaiphapGiaitrinhTv.setText(StringUtils.checkNullString(congViec.getSolution()));
    workHolder.mGhichuGiaitrinhTv.setText(StringUtils.checkNullString(congViec.getNote()));

    final UserDTO userWork;
    // With OWNER the header shows the receiver, otherwise the giver. When that person is null, the
    // name, position and contact fields below are set to empty strings.
    if (mScreenStateAdapter.getAssignType() == Constants.AssignType.OWNER) {
      userWork = congViec.getNguoiNhan();
    } else {
      userWork = congViec.getNguoiGiao();
    }

    workHolder.mEditTrangThaiCongViecIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The check ignores case, so a COMPLETED job never reaches capNhatCongViec, even on a
        // reused holder whose icon was left enabled.
        if (!"COMPLETED".equalsIgnoreCase(status)) {
          mCongViecListPresenter.capNhatCongViec(congViec);
        }
      }
    });

    workHolder.mUserName.setText(userWork == null ? "" : userWork.getUserFullName());
    workHolder.mUserDescriptionTv.setText(userWork == null ? "" : userWork.getUserPosition());
    workHolder.mCongViecDescriptionTv.setText(congViec.getJobContents());
    workHolder.mNgayKetThucDuKienTv.setText(congViec.getEndTime());
    workHolder.mNgayGiaoTv.setText(congViec.getStartTime());
    workHolder.mContactActionView.setUserPhone(userWork == null ? "" : userWork.getUserPhone());
    workHolder.mContactActionView.setUserEmail(userWork == null ? "" : userWork.getUserEmail());
    workHolder.mNguoiXuLyTv.setText(congViec.getGiaiTrinhName());

    workHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

    workHolder.mContactActionView.setContactCallListener(new ContactActionView.OnContactCallListener() {
      @Override
      public void onContactCall(String phone) {
        mCongViecListPresenter.callPhoneWork(phone);
      }

      @Override
      public void onMessageSend(String email) {
        mCongViecListPresenter.sendMessageWork(email);
      }
    });

    // Approval sends the whole job object to the presenter. The button is only made visible for
    // OWNER with a COMPLETED status.
    workHolder.mPheduyetTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mCongViecListPresenter.pheduyetWork(congViec);
      }
    });

    //set visibility of mPheduyetTv
    workHolder.mPheduyetTv.setVisibility(View.GONE);

    // The giver and receiver sections are filled from the job itself, separately from the header
    // person picked by assign type.
    bindUserData(workHolder, congViec.getNguoiGiao(), congViec.getNguoiNhan());

    workHolder.mGiaoViecTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The keyboard is hidden before the listener runs, whether or not a listener is set.
        ViewUtils.hideKeyBoard(workHolder.itemView.getContext());
        if (mGiaoViecListener != null) {
          mGiaoViecListener.onGiaoViec(congViec);
        }
      }
    });

    //set visibility of Phê duyệt và giao việc
    workHolder.mPheduyetTv.setVisibility(View.GONE);
    // Only the owner approves, and only a COMPLETED job.
    if (mScreenStateAdapter.getAssignType() == Constants.AssignType.OWNER && JobStatus.COMPLETED.name().equals(status)) {
      workHolder.mPheduyetTv.setVisibility(View.VISIBLE);
    }
    // A null flag counts as not hidden, so the assign text and the edit icon are shown unless the
    // flag is exactly true. Because this runs last, it sets the assign text's final visibility for
    // every status.
    if (congViec.getAssignJobHidden() == null || !congViec.getAssignJobHidden()) {
      workHolder.mGiaoViecTv.setVisibility(View.VISIBLE);
      workHolder.mEditTrangThaiCongViecIv.setVisibility(View.VISIBLE);
    } else {
      workHolder.mGiaoViecTv.setVisibility(View.GONE);
      workHolder.mEditTrangThaiCongViecIv.setVisibility(View.GONE);
    }

    // set data for list công vieci con
    if (congViec.getListCongViecCon() != null && congViec.getListCongViecCon().size() > 0) {
      // The sub-job block appears only when the list has at least one item. Otherwise it is
      // hidden, so a reused holder does not keep showing the previous job's sub-jobs.
      workHolder.viewCongViecCon.setVisibility(View.VISIBLE);
      RecyclerUtils.setupVerticalRecyclerView(workHolder.itemView.getContext(), workHolder.recyclerCongViecCon);
      // A new child adapter is built on each bind, with the job's own sub-list. Its item taps
      // report positions in that sub-list.
      workHolder.recyclerCongViecCon.setAdapter(new CongViecConAdapter(congViec.getListCongViecCon(), new CongViecConAdapter.OnItemClick() {
        @Override
        public void onItemCongViecConClick(int position) {
          // The position is checked against the job's sub-list as it is now. A tap whose position
          // is out of range is ignored instead of throwing.
          if(congViec.getListCongViecCon() != null && congViec.getListCongViecCon().size() > position ){
            CongViec congViecCon = congViec.getListCongViecCon().get(position);
            mCongViecListPresenter.goToJobDetails(congViecCon);
          }
        }
      }, 0));
    } else {
      workHolder.viewCongViecCon.setVisibility(View.GONE);
    }
  }

  /**
   * Handles the giver and receiver independently. A null person hides the whole group, and a
   * non-null one makes it visible again, which matters on reused holders. Each contact view gets
   * its own listener that routes to the same presenter calls as the header's contact view.
   */
  private void bindUserData(CongViecVH holder, UserDTO nguoiGiao, UserDTO nguoiNhan) {
    if (nguoiGiao == null) {
      holder.mNguoiGiaoGroup.setVisibility(View.GONE);
    } else {
      holder.mNguoiGiaoGroup.setVisibility(View.VISIBLE);
      holder.mNguoiGiaoTv.setText(nguoiGiao.getUserFullName());
      holder.mNguoiGiaoDesTv.setText(nguoiGiao.getUserPosition());
      holder.mNguoiGiaoAv.setUserPhone(nguoiGiao.getUserPhone());
      holder.mNguoiGiaoAv.setUserEmail(nguoiGiao.getUserEmail());
      holder.mNguoiGiaoAv.setContactCallListener(new ContactActionView.OnContactCallListener() {
        @Override
        public void onContactCall(String phone) {
          mCongViecListPresenter.callPhoneWork(phone);
        }

        @Override
        public void onMessageSend(String email) {
          mCongViecListPresenter.sendMessageWork(email);
        }
      });
    }

    if (nguoiNhan == null) {
      holder.mNguoiNhanGroup.setVisibility(View.GONE);
    } else {
      holder.mNguoiNhanGroup.setVisibility(View.VISIBLE);
      holder.mNguoiNhanNameTv.setText(nguoiNhan.getUserFullName());
      holder.mNguoiNhanDesTv.setText(nguoiNhan.getUserPosition());
      holder.mNguoiNhanAv.setUserPhone(nguoiNhan.getUserPhone());
      holder.mNguoiNhanAv.setUserEmail(nguoiNhan.getUserEmail());
      holder.mNguoiNhanAv.setContactCallListener(new ContactActionView.OnContactCallListener() {
        @Override
        public void onContactCall(String phone) {
          mCongViecListPresenter.callPhoneWork(phone);
        }

        @Override
        public void onMessageSend(String email) {
          mCongViecListPresenter.sendMessageWork(email);
        }
      });
    }
  }

  /**
   * Returns the adapter's live list, so changes made through it show only after a notify call.
   */
  public List<CongViec> getCongViecArrayList() {
    return mCongViecArrayList;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the RecyclerView asks for no rows before setListCongViec has
    // run.
    return mCongViecArrayList == null ? 0 : mCongViecArrayList.size();
  }

  /**
   * Returns this so that setting the listener can be chained onto the constructor, e.g. new
   * CongViecListAdapter(...).setmGiaoViecListener(listener).
   */
  public CongViecListAdapter setmGiaoViecListener(GiaoViecListener mGiaoViecListener) {
    this.mGiaoViecListener = mGiaoViecListener;
    return this;
  }

  /**
   * Appends to the existing list and redraws all rows. The list must already be non-null, because
   * only setListCongViec creates one.
   */
  public void loadMore(List<CongViec> listCongViec) {
    mCongViecArrayList.addAll(listCongViec);
    notifyDataSetChanged();
  }

  /**
   * Fills the list in place: a missing list is created, an existing one is cleared. Either way the
   * new items are copied in and every row is redrawn.
   */
  public void setListCongViec(List<CongViec> listCongViecs) {
    if (mCongViecArrayList == null) {
      mCongViecArrayList = new ArrayList<>();
    } else {
      mCongViecArrayList.clear();
    }
    mCongViecArrayList.addAll(listCongViecs);
    notifyDataSetChanged();
  }

  /**
   * Receives the job whose assign text was tapped. It is set through setmGiaoViecListener.
   */
  public interface GiaoViecListener {
    void onGiaoViec(CongViec congViec);
  }

  /**
   * Holds the views of one row. The fields are left package-visible so that ButterKnife can assign
   * them directly, and all of them are filled during construction.
   */
  class CongViecVH extends RecyclerView.ViewHolder {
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
    @Bind(R.id.noidunggiaitrinh_tv)
    TextView mNoiDungGiaiTrinhTv;
    @Bind(R.id.ngayketthucthucte_tv)
    TextView mNgayKetThucThucTeTv;
    @Bind(R.id.ngay_giao_tv)
    TextView mNgayGiaoTv;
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
    @Bind(R.id.item_quan_ly_cong_viec_create_wo_tv)
    TextView mGiaoViecTv;
    @Bind(R.id.lydolabel_tv)
    TextView mLydoLabelTv;
    @Bind(R.id.giaiphaplabel_tv)
    TextView mGiaiphapLabelTv;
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

    CongViecVH(View itemView) {
      super(itemView);
      // Binding in the constructor means every field is set before onBindViewHolder first uses
      // this holder. A missing view id fails here, when the row is created.
      ButterKnife.bind(this, itemView);
    }
  }
}
