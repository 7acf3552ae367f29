/*
 * Drives the target lookup screen: it seeds a search from the stored user's province and district,
 * asks the interactor for matching targets, and shows them in a list, or routes failures to a
 * dialog, an empty-state view or a notification screen. New searches come from the search screen
 * (onSearchRequest, onSearDefault) or from a tapped error suggestion, and each one replaces the
 * pending search mTemSearch and reruns getListTarget. Two searches are kept: mTemSearch is the
 * pending request, and searchData is the last one that returned rows, which the search and detail
 * screens start from. Builder-style setters configure the toolbar, the back and close flags, the
 * drawer listener and a preset search.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.app.Activity;
import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.ErrorMessageMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation.SearchChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorAdapter;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChiTieuPresenter extends Presenter<ChiTieuContract.View, ChiTieuContract.Interactor> implements ChiTieuContract.Presenter, SearchChiTieuPresenter.OnSearchRequest, NotificationErrorAdapter.OnClickItemSuggestSearch {

    private TraCuuSoLieuPresenter mTraCuuSoLieuPresenter;
    /**
     * Rows from the last successful load; created in initData and cleared on error. Whether it is
     * empty decides between a network-error dialog and the view's full network-error state.
     */
    List<Target> listTarget;
    /**
     * Taken from the incoming search's isClear flag and passed to setSearchText after a successful
     * load; starts true.
     */
    private boolean mClearSearch = true;
    private boolean isFilter = true;
    /**
     * Last search that returned rows; the search screen and the detail screen are built from it.
     */
    private CommonSearch searchData = new CommonSearch();
    /**
     * Search sent by the next getListTarget call; after any successful response it is reset to
     * searchData, so a search that found nothing falls back to the previous one.
     */
    private CommonSearch mTemSearch = new CommonSearch();
    private boolean backEnable = false;
    private boolean closeEnable = false;
    private String toolbarText;

    public ChiTieuPresenter(ContainerView mContainerView) {
        super(mContainerView);
    }

    @Override
    public ChiTieuContract.View onCreateView() {
        return ChiTieuFragment.getInstance();
    }

    /**
     * Seeds searchData from the logged-in user, puts a copy() of it into mTemSearch, shows it, and
     * runs the first load with the progress indicator.
     */
    @Override
    public void initData() {
        listTarget = new ArrayList<>();
        //set thong tin ban dau
        UserDTO userInfo = PrefWrapper.getUser(getViewContext());

        Area mProvince = new Area();
        Area mDistrict = new Area();

        // A null or empty province code leaves the province unset; the district is checked on its
        // own, so a district can be set without a province.
        if (!StringUtils.isEmpty(userInfo.getProvinceCode())) {
            mProvince.setAreaCode(userInfo.getProvinceCode());
            mProvince.setAreaName(userInfo.getProvinceName());
            searchData.setProvince(new AutoCompleteModel(userInfo.getProvinceCode(), userInfo.getProvinceName()));
        }
        if (!StringUtils.isEmpty(userInfo.getDistrictCode())) {
            mDistrict.setAreaCode(userInfo.getDistrictCode());
            mDistrict.setAreaName(userInfo.getDistrictName());
            searchData.setDistrict(new AutoCompleteModel(userInfo.getDistrictCode(), userInfo.getDistrictName()));
        }
        mTemSearch = searchData.copy();
        mView.setSearchText(searchData, true);
        mView.hideProgressSuperRecycler();

        getListTarget(false);
    }

    @Override
    public ChiTieuContract.Interactor onCreateInteractor() {
        return new ChiTieuInteractor(this);
    }

    /**
     * Sends mTemSearch to the interactor; isRefresh true skips showProgress. Each outcome (network
     * error, rows, no rows, error, no data with details) clears the view's refresh state or hands
     * off to another screen.
     */
    @Override
    public void getListTarget(final boolean isRefresh) {
        if (!isRefresh) {
            mView.showProgress();
        }
        mInteractor.getListTarget(mTemSearch, new CommonCallback<List<Target>>(getViewContext()) {
            @Override
            public void onNetworkError() {
                mView.hideProgress();
                mView.clearEmptyRefresh();
                // With rows already on screen, a dialog keeps them visible; with none, the view
                // shows its network-error state instead.
                if (listTarget != null && !listTarget.isEmpty()) {
                    DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
                } else {
                    mView.onNetworkError(false);
                }
            }

            @Override
            public void onSuccess(List<Target> targets) {
                super.onSuccess(targets);
                mView.onRequestSuccess();
                mView.clearEmptyRefresh();
                // No rows: only an alert is shown; the list, searchData and history stay as they
                // were, and mTemSearch is put back to the previous searchData below.
                if (targets == null || targets.size() == 0) {
                    mView.showAlertDialog(getViewContext().getString(R.string.khong_co_du_lieu));
                } else {
                    // Saves the search to history unless it was marked not to save; the flag is
                    // then cleared, so only that one request skips history.
                    if (!mTemSearch.isNotAllowSave()) {
                        SearchHistoryDao.getInstance().insert(mTemSearch.getSearchHistoryEntity(SearchHistoryEntity.TYPE_TRA_CUU_CHI_TIEU));
                    }
                    mTemSearch.setNotAllowSave(false);
                    // The pending search becomes the current one only now that it has returned
                    // rows.
                    searchData = mTemSearch;
                    ChiTieuAdapter chiTieuAdapter = new ChiTieuAdapter(getViewContext(), targets);
                    mView.loadList(chiTieuAdapter);
                    mView.clearEmptyRefresh();
                    listTarget.clear();
                    listTarget.addAll(targets);
                    mView.showDataNotFound(false);
                    mView.setSearchText(searchData, mClearSearch);
                }
                // In either branch the next request starts from the last search that returned
                // rows; after a success both fields hold the same object.
                mTemSearch = searchData;
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // On error the list is replaced by an empty adapter and listTarget is emptied, so
                // a later network error shows the full error view rather than a dialog.
                ChiTieuAdapter chiTieuAdapter = new ChiTieuAdapter(getViewContext(), new ArrayList<Target>());
                mView.loadList(chiTieuAdapter);
                listTarget.clear();
                mView.clearEmptyRefresh();
                mView.onRequestSuccess();
            }

            @Override
            public void onHaveNoData(List<MessageError> messageErrors, String message) {
                super.onHaveNoData(messageErrors, message);
                prepareNoDataMessage(messageErrors, message);
            }
        });
    }

    /**
     * Runs ErrorMessageMapper.convert on the AsyncTask background thread, with progress shown
     * between onPreExecute and onPostExecute on the UI thread. It then pushes a
     * NotificationErrorPresenter with both the raw and converted errors; this presenter is passed
     * as its suggestion listener, so a tapped suggestion comes back to onSelectedItemSuggest.
     */
    private void prepareNoDataMessage(List<MessageError> messageErrors, String message) {
        new AsyncTask<Void, Void, Void>() {
            List<MessageErrorConvert> messageErrorConverts;

            @Override
            protected void onPreExecute() {
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... params) {
                messageErrorConverts = ErrorMessageMapper.convert(messageErrors);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.hideProgress();
                NotificationErrorPresenter presenter = new NotificationErrorPresenter(mContainerView, messageErrors, message, ChiTieuPresenter.this);
                presenter.setMessageErrorConverts(messageErrorConverts).pushView();
            }
        }.execute();

    }

    /**
     * Opens the search screen on a copy of searchData marked not to clear; the chosen search comes
     * back through onSearchRequest or onSearDefault.
     */
    @Override
    public void onSearchClicked() {
        new SearchChiTieuPresenter(mContainerView)
                .setmChitieuSearch(searchData.copy().setClear(false))
                .setOnSearchRequest(this).pushView();
    }

    @Override
    public ChiTieuPresenter setParentPresenter(TraCuuSoLieuPresenter presenter) {
        mTraCuuSoLieuPresenter = presenter;
        return this;
    }

    /**
     * Stores the chosen search as pending and reloads; searchData changes only if that load
     * returns rows. retainFilterParams is not read here.
     */
    @Override
    public void onSearchRequest(CommonSearch search, boolean retainFilterParams) {
        //Lưu lại thông tin tìm kiếm
        mTemSearch = search;
        isFilter = true;
        mClearSearch = search.isClear();
        getListTarget(false);
    }

    /**
     * Handled exactly like onSearchRequest.
     */
    @Override
    public void onSearDefault(CommonSearch search, boolean retainFilterParams) {
        mTemSearch = search;
        isFilter = true;
        mClearSearch = search.isClear();
        getListTarget(false);
    }

    /**
     * Opens the detail screen for a tapped target over the month of searchData's date, from day 1
     * up to that date. For example, a date of 15 March gives 1 March to 15 March. Returns without
     * navigating if the target is not found in local storage.
     */
    @Override
    public void onLoadTargetChartTab(Target target) {
        Calendar detailCalendar = searchData.getDate();
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.set(Calendar.YEAR, detailCalendar.get(Calendar.YEAR));
        startDateCalendar.set(Calendar.MONTH, detailCalendar.get(Calendar.MONTH));
        startDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
        TargetInTreeRoomModel mTarget = ProviderUtils.findTargetByIdAndType(String.valueOf(target.getTargetId()), 1);
        if (mTarget == null) {
            return;
        }
        FilterSearchData mFilterSearchData = new FilterSearchData(0, startDateCalendar, detailCalendar);
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData.toSearchData().setmTarget(mTarget).setFilterSearchData(mFilterSearchData).setClear(false))
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public boolean isClearSearch() {
        return mClearSearch;
    }

    private DrawerToggleListener drawerToggleListener;

    /**
     * Builds a fresh search from a tapped error suggestion and loads it, leaving mClearSearch
     * unchanged. The province, and the district only when a province is given, are resolved to
     * code and name through a local lookup by code. Targets are copied only when the stored
     * target-tree list is non-empty.
     */
    @Override
    public void onSelectedItemSuggest(MessageErrorConvert messageErrorConvert) {
        MessageOptions messageOptions = messageErrorConvert.getMessageOptions();
        Activity context = getViewContext();
        CommonSearch commonSearch = new CommonSearch();
        if (messageOptions.getProvince() != null && !StringUtils.isEmpty(messageOptions.getProvince())) {
            UnitCorpRoomModel unitCorpRoomModel = ProviderUtils.findAreaByCode(context, messageOptions.getProvince());
            commonSearch.setProvince(new AutoCompleteModel(unitCorpRoomModel.getCode(), unitCorpRoomModel.getName()));
            if (messageOptions.getDistrict() != null && !StringUtils.isEmpty(messageOptions.getDistrict())) {
                unitCorpRoomModel = ProviderUtils.findAreaByCode(context, messageOptions.getDistrict());
                commonSearch.setDistrict(new AutoCompleteModel(unitCorpRoomModel.getCode(), unitCorpRoomModel.getName()));
            }
        }

        List<TargetInTreeRoomModel> LIST = PrefWrapper.getTargetInTrees(getViewContext());
        if (LIST != null && !LIST.isEmpty()) {
            commonSearch.setTargetInTrees(messageOptions.getTargetInTreeList());
        }

        // getDate is used as epoch milliseconds, as setTimeInMillis requires.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(messageOptions.getDate());
        commonSearch.setDate(calendar);
        mTemSearch = commonSearch;
        getListTarget(false);

    }

    /**
     * The listener may stay null, in which case openMenu does nothing.
     */
    public ChiTieuPresenter setDrawerToggleListener(DrawerToggleListener listener) {
        this.drawerToggleListener = listener;
        return this;
    }

    @Override
    public void openMenu() {
        if (drawerToggleListener != null) {
            drawerToggleListener.onToggleDrawer();
        }
    }

    public ChiTieuPresenter setToolbarText(String toolbarText) {
        this.toolbarText = toolbarText;
        return this;
    }

    @Override
    public String getToolbarText() {
        return this.toolbarText;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public boolean isBackEnable() {
        return backEnable;
    }

    @Override
    public boolean isCloseEnable() {
        return closeEnable;
    }

    @Override
    public void start() {
    }

    public ChiTieuPresenter setBackEnable(boolean back) {
        this.backEnable = back;
        return this;
    }

    public ChiTieuPresenter setCloseEnable(boolean close) {
        this.closeEnable = close;
        return this;
    }

    /**
     * Merges a preset search into searchData, overwriting only the fields that are non-null in the
     * argument; a null argument changes nothing. initData later overwrites province and district
     * when the user has those codes, and only what searchData holds when initData runs reaches the
     * first load.
     */
    public ChiTieuPresenter setSearchData(SearchData searchData) {
        if (searchData != null) {
            if (searchData.getStation() != null) {
                this.searchData.setStation(new AutoCompleteModel(searchData.getStation().getId(), searchData.getStation().getId()));
            }
            if (searchData.getDistrict() != null) {
                this.searchData.setDistrict(new AutoCompleteModel(searchData.getDistrict().getCode(), searchData.getDistrict().getName()));
            }
            if (searchData.getProvice() != null) {
                this.searchData.setProvince(new AutoCompleteModel(searchData.getProvice().getCode(), searchData.getProvice().getName()));
            }
            if (searchData.getDate() != null) {
                this.searchData.setDate(searchData.getDate());
            }
        }
        return this;
    }
}
