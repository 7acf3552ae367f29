/*
 * Shows a search form with province, district and station pickers, a target selector, a date
 * field, a channel spinner and a search-history list, and forwards every user choice to
 * SearchChiTieuContract.Presenter, which owns the search state returned by getSearchData.
 * initLayout attaches the history list and fills the fields from that saved state. It also sets
 * which pickers are editable for the signed-in user's role, then shows either the channel spinner
 * or the station row depending on the presenter's target type. initControl wires the three
 * cascading auto-complete pickers: choosing a level enables the next one, and clearing a level
 * clears and disables everything below it. The presenter calls back through the View methods here
 * to push new lists, dates and targets, and to clear or hide picker levels.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchChiTieuFragment extends ViewFragment<SearchChiTieuContract.Presenter> implements SearchChiTieuContract.View {

    @Bind(R.id.search_chi_tieu_value_tv)
    TextView mTargetTv;

    @Bind(R.id.search_date_value_tv)
    TextView mDateTv;

    @Bind(R.id.container)
    View container;

    @Bind(R.id.chitieu_kenh_ll)
    View mChiTieuKenhLl;
    @Bind(R.id.channel_sp)
    Spinner mChannelSp;
    /**
     * Channel list backing the spinner; it is built only in initLayout when the target type is 3,
     * so it stays null otherwise.
     */
    List<ChannelEntity> mChannelDataSearch;
    CSpinnerAdapter<ChannelEntity> cSpinnerAdapterSearch;

    @Bind(R.id.search_history_rv)
    RecyclerView searchHistoryRv;

    public SearchChiTieuFragment() {
    }

    @Override
    public void initLayout() {
        initRecyclerView();
        initViewWithSearchData();
        setupFocus();
        mPresenter.initData();

        // For target type 3 the channel row replaces the station row. Any other value shows the
        // station row and leaves the channel list and adapter unset.
        if (mPresenter.getTargetType() == 3) {
            mChiTieuKenhLl.setVisibility(View.VISIBLE);
            mChannelDataSearch = new ArrayList<>();
            // Copies the DAO result into a new list, so the adapter and the click handler index
            // the same snapshot.
            mChannelDataSearch.addAll(App.dashboardDatabase.chanelDao().getAllChanel());
            ChannelEntity saveChannel;
            // Falls back to position 1 when the saved or default channel is not in the list
            int selectedPosition = 1;
            CommonSearch commonSearch = mPresenter.getSearchData();
            if (commonSearch != null) {
                // A saved channel id takes priority. It is stored as a string and parsed with
                // Long.parseLong, which throws NumberFormatException for non-numeric text.
                String channelId = commonSearch.getChannelId();
                if (channelId != null) {
                    saveChannel = App.dashboardDatabase.chanelDao().getChannelById(Long.parseLong(channelId));
                    if (saveChannel != null) {
                        // Linear search by id. Example: with channel ids 5, 7, 9 and saved id 9,
                        // selectedPosition becomes 2. If no id matches, it stays at 1.
                        for (int j = 0; j < mChannelDataSearch.size(); j++) {
                            if (saveChannel.getId() == mChannelDataSearch.get(j).getId()) {
                                selectedPosition = j;
                                break;
                            }
                        }
                    }
                } else {
                    // With no saved id, the DAO's default channel is matched the same way. When
                    // getSearchData returns null, neither lookup runs and the position stays at 1.
                    saveChannel = App.dashboardDatabase.chanelDao().getDefaultChannel();
                    if (saveChannel != null) {
                        for (int j = 0; j < mChannelDataSearch.size(); j++) {
                            if (saveChannel.getId() == mChannelDataSearch.get(j).getId()) {
                                selectedPosition = j;
                                break;
                            }
                        }
                    }
                }
            }
            cSpinnerAdapterSearch = new CSpinnerAdapter<ChannelEntity>(mChannelDataSearch, "") {
                @Override
                public View getViewCustom(int position, TextView v, ViewGroup container) {
                    if (getItem(position) != null) {
                        v.setText(getItem(position).getName());
                    }
                    return v;
                }

                @Override
                public View getDropDownViewCustom(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on every call instead of reusing convertView. The
                    // check icon shows only for the adapter's selected position, and INVISIBLE
                    // keeps the row layout the same whether the row is checked or not.
                    convertView = LayoutInflater.from(getViewContext()).inflate(R.layout.item_filter_spiner, parent, false);
                    ((TextView) convertView.findViewById(R.id.name_time_tv)).setText(getItem(position).getName());
                    ImageView mCheckIMG = (ImageView) convertView.findViewById(R.id.ic_checked_img);
                    if (position == getSelectedItem()) {
                        mCheckIMG.setVisibility(View.VISIBLE);
                    } else {
                        mCheckIMG.setVisibility(View.INVISIBLE);
                    }
                    return convertView;
                }
            };

            cSpinnerAdapterSearch.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Marks the row in the adapter first so the dropdown check mark follows the
                    // tap, then reports the chosen channel to the presenter.
                    cSpinnerAdapterSearch.setSelectedItem(position);
                    mPresenter.setOnChiTieuKenhItemClick(mChannelDataSearch.get(position));
                }
            });
            // The initial choice is sent to the presenter without a click, so the presenter holds
            // a channel before the user touches the spinner. With exactly one channel, index 0 is
            // used because the fallback position 1 would be past the end of the list.
            cSpinnerAdapterSearch.setSelectedItem(selectedPosition);
            if (!mChannelDataSearch.isEmpty()) {
                mPresenter.setOnChiTieuKenhItemClick(mChannelDataSearch.get(mChannelDataSearch.size() != 1 ? selectedPosition : 0));
            }
            mChannelSp.setAdapter(cSpinnerAdapterSearch);
            cSpinnerAdapterSearch.notifyDataSetChanged();
            mStationLl.setVisibility(View.GONE);
        } else {
            mChiTieuKenhLl.setVisibility(View.GONE);
            mStationLl.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        // Nested scrolling is turned off so the history list scrolls with the surrounding page
        // instead of on its own.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), searchHistoryRv);
        searchHistoryRv.setAdapter(mPresenter.getSearchHistoryAdapter());
        searchHistoryRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void initControl() {
        provinceEtSearch.setHint(R.string.hint_province);
        districtEtSearch.setHint(R.string.hint_district);
        stationEtSearch.setHint(R.string.hint_station);

        // Province and district suggestion lists are loaded up front; station suggestions arrive
        // later through initStations.
        provinceEtSearch.resetAdapter(mPresenter.getProvinces());
        districtEtSearch.resetAdapter(mPresenter.getDistricts());

        provinceEtSearch.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel model) {
                // Picking a province enables district entry; the station picker keeps its state
                // until a district is chosen.
                mPresenter.selectProvince(model);
                districtEtSearch.setEnableText(true);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onTextNotMatch() {
            }

            @Override
            public void onCleared() {
                // Clearing the province resets all three levels in the presenter and in the lower
                // pickers, and disables both lower pickers so no child can be picked without a
                // parent.
                mPresenter.selectProvince(null);
                mPresenter.selectDistrict(null);
                mPresenter.selectStation(null);
                districtEtSearch.onSelectedModel(null);
                stationEtSearch.onSelectedModel(null);
                districtEtSearch.setEnableText(false);
                stationEtSearch.setEnableText(false);
                // The keyboard is hidden only when the province text is null, empty or whitespace.
                if (provinceEtSearch.getText() == null || provinceEtSearch.getText().trim().isEmpty()) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }
        });

        districtEtSearch.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel model) {
                mPresenter.selectDistrict(model);
                stationEtSearch.setEnableText(true);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onTextNotMatch() {
            }

            @Override
            public void onCleared() {
                // Clearing a district leaves the province choice intact and only resets and
                // disables the station picker.
                mPresenter.selectDistrict(null);
                stationEtSearch.onSelectedModel(null);
                stationEtSearch.setEnableText(false);
                if (districtEtSearch.getText() == null || districtEtSearch.getText().trim().isEmpty()) {
                    // The keyboard is hidden only when the district text is blank and a province
                    // is still selected in the presenter's search data.
                    if (mPresenter.getSearchData().getProvince() != null) {
                        ViewUtils.hideKeyBoard(getViewContext());
                    }
                }
            }
        });
        stationEtSearch.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel model) {
                mPresenter.selectStation(model);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onTextNotMatch() {

            }

            // This clears the station in the presenter. It hides the keyboard only when the text
            // is blank and a district is selected.
            @Override
            public void onCleared() {
                mPresenter.selectStation(null);
                if (stationEtSearch.getText() == null || stationEtSearch.getText().trim().isEmpty()) {
                    if (mPresenter.getSearchData().getDistrict() != null) {
                        ViewUtils.hideKeyBoard(getViewContext());
                    }
                }
            }
        });
        stationEtSearch.setOnAreaTouchListener(new CAutoCompleteLayout.OnAreaTouchListener() {
            @Override
            public void onTouch() {
                // Station suggestions are reloaded only on a touch while the station field is
                // empty and the presenter's isChangeDistrict is true; otherwise the current list
                // is kept.
                if (stationEtSearch.getAreaAutoTv().getText().toString().trim().length() == 0) {
                    if (mPresenter.isChangeDistrict()) {
                        mPresenter.initStation();
                    }
                }
            }
        });
    }

    @OnClick(R.id.target_ll)
    void selectTargets() {
        // Hides the keyboard before the presenter opens target selection.
        ViewUtils.hideKeyBoard(getViewContext());
        mPresenter.selectTargets();
    }

    @OnClick(R.id.search_ct_timkiem_bt)
    void onSearchClicked() {
        // validateAndShowSearch receives all three pickers before the presenter runs the search.
        ViewUtils.validateAndShowSearch(getViewContext(), provinceEtSearch, districtEtSearch, stationEtSearch);
        mPresenter.onSearchClicked();
    }

    @OnClick(R.id.layoutFromDate)
    void dateClicked() {
        mPresenter.showDatePicker();
    }

    @OnClick(R.id.back_img)
    void back() {
        ViewUtils.hideKeyBoard(getViewContext());
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.clear_search_tv)
    void clearSearchClicked() {
        // Moving focus to container triggers the listener from setupFocus, which hides the
        // keyboard, before the presenter clears the search state.
        container.requestFocus();
        mPresenter.clearSearch();
    }

    /**
     * updateDataSearchView already calls bindTargetList, which runs updateFieldByUserRole, so the
     * role update runs twice here. The target name and the formatted date are filled in only when
     * they are set.
     */
    private void initViewWithSearchData() {
        updateDataSearchView();
        updateFieldByUserRole();
        CommonSearch searchData = mPresenter.getSearchData();
        if (searchData == null) {
            return;
        }
        // A single getTargetInTree name replaces the text that bindTargetList built from
        // getTargetInTrees.
        if (searchData.getTargetInTree() != null) {
            mTargetTv.setText(searchData.getTargetInTree().getName());
        }
        if (searchData.getDate() != null) {
            mDateTv.setText(ViewUtils.getDateFormated(searchData.getDate()));
        }
    }

    /**
     * The checks run in order, so a user for whom isVTT is true is handled that way even if a
     * level check would also match. A user matching none of the three keeps the current enable
     * states.
     */
    void updateFieldByUserRole() {
        UserDTO user = PrefWrapper.getUser(getViewContext());
        CommonSearch search = mPresenter.getSearchData();
        if (user.isVTT()) {
            updateFieldVTT(search);
        } else if (user.isProvinceLevel()) {
            updateFieldProvinceLv(search);
        } else if (user.isDistrictLevel()) {
            updateFieldDistrictLv();
        }
    }

    @Override
    public void districtLevel() {
        provinceEtSearch.setEnableText(false);
        districtEtSearch.setEnableText(false);
        stationEtSearch.setEnableText(true);
    }

    @Override
    public void provinceLevel() {
        provinceEtSearch.setEnableText(false);
        districtEtSearch.setEnableText(true);
        stationEtSearch.setEnableText(false);
    }

    @Override
    public void clearProvince() {
        provinceEtSearch.setSelectedArea(null);
        districtEtSearch.setSelectedArea(null);
        stationEtSearch.setSelectedArea(null);
        districtEtSearch.setEnableText(false);
        stationEtSearch.setEnableText(false);
    }

    @Override
    public void clearDistrict() {
        districtEtSearch.setSelectedArea(null);
        stationEtSearch.setSelectedArea(null);
        stationEtSearch.setEnableText(false);
    }

    public void clearStation() {
        stationEtSearch.setSelectedArea(null);
        stationEtSearch.setEnableText(false);
    }

    public void updateDataSearchView() {
        CommonSearch commonSearch = mPresenter.getSearchData();
        provinceEtSearch.setSelectedArea(commonSearch.getProvince());
        districtEtSearch.setSelectedArea(commonSearch.getDistrict());
        stationEtSearch.setSelectedArea(commonSearch.getStation());
        bindTargetList(commonSearch.getTargetInTrees());
    }

    private void updateFieldDistrictLv() {
        provinceEtSearch.setEnableText(false);
        districtEtSearch.setEnableText(false);
        stationEtSearch.setEnableText(true);
    }

    /**
     * Each level is enabled only when its parent is chosen. Example: province set and district
     * null gives province and district enabled and station disabled.
     */
    private void updateFieldVTT(CommonSearch search) {
        provinceEtSearch.setEnableText(true);
        if (search.getProvince() != null) { //active district
            districtEtSearch.setEnableText(true);
            if (search.getDistrict() != null) { //active station
                stationEtSearch.setEnableText(true);
            } else {
                stationEtSearch.setEnableText(false);
            }
        } else {
            districtEtSearch.setEnableText(false);
            stationEtSearch.setEnableText(false);
        }
    }

    /**
     * The province picker is locked for this role, so district is always editable and station
     * follows whether a district is chosen.
     */
    private void updateFieldProvinceLv(CommonSearch search) {
        provinceEtSearch.setEnableText(false);
        districtEtSearch.setEnableText(true);
        if (search.getDistrict() != null) { //active station if district available
            stationEtSearch.setEnableText(true);
        } else {
            stationEtSearch.setEnableText(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_chi_tieu;
    }

    @Override
    public void updateDistrictList(List<AutoCompleteModel> districtSet) {
        districtEtSearch.resetAdapter(districtSet);
    }

    @Override
    public void updateStationList(List<AutoCompleteModel> stationList) {
    }

    @Override
    public void setSelectedDate(String strDateSelected) {
        mDateTv.setText(strDateSelected);
    }

    @Override
    public void bindTargetList(List<TargetInTreeRoomModel> targetList) {
        // A null or empty list shows the all-targets text; otherwise ViewUtils builds a string
        // from the list. Enable states are then recomputed from the search data.
        if (targetList == null || targetList.size() == 0) {
            mTargetTv.setText(R.string.all_targets);
        } else {
            mTargetTv.setText(ViewUtils.getTargetStringTree(targetList));
        }
        updateFieldByUserRole();
    }

    @Bind(R.id.province_auto_text_layout)
    CAutoCompleteLayout provinceEtSearch;

    @Bind(R.id.district_auto_text_layout)
    CAutoCompleteLayout districtEtSearch;

    @Bind(R.id.station_auto_text_layout)
    CAutoCompleteLayout stationEtSearch;

    @Override
    public void initStations(List<AutoCompleteModel> stations, boolean isClear) {
        // When isClear is true, focus also moves to the station text and the text is blanked, so
        // the new list starts from an empty query.
        stationEtSearch.resetAdapter(stations);
        if (isClear) {
            stationEtSearch.getAreaAutoTv().requestFocus();
            stationEtSearch.getAreaAutoTv().setText("");
        }
    }

    @Override
    public void setUpAreaPicker(int areaLevel, boolean isClear) {
        // Levels: 0 = province, 1 = district, 2 = station
        if (isClear) {
            // Clears the given level and every level below it: 0 runs clearProvince, 1
            // clearDistrict, 2 clearStation, and any higher value clears nothing.
            if (areaLevel <= 0) {
                clearProvince();
            } else if (areaLevel <= 1) {
                clearDistrict();
            } else if (areaLevel <= 2) {
                clearStation();
            }
        }
        // All rows are shown first, then rows at or below the given level are hidden. Example:
        // areaLevel 1 hides the station and district rows and leaves the province row; 0 hides all
        // three; 3 or more shows all.
        mStationLl.setVisibility(View.VISIBLE);
        mDistrictLl.setVisibility(View.VISIBLE);
        mProvinceLl.setVisibility(View.VISIBLE);
        if (areaLevel <= 2) {
            mStationLl.setVisibility(View.GONE);
        }
        if (areaLevel <= 1) {
            mDistrictLl.setVisibility(View.GONE);
        }
        if (areaLevel <= 0) {
            mProvinceLl.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.station_ll)
    View mStationLl;
    @Bind(R.id.district_ll)
    View mDistrictLl;
    @Bind(R.id.province_ll)
    View mProvinceLl;

    public static SearchChiTieuFragment getInstance() {
        return new SearchChiTieuFragment();
    }

    private void setupFocus() {
        // The keyboard is hidden whenever container gains focus; losing focus does nothing.
        container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ViewUtils.hideKeyBoard(getContext());
                }
            }
        });
    }
}
