/*
 * Fragment for an alarm-list search form: a province, district and station autocomplete chain, a
 * channel spinner shown in place of the station field for CHANNEL alarms, a creation-date range, a
 * target-group picker and a search history list. User actions are forwarded to the presenter,
 * which answers through the View methods that fill lists, dates and selections. Selecting a
 * province enables the district field and selecting a district enables the station field, while
 * clearing one field clears and disables those below it. The two chosen creation dates are kept
 * here as Calendar fields and sent to the presenter together with its target-group map when the
 * search runs.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.NhomCanhBaoModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DSCBSearchFragment extends ViewFragment<DSCBSearchContract.Presenter> implements DSCBSearchContract.View {

    @Bind(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @Bind(R.id.province_auto_text_layout)
    CAutoCompleteLayout provinceEt;
    @Bind(R.id.district_auto_text_layout)
    CAutoCompleteLayout districtEt;
    @Bind(R.id.station_auto_text_layout)
    CAutoCompleteLayout stationEt;
    @Bind(R.id.muc_do_spinner)
    Spinner mMucDoSpinner;
    @Bind(R.id.search_ngaytao_tungay_tv)
    TextView mSearchNgayTaoTuNgayTv;
    @Bind(R.id.search_ngaytao_denngay_tv)
    TextView mSearchNgayTaoDenNgayTv;
    @Bind(R.id.search_ngaykethuc_tungay_tv)
    TextView mSearchNgayKetThucTuNgayTv;
    @Bind(R.id.search_ngaykethuc_denngay_tv)
    TextView mSearchNgayKetThucDenNgayTv;
    @Bind(R.id.search_nhomchitieu_tv)
    TextView mSearchNhomChiTieuTv;
    @Bind(R.id.chitieu_kenh_ll)
    View mChiTieuKenhLl;
    @Bind(R.id.channel_sp)
    Spinner mChannelSp;

    /**
     * Null means no date chosen; only setSelectionDate sets these and resetSearchForm clears them,
     * and each is handed to its date picker as the starting value.
     */
    private Calendar mNgayTaoTuNgay = null;
    private Calendar mNgayTaoDenNgay = null;
    /**
     * Built only in CHANNEL mode; adapter is also created only there, so huySearch uses a non-null
     * adapter as proof that this list exists.
     */
    List<ChannelEntity> mChannelData;
    CSpinnerAdapter<ChannelEntity> adapter;
    /**
     * Assigned only in resetSearchForm and passed to timKiem as it is, so it stays null until a
     * reset has happened.
     */
    NhomCanhBaoModel mCanhBaoModel;

    public static DSCBSearchFragment getInstance() {
        return new DSCBSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dscbsearch;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        initControl();
        mPresenter.initProvinceAndDistrict();
        // The presenter's alarm type decides whether the channel spinner or the station field is
        // shown.
        initChannelUI();
        initRecyclerView();
    }

    private void initChannelUI() {
        // CHANNEL mode shows the channel row and hides the station field; every other type does
        // the opposite.
        if (mPresenter.getAlarmType().equals(AlarmGroupType.CHANNEL)) {
            mChiTieuKenhLl.setVisibility(View.VISIBLE);
            stationEt.setVisibility(View.GONE);
            mChannelData = new ArrayList<>();
            // Channels are read from the local dashboard database on the calling thread.
            mChannelData.addAll(App.dashboardDatabase.chanelDao().getAllChanel());
            ChannelEntity defaultChannel;
            String alarmGroupChannelId = mPresenter.getChannelId();
            // Preselect the alarm group's channel, or the default channel when none is given
            int selectedChannelIndex = 0;
            // With a group channel id, its channel is looked up (Long.parseLong throws on a
            // non-numeric id) and its position in the list is found by id. For ids [5, 9, 12] and
            // channel 9 the index is 1; when the id is not found the index stays 0.
            if (alarmGroupChannelId != null) {
                defaultChannel = App.dashboardDatabase
                        .chanelDao()
                        .getChannelById(Long.parseLong(alarmGroupChannelId));
                if (defaultChannel != null) {
                    for (int i = 0; i < mChannelData.size(); i++) {
                        if (defaultChannel.getId() == mChannelData.get(i).getId()) {
                            selectedChannelIndex = i;
                            break;
                        }
                    }
                }
            } else {
                // Without a group channel id, the database's default channel is located by the
                // same id search.
                defaultChannel = App.dashboardDatabase.chanelDao().getDefaultChannel();
                if (defaultChannel != null) {
                    for (int i = 0; i < mChannelData.size(); i++) {
                        if (defaultChannel.getId() == mChannelData.get(i).getId()) {
                            selectedChannelIndex = i;
                            break;
                        }
                    }
                }
            }
            // The adapter gets its own copy, since it appends its hint slot to the list it is given.
            adapter = new CSpinnerAdapter<ChannelEntity>(new ArrayList<>(mChannelData), "") {
                @Override
                public View getViewCustom(int position, TextView tv, ViewGroup parent) {
                    // The null check leaves the text unchanged for a position whose item is null,
                    // such as the hint slot.
                    if (getItem(position) != null) {
                        tv.setText(getItem(position).getName());
                    }
                    return tv;
                }

                @Override
                public View getDropDownViewCustom(int position, View convertView, ViewGroup parent) {
                    // Each drop-down row is inflated fresh, ignoring convertView, and the check
                    // icon is shown only on the adapter's selected position.
                    View mDropDownLayout = LayoutInflater.from(getViewContext())
                            .inflate(R.layout.item_filter_spiner, parent, false);
                    ((TextView) mDropDownLayout.findViewById(R.id.name_time_tv)).setText(getItem(position).getName());
                    ImageView ic_checked_img = (ImageView) mDropDownLayout.findViewById(R.id.ic_checked_img);
                    if (position == getSelectedItem()) {
                        ic_checked_img.setVisibility(View.VISIBLE);
                    } else {
                        ic_checked_img.setVisibility(View.INVISIBLE);
                    }
                    return mDropDownLayout;
                }
            };
            // The click marks the position in the adapter and passes the channel at the same index
            // in mChannelData to the presenter, so positions in the adapter's copy and in
            // mChannelData must line up.
            adapter.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    adapter.setSelectedItem(position);
                    mPresenter.setOnChiTieuKenhItemClick(mChannelData.get(position));
                }
            });

            adapter.setSelectedItem(selectedChannelIndex);

            // Nulls are removed only after the adapter has taken its copy. The presenter is told
            // about the initial channel: index 0 when there is exactly one channel, otherwise
            // selectedChannelIndex; with no channels it is not told at all.
            mChannelData.removeAll(Collections.singleton(null));
            if (mChannelData.size() > 0) {
                mPresenter.setOnChiTieuKenhItemClick(mChannelData.get(mChannelData.size() == 1 ? 0 : selectedChannelIndex));
            }
            mChannelSp.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mChiTieuKenhLl.setVisibility(View.GONE);
            stationEt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The history list is vertical with dividers, and its adapter is owned by the presenter.
     */
    private void initRecyclerView() {
        RecyclerUtils.setupVerticalRecyclerView(getContext(), searchHistoryRv);
        searchHistoryRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        searchHistoryRv.setAdapter(mPresenter.getSearchHistoryAdapter());
    }

    public void initControl() {
        provinceEt.setHint(R.string.province);
        districtEt.setHint(R.string.district);
        stationEt.setHint(R.string.hint_station);

        mPresenter.initProvinceAndDistrict();

        // On selection the province goes to the presenter and the district field is unlocked. On
        // clear, district and station are reset in the presenter and on screen and then locked,
        // and the keyboard hides only when the province text is blank. Text that matches no entry
        // is ignored.
        provinceEt.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel selectedObject) {
                mPresenter.selectProvince(selectedObject);
                districtEt.setEnableText(true);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onCleared() {
                mPresenter.selectProvince(null);
                mPresenter.selectDistrict(null);
                mPresenter.selectStation(null);
                districtEt.setSelectedArea(null);
                stationEt.setSelectedArea(null);
                districtEt.setEnableText(false);
                stationEt.setEnableText(false);
                if (provinceEt.getText() == null || provinceEt.getText().trim().isEmpty()) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }

            @Override
            public void onTextNotMatch() {
            }

        });
        // Same chain one level down: a chosen district unlocks the station field, and clearing it
        // resets and locks the station.
        districtEt.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel selectedObject) {
                mPresenter.selectDistrict(selectedObject);
                ViewUtils.hideKeyBoard(getViewContext());
                stationEt.setEnableText(true);
            }

            @Override
            public void onCleared() {
                mPresenter.selectDistrict(null);
                mPresenter.selectStation(null);
                stationEt.setSelectedArea(null);
                stationEt.setEnableText(false);
                if (districtEt.getText() == null || districtEt.getText().trim().isEmpty()) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }

            @Override
            public void onTextNotMatch() {
            }

        });
        stationEt.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel selectedObject) {
                mPresenter.selectStation(selectedObject);
                ViewUtils.hideKeyBoard(getContext());
            }

            @Override
            public void onCleared() {
                mPresenter.selectStation(null);
            }

            @Override
            public void onTextNotMatch() {
            }

        });

        // Stations are loaded lazily on touch, only when the station field is enabled, its text is
        // blank and the presenter reports that the district has changed; the loaded list arrives
        // through initStations.
        stationEt.setOnAreaTouchListener(new CAutoCompleteLayout.OnAreaTouchListener() {
            @Override
            public void onTouch() {
                if (stationEt.getEnableText() && stationEt.getAreaAutoTv().getText().toString().trim().length() == 0)
                    if (mPresenter.isChangeDistrict()) mPresenter.initStation();
            }
        });
    }

    /**
     * Code 1 fills the creation start date and code 2 the end date, each storing both the shown
     * text and the Calendar; any other code is ignored.
     */
    @Override
    public void setSelectionDate(String date, Calendar calendar, int select) {
        switch (select) {
            case 1:
                mSearchNgayTaoTuNgayTv.setText(date);
                mNgayTaoTuNgay = calendar;
                break;
            case 2:
                mSearchNgayTaoDenNgayTv.setText(date);
                mNgayTaoDenNgay = calendar;
                break;
        }
    }

    /**
     * The keyboard is hidden before the back press so it does not stay open over the previous
     * screen.
     */
    @OnClick(R.id.back_img)
    void close() {
        ViewUtils.hideKeyBoard(getContext());
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.search_ngaytao_tungay_rl)
    void showDatePickerDialog1() {
        // The current start date seeds the picker, and code 1 matches the start-date case in
        // setSelectionDate.
        mPresenter.showDatePickerDialog(mNgayTaoTuNgay, 1);
    }

    @OnClick(R.id.search_ngaytao_denngay_rl)
    void showNgayTaoDenNgayPickerDialog2() {
        // Code 2 matches the end-date case in setSelectionDate.
        mPresenter.showDatePickerDialog(mNgayTaoDenNgay, 2);
    }

    @Override
    public void initDataSearch(SearchCanhBaoState state) {
        if (state != null) {
            mSearchNhomChiTieuTv.setText(state.getTargetNames());

            if (state.getNgayBatDauStart() != null)
                setSelectionDate(ViewUtils.getDateFormated(state.getNgayBatDauStart()), state.getNgayBatDauStart(), 1);
            if (state.getNgayBatDauEnd() != null)
                setSelectionDate(ViewUtils.getDateFormated(state.getNgayBatDauEnd()), state.getNgayBatDauEnd(), 2);
            mPresenter.setNhomChiTieuArrayList(state.getNhomChiTieuList());
        }
    }

    @Override
    public void resetSearchForm() {
        mNgayTaoTuNgay = null;
        mNgayTaoDenNgay = null;
        mMucDoSpinner.setSelection(0);
        mSearchNgayTaoTuNgayTv.setText("");
        mSearchNgayTaoDenNgayTv.setText("");
        mSearchNgayKetThucTuNgayTv.setText("");
        mSearchNgayKetThucDenNgayTv.setText("");
        mSearchNhomChiTieuTv.setText("");
        mCanhBaoModel = new NhomCanhBaoModel();
        HashMap<Long, TargetGroup> nhomChiTieuArrayList = new HashMap<>();
        mPresenter.setNhomChiTieuArrayList(nhomChiTieuArrayList);
    }

    @Override
    public void updateNhomChiTieu(String str) {
        mSearchNhomChiTieuTv.setText(str);
    }

    /**
     * Both the group row and its text view open the same picker.
     */
    @OnClick({R.id.chon_nhom_ct_rl, R.id.search_nhomchitieu_tv})
    void chonNhomChiTieu() {
        mPresenter.chonNhomChiTieu();
    }

    @OnClick(R.id.searchBtn)
    void timKiemCanhBao() {
        ViewUtils.validateAndShowSearch(getViewContext(), provinceEt, districtEt, stationEt);
        // The search stops with a toast only when both dates are set and the end is strictly
        // earlier. A start on day 10 with an end on day 9 is rejected, while equal dates pass.
        if (mNgayTaoTuNgay != null && mNgayTaoDenNgay != null && mNgayTaoDenNgay.before(mNgayTaoTuNgay) && mNgayTaoTuNgay.getTimeInMillis() != mNgayTaoDenNgay.getTimeInMillis()){
            Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_search_day_cb_error), Toast.LENGTH_LONG).show();
            return;
        }
        mPresenter.timKiem(mPresenter.getNhomChiTieuArrayList(),
                mCanhBaoModel, mNgayTaoTuNgay, mNgayTaoDenNgay);
    }

    @OnClick(R.id.resetToDefaultBtn)
    void huySearch() {
        // In CHANNEL mode the spinner goes back to its first entry and the presenter gets the
        // first channel before the presenter's own reset runs.
        if (adapter != null) {
            adapter.setSelectedItem(0);
            if (mChannelData.size() > 0) {
                mPresenter.setOnChiTieuKenhItemClick(mChannelData.get(0));
            }
        }
        mPresenter.huytimKiem();
    }

    @Override
    public void updateDistrictList(List<AutoCompleteModel> areaAutoCompleteModel) {
        districtEt.resetAdapter(areaAutoCompleteModel);
    }

    @Override
    public void initStations(List<AutoCompleteModel> listStation, boolean setDistrict) {
        stationEt.resetAdapter(listStation);
        if (setDistrict) {
            stationEt.getAreaAutoTv().requestFocus();
            stationEt.getAreaAutoTv().setText("");
        }
    }

    @Override
    public void updateDateProvinceAndDistrict(List<AutoCompleteModel> listProvinceView, List<AutoCompleteModel> listDistrictView, List<AutoCompleteModel> listStationView, AutoCompleteModel selectedProvinceView, AutoCompleteModel selectedDistrictView, AutoCompleteModel selectedStationView) {
        // Each field's list is replaced before its selection is set, so the selection applies to
        // the new entries; field locking by user level follows.
        provinceEt.resetAdapter(listProvinceView);
        districtEt.resetAdapter(listDistrictView);
        provinceEt.setSelectedArea(selectedProvinceView);
        districtEt.setSelectedArea(selectedDistrictView);
        stationEt.resetAdapter(listStationView);
        stationEt.setSelectedArea(selectedStationView);

        updateUserLogic(selectedProvinceView);
    }

    /**
     * The three checks are independent, so when several flags are true the last matching one
     * decides; for a user flagged both VTT and district level, the district-level locking wins.
     */
    private void updateUserLogic(AutoCompleteModel selectedProvinceView) {
        UserDTO user = PrefWrapper.getUser(getContext());
        if (user.isVTT()) {
            updateFieldVTT(selectedProvinceView);
        }
        if (user.isProvinceLevel()) {
            updateFieldProvinceLv();
        }
        if (user.isDistrictLevel()) {
            updateFieldDistrictLv();
        }
    }

    /**
     * A district-level user has province and district fixed and can change only the station.
     */
    private void updateFieldDistrictLv() {
        provinceEt.setEnableText(false);
        districtEt.setEnableText(false);
        stationEt.setEnableText(true);
    }

    /**
     * A VTT user may always edit the province; district opens only once a province is chosen, and
     * station only once a district is also chosen.
     */
    private void updateFieldVTT(AutoCompleteModel selectedProvinceView) {
        provinceEt.setEnableText(true);
        if (selectedProvinceView != null)
        {
            districtEt.setEnableText(true);
            if (districtEt.getmSelectedArea() != null) {
                stationEt.setEnableText(true);
            } else {
                stationEt.setEnableText(false);
            }
        }else {
            districtEt.setEnableText(false);
            stationEt.setEnableText(false);
        }
    }

    /**
     * A province-level user has the province fixed; district stays editable, and station opens
     * only when a district is selected.
     */
    private void updateFieldProvinceLv() {
        provinceEt.setEnableText(false);
        districtEt.setEnableText(true);
        if (districtEt.getmSelectedArea() != null) {
            stationEt.setEnableText(true);
        } else {
            stationEt.setEnableText(false);
        }
    }
}
