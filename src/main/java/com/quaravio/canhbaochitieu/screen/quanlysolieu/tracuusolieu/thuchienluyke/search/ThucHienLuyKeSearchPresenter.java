/*
 * Drives a search form that collects a target, a province and district, and a date into a
 * THLKSearchData. When ranking data is supplied through setmXepHangSearchData, it also collects a
 * ranking type and ranking level in a SearchData. Callers configure it with the chained setters,
 * then start() builds the form state, derives the target level and the user level, and fills the
 * ranking and history adapters. Picking a target, an area or a date goes through child presenters
 * or a dialog, whose callbacks update the shared mSearchData, searchDonViData and ranking state.
 * onSearchClicked copies the area selection into mSearchData, hands the result to whichever
 * listeners are set, and closes the screen.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search;

import android.app.DatePickerDialog;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu.SearchTargetPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.LevelRankingAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.ListSelectRankingAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.TCNCChonDonViPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the contract presenter, three callback roles meet here: onResponse receives a chosen
 * target, onItemClick receives a tapped history row, and onAreaSelected receives the unit picker
 * result.
 */
public class ThucHienLuyKeSearchPresenter extends Presenter<ThucHienLuyKeSearchContract.View, ThucHienLuyKeSearchContract.Interactor>
        implements ThucHienLuyKeSearchContract.Presenter, SearchTargetPresenter.SearchTargetCallBack, SearchHistoryAdapter.Callback, TCNCChonDonViPresenter.OnSelectAreaListener {
    /**
     * Current form criteria. start() rebuilds it from mXepHangSearchData when that is set;
     * otherwise it keeps the value from setSearchData or creates a fresh one.
     */
    private THLKSearchData mSearchData;
    private List<UnitCorpRoomModel> mProvinces;
    private TargetInTreeRoomModel defaultTarget;
    /**
     * Level of the chosen target as computed in setLevelTargets: 0, 1, 2 or 3 by target kind, or
     * -1 when there is no target or no kind matches. openAddDonvi may raise it to 2.
     */
    private int levelChiTieu = -1;
    /**
     * Cache written by getAreaLevel, which recomputes it on every call.
     */
    private int areaLevel = -1;
    /**
     * Holds 0, 1 or 2 as set in setLevelUserAndInitSearchDonVi. Lower values unlock more ranking
     * levels in setUpLevelRanking.
     */
    private int levelUser = 0;
    /**
     * Unit selection shared with the unit picker. onAreaSelected replaces it with the picker's
     * object, and onSearchClicked copies its first province and district into mSearchData.
     */
    private SearchDonViData searchDonViData = new SearchDonViData();
    private UserDTO mUserDTO;

    private OnSearchRequest mOnSearchRequest;
    private OnSearchXepHangListener mOnSearchXepHangListener;
    /**
     * Non-null means the screen also edits a ranking search. Most ranking code returns early or is
     * skipped while it is null.
     */
    private SearchData mXepHangSearchData;
    private boolean isXephangSearch, searchFromDashBoard = false;
    /**
     * Passed to the ranking listener. It starts true, turns false when the user opens the date
     * picker or picks a target or area, and returns to true in clearSearch().
     */
    boolean clearSearch = true;
    private RankingTypeMenu currentFilter;
    private List<SearchHistory> mSearchHistoryList = new ArrayList<>();
    /**
     * Backed by mSearchHistoryList, so refilling that list and notifying the adapter updates the
     * history rows.
     */
    private SearchHistoryAdapter mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchHistoryList, this);
    private ListSelectRankingAdapter rankingTypeAdapter = new ListSelectRankingAdapter(new ArrayList<>(), null);
    private LevelRankingAdapter rankingLevelAdapter = new LevelRankingAdapter(new ArrayList<>(), null, getViewContext());

    public ThucHienLuyKeSearchPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ThucHienLuyKeSearchContract.View onCreateView() {
        return ThucHienLuyKeSearchFragment.getInstance();
    }

    @Override
    public ThucHienLuyKeSearchContract.Interactor onCreateInteractor() {
        return new ThucHienLuyKeSearchInteractor(this);
    }

    @Override
    public void start() {
        // From the dashboard the target chooser is hidden, so the target stays as supplied.
        if (searchFromDashBoard) {
            mView.hideChooseTarget();
        }
        // Ranking data wins over any criteria from setSearchData: mSearchData is rebuilt from it,
        // with a missing date defaulted to yesterday.
        if (mXepHangSearchData != null) {
            mView.updateViewFromXepHang();
            if (mXepHangSearchData.getDate() == null)
                mXepHangSearchData.setDate(DateTimeUtils.getYesterday());
            mSearchData = new THLKSearchData(mXepHangSearchData);
        } else if (mSearchData == null) {
            mSearchData = THLKSearchData.newInstance();
        }
        mView.bindTargetView(mSearchData.getTargetInTree());
        mProvinces = PrefWrapper.getAreas(getViewContext());

        mView.prepareProvinceView(mProvinces);
        mView.initProvinceView(mSearchData.getProvince());
        // Districts are offered only once a province is known; without one the district picker is
        // disabled.
        if (mSearchData.getProvince() != null) {
            mView.prepareDistrict(ProviderUtils.getDistricts(mProvinces, mSearchData.getProvince()));
        } else {
            mView.disableDistrict();
        }
        mView.initDistrictView(mSearchData.getDistrict());
        mView.updateAreaPick();
        mView.setSelectedDate(mSearchData.getCalendar());

        // setLevelTargets runs while levelUser still holds its earlier value.
        // setLevelUserAndInitSearchDonVi then rebuilds the ranking levels through
        // initRankingTypeAdapter with the final levelUser.
        setLevelTargets();
        setLevelUserAndInitSearchDonVi();
        initSearchHistory();
    }

    /**
     * Seeds searchDonViData from the chosen province and district, skipping entries already
     * present. It then derives levelUser from the signed-in user and pre-selects the user's own
     * area when the form has none. Lookups go by code.
     */
    private void setLevelUserAndInitSearchDonVi() {
        UnitCorpRoomModel province = null;
        if (mSearchData.getProvince() != null)
            province = ProviderUtils.findProvinceByCode(mSearchData.getProvince().getCode());
        UnitCorpRoomModel district = null;
        if (mSearchData.getDistrict() != null)
            district = ProviderUtils.findDistrictByCode(mSearchData.getDistrict().getCode());
        if (province != null) {
            if (!searchDonViData.getProvince().contains(province)) {
                searchDonViData.getProvince().add(province);
            }
            if (district != null) {
                // The stored district entry carries a parent built from the province's code and
                // name, so the entry keeps its province with it.
                UnitCorpRoomModel districtCopy = new UnitCorpRoomModel(district.getCode(), district.getName(), new UnitCorpRoomModel(province.getCode(), province.getName()));
                if (!searchDonViData.getDistricts().contains(district)) {
                    searchDonViData.getDistricts().add(districtCopy);
                }
            }
        }

        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(mContainerView.getViewContext());
        }
        if (mUserDTO.isVTT()) {
            levelUser = 0;
        } else {
            // A province-level user gets level 1 and, when no province is chosen yet, has their
            // own province pre-selected.
            if (mUserDTO.isProvinceLevel()) {
                UnitCorpRoomModel provinceUser = ProviderUtils.findProvinceByCode(mUserDTO.getProvinceCode());
                if (mSearchData.getProvince() == null && !searchDonViData.getProvince().contains(provinceUser)) {
                    searchDonViData.getProvince().add(provinceUser);
                }
                levelUser = 1;
            } else if (mUserDTO.isDistrictLevel()) {
                UnitCorpRoomModel districtUser = ProviderUtils.findDistrictByCode(mUserDTO.getDistrictCode());
                UnitCorpRoomModel provinceCopy = ProviderUtils.getProvinceOfDistrict(getViewContext(), districtUser);
                if (mSearchData.getProvince() == null && mSearchData.getDistrict() == null && provinceCopy != null) {
                    if (!searchDonViData.getProvince().contains(provinceCopy)) {
                        searchDonViData.getProvince().add(provinceCopy);
                    }
                    if (districtUser != null && !searchDonViData.getDistricts().contains(districtUser)) {
                        searchDonViData.getDistricts().add(new UnitCorpRoomModel(
                                districtUser.getCode(),
                                districtUser.getName(),
                                provinceCopy));
                    }
                }
                levelUser = 2;
            } else {
                levelUser = 0;
            }
        }
        // resetType runs after the lists are settled. The area view and ranking adapters are
        // refreshed last so they see the final levelUser.
        searchDonViData.resetType();
        mView.updateAreaPick();
        initRankingTypeAdapter();
    }

    /**
     * Fills the ranking type and level adapters. It does nothing without ranking data, or when the
     * metadata for the current position has no ranking type menus.
     */
    private void initRankingTypeAdapter() {
        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(getViewContext());
        }
        List<RankingTypeMenu> filters = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getmRankingTypeMenus();
        if (filters == null || mXepHangSearchData == null) {
            return;
        }
        // Outside the dashboard, a filter already set through setCurrentTypeFilter is kept.
        // Otherwise the filter whose key matches the ranking type, ignoring case, is chosen.
        if (mXepHangSearchData.getRankingType() != null) {
            if (currentFilter == null && !searchFromDashBoard)
                for (RankingTypeMenu filter : filters) {
                    if (filter.getKey().equalsIgnoreCase(mXepHangSearchData.getRankingType())) {
                        currentFilter = filter;
                        break;
                    }
                }
        }
        // From the dashboard with no filter yet, the key must match exactly; with no ranking type,
        // the first menu entry is taken instead. The chosen key is then written back to the
        // ranking data.
        if (currentFilter == null && searchFromDashBoard) {
            if (!StringUtils.isEmpty(mXepHangSearchData.getRankingType())) {
                for (RankingTypeMenu filter : filters) {
                    if (filter.getKey().equals(mXepHangSearchData.getRankingType())) {
                        currentFilter = filter;
                        break;
                    }
                }
            } else {
                currentFilter = filters.get(0);
            }
            if (currentFilter != null)
                mXepHangSearchData.setRankingType(currentFilter.getKey());
        }
        rankingTypeAdapter.setDataList(filters, currentFilter);
        mView.updateCurrentTypeRanking(currentFilter);
        rankingTypeAdapter.setListener(new ListSelectRankingAdapter.OnClickListenerRanking() {
            @Override
            public void onClickListenerRanking(RankingTypeMenu rankingTypeMenu) {
                doClickRankingType(rankingTypeMenu);
            }
        });

        // The level adapter starts from an empty list, which updateLevelRankingAdapter then fills
        // from levelUser, the area and the target.
        List<RankingObject> listLevelRanking = new ArrayList<>();
        rankingLevelAdapter.setDataList(listLevelRanking, mXepHangSearchData.getRankingObject());
        updateLevelRankingAdapter();
        setCurrentLevelRanking();
        rankingLevelAdapter.setListener(new LevelRankingAdapter.OnClickListenerRanking() {
            @Override
            public void onClickListenerRanking(RankingObject rankingObject) {
                doClickRankingLevel(rankingObject);
            }
        });
    }

    /**
     * Keeps the adapter highlight and the view label in step with the ranking object stored in
     * mXepHangSearchData.
     */
    public void setCurrentLevelRanking() {
        rankingLevelAdapter.setCurrent(mXepHangSearchData.getRankingObject());
        mView.updateCurrentLevelRanking(mXepHangSearchData.getRankingObject());
    }

    /**
     * Rebuilds the level list from levelUser: 0 gives PROVINCE, DISTRICT, STAFF; 1 gives DISTRICT,
     * STAFF; 2 gives STAFF only.
     */
    public void setUpLevelRanking() {
        rankingLevelAdapter.getListLevelRanking().clear();
        if (levelUser <= 0) {
            rankingLevelAdapter.getListLevelRanking().add(RankingObject.PROVINCE);
        }
        if (levelUser <= 1) {
            rankingLevelAdapter.getListLevelRanking().add(RankingObject.DISTRICT);
        }
        if (levelUser <= 2) {
            rankingLevelAdapter.getListLevelRanking().add(RankingObject.STAFF);
        }
    }

    /**
     * Trims the level list to levels below the chosen area and the target's ranking level, and
     * moves the current level to the first remaining entry when it was removed. Example: levelUser
     * 0, a province but no district, current PROVINCE. The list becomes DISTRICT, STAFF and the
     * current level becomes DISTRICT; a target ranked at DISTRICT then removes STAFF, leaving
     * DISTRICT.
     */
    public void updateLevelRankingAdapter() {
        if (mXepHangSearchData == null) {
            return;
        }
        // Seeds the current level from the ranking data on the first pass.
        if (rankingLevelAdapter.getCurrent() == null) {
            rankingLevelAdapter.setCurrent(mXepHangSearchData.getRankingObject());
        }
        setUpLevelRanking();

        // A chosen province rules out ranking by province; a chosen district also rules out
        // ranking by district.
        if (mSearchData.getProvince() != null) {
            if (mSearchData.getDistrict() == null) {
                if (levelUser <= 0) {
                    rankingLevelAdapter.getListLevelRanking().remove(RankingObject.PROVINCE);
                    if (RankingObject.PROVINCE.toString().equals(rankingLevelAdapter.getCurrent())) {
                        mXepHangSearchData.setRankingObject(rankingLevelAdapter.getListLevelRanking().get(0).toString());
                        setCurrentLevelRanking();
                    }
                }
            } else {
                if (levelUser <= 1) {
                    rankingLevelAdapter.getListLevelRanking().remove(RankingObject.PROVINCE);
                    rankingLevelAdapter.getListLevelRanking().remove(RankingObject.DISTRICT);
                    if (rankingLevelAdapter.getCurrent().equals(RankingObject.PROVINCE.toString()) || rankingLevelAdapter.getCurrent().equals(RankingObject.DISTRICT.toString())) {
                        mXepHangSearchData.setRankingObject(rankingLevelAdapter.getListLevelRanking().get(0).toString());
                        setCurrentLevelRanking();
                    }
                }
            }
        }

        TargetInTreeRoomModel target = mSearchData.getTargetInTree();
        if (target != null) {
            // Only DISTRICT and PROVINCE target ranking levels trim the list further; other values
            // leave it as built above.
            switch (target.getRankingLevel()) {
                case DISTRICT:
                    if (levelUser <= 2) {
                        rankingLevelAdapter.getListLevelRanking().remove(RankingObject.STAFF);
                    }
                    if (rankingLevelAdapter.getCurrent().equals(RankingObject.STAFF.toString()) && !rankingLevelAdapter.getListLevelRanking().isEmpty()) {
                        mXepHangSearchData.setRankingObject(rankingLevelAdapter.getListLevelRanking().get(0).toString());
                        setCurrentLevelRanking();
                    }
                    break;
                case PROVINCE:
                    if (levelUser <= 1) {
                        rankingLevelAdapter.getListLevelRanking().remove(RankingObject.DISTRICT);
                    }
                    if (levelUser <= 2) {
                        rankingLevelAdapter.getListLevelRanking().remove(RankingObject.STAFF);
                    }
                    if ((rankingLevelAdapter.getCurrent().equals(RankingObject.STAFF.toString()) || rankingLevelAdapter.getCurrent().equals(RankingObject.DISTRICT.toString())) && !rankingLevelAdapter.getListLevelRanking().isEmpty()) {
                        mXepHangSearchData.setRankingObject(rankingLevelAdapter.getListLevelRanking().get(0).toString());
                        setCurrentLevelRanking();
                    }
                    break;
            }
        } else {
            // Without a target the list is emptied, except from the dashboard, where the levels
            // stay selectable.
            if (!searchFromDashBoard)
                rankingLevelAdapter.getListLevelRanking().clear();
        }
        rankingLevelAdapter.notifyDataSetChanged();
        mView.updateCurrentLevelRanking(mXepHangSearchData.getRankingObject());
    }

    /**
     * Loads the five latest ranking history entries and appends the date without hour to each
     * entry's content; for example, content X becomes X, a dash, then the date. It then replaces
     * the adapter's rows. An empty or null result leaves the rows as they were.
     */
    private void initSearchHistory() {
        List<SearchHistoryEntity> histories = SearchHistoryDao.getInstance().getFiveLastByType(SearchHistoryEntity.TYPE_XEP_HANG);
        SearchHistoryMapper historyMapper = new SearchHistoryMapper();
        List<SearchData> searchDatas = historyMapper.transform2(histories);
        if (searchDatas != null && !searchDatas.isEmpty()) {
            for (SearchData s : searchDatas) {
                if (s.getDate() != null && s.getContent() != null)
                    s.setContent(s.getContent() + " - " + DateTimeUtils.getDateNoHour(s.getDate()));
            }
            mSearchHistoryList.clear();
            mSearchHistoryList.addAll(searchDatas);
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * start() reads the values these chained setters store, so they take effect when called before
     * start().
     */
    public ThucHienLuyKeSearchPresenter setOnSearchRequest(OnSearchRequest onItemClickListener) {
        this.mOnSearchRequest = onItemClickListener;
        return this;
    }

    public ThucHienLuyKeSearchPresenter setOnSearchXepHangListener(OnSearchXepHangListener onSearchXepHangListener) {
        mOnSearchXepHangListener = onSearchXepHangListener;
        return this;
    }

    /**
     * Stores the province model looked up by code in searchDonViData, while mSearchData keeps the
     * given object. resetType follows each such change to the unit selection.
     */
    @Override
    public void setProvince(UnitCorpRoomModel province) {

        searchDonViData.setProvince(ProviderUtils.findProvinceByCode(province.getCode()));
        searchDonViData.resetType();
        mSearchData.setProvince(province);
    }

    @Override
    public void setDistrict(UnitCorpRoomModel district) {
        searchDonViData.setDistrict(ProviderUtils.findDistrictByCode(district.getCode()));
        searchDonViData.resetType();
        mSearchData.setDistrict(district);
    }

    /**
     * Maps the target's kind to levelChiTieu: CN-level gives 2, VTT-level 0, province or district
     * level 1, station level 3, and anything else -1. The checks run in that order, so the first
     * match wins.
     */
    private void setLevelTargets() {
        TargetInTreeRoomModel data = mSearchData.getTargetInTree();
        if (data == null) {
            levelChiTieu = -1;
            return;
        }
        int tempLevel = -1;
        if (mSearchData.getTargetInTree().isCNLevel()) {
            tempLevel = 2;
        } else if (mSearchData.getTargetInTree().isVTTLevel()) {
            tempLevel = 0;
        } else if (mSearchData.getTargetInTree().isProvinceLevel() || mSearchData.getTargetInTree().isDistrictLevel()) {
            tempLevel = 1;
        } else if (mSearchData.getTargetInTree().isStationLevel()) {
            tempLevel = 3;
        }
        // A lower target level clears the area selections that no longer apply
        if (levelChiTieu > tempLevel) {
            // Example: levelChiTieu 2 and a new VTT-level target give tempLevel 0, so district and
            // province are both cleared before the picker is set up again without reset. A target
            // that matches no kind gives -1, which also clears both.
            setupAreaWithLevelTarget(tempLevel, true);
        }
        levelChiTieu = tempLevel;
        // The picker is set up for the new level, and the ranking levels are rebuilt because the
        // area may have just been cleared.
        setupAreaWithLevelTarget(levelChiTieu, false);
        updateLevelRankingAdapter();
    }

    private int getLevelTargets() {
        return levelChiTieu;
    }

    /**
     * With needReset, level 1 or lower clears the district and its list type 2, and level 0 or
     * lower also clears the province and list type 1. For example, level 1 keeps the province. The
     * view is refreshed either way.
     */
    private void setupAreaWithLevelTarget(int levelTarget, boolean needReset) {
        if (needReset) {
            if (levelTarget <= 1) {
                mSearchData.setDistrict(null);
                searchDonViData.resetListType(2);
            }
            if (levelTarget <= 0) {
                mSearchData.setProvince(null);
                searchDonViData.resetListType(1);
            }
        }
        mView.updateAreaPick();
        mView.setUpAreaPicker(levelTarget, needReset);
    }

    public int getAreaLevel() {
        // A set district yields 2 even when its province is also set. 1 needs a province without
        // a district.
        if (mSearchData.getDistrict() != null) {
            areaLevel = 2;
        } else if (mSearchData.getProvince() != null) {
            areaLevel = 1;
        } else {
            areaLevel = -1;
        }
        return areaLevel;
    }

    @Override
    public void onSearchClicked() {
        // District goes first, then province, each taking only the first entry of the unit
        // selection. An empty list leaves mSearchData's value as it was.
        if (searchDonViData.getDistricts().size() > 0) {
            setDistrict(searchDonViData.getDistricts().get(0));
        }
        if (searchDonViData.getProvince().size() > 0) {
            setProvince(searchDonViData.getProvince().get(0));
        }
        // needPushView is always false from here.
        if (mOnSearchRequest != null) {
            mOnSearchRequest.onSearchRequest(mSearchData, false);
        }
        // Both listeners fire when both are set. The ranking data is allowed to be saved, takes
        // the form criteria, and gets the target id as its service id before it is sent with
        // clearSearch and currentFilter.
        if (mOnSearchXepHangListener != null) {
            mXepHangSearchData.setNotAllowSave(false);
            mXepHangSearchData.fromSearchTHLK(mSearchData);
            if (mSearchData.getTargetInTree() != null)
                mXepHangSearchData.setServiceId(String.valueOf(mSearchData.getTargetInTree().getId()));
            mOnSearchXepHangListener.onSearchXepHang(mXepHangSearchData, clearSearch, currentFilter);
        }
        // The screen closes after a search whether or not any listener is set.
        mContainerView.back();
    }

    @Override
    public void showDatePicker() {
        // Opening the picker counts as editing, so the next search is not flagged as cleared, even
        // if the dialog is dismissed.
        clearSearch = false;
        DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picked day is normalised by resetToDate before it replaces the form date and
                // the shown date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                DateTimeUtils.resetToDate(calendar);
                mSearchData.setCalendar(calendar);

                mView.setSelectedDate(calendar);
            }
        };
        DatePickerDialog datePickerDialog;
        int sdk = Build.VERSION.SDK_INT;
        Calendar calendar = mSearchData.getCalendar();
        // The dialog theme depends on the platform version: the AppCompat alert style from
        // LOLLIPOP_MR1 up, the other style below it.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            datePickerDialog = new DatePickerDialog(getViewContext(), R.style.AppCompatAlertDialogStyle, mOnDateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(getViewContext(), R.style.ThemeDatePickerAndroidL, mOnDateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        }
        // Latest selectable date is yesterday
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, -1);
        DateTimeUtils.resetToDate(calendar1);

        datePickerDialog.getDatePicker().setMaxDate(calendar1.getTimeInMillis());
        // Ranking data with a limit date also bounds the earliest selectable day.
        if (mXepHangSearchData != null && mXepHangSearchData.getLimitDate() != null)
            datePickerDialog.getDatePicker().setMinDate(mXepHangSearchData.getLimitDate());
        DialogUtils.setupDatePicker(datePickerDialog);
        datePickerDialog.show();
    }

    @Override
    public void onResponse(HashMap<Long, TargetInTreeRoomModel> data) {
        clearSearch = false;
        if (mSearchData != null)
            mSearchData.setTargetInTree((TargetInTreeRoomModel) data.values().toArray()[0]);
        if (mXepHangSearchData != null)
            mXepHangSearchData.setmTarget((TargetInTreeRoomModel) data.values().toArray()[0]);
        mView.bindTargetView((TargetInTreeRoomModel) data.values().toArray()[0]);
        setLevelTargets();
    }

    /**
     * Wraps the given data in a new THLKSearchData. start() replaces it when ranking data is set.
     */
    public ThucHienLuyKeSearchPresenter setSearchData(THLKSearchData searchData) {
        mSearchData = new THLKSearchData(searchData);
        return this;
    }

    /**
     * Fallback target used by resetSearchData when the stored target list is empty or missing.
     */
    public ThucHienLuyKeSearchPresenter setDefaultTarget(TargetInTreeRoomModel defaultTarget) {
        this.defaultTarget = defaultTarget;
        return this;
    }

    @Override
    public void onItemClick(SearchHistory searchHistory) {
        SearchData s = (SearchData) searchHistory;
        s.setNotAllowSave(false);
        mXepHangSearchData = s;
        if (mOnSearchXepHangListener != null) {
            mOnSearchXepHangListener.onSearchXepHang(mXepHangSearchData, clearSearch, currentFilter);
            mContainerView.back();
        }
    }

    public ThucHienLuyKeSearchPresenter setCurrentTypeFilter(RankingTypeMenu currentFilter) {
        this.currentFilter = currentFilter;
        return this;
    }

    public ThucHienLuyKeSearchPresenter setSearchFromDashBoard(boolean searchFromDashBoard) {
        this.searchFromDashBoard = searchFromDashBoard;
        return this;
    }

    /**
     * Records the chosen type as currentFilter and in the ranking data, highlights it, and toggles
     * the type list.
     */
    private void doClickRankingType(RankingTypeMenu rankingTypeMenu) {
        this.currentFilter = rankingTypeMenu;
        mXepHangSearchData.setRankingType(rankingTypeMenu.getKey());
        rankingTypeAdapter.setCurrent(rankingTypeMenu);
        mView.updateCurrentTypeRanking(rankingTypeMenu);
        mView.onToggleTypeRanking();
    }

    /**
     * Stores the level as a string in the ranking data, then syncs the highlight and label.
     */
    private void doClickRankingLevel(RankingObject rankingObject) {
        mXepHangSearchData.setRankingObject(rankingObject.toString());
        setCurrentLevelRanking();
        mView.onToggleLevelRanking();
    }

    @Override
    public void clearSearch() {
        resetSearchData();
        mView.bindTargetView(mSearchData.getTargetInTree());
        mView.setSelectedDate(mSearchData.getCalendar());
        clearSearch = true;
        doClickRankingType(rankingTypeAdapter.getFirstItem());
        doClickRankingLevel(rankingLevelAdapter.getFirstItem());
    }

    @Override
    public ThucHienLuyKeSearchPresenter setClear(boolean clear) {
        clearSearch = clear;
        return this;
    }

    /**
     * Keeps the user's own area: the province is cleared only for users without a province code,
     * and the district only for users without a district code.
     */
    private void resetSearchData() {
        if (mUserDTO == null)
            mUserDTO = PrefWrapper.getUser(getViewContext());
        if (StringUtils.isEmpty(mUserDTO.getProvinceCode())) {
            searchDonViData.getProvince().clear();
            searchDonViData.resetType();
            mSearchData.setProvince(null);
            mView.clearProvince();
        }
        if (StringUtils.isEmpty(mUserDTO.getDistrictCode())) {
            searchDonViData.getDistricts().clear();
            searchDonViData.resetType();
            mSearchData.setDistrict(null);
            mView.clearDistrict();
        }

        mView.updateAreaPick();

        // The date goes back to THLKSearchData's default calendar.
        mSearchData.setCalendar(THLKSearchData.getDefaultCalendar());

        List<TargetInTreeRoomModel> targetInTreeList;
        // In ranking mode the first stored ranking target is used, otherwise the first stored
        // target tree entry. When the chosen list has no entries, defaultTarget is used.
        if (mXepHangSearchData != null && isXephangSearch) {
            targetInTreeList = PrefWrapper.getRankingTarget(mContainerView.getViewContext());
        } else {
            targetInTreeList = PrefWrapper.getTargetInTrees(mContainerView.getViewContext());
        }
        if (targetInTreeList != null && targetInTreeList.size() > 0) {
            mSearchData.setTargetInTree(targetInTreeList.get(0));
        } else {
            mSearchData.setTargetInTree(defaultTarget);
        }
        // A reset ranking search is flagged not to be saved; onSearchClicked and onItemClick lift
        // the flag.
        if (mXepHangSearchData != null) {
            mXepHangSearchData.setNotAllowSave(true);
        }
        // Recomputing the level may clear area picks that the new target does not allow.
        setLevelTargets();
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public void searchTargetClicked() {
        SearchTargetPresenter presenter = new SearchTargetPresenter(mContainerView)
                .setSearchTargetCallBack(this)
                .setSearchData(mSearchData.getTargetInTree())
                .setAreaLevel(getAreaLevel())
                .setTargetTreeRanking(mXepHangSearchData != null && isXephangSearch)
                .setMultiChoice(false);
        presenter.pushView();
    }

    @Override
    public void openAddDonvi() {
        // From the dashboard the target level is raised to at least 2 before the unit picker
        // opens, and the raised value stays in levelChiTieu.
        if (getLevelTargets() < 2 && searchFromDashBoard) {
            levelChiTieu = 2;
        }
        // The picker gets the shared searchDonViData and answers through onAreaSelected.
        TCNCChonDonViPresenter tcncChonDonViPresenter = new TCNCChonDonViPresenter(mContainerView)
                .setOnSelectTargetListener(this)
                .setLevelTarget(getLevelTargets())
                .setLevelTypeTarget(-1)
                .setLevelUser(levelUser)
                .setMultiChoice(false)
                .setSearchDonViData(searchDonViData);
        tcncChonDonViPresenter.pushView();
    }

    @Override
    public void onAreaSelected(SearchDonViData searchDonViData) {
        this.searchDonViData = searchDonViData;

        if (this.searchDonViData.getProvince().size() > 0) {
            mSearchData.setProvince(this.searchDonViData.getProvince().get(0));
        } else {
            mSearchData.setProvince(null);
        }
        if (this.searchDonViData.getDistricts().size() > 0) {
            mSearchData.setDistrict(this.searchDonViData.getDistricts().get(0));
        } else {
            mSearchData.setDistrict(null);
        }

        setClear(false);
        updateLevelRankingAdapter();
        mView.updateAreaPick();
    }

    public ThucHienLuyKeSearchPresenter setmXepHangSearchData(SearchData mXepHangSearchData) {
        this.mXepHangSearchData = mXepHangSearchData;
        return this;
    }

    /**
     * Selects the ranking target list for target search and form reset; it applies only while
     * ranking data is also set.
     */
    public ThucHienLuyKeSearchPresenter setXephangSearch(boolean xephangSearch) {
        isXephangSearch = xephangSearch;
        return this;
    }

    @Override
    public RecyclerView.Adapter getSearchHistoryAdapter() {
        return mSearchHistoryAdapter;
    }

    @Override
    public ListSelectRankingAdapter getRankingTypeAdapter() {
        return rankingTypeAdapter;
    }

    @Override
    public LevelRankingAdapter getRankingLevelAdapter() {
        return rankingLevelAdapter;
    }

    @Override
    public THLKSearchData getmSearchData() {
        return mSearchData;
    }

    public interface OnSearchRequest {
        void onSearchRequest(THLKSearchData data, boolean needPushView);
    }

    public interface OnSearchXepHangListener {
        void onSearchXepHang(SearchData data, boolean clear, RankingTypeMenu type);
    }

}
