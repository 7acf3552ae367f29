/*
 * Holds the search criteria for a warnings screen and the lists that fill its province and
 * district pickers, its date picker and its search history. initData fills the pick lists on a
 * background thread, choosing the source by the signed-in user's level; selectProvinceWarning
 * rebuilds the district list the same way when a province is picked. The shared CommonSearch in
 * searchDataWarning is edited by the pickers and handed to the OnSearchRequest listener on search,
 * clear or history tap, each time after or before navigating back. setmChitieuSearch and
 * setOnSearchRequest should be called before start and initData, since those read the search
 * object and the group flag.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchCanhBaoBatThuongPresenter extends Presenter<SearchCanhBaoBatThuongContract.View, SearchCanhBaoBatThuongContract.Interactor>
        implements SearchCanhBaoBatThuongContract.Presenter, SearchHistoryAdapter.Callback {

    /**
     * Criteria being edited; read by the pickers and date picker, and replaced outright when a
     * history item is tapped.
     */
    CommonSearch searchDataWarning;
    /**
     * Created empty by initData and filled only for top-level users; the view reads it through
     * getProvinces.
     */
    List<AutoCompleteModel> provincesWarning;
    /**
     * Filled by the setup methods, but selectProvinceWarning assigns a new list here, so a
     * reference taken earlier through getDistricts stops seeing updates.
     */
    List<AutoCompleteModel> districtsWarning;
    /**
     * Full area tree from preferences, loaded by the setup methods; selectProvinceWarning depends
     * on it having been loaded first.
     */
    List<UnitCorpRoomModel> allProvinces;
    private OnSearchRequest onSearchRequest;

    private boolean changeDistrict = true;
    private int mTargetType = 1;

    private List<SearchHistory> searchHistoryList = new ArrayList<>();
    /**
     * The adapter wraps this same list instance, so appending to searchHistoryList and notifying
     * is enough to show new entries.
     */
    private SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList, this);

    /**
     * Picks which history type is loaded and is forwarded with every search request; set through
     * setOnSearchRequest.
     */
    private boolean isFromGroup = true;

    public SearchCanhBaoBatThuongPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public SearchCanhBaoBatThuongContract.View onCreateView() {
        return SearchCanhBaoBatThuongFragment.getInstance();
    }

    @Override
    public void start() {
        initSearchHistory();
    }

    /**
     * Loads stored history of one type, maps it to CommonSearch entries and appends them to the
     * adapter's list.
     */
    void initSearchHistory() {
        List<CommonSearch> list;
        // History type 10 for group searches, 9 otherwise
        if (this.isFromGroup)
            list = new SearchHistoryMapper().transform3(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_CANH_BAO_THUE_BAO_NHOM));
        else
            list = new SearchHistoryMapper().transform3(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_CANH_BAO_THUE_BAO));
        // A null or empty result leaves the list untouched and skips the adapter notification.
        if (list != null && !list.isEmpty()) {
            searchHistoryList.addAll(list);
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        provincesWarning = new ArrayList<>();
        districtsWarning = new ArrayList<>();
        // Progress shows on the UI thread before the work, and initControl runs only after the
        // lists are filled, so the view builds its controls from complete data.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                UserDTO user = PrefWrapper.getUser(mContainerView.getViewContext());
                // Top-level users are checked first, so one who also counts as province level
                // still gets every province. District-level users reach a method with an empty
                // body, and users matching no branch fall through, so both lists stay empty for
                // them.
                if (user.isVTT() || user.isTapDoanLv()) {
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
                mView.initControl();
                mView.hideProgress();
            }
        }.execute();
    }

    /**
     * Leaves the province list empty and fills only the districts of the user's own province; if
     * the code matches no area, districts stay empty.
     */
    private void setupDataWithProvince(String provinceCode) {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());
        UnitCorpRoomModel province = ProviderUtils.findAreaByCode(mContainerView.getViewContext(), provinceCode);
        if (province != null) {
            List<UnitCorpRoomModel> districts = new ArrayList<>();
            // Direct children are preferred; when there are none, ProviderUtils.getDistricts is
            // asked using a one-element list holding just this province. For example, children at
            // levels 2, 2 and 3 give two districts.
            if (province.getChilds() != null && province.getChilds().size() > 0) {
                for (UnitCorpRoomModel model : province.getChilds()) {
                    // Level 2 units are districts
                    if (model.getBuLevel() == 2) {
                        districts.add(model);
                    }
                }
            } else {
                List<UnitCorpRoomModel> listProvince = new ArrayList<>();
                listProvince.add(province);
                districts = ProviderUtils.getDistricts(listProvince, province.getCode());
            }
            districtsWarning.addAll(MapUtils.listAreaToComplete(districts));
        }
    }

    /**
     * Offers every province, and districts only when the search object already holds a province;
     * searchDataWarning must be non-null here.
     */
    private void setupDataWithVTT() {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());
        provincesWarning.addAll(MapUtils.listAreaToComplete(allProvinces));
        if (searchDataWarning.getProvince() != null) {
            districtsWarning.clear();
            List<UnitCorpRoomModel> districts = ProviderUtils
                    .getDistricts(allProvinces, searchDataWarning.getProvince().getId());
            // Orders districts by the key MapUtils.vnCodeGenerator derives from each name,
            // compared with compareTo.
            Collections.sort(districts, new Comparator<UnitCorpRoomModel>() {
                @Override
                public int compare(UnitCorpRoomModel lhs, UnitCorpRoomModel rhs) {
                    return MapUtils.vnCodeGenerator(lhs.getName())
                            .compareTo(MapUtils.vnCodeGenerator(rhs.getName()));
                }
            });
            districtsWarning.addAll(MapUtils.listAreaToComplete(districts));
        }
    }

    private void setupDataWidthDistrictLevel() {

    }

    @Override
    public SearchCanhBaoBatThuongContract.Interactor onCreateInteractor() {
        return new SearchCanhBaoBatThuongInteractor(this);
    }

    public CommonSearch getmChitieuSearch() {
        return searchDataWarning;
    }

    /**
     * Setters return this so calls can be chained when the presenter is built.
     */
    public SearchCanhBaoBatThuongPresenter setmChitieuSearch(CommonSearch mChitieuSearch) {
        this.searchDataWarning = mChitieuSearch;
        return this;
    }

    @Override
    public List<AutoCompleteModel> getProvinces() {
        return provincesWarning;
    }

    public SearchCanhBaoBatThuongPresenter setProvinces(List<AutoCompleteModel> provincesWarning) {
        this.provincesWarning = provincesWarning;
        return this;
    }

    @Override
    public List<AutoCompleteModel> getDistricts() {
        return districtsWarning;
    }

    public SearchCanhBaoBatThuongPresenter setDistricts(List<AutoCompleteModel> districtsWarning) {
        this.districtsWarning = districtsWarning;
        return this;
    }

    @Override
    public List<UnitCorpRoomModel> getAllProvinces() {
        return allProvinces;
    }

    @Override
    public void selectProvinceWarning(final AutoCompleteModel area) {
        if (area == null) {
            searchDataWarning.setProvince(null);
            searchDataWarning.setDistrict(null);
            searchDataWarning.setStation(null);

            return;
        } else {
            searchDataWarning.setProvince(area);
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<String> dd = new ArrayList<>();
                Gson gson = new Gson();
                String miniDistrict;
                AutoCompleteModel districtChild;
                // Runs off the UI thread and replaces the district list with a fresh one built
                // from allProvinces.
                List<UnitCorpRoomModel> districts = ProviderUtils.getDistricts(allProvinces, area.getId());
                districtsWarning = MapUtils.listAreaToComplete(districts);
                // Remove duplicates by comparing the JSON form of each entry
                for (AutoCompleteModel unitCorp : districtsWarning) {
                    miniDistrict = gson.toJson(unitCorp);
                    dd.add(miniDistrict);
                }
                Set<String> set = new HashSet<>(dd);
                List<String> list = new ArrayList<>(set);
                districtsWarning.clear();
                for (String district : list) {
                    districtChild = gson.fromJson(district, AutoCompleteModel.class);
                    districtsWarning.add(districtChild);
                }
                // Sorts by the vnCodeGenerator key of each entry's displayed content.
                Collections.sort(districtsWarning, new Comparator<AutoCompleteModel>() {
                    @Override
                    public int compare(AutoCompleteModel lhs, AutoCompleteModel rhs) {
                        return MapUtils.vnCodeGenerator(lhs.getContent())
                                .compareTo(MapUtils.vnCodeGenerator(rhs.getContent()));
                    }
                });

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread, so the view receives the finished list.
                mView.updateDistrictList(districtsWarning);
            }
        }.execute();
    }

    @Override
    public void selectDistrictWarning(AutoCompleteModel district) {
        if (district == null) {
            searchDataWarning.setDistrict(null);
            searchDataWarning.setStation(null);

            return;
        } else {
            searchDataWarning.setDistrict(district);
        }
        changeDistrict = true;
    }

    @Override
    public CommonSearch getSearchData() {
        return searchDataWarning;
    }

    @Override
    public void onSearchClicked() {
        mContainerView.back();
        if (onSearchRequest != null) {
            searchDataWarning.setNotAllowSave(false);
            onSearchRequest.onSearchRequest(searchDataWarning, false, this.isFromGroup);
        }
    }

    public SearchCanhBaoBatThuongPresenter setOnSearchRequest(OnSearchRequest onSearchRequest, boolean isFromGroup) {
        this.onSearchRequest = onSearchRequest;
        this.isFromGroup = isFromGroup;
        return this;
    }

    @Override
    public void onItemClick(SearchHistory item) {
        // History entries are expected to be CommonSearch instances, as transform3 produces; the
        // stored date is overwritten with the date currently chosen on screen.
        CommonSearch mChitieuSearch = (CommonSearch) item;
        mChitieuSearch.setDate(searchDataWarning.getDate());
        searchDataWarning = mChitieuSearch;
        if (onSearchRequest != null) {
            onSearchRequest.onSearchRequest(searchDataWarning, false, this.isFromGroup);
        }
        mContainerView.back();
    }

    @Override
    public void clearSearch() {
        resetSearchData();
        searchDataWarning.setClear(true);
        mContainerView.back();
        if (onSearchRequest != null) {
            searchDataWarning.setNotAllowSave(true);
            onSearchRequest.onSearchRequest(searchDataWarning, false, this.isFromGroup);
        }
    }

    /**
     * Province and district are cleared only when the user has no fixed code for them, so a user
     * with a province code keeps their own province. Station, the target tree and the date are
     * always reset.
     */
    private void resetSearchData() {
        UserDTO user = PrefWrapper.getUser(getViewContext());
        if (StringUtils.isEmpty(user.getProvinceCode())) {
            searchDataWarning.setProvince(null);
            mView.clearProvince();
        }

        if (StringUtils.isEmpty(user.getDistrictCode())) {
            searchDataWarning.setDistrict(null);
            mView.clearDistrict();
        }

        searchDataWarning.setStation(null);
        List<TargetInTreeRoomModel> list = new ArrayList<>();
        searchDataWarning.setTargetInTrees(list);
        searchDataWarning.setDate(ChiTieuSearchData.getDefaultCalendar());
    }

    @Override
    public boolean isChangeDistrict() {
        return changeDistrict;
    }

    public SearchCanhBaoBatThuongPresenter setTargetType(int mTargetType) {
        this.mTargetType = mTargetType;
        return this;
    }

    @Override
    public void showDatePicker() {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                DateTimeUtils.resetToDate(calendar);
                searchDataWarning.setDate(calendar);
                String date = ViewUtils.getDateFormated(calendar);
                mView.setSelectedDate(date);
            }
        };
        // Using theme based on different api version
        int sdkVer = android.os.Build.VERSION.SDK_INT;
        DatePickerDialog dialog;
        Calendar calendar = searchDataWarning.getDate();
        // API 22 and above gets one dialog style, older versions the other.
        if (sdkVer >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            dialog = new DatePickerDialog(getViewContext(),
                    R.style.AppCompatAlertDialogStyle, onDateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
        } else {
            dialog = new DatePickerDialog(getViewContext(),
                    R.style.ThemeDatePickerAndroidL, onDateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
        }

        // The latest selectable day is yesterday, normalized by resetToDate; if today is the 15th,
        // the 14th is the last date allowed.
        Calendar currDate = Calendar.getInstance();
        currDate.add(Calendar.DATE, -1);
        DateTimeUtils.resetToDate(currDate);
        dialog.getDatePicker().setMaxDate(currDate.getTimeInMillis());
        DialogUtils.setupDatePicker(dialog);
        dialog.show();
    }

    @Override
    public RecyclerView.Adapter getSearchHistoryAdapter() {
        return searchHistoryAdapter;
    }

    /**
     * Receives the finished criteria; every call in this presenter passes false for isResetTree
     * and forwards the current group flag.
     */
    public interface OnSearchRequest {
        void onSearchRequest(CommonSearch search, boolean isResetTree, boolean isFromGroup);
    }
}
