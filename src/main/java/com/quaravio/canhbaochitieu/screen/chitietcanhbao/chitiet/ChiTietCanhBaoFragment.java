/*
 * Renders the detail of one CanhBao and forwards user actions to the presenter. initLayout asks
 * the presenter to load the detail at once, and again on every swipe-to-refresh. The presenter
 * answers through showCanhBaoChiTiet, showListCongViec or hideRefresh. The alarm status value NEW,
 * IN_PROGRESS or CLOSED decides the status colour and label, whether the status row can be tapped,
 * the assign icon and which response rows appear. Click handlers read the presenter's current
 * CanhBao at tap time, so the presenter must hold one before the user can tap.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;

import static org.apache.commons.lang3.StringUtils.isNotEmpty;

public class ChiTietCanhBaoFragment extends ViewFragment<ChiTietCanhBaoContract.Presenter>
        implements ChiTietCanhBaoContract.View {
    /**
     * Every bound view is set by ChiTietCanhBaoFragment$$ViewBinder.bind and nulled by its unbind,
     * so they are usable only between the two.
     */
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.nhom_chi_tieu_tv)
    TextView mNhomChiTieuTv;
    @Bind(R.id.muc_do_canh_bao_img)
    ImageView mMucDoImg;
    @Bind(R.id.loai_canh_bao_tv)
    TextView mLoaiCanhBaoTv;
    @Bind(R.id.noi_dung_tv)
    TextView mNoiDungTv;
    @Bind(R.id.start_time_tv)
    TextView mStartTimeTv;
    /**
     * These three rows show the response content, time and person; only the NEW status hides them,
     * while IN_PROGRESS and CLOSED only ever make them visible.
     */
    @Bind(R.id.noi_dung_gt_ll)
    LinearLayout mNoiDungGtLl;
    @Bind(R.id.noi_dung_gt_tv)
    TextView mNoiDungGtTv;
    @Bind(R.id.noi_dung_gt_nd_tv)
    TextView mNoiDungGtNdTv;
    @Bind(R.id.thoi_gian_gt_ll)
    LinearLayout mThoiGianGtLl;
    @Bind(R.id.thoi_gian_gt_tv)
    TextView mThoiGianGtTv;
    @Bind(R.id.thoi_gian_gt_time_tv)
    TextView mThoiGianGtTimeTv;
    @Bind(R.id.nguoi_gt_ll)
    LinearLayout mNguoiGtLl;
    @Bind(R.id.nguoi_gt_tv)
    TextView mNguoiGtTv;
    @Bind(R.id.nguoi_gt_name_tv)
    TextView mNguoiGtNameTv;
    @Bind(R.id.list_cong_viec_rcv)
    RecyclerView mListCongViecRcv;
    @Bind(R.id.giao_viec_img)
    ImageView mGiaoViecImg;
    @Bind(R.id.so_lieu_img)
    ImageView mSoLieuImg;
    @Bind(R.id.trang_thai_ll)
    LinearLayout mTrangThaiLl;
    @Bind(R.id.trang_thai_tv)
    TextView mTrangThaiTv;
    @Bind(R.id.edit_trang_thai)
    ImageView mEditImg;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    private String mPhone;

    @Override
    public void initLayout() {
        super.initLayout();
        // The first load starts as soon as the layout is ready; the refresh listener below repeats
        // the same call.
        mPresenter.getCanhBaoChiTiet();
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCanhBaoChiTiet();
            }
        });
        ViewUtils.tintBlueStyle(mGiaoViecImg);
        ViewUtils.tintBlueStyle(mSoLieuImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chi_tiet_canh_bao;
    }

    /**
     * No arguments are attached; the fragment gets its CanhBao only through the presenter.
     */
    public static ChiTietCanhBaoFragment getInstance() {
        return new ChiTietCanhBaoFragment();
    }

    @Override
    public void showCanhBaoChiTiet(final CanhBao cb) {
        // The spinner is stopped before any field is filled, so it ends for the first load and for
        // a refresh alike.
        mSwipeLayout.setRefreshing(false);
        mNhomChiTieuTv.setText(cb.getGroupName());
        // Levels "1" to "4" each pick one warning icon, e.g. "3" gives ic_yellow_warning; an empty
        // or unknown level leaves the image as it was.
        if (isNotEmpty(cb.getAlarmLevel())) {
            switch (cb.getAlarmLevel()) {
                case "1":
                    mMucDoImg.setImageResource(R.drawable.ic_warning_red);
                    break;
                case "2":
                    mMucDoImg.setImageResource(R.drawable.ic_warning_orange);
                    break;
                case "3":
                    mMucDoImg.setImageResource(R.drawable.ic_yellow_warning);
                    break;
                case "4":
                    mMucDoImg.setImageResource(R.drawable.ic_warning_blue);
                    break;
            }

        }
        // Only these two group codes set a label; any other value keeps the previous text.
        if (isNotEmpty(cb.getAlarmGroup())) {
            String result = cb.getAlarmGroup();
            switch (result) {
                case "BUSINESS_ALARM":
                    mLoaiCanhBaoTv.setText(R.string.txt_manager_warning);
                    break;
                case "PLANNING_ALARM":
                    mLoaiCanhBaoTv.setText(R.string.txt_plan_warning);
                    break;
            }
        }
        // An empty message keeps the earlier text instead of clearing it.
        if (isNotEmpty(cb.getAlarmMsg())) {
            mNoiDungTv.setText(cb.getAlarmMsg());
        }
        if (isNotEmpty(cb.getAlarmStatus())) {
            switch (cb.getAlarmStatus()) {
                // NEW makes the status row tappable with the edit icon shown and the active assign
                // icon, and hides all three response rows.
                case "NEW":
                    mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    mTrangThaiTv.setText(ViewUtils.getStringFromXml(R.string.label_chua_thuc_hien, getContext()));
                    mEditImg.setVisibility(android.view.View.VISIBLE);
                    mTrangThaiLl.setClickable(true);
                    mGiaoViecImg.setImageResource(R.drawable.ic_giaoviec_list);
                    mNguoiGtLl.setVisibility(android.view.View.GONE);
                    mThoiGianGtLl.setVisibility(android.view.View.GONE);
                    mNoiDungGtLl.setVisibility(android.view.View.GONE);
                    break;
                case "IN_PROGRESS":
                    mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.job_status_dang_xu_ly));
                    mTrangThaiTv.setText(ViewUtils.getStringFromXml(R.string.dang_xu_ly, getContext()));
                    mEditImg.setVisibility(android.view.View.VISIBLE);
                    mTrangThaiLl.setClickable(true);
                    mGiaoViecImg.setImageResource(R.drawable.ic_giaoviec_list);
                    // IN_PROGRESS shows each response row only when its field is non-empty, with
                    // "update" labels for content and time.
                    if (isNotEmpty(cb.getAlarmResponseMsg())) {
                        mNoiDungGtLl.setVisibility(android.view.View.VISIBLE);
                        mNoiDungGtTv.setText(ViewUtils.getStringFromXml(R.string.noi_dung_cap_nhat, getContext()));
                        mNoiDungGtNdTv.setText(cb.getAlarmResponseMsg());
                    }
                    if (isNotEmpty(cb.getAlarmUpdateTime())) {
                        mThoiGianGtLl.setVisibility(android.view.View.VISIBLE);
                        mThoiGianGtTv.setText(ViewUtils.getStringFromXml(R.string.thoi_gian_cap_nhat, getContext()));

                        // A value containing "/" counts as already formatted and is shown
                        // unchanged; any other value is treated as milliseconds text and passed to
                        // convertMilliSecondsToFormattedDate.
                        if (cb.getAlarmUpdateTime().contains("/"))
                            mThoiGianGtTimeTv.setText(cb.getAlarmUpdateTime());
                        else
                            mThoiGianGtTimeTv.setText(DateTimeUtils.convertMilliSecondsToFormattedDate(cb.getAlarmUpdateTime()));
                    }
                    if (isNotEmpty(cb.getGiaiTrinhName())) {
                        mNguoiGtLl.setVisibility(android.view.View.VISIBLE);
                        mNguoiGtTv.setText(ViewUtils.getStringFromXml(R.string.nguoi_cap_nhat, getContext()));
                        mNguoiGtNameTv.setText(cb.getGiaiTrinhName());
                    }
                    break;
                // CLOSED hides the edit icon, shows the dimmed assign icon, and labels the content
                // and time rows differently from IN_PROGRESS, while the person label stays the
                // same.
                case "CLOSED":
                    mTrangThaiTv.setTextColor(ContextCompat.getColor(getContext(), R.color.cb_blue));
                    mTrangThaiTv.setText(ViewUtils.getStringFromXml(R.string.hoan_thanh_example, getContext()));
                    mEditImg.setVisibility(android.view.View.GONE);
                    // This undoes the clickability that setOnClickListener gave the row in bind,
                    // so taps no longer reach updateTrangThai.
                    mTrangThaiLl.setClickable(false);
                    mGiaoViecImg.setImageResource(R.drawable.ic_giao_viec_list_blur);
                    if (isNotEmpty(cb.getAlarmResponseMsg())) {
                        mNoiDungGtLl.setVisibility(android.view.View.VISIBLE);
                        mNoiDungGtTv.setText(ViewUtils.getStringFromXml(R.string.noi_dung_giai_trinh, getContext()));
                        mNoiDungGtNdTv.setText(cb.getAlarmResponseMsg());
                    }
                    if (isNotEmpty(cb.getAlarmUpdateTime())) {
                        mThoiGianGtLl.setVisibility(android.view.View.VISIBLE);
                        mThoiGianGtTv.setText(ViewUtils.getStringFromXml(R.string.thoi_han_hoan_thanh, getContext()));

                        if (cb.getAlarmUpdateTime().contains("/"))
                            mThoiGianGtTimeTv.setText(cb.getAlarmUpdateTime());
                        else
                            mThoiGianGtTimeTv.setText(DateTimeUtils.convertMilliSecondsToFormattedDate(cb.getAlarmUpdateTime()));
                    }
                    if (isNotEmpty(cb.getGiaiTrinhName())) {
                        mNguoiGtLl.setVisibility(android.view.View.VISIBLE);
                        mNguoiGtTv.setText(ViewUtils.getStringFromXml(R.string.nguoi_cap_nhat, getContext()));
                        mNguoiGtNameTv.setText(cb.getGiaiTrinhName());
                    }
                    break;
            }
        }
        // The start time follows the same slash rule as the update time.
        if (isNotEmpty(cb.getAlarmBeginTime())) {
            if (cb.getAlarmBeginTime().contains("/"))
                mStartTimeTv.setText(cb.getAlarmBeginTime());
            else
                mStartTimeTv.setText(DateTimeUtils.convertMilliSecondsToFormattedDate(cb.getAlarmBeginTime()));
        }
    }

    @Override
    public void showListCongViec(ArrayList<CongViec> listCv) {
        // Each call sets up the layout manager, adapter and scroll listener again.
        // getListCongViecAdapter is called twice and must return the same instance, or the list
        // would fill one adapter while another is attached.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mListCongViecRcv);
        mPresenter.getListCongViecAdapter().setListCongViec(listCv);
        mListCongViecRcv.setAdapter(mPresenter.getListCongViecAdapter());
        // setOnScrollListener keeps a single listener, so repeated calls replace it rather than
        // adding more.
        mListCongViecRcv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mListCongViecRcv));
    }

    @Override
    public void hideRefresh() {
        // Lets the presenter end the spinner when no detail is shown, since only
        // showCanhBaoChiTiet stops it otherwise.
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * getCanhBao must already be non-null when this is tapped, or the click throws.
     */
    @OnClick(R.id.giao_viec_img)
    public void giaoViec() {
        // Assigning is blocked once the status is CLOSED, matching the dimmed icon. A missing
        // status does not block it.
        if (!"CLOSED".equals(mPresenter.getCanhBao().getAlarmStatus()))
            mPresenter.gotoGiaoViec();
    }

    @OnClick(R.id.so_lieu_img)
    public void showSoLieu() {
        // The figures screen needs a group name; without one a short toast with no_group_service
        // appears instead.
        if (isNotEmpty(mPresenter.getCanhBao().getGroupName()))
            mPresenter.goToSoLieuDetail();
        else
            Toast.makeText(getViewContext(), R.string.no_group_service, Toast.LENGTH_SHORT).show();
    }

    /**
     * mPhone keeps the last number passed to either the SMS dialog or the call dialog.
     */
    @Override
    public void sendMessageDetail(String phone) {
        mPhone = phone;
        ViewUtils.showDialogSMS(getBaseActivity(), phone);
    }

    @Override
    public void callPhoneDetail(String phone) {
        mPhone = phone;
        ViewUtils.showDialogCall(getViewContext(), phone);
    }

    /**
     * Sends the presenter's own CanhBao back to it; taps arrive only while the row is clickable,
     * which a CLOSED status switches off.
     */
    @OnClick(R.id.trang_thai_ll)
    public void updateTrangThai() {
        mPresenter.updateTrangThai(mPresenter.getCanhBao());
    }
}
