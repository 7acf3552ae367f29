/*
 * Runs the form that builds a job in the presenter's CongViecModel and calls createJob when the
 * form is valid. initLayout attaches the text watchers, asks the presenter to initData, fills the
 * channel spinner from the local Room database and starts the toolbar colour timer. The presenter
 * then pushes state back through the view callbacks (updateCongViecView, initControl, updateUser,
 * updateServiceName, setPickChannelState, updateDistrictList and the clear methods). onSubmit
 * copies the field values into the model, rejects province or district text that does not match
 * the chosen area, flags missing required fields, and submits only if every check passes.
 * onDestroyView cancels the timer that initLayout created.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;
import com.quaravio.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

public class TaoViecFragment extends ViewFragment<TaoViecContract.Presenter>
        implements TaoViecContract.View {

    @Bind(R.id.tao_viec_ten_et)
    CEditText mTenEt;
    @Bind(R.id.tao_viec_tinh_et)
    CAutoCompleteLayout mTinhEt;
    @Bind(R.id.tao_viec_huyen_et)
    CAutoCompleteLayout mHuyenEt;
    @Bind(R.id.tao_viec_nhan_vien_xu_ly_tv)
    TextView mNhanVienTv;
    @Bind(R.id.tao_viec_don_vi_xu_ly_tv)
    TextView mDonViXuLyTv;
    @Bind(R.id.tao_viec_muc_do_sp)
    Spinner mMucDoSp;
    @Bind(R.id.tao_viec_loai_giao_viec_et)
    Spinner mLoaiGiaoViecSp;
    @Bind(R.id.tao_viec_tg_xu_ly_cho_phep_et)
    CEditText mTgianXulyChoPhepEt;
    @Bind(R.id.tao_viec_chi_tieu_tv)
    TextView mChitieuTv;
    @Bind(R.id.tao_viec_ghi_chu_et)
    EditText mGhiChuEt;
    @Bind(R.id.giaoviec_error_name_work)
    View mNameRequireLayout;
    @Bind(R.id.giaoviec_error_target)
    View mChitieuRequireLayout;
    @Bind(R.id.giaoviec_error_employee)
    View mNhanvienRequireLayout;
    @Bind(R.id.giaoviec_error_time)
    View mTgRequireLayout;
    @Bind(R.id.channel_sp)
    Spinner mChannelSp;
    @Bind(R.id.chitieu_kenh_ll)
    View layoutPickChannel;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Holds all channels, loaded once in initSpinnerChannelPicker. The spinner adapter and its
     * click listener both index into this list by position, so a position always refers to the
     * same entity.
     */
    List<ChannelEntity> mChannelData;
    CSpinnerAdapter<ChannelEntity> cSpinnerAdapter;
    /**
     * Created in initLayout, handed to OfflineManager to recolour the toolbar, then cancelled and
     * nulled in onDestroyView.
     */
    private Timer timer;

    public static TaoViecFragment getInstance() {
        return new TaoViecFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tao_viec;
    }

    @Override
    public void initLayout() {
        // setupLayout runs before mPresenter.initData, so any text the presenter sets afterwards
        // already passes through the watchers that hide the error indicators.
        super.initLayout();
        setupLayout();
        mPresenter.initData();
        mTgianXulyChoPhepEt.setupSimpleText(false);
        initSpinnerChannelPicker();
        timer = new Timer();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the ScrollView gets smaller
        // and the lower fields can still be scrolled into view.
        getViewContext().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Điều này là để cho click ra ko lấy lữ bàn phím mà sẽ ẩn bàn phím.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!(view instanceof EditText)) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
                // Returning false leaves the event unconsumed, so the ScrollView's own scrolling
                // still runs after the keyboard is hidden.
                return false;
            }
        });
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    private void initSpinnerChannelPicker() {
        mChannelData = new ArrayList<>();
        // Reads the channel table synchronously on the calling thread. The order of this list sets
        // the spinner positions that setPickChannelState searches later.
        mChannelData.addAll(App.dashboardDatabase.chanelDao().getAllChanel());
        cSpinnerAdapter = new CSpinnerAdapter<ChannelEntity>(mChannelData, "") {
            @Override
            public View getViewCustom(int position, TextView tvCustomSpn, ViewGroup parent) {
                if (getItem(position) != null) {
                    tvCustomSpn.setText(getItem(position).getName());
                    tvCustomSpn.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return tvCustomSpn;
            }

            @Override
            public View getDropDownViewCustom(int position, View view, ViewGroup parent) {
                view = LayoutInflater.from(getViewContext()).inflate(R.layout.item_filter_spiner, parent, false);
                TextView tvTime = (TextView) view.findViewById(R.id.name_time_tv);
                tvTime.setText(getItem(position).getName());
                ImageView img = (ImageView) view.findViewById(R.id.ic_checked_img);
                // getSelectedItem is the position the adapter records through setSelectedItem, not
                // the Spinner's own selection. INVISIBLE keeps the icon's space on unchecked rows,
                // so every row's text lines up.
                if (position == getSelectedItem()) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.INVISIBLE);
                }
                return view;
            }
        };
        cSpinnerAdapter.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the selection in the adapter first, so the dropdown's check mark follows
                // it, and then hands the chosen entity to the presenter.
                cSpinnerAdapter.setSelectedItem(position);
                mPresenter.setOnChiTieuKenhItemClick(mChannelData.get(position));
            }
        });
        mChannelSp.setAdapter(cSpinnerAdapter);
        cSpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPickChannelState(boolean visible, String channelId) {
        if (!visible) {
            layoutPickChannel.setVisibility(View.GONE);
        } else {
            layoutPickChannel.setVisibility(View.VISIBLE);
            // -100 means no match. The position stays -100 when channelId is null, when the
            // database has no such channel, or when the channel is not in mChannelData, and in
            // each case the adapter's selection is left unchanged. For example, channelId "7"
            // found at index 2 selects position 2. A non-numeric id makes Long.parseLong throw
            // NumberFormatException.
            int position = -100;
            if (channelId != null) {
                ChannelEntity channelEntity = App.dashboardDatabase.chanelDao().getChannelById(Long.parseLong(channelId));
                if (channelEntity != null) {
                    for (int i = 0; i < mChannelData.size(); i++) {
                        if (channelEntity.getId() == mChannelData.get(i).getId()) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            if (position != -100) {
                cSpinnerAdapter.setSelectedItem(position);
            }
        }
    }

    private void setupLayout() {
        mTenEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watchers only hide the error indicator once the text is non-blank, and they
                // never show it; onSubmit is what makes it visible. Typing only spaces keeps the
                // indicator on screen.
                if (!editable.toString().trim().isEmpty()) {
                    mNameRequireLayout.setVisibility(View.GONE);
                }
            }
        });
        mTgianXulyChoPhepEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().trim().isEmpty()) {
                    mTgRequireLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateCongViecView(CongViecModel congViecModel) {
        if (congViecModel == null) {
            return;
        }
        if (congViecModel.getmService() != null) {
            mChitieuTv.setText(congViecModel.getmService().getName());
        }
        mTenEt.setText(congViecModel.getmTen() == null ? "" : congViecModel.getmTen());
        mMucDoSp.setAdapter(congViecModel.getmMucDoAdapter());
        /* Select mức độ theo alarm */
        if (congViecModel.getAlarm() != null && congViecModel.getAlarm().getAlarmLevel() != null) {
            // The alarm level is parsed as an int and shifted down by one because spinner
            // positions start at 0, so level 1 selects position 0. A level of 0 or below leaves
            // the selection untouched, and a non-numeric level throws NumberFormatException.
            // Without an alarm, the model's stored level is used directly as the position.
            int index = Integer.parseInt(congViecModel.getAlarm().getAlarmLevel());
            // -1 de co vi tri day ve 0 trong truong hop muc do 1 la 0
            if (index > 0) mMucDoSp.setSelection(index - 1);
        } else {
            /* Nếu ko có mới xài mặc định*/
            mMucDoSp.setSelection(congViecModel.getmMucdo());
        }
        mLoaiGiaoViecSp.setAdapter(congViecModel.getmLoaiGiaoViecAdapter());
        // Runs after both adapters are set, and decides whether the district field is editable
        // from the model's province.
        initViewWithSearchData();
    }

    @Override
    public void initControl() {
        final CongViecModel model = mPresenter.getModel();
        // Restores any previous selections before resetAdapter swaps in the lists.
        if (model.getProvince() != null) {
            mTinhEt.setSelectedArea(model.getProvince());
        }
        if (model.getDistrict() != null) {
            mHuyenEt.setSelectedArea(model.getDistrict());
        }

        mTinhEt.disableMargin();
        mHuyenEt.disableMargin();

        mTinhEt.setHint(R.string.hint_province);
        mHuyenEt.setHint(R.string.hint_district);

        mTinhEt.resetAdapter(mPresenter.getProvinces());
        mHuyenEt.resetAdapter(mPresenter.getDistricts());

        mTinhEt.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onCleared() {
                // Clearing the province cascades: the presenter's province and district are
                // cleared, the district field is emptied and disabled, and the presenter's
                // individual choice is reset. The keyboard is hidden only when the province text
                // is actually blank.
                mPresenter.selectProvince(null);
                mPresenter.selectDistrict(null);
                mHuyenEt.onSelectedModel(null);
                mHuyenEt.setEnableText(false);
                mPresenter.clearChonCaNhan();
                if (mTinhEt.getText() == null || mTinhEt.getText().trim().isEmpty()) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }

            @Override
            public void onSelected(AutoCompleteModel autoCompleteModel) {
                mPresenter.selectProvince(autoCompleteModel);
                // The district field becomes editable as soon as a province is chosen. Its list
                // changes only through updateDistrictList.
                mHuyenEt.setEnableText(true);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onTextNotMatch() {

            }

        });

        mHuyenEt.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onCleared() {
                mPresenter.selectDistrict(null);
                mPresenter.clearChonCaNhan();
            }

            @Override
            public void onSelected(AutoCompleteModel autoCompleteModel) {
                mPresenter.selectDistrict(autoCompleteModel);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onTextNotMatch() {

            }
        });
    }

    @Override
    public void updateUser(StaffDTO userDTO) {
        // A null user blanks both text views, so the presenter can reset the display by passing
        // null.
        if (userDTO != null) {
            mNhanVienTv.setText(userDTO.getUserInfo());
            mDonViXuLyTv.setText(userDTO.getUnitNameExecute());
        } else {
            mNhanVienTv.setText("");
            mDonViXuLyTv.setText("");
        }
    }

    @Override
    public void updateServiceName(TargetInTreeRoomModel dtoTree) {
        // A null tree node is ignored and the current target name stays.
        if (dtoTree == null) {
            return;
        }
        mChitieuTv.setText(dtoTree.getName());
    }

    private void initViewWithSearchData() {
        updateFieldByUserRole();
    }

    void updateFieldByUserRole() {
        CongViecModel model = mPresenter.getCongViecModel();
        updateFieldVTT(model);
    }

    private void updateFieldVTT(CongViecModel model) {
        // The province field is always editable. The district field is editable only while the
        // model has a province, which keeps the district choice dependent on the province.
        mTinhEt.setEnableText(true);
        if (model.getProvince() != null) {
            mHuyenEt.setEnableText(true);
        } else {
            mHuyenEt.setEnableText(false);
        }
    }

    // ---------------------- Listeners ----------------------

    @OnClick(R.id.tao_viec_nhan_vien_xu_ly_tv)
    void onClickChonNhanVien() {
        // The staff error is hidden as soon as the picker opens, before any staff member is
        // chosen.
        mNhanvienRequireLayout.setVisibility(View.GONE);
        mPresenter.chonNhanVien();
    }

    @OnClick(R.id.submit_tv)
    void onSubmit() {
        ViewUtils.hideKeyBoard(getContext());
        boolean enable = true;
        // The form values are written into the presenter's model before validation, so the model
        // is updated even when the submit is then rejected.
        CongViecModel model = mPresenter.getModel();
        model.setmTen(mTenEt.getText() == null ? null : mTenEt.getText().toString());
        String tgianXuyLyChoPhep = mTgianXulyChoPhepEt.getText() == null ? null
                : mTgianXulyChoPhepEt.getText().toString()
                .trim();
        model.setmThoiGianXuLyChoPhep(tgianXuyLyChoPhep);
        model.setmGhiChu(mGhiChuEt.getText() == null ? null : mGhiChuEt.getText().toString());

        // Stores spinner positions, not item values. Spinner returns -1 (INVALID_POSITION) when
        // nothing is selected.
        model.setmMucdo(mMucDoSp.getSelectedItemPosition());
        model.setmLoaiGiaoViec(mLoaiGiaoViecSp.getSelectedItemPosition());

        // Typed province text must equal the content of the selected area. For example, selecting
        // "Hà Nội" and then editing the text to "Hà N" shows the alert and stops. Empty text
        // passes. This check and the district check return at once, before any required-field
        // indicator is shown.
        if (StringUtils.isNotEmpty(mTinhEt.getText())
                && (mTinhEt.getmSelectedArea() == null
                || (!mTinhEt.getmSelectedArea().getContent().equals(mTinhEt.getText())))) {
            DialogUtils.showAlert(getContext(), R.string.chon_tinh_khong_dung);
            return;
        }

        if (StringUtils.isNotEmpty(mHuyenEt.getText())
                && (mHuyenEt.getmSelectedArea() == null
                || (!mHuyenEt.getmSelectedArea().getContent().equals(mHuyenEt.getText())))) {
            DialogUtils.showAlert(getContext(), R.string.chon_huyen_khong_dung);
            return;
        }

        // The remaining checks do not return early. Each failing check shows its own indicator, so
        // all missing fields are flagged in one pass. The name check runs last, so its focus
        // request wins over the time field's when both are empty.
        if (tgianXuyLyChoPhep == null || tgianXuyLyChoPhep.trim()
                .isEmpty()) {
            enable = false;
            mTgRequireLayout.setVisibility(View.VISIBLE);
            mTgianXulyChoPhepEt.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getViewContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mTgianXulyChoPhepEt, InputMethodManager.SHOW_IMPLICIT);
        }

        if (model.getUserDTO() == null) {
            enable = false;
            mNhanvienRequireLayout.setVisibility(View.VISIBLE);
        }

        if (model.getmService() == null) {
            enable = false;
            mChitieuRequireLayout.setVisibility(View.VISIBLE);
            mChitieuRequireLayout.requestFocus();
        }

        if (model.getmTen() == null || model.getmTen()
                .trim()
                .isEmpty()) {
            enable = false;
            mNameRequireLayout.setVisibility(View.VISIBLE);
            // requestFocus fails in touch mode on a view that is not focusable in touch mode, so
            // that flag is set first.
            mTenEt.setFocusableInTouchMode(true);
            mTenEt.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getViewContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mTenEt, InputMethodManager.SHOW_IMPLICIT);
        }

        if (!enable) {
            return;
        }

        // Reached only when the area texts match and the time, staff, target and name fields are
        // all filled.
        mPresenter.createJob();
    }

    @OnClick(R.id.tao_viec_chi_tieu_tv)
    public void chonChiTieu() {
        // The target error is hidden as soon as the chooser opens.
        mChitieuRequireLayout.setVisibility(View.GONE);
        createChooseTargetTypeDialog();
    }

    private void createChooseTargetTypeDialog() {
        // Each option in the dialog passes its own fixed code to mPresenter.chonChiTieu and then
        // dismisses the dialog. Cancelling the dialog leaves the target unchanged.
        ViewUtils.hideKeyBoard(getViewContext());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        View viewChooseTarget = LayoutInflater.from(getViewContext())
                .inflate(R.layout.dialong_select_service_type, null);
        alertDialogBuilder.setView(viewChooseTarget);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        TextView targetChannel = (TextView) viewChooseTarget.findViewById(R.id.chi_tieu_kenh_tv);
        targetChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.chonChiTieu(3);
                alertDialog.dismiss();
            }
        });

        TextView targetProduct = (TextView) viewChooseTarget.findViewById(R.id.chi_tieu_sp_tv);
        targetProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.chonChiTieu(4);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void updateDistrictList(List<AutoCompleteModel> districtList) {
        mHuyenEt.resetAdapter(districtList);
    }

    @Override
    public void clearProvince() {
        // Clears both area fields on screen, disables the district field and resets the individual
        // choice. Unlike the province onCleared callback, it does not call selectProvince or
        // selectDistrict.
        mTinhEt.setSelectedArea(null);
        mHuyenEt.setSelectedArea(null);
        mHuyenEt.setEnableText(false);
        mPresenter.clearChonCaNhan();
    }

    @Override
    public void clearDistrict() {
        // Clears only the district field on screen and the presenter's individual choice. The
        // province field and its enabled state are not changed.
        mHuyenEt.setSelectedArea(null);
        mPresenter.clearChonCaNhan();
    }

    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the toolbar colour task once the view is gone. Nulling the field makes
        // a repeated call skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
