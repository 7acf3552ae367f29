/*
 * Presenter for a search form where the user picks a province, district, station, a set of targets
 * and a date, and then hands the edited CommonSearch to an OnSearchRequest listener. The caller
 * must set the search object through setmChitieuSearch before initData runs, because the
 * background work reads it straight away. initData fills the area lists for the user's role on a
 * worker thread, then initialises the view and narrows the area pickers to the deepest level among
 * the chosen targets. Each selection writes into the shared search object. Station lists come from
 * StationDao, or from the interactor's request, whose results are stored in StationDao first. Past
 * searches from SearchHistoryDao feed an adapter, and tapping one, searching or clearing closes
 * the screen and forwards a search.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.mapper.StationModelMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu.SearchTargetPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the contract presenter, it receives results back from the target picker (onResponse) and
 * taps on history rows (onItemClick).
 */
public class SearchChiTieuPresenter extends Presenter<SearchChiTieuContract.View, SearchChiTieuContract.Interactor>
        implements SearchChiTieuContract.Presenter, SearchTargetPresenter.SearchTargetCallBack, SearchHistoryAdapter.Callback {
    /**
     * True after a district is chosen, until a station list for it has been loaded; it goes false
     * either on a database hit in initStation or on a non-empty API result. isChangeDistrict
     * exposes it to the view.
     */
    private boolean changeDistrict = true;
    /**
     * May be null; search, history taps and clear then only close the screen.
     */
    private OnSearchRequest onSearchRequest;
    /**
     * Selects which history type start loads and is passed on to the target picker.
     */
    private int mTargetType = 1;
    /**
     * Deepest level among the chosen targets, or -1; setLevelTargets compares the new value with
     * this one to detect a drop.
     */
    private int levelChiTieu = -1;
    private int areaLevel = -1;
    List<UnitCorpRoomModel> allProvinces;
    CommonSearch searchData;
    List<AutoCompleteModel> provinces;
    List<AutoCompleteModel> districts;
    List<AutoCompleteModel> stations;

    /**
     * The adapter wraps this same list instance, so history is added in place with addAll rather
     * than by assigning a new list.
     */
    List<SearchHistory> searchHistoryList = new ArrayList<>();
    SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList, this);

    /**
     * Flag to switch between LOGIC LEVEL TARGET-AREA
     * - TRUE: Enable to combine between LEVEL, TARGET and AREA
     * - FALSE: Disable, Remain independent.
     */
    private boolean enableLogicLevelTargetArea = true;

    public SearchChiTieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public SearchChiTieuContract.View onCreateView() {
        return SearchChiTieuFragment.getInstance();
    }

    @Override
    public SearchChiTieuContract.Interactor onCreateInteractor() {
        return new SearchChiTieuInteractor(this);
    }

    @Override
    public void start() {
        // Only history is loaded here; the area and station lists are built by initData.
        initSearchHistory();
    }


    // Target types 1, 3 and 4 map to search history types 4, 5 and 6
    private void initSearchHistory() {
        // Stays empty for any target type other than 1, 3 or 4, so the method returns at the empty
        // check. Entries are appended to the existing list, which is not cleared here.
        List<CommonSearch> searchHistories = new ArrayList<>();
        if (mTargetType == 1) {
            searchHistories = new SearchHistoryMapper().transform3(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_TRA_CUU_CHI_TIEU));
        }
        if (mTargetType == 3){
            searchHistories = new SearchHistoryMapper().transform3(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_DIEU_HANH_KENH_TAB_KENH));
        }
        if (mTargetType == 4){
            searchHistories = new SearchHistoryMapper().transform3(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_DIEU_HANH_KENH_TAB_VTT));
        }
        if (searchHistories == null || searchHistories.isEmpty()) return;
        searchHistoryList.addAll(searchHistories);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // New lists are created before the task starts because the setupData methods call addAll
        // on them from the worker thread.
        provinces = new ArrayList<>();
        districts = new ArrayList<>();
        stations = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The district id is read whenever a station is set, so a search carrying a
                // station is expected to carry its district too.
                if (searchData.getStation() != null) {
                    stations = new StationModelMapper().transformStationEntity(StationDao.getInstance().getByDistrictId(searchData.getDistrict().getId()));
                }
                UserDTO user = PrefWrapper.getUser(mContainerView.getViewContext());
                // District-level users go to a method with an empty body, so provinces and
                // districts stay empty for them.
                if (user.isVTT()) {
                    setupDataWithVTT();
                } else if (user.isProvinceLevel()) {
                    setupDataWithProvince(user.getProvinceCode());
                } else if (user.isDistrictLevel()) {
                    setupDataWidthDistrictLevel();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread after the worker finishes. Stations are sent with false
                // here, while the loads in initStation and getStationFromApi pass true.
                mView.initStations(stations, false);
                mView.initControl();
                // Runs after initControl so that setUpAreaPicker acts on controls that already
                // exist.
                setLevelTargets();
                mView.hideProgress();
            }
        }.execute();
    }


    private void setupDataWidthDistrictLevel() {
    }

    /**
     * Province users get only their own province's districts; the provinces list stays empty.
     * allProvinces is still kept so that selectProvince can look up districts.
     */
    private void setupDataWithProvince(String code) {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());
        UnitCorpRoomModel province = ProviderUtils.findAreaByCode(mContainerView.getViewContext(), code);
        if (province != null) {
            districts.addAll(MapUtils.listAreaToComplete(province.getChilds()));
        }
    }

    /**
     * VTT users get every province. If the search already has a province, its districts are loaded
     * too, so the district picker is filled when the screen opens.
     */
    private void setupDataWithVTT() {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());
        provinces.addAll(MapUtils.listAreaToComplete(allProvinces));
        if (searchData.getProvince() != null) {
            districts.clear();
            List<UnitCorpRoomModel> listDistrict = ProviderUtils.getDistricts(allProvinces, searchData.getProvince().getId());
            districts.addAll(MapUtils.listAreaToComplete(listDistrict));
        }
    }

    public CommonSearch getmChitieuSearch() {
        return searchData;
    }

    public SearchChiTieuPresenter setmChitieuSearch(CommonSearch mChitieuSearch) {
        this.searchData = mChitieuSearch;
        return this;
    }

    @Override
    public List<AutoCompleteModel> getProvinces() {
        return provinces;
    }

    public SearchChiTieuPresenter setProvinces(List<AutoCompleteModel> provinces) {
        this.provinces = provinces;
        return this;
    }

    @Override
    public List<AutoCompleteModel> getDistricts() {
        return districts;
    }

    public SearchChiTieuPresenter setDistricts(List<AutoCompleteModel> districts) {
        this.districts = districts;
        return this;
    }

    @Override
    public List<AutoCompleteModel> getStations() {
        return stations;
    }

    public SearchChiTieuPresenter setStations(List<AutoCompleteModel> stations) {
        this.stations = stations;
        return this;
    }

    @Override
    public List<UnitCorpRoomModel> getAllProvinces() {
        return allProvinces;
    }

    /**
     * A null area clears the province together with the district and station that depend on it. A
     * non-null area sets the province but leaves any district and station already in the search.
     * The districts field is then replaced by a new list off the UI thread and handed to the view
     * in onPostExecute, so lists fetched earlier through getDistricts are not updated.
     */
    @Override
    public void selectProvince(final AutoCompleteModel area) {
        if (area == null) {
            searchData.setProvince(null);
            searchData.setDistrict(null);
            searchData.setStation(null);
            return;
        }
        searchData.setProvince(area);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<UnitCorpRoomModel> listDistrict = ProviderUtils.getDistricts(allProvinces, area.getId());
                districts = MapUtils.listAreaToComplete(listDistrict);
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                mView.updateDistrictList(districts);
            }
        }.execute();
    }

    @Override
    public void selectDistrict(AutoCompleteModel area) {
        if (area == null) {
            searchData.setDistrict(null);
            searchData.setStation(null);
            return;
        }
        searchData.setDistrict(area);
        changeDistrict = true;
    }

    @Override
    public void selectStation(AutoCompleteModel area) {
        if (area == null) {
            searchData.setStation(null);
            return;
        }
        searchData.setStation(area);
    }

    /**
     * Called from initStation's worker thread. On a non-empty result the stations are inserted
     * into the database and then read back by district id, so the list shown holds only this
     * district's stations. On an empty or null result, stations and changeDistrict are left as
     * they were and only the progress is hidden.
     */
    private void getStationFromApi(final String districtId) {
        mInteractor.getStationList(districtId, new BaseCallback<List<BroadcastStationDTO>>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.hideProgress();
                mView.onRequestError(errorCode, message);
            }

            @Override
            public void onSuccess(List<BroadcastStationDTO> stationDTOs) {
                if (stationDTOs != null && !stationDTOs.isEmpty()) {
                    StationDao.getInstance().insert(new StationModelMapper().transform(stationDTOs));
                    stations = new StationModelMapper().transformStationEntity(StationDao.getInstance().getByDistrictId(districtId));
                    mView.initStations(stations, true);
                    changeDistrict = false;
                }
                mView.hideProgress();
            }
        });
    }

    @Override
    public void initStation() {
        // Nothing happens without a network connection. The progress shown here is hidden in
        // onPostExecute when stations were found in the database or no district is selected.
        // Otherwise the callbacks in getStationFromApi hide it.
        if (NetworkUtils.checkNetwork(getViewContext(), true)) {
            mView.showProgress();
            new AsyncTask<Void, Void, Void>() {
                // Set on the worker thread and read in onPostExecute to choose who hides the
                // progress.
                boolean hasInDB = false;
                boolean noDistrict = false;

                @Override
                protected Void doInBackground(Void... voids) {
                    if (searchData.getDistrict() == null) {
                        noDistrict = true;
                        return null;
                    }
                    // A database hit avoids the network request and clears changeDistrict at once.
                    List<StationEntity> stationEntities = StationDao.getInstance().getByDistrictId(searchData.getDistrict().getId());
                    if (stationEntities == null || stationEntities.size() == 0) {
                        hasInDB = false;
                        // The request starts from the worker thread; hasInDB stays false, so
                        // onPostExecute leaves the progress for the callback to hide.
                        getStationFromApi(searchData.getDistrict().getId());
                    } else {
                        hasInDB = true;
                        stations = new StationModelMapper().transformStationEntity(stationEntities);
                        changeDistrict = false;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (hasInDB) {
                        mView.hideProgress();
                        mView.initStations(stations, true);
                    } else if (noDistrict) {
                        mView.hideProgress();
                    }
                }
            }.execute();
        }
    }

    /**
     * Replaces the whole station table with the list stored in preferences, then reloads the
     * selected district's stations into the existing list in place. If the stored list is null or
     * empty, the database and stations are left untouched, but onPostExecute still hides the
     * progress and sends the current stations to the view.
     */
    private void loadFakeStationData(final String districtId) {
        mView.showProgress();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<BroadcastStationDTO> broadcastStationDTOs = PrefWrapper.getFakeStationList(getViewContext());

                if (broadcastStationDTOs == null || broadcastStationDTOs.isEmpty()) {
                    return null;
                }
                StationDao.getInstance().deleteAll();
                StationDao.getInstance().insert(new StationModelMapper().transform(broadcastStationDTOs));

                stations.clear();
                stations.addAll(new StationModelMapper().transformStationEntity(StationDao.getInstance().getByDistrictId(districtId)));

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.hideProgress();
                mView.initStations(stations, true);
            }
        }.execute();
    }

    @Override
    public CommonSearch getSearchData() {
        return searchData;
    }

    @Override
    public void showDatePicker() {
        // The picked day is built into a Calendar, passed through DateTimeUtils.resetToDate,
        // stored in the search and shown in its formatted form.
        final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                DateTimeUtils.resetToDate(calendar);
                searchData.setDate(calendar);
                String dateFormated = ViewUtils.getDateFormated(calendar);
                mView.setSelectedDate(dateFormated);
            }
        };

        DatePickerDialog dialog;
        int apiLevel = Build.VERSION.SDK_INT;
        // The dialog opens on the search's current date, which must not be null here.
        final Calendar date = searchData.getDate();
        // On API 22 and above the AppCompat dialog style is used, and on older versions
        // ThemeDatePickerAndroidL.
        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            dialog = new DatePickerDialog(getViewContext(),
                    R.style.AppCompatAlertDialogStyle,
                    mDateSetListener,
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        } else {
            dialog = new DatePickerDialog(getViewContext(), R.style.ThemeDatePickerAndroidL,
                    mDateSetListener,
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        }

        // The latest selectable day is yesterday. For example, when opened on the 10th the picker
        // stops at the 9th, so neither today nor a future day can be chosen.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, -1);
        DateTimeUtils.resetToDate(now);
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        DialogUtils.setupDatePicker(dialog);
        dialog.show();
    }

    // Levels: -1 none, 0 VTT, 1 province, 2 district, 3 station
    private void setLevelTargets() {
        // With no targets the level becomes -1 and returns early, so the view's area picker is not
        // updated by this call.
        if (searchData.getTargetInTrees() == null || searchData.getTargetInTrees().size() == 0) {
            levelChiTieu = -1;
            return;
        }
        // Takes the deepest level found. For example, one province target and one district target
        // give 2. A target that matches none of the four checks leaves the value unchanged.
        int maxLevel = -1;
        for (TargetInTreeRoomModel model : searchData.getTargetInTrees()) {
            if (model.isVTTLevel()) {
                if (maxLevel < 0) {
                    maxLevel = 0;
                }
            } else if (model.isProvinceLevel()) {
                if (maxLevel < 1) {
                    maxLevel = 1;
                }
            } else if (model.isDistrictLevel()) {
                if (maxLevel < 2) {
                    maxLevel = 2;
                }
            } else if (model.isStationLevel()) {
                if (maxLevel < 3) {
                    maxLevel = 3;
                }
            }
        }
        // Only when the level drops are the deeper area fields cleared. For example, going from 3
        // to 1 clears the station and district and keeps the province. On the first call
        // levelChiTieu is -1, so nothing is cleared.
        if (levelChiTieu > maxLevel) {
            setupAreaWithLevelTarget(maxLevel, true);
        }
        levelChiTieu = maxLevel;
        // A second call with isDefault false updates the picker for the new level without clearing
        // anything.
        setupAreaWithLevelTarget(levelChiTieu, false);
    }


    private int getLevelTargets() {
        return levelChiTieu;
    }


    /**
     * Set up current Area according to logic level of Target
     */
    private void setupAreaWithLevelTarget(int level, boolean isDefault) {
        // When the flag is off, area fields are never cleared and the view is not told about the
        // level.
        if (!enableLogicLevelTargetArea) return;
        if (isDefault) {
            // The checks are cumulative: level 2 clears only the station, level 1 clears the
            // station and district, and level 0 or -1 clears all three.
            if (level <= 2) {
                searchData.setStation(null);
            }
            if (level <= 1) {
                searchData.setDistrict(null);
            }
            if (level <= 0) {
                searchData.setProvince(null);
            }
        }

        mView.setUpAreaPicker(level, isDefault);
    }

    @Override
    public void onSearchClicked() {
        // The screen is closed before the search is forwarded, so the listener acts after this
        // view is gone.
        mContainerView.back();
        if (onSearchRequest != null) {
            // Marks this search as one that may be saved, unlike the cleared search sent from
            // clearSearch.
            searchData.setNotAllowSave(false);
            onSearchRequest.onSearchRequest(searchData, false);
        }
    }

    @Override
    public void onResponse(HashMap<Long, TargetInTreeRoomModel> listSelected) {
        // The targets are replaced by the values of the picker's map, whose order HashMap does not
        // define. The level is then recomputed, which may clear area fields.
        searchData.setTargetInTrees(new ArrayList<>(listSelected.values()));
        mView.bindTargetList(searchData.getTargetInTrees());
        setLevelTargets();
    }

    @Override
    public void selectTargets() {
        // The area level is computed at the moment the picker opens. The current targets and
        // target type are passed in, and the chosen targets come back through onResponse.
        new SearchTargetPresenter(mContainerView)
                .setSearchTargetCallBack(this)
                .setAreaLevel(getAreaLevel())
                .setTargetList(searchData.getTargetInTrees())
                .setTargetType(mTargetType)
                .pushView();
    }

    public SearchChiTieuPresenter setOnSearchRequest(OnSearchRequest onSearchRequest) {
        this.onSearchRequest = onSearchRequest;
        return this;
    }

    @Override
    public void onItemClick(SearchHistory searchHistory) {
        mContainerView.back();
        if (onSearchRequest != null) {
            // The cast relies on history entries being CommonSearch instances, as the transform3
            // mapping in initSearchHistory produces.
            CommonSearch commonSearch = (CommonSearch) searchHistory;
            // The stored entry takes the date currently chosen on this screen in place of its
            // saved date.
            commonSearch.setDate(searchData.getDate());
            onSearchRequest.onSearchRequest(commonSearch, false);
        }
    }

    /**
     * onSearchRequest carries a normal or history search, and onSearDefault carries the search
     * left after clearSearch.
     */
    public interface OnSearchRequest {
        void onSearchRequest(CommonSearch data, boolean isFirst);

        void onSearDefault(CommonSearch data, boolean isFirst);
    }

    public int getAreaLevel() {
        // Precedence is station (5), then district (2), then province (1), else -1. A selection
        // with both province and district reports 2.
        if (searchData.getStation() != null) {
            areaLevel = 5;
        } else if (searchData.getDistrict() != null) {
            areaLevel = 2;
        } else if (searchData.getProvince() != null) {
            areaLevel = 1;
        } else {
            areaLevel = -1;
        }
        return areaLevel;
    }

    /**
     * Turning this off keeps target level and area selection independent; see
     * setupAreaWithLevelTarget.
     */
    public SearchChiTieuPresenter setEnableLogicLevelTargetArea(boolean enableLogicLevelTargetArea) {
        this.enableLogicLevelTargetArea = enableLogicLevelTargetArea;
        return this;
    }

    @Override
    public void clearSearch() {
        // The search is reset before rebinding so that the view shows the emptied target list and
        // the default date.
        resetSearchData();
        mView.bindTargetList(searchData.getTargetInTrees());
        mView.setSelectedDate(ViewUtils.getDateFormated(searchData.getDate()));
        searchData.setClear(true);
        mContainerView.back();
        if (onSearchRequest != null) {
            // A cleared search is flagged as not to be saved before it is sent to onSearDefault.
            searchData.setNotAllowSave(true);
            onSearchRequest.onSearDefault(searchData, false);
        }
    }

    private void resetSearchData() {
        // A province or district is kept only when the user's profile carries a code for it. For
        // example, a user with both codes keeps both, and a VTT user with neither loses both.
        UserDTO userDTO = PrefWrapper.getUser(getViewContext());
        if (StringUtils.isEmpty(userDTO.getProvinceCode())) {
            searchData.setProvince(null);
            mView.clearProvince();
        }
        if (StringUtils.isEmpty(userDTO.getDistrictCode())) {
            searchData.setDistrict(null);
            mView.clearDistrict();
        }
        // Station and targets are always cleared and the date returns to the default.
        // setLevelTargets then sees an empty list and sets the level to -1.
        searchData.setStation(null);
        searchData.setTargetInTrees(new ArrayList<TargetInTreeRoomModel>());
        searchData.setDate(ChiTieuSearchData.getDefaultCalendar());
        setLevelTargets();
    }

    @Override
    public boolean isChangeDistrict() {
        return changeDistrict;
    }

    public SearchChiTieuPresenter setTargetType(int targerType) {
        this.mTargetType = targerType;
        return this;
    }

    @Override
    public int getTargetType() {
        return mTargetType;
    }

    @Override
    public void setOnChiTieuKenhItemClick(ChannelEntity channelEntity) {
        if (channelEntity == null) return;
        // A null channel is ignored. Otherwise the numeric id is stored as a string.
        searchData.setChannelId(String.valueOf(channelEntity.getId()));
    }

    @Override
    public RecyclerView.Adapter getSearchHistoryAdapter() {
        return searchHistoryAdapter;
    }
}
