/*
 * Loads a list of service blocks for a target screen, shows them through ChiTieuChannelAdapter,
 * and sends clicks on those blocks to detail, ranking, table and corp screens. initData builds the
 * starting search from the saved user's province and district and the default channel.
 * getListTarget then sends the pending search, mTemSearchChanel, to the interactor, and the
 * callbacks go to handleDataSuccess, handleDataError, handleNetworkError or prepareNoDataMessage.
 * searchDataChanel holds the last search that returned data. A non-empty result makes the pending
 * search the accepted one; any other success puts the pending search back to the accepted one.
 * Search, suggestion and reload callbacks replace the pending search and request again.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu;

import android.app.Activity;
import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.ErrorMessageMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation.SearchChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorAdapter;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.SearchUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChiTieuChannelPresenter extends Presenter<ChiTieuChannelContract.View, ChiTieuChannelContract.Interactor>
        implements ChiTieuChannelContract.Presenter, SearchChiTieuPresenter.OnSearchRequest, NotificationErrorAdapter.OnClickItemSuggestSearch
        , ServiceAdapter.OnItemClickListener, DashboardAdapter.OnItemLegendDashboardClickListener,
        ServiceAdapter.OnPhantichChitieuListener, ServiceAdapter.OnTableClickListener,
        ServiceAdapter.OnXephangListener {
    /**
     * Taken from the incoming search's isClear flag, passed to setSearchText after a successful
     * load, and returned by isClearSearch.
     */
    private boolean mClearSearch = true;
    private boolean isFilter = true;
    /**
     * The search that last returned data; it is used as the base for the search screen, chart
     * ranges and detail screens.
     */
    private CommonSearch searchDataChanel = new CommonSearch();
    /**
     * The pending search sent by getList; handleDataSuccess always resets it to searchDataChanel
     * when it finishes.
     */
    private CommonSearch mTemSearchChanel = new CommonSearch();
    /**
     * Makes initData run only once; reloadData clears it so the search can be rebuilt.
     */
    private boolean isFirstLoad = false;
    private ChiTieuChannelAdapter chiTieuAdapter;
    private TraCuuSoLieuPresenter mTraCuuSoLieuPresenter;
    /**
     * Null until initData runs; it holds the blocks last shown so that handleNetworkError can
     * choose between a dialog and the view's error state.
     */
    List<BaseItemService> listTargetChanel;
    private DrawerToggleListener drawerToggleListener;
    /**
     * Defaults to 1. Type 3 makes start load on its own, makes getList request in channel mode,
     * and picks the history type in handleDataSuccess.
     */
    private int mTargetType = 1;
    /**
     * Set to FilterSearchData(-1, null, null) by initData and sent with table clicks under
     * "SEARCH_DATA".
     */
    private FilterSearchData mFilterSearchData;

    public ChiTieuChannelPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ChiTieuChannelContract.View onCreateView() {
        return ChiTieuChannelFragment.getInstance();
    }

    @Override
    public void start() {
        // Only type 3 loads on start; other types load only when initData or reloadData is called.
        if (mTargetType == 3)
            initData();
    }

    @Override
    public void reloadData() {
        isFirstLoad = false;
        initData();
    }

    @Override
    public void initData() {
        if (isFirstLoad) {
            return;
        }

        // Reset on each real load, so a reload also drops any blocks cached before it.
        mFilterSearchData = new FilterSearchData(-1, null, null);
        listTargetChanel = new ArrayList<>();


        UserDTO data = PrefWrapper.getUser(getViewContext());
        Area provinceItem = new Area();
        Area districtItem = new Area();

        // Province and district are only set when the user has a code; otherwise searchDataChanel
        // keeps whatever value it held from an earlier load.
        if (!StringUtils.isEmpty(data.getProvinceCode())) {
            provinceItem.setAreaCode(data.getProvinceCode());
            provinceItem.setAreaName(data.getProvinceName());
            searchDataChanel.setProvince(new AutoCompleteModel(data.getProvinceCode(), data.getProvinceName()));

        }

        if (!StringUtils.isEmpty(data.getDistrictCode())) {
            districtItem.setAreaCode(data.getDistrictCode());
            districtItem.setAreaName(data.getDistrictName());
            searchDataChanel.setDistrict(new AutoCompleteModel(data.getDistrictCode(), data.getDistrictName()));
        }
        // The default channel comes from the local database; with no default channel, the channel
        // id stays unchanged.
        ChannelEntity channelEntity = App.dashboardDatabase.chanelDao().getDefaultChannel();


        if (channelEntity != null)
            searchDataChanel.setChannelId("" + channelEntity.getId());

        // The pending search starts as a copy, so the request cannot change the accepted search
        // before a result arrives.
        mTemSearchChanel = searchDataChanel.copy();


        mView.setSearchText(searchDataChanel, true);
        mView.hideProgressSuperRecycler();
        // Not silent, so the progress indicator shows right after the earlier hide call. The flag
        // is set after the request starts; the callback runs later.
        getListTarget(false);
        isFirstLoad = true;
    }

    @Override
    public ChiTieuChannelContract.Interactor onCreateInteractor() {
        return new ChiTieuChannelInteractor(this);
    }

    private void getList(final boolean isChanel) {

        // The isChanel flag is passed to the interactor as well as used inside the callback.
        mInteractor.listChannelService(mTemSearchChanel, new CommonCallback<DashBoardV2>
                (getViewContext()) {
            @Override
            public void onNetworkError() {
                handleNetworkError();
            }

            @Override
            public void onSuccess(DashBoardV2 data) {
                super.onSuccess(data);

                // isChanel is true only for type 3. Other types record a type 6 history entry
                // here, before the result is checked for being empty, and are then marked so that
                // handleDataSuccess does not save them again.
                if (!isChanel) {
                    if (!mTemSearchChanel.isNotAllowSave()) {
                        SearchHistoryDao.getInstance().insert(mTemSearchChanel.getSearchHistoryEntity(SearchHistoryEntity.TYPE_DIEU_HANH_KENH_TAB_VTT));
                    }
                    mTemSearchChanel.setNotAllowSave(true);
                }
                List<BaseItemService> services;
                // A null payload becomes an empty list, so handleDataSuccess shows the no-data
                // alert instead of failing.
                if (data == null) {
                    services = new ArrayList<>();
                } else {
                    services = data.getListBlock();
                }
                handleDataSuccess(services);

            }

            @Override
            public void onError(String code, String messageError) {
                super.onError(code, messageError);
                // On a server error the list is replaced with an empty adapter.
                handleDataError();
            }

            @Override
            public void onHaveNoData(List<MessageError> data, String message) {
                super.onHaveNoData(data, message);
                // A no-data reply with server messages opens the error-suggestion screen instead
                // of the list.
                prepareNoDataMessage(data, message);
            }
        }, isChanel);
    }

    @Override
    public void getListTarget(boolean isSilent) {
        // Silent requests skip the progress indicator but still go through the same callbacks.
        if (!isSilent) {
            mView.showProgress();
        }
        getList(mTargetType == 3);
    }

    private void handleDataSuccess(List<BaseItemService> data) {
        mView.onRequestSuccess();
        mView.clearEmptyRefresh();
        // With no blocks, only an alert is shown: the old adapter and listTargetChanel stay, and
        // the pending search is dropped at the end.
        if (data == null || data.size() == 0) {
            mView.showAlertDialog(getViewContext().getString(R.string.khong_co_du_lieu));
        } else {
            // Saves history only when getList has not already saved it. Type 3 maps to
            // TYPE_DIEU_HANH_KENH_TAB_KENH, type 4 maps to TYPE_DIEU_HANH_KENH_TAB_VTT, and any
            // other type maps to 0.
            if (!mTemSearchChanel.isNotAllowSave()) {
                int historyType = mTargetType == 3 ? SearchHistoryEntity.TYPE_DIEU_HANH_KENH_TAB_KENH : 0;
                historyType = mTargetType == 4 ? SearchHistoryEntity.TYPE_DIEU_HANH_KENH_TAB_VTT : historyType;
                SearchHistoryDao.getInstance().insert(mTemSearchChanel.getSearchHistoryEntity(historyType));
            }
            // Cleared so that the next search can be saved to history again.
            mTemSearchChanel.setNotAllowSave(false);
            searchDataChanel = mTemSearchChanel;
            // A new adapter is built for each result, with this presenter as every click listener.
            chiTieuAdapter = new ChiTieuChannelAdapter(data);
            chiTieuAdapter.setOnItemLegendDashboardClickListener(this)
                    .setOnPhantichChitieuListener(this)
                    .setOnTableClickListener(this)
                    .setOnXephangListener(this)
                    .setOnItemClickListener(this);

            mView.loadList(chiTieuAdapter);
            mView.clearEmptyRefresh();
            // Kept in sync with the adapter so that handleNetworkError knows whether there are
            // rows on screen.
            listTargetChanel.clear();
            listTargetChanel.addAll(data);
            mView.showDataNotFound(false);
            mView.setSearchText(searchDataChanel, mClearSearch);
        }
        // When the result was empty this puts the pending search back to the last accepted one, so
        // the next reload uses the earlier criteria again.
        mTemSearchChanel = searchDataChanel;
    }

    private void handleDataError() {
        // Clearing the cache here means a later network error shows the view's full error state
        // instead of a dialog.
        chiTieuAdapter = new ChiTieuChannelAdapter(new ArrayList<>());
        mView.loadList(chiTieuAdapter);
        listTargetChanel.clear();
        mView.clearEmptyRefresh();
        mView.onRequestSuccess();
    }

    private void handleNetworkError() {
        mView.hideProgress();
        mView.clearEmptyRefresh();
        // If rows are on screen, a dialog keeps them visible; otherwise the view shows its own
        // network error state.
        if (listTargetChanel != null && !listTargetChanel.isEmpty())
            DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
        else
            mView.onNetworkError(false);
    }

    private void prepareNoDataMessage(final List<MessageError> messageErrors, final String messageTitle) {
        // Maps the messages in the background while a progress dialog shows, then opens
        // NotificationErrorPresenter with this presenter, so a picked suggestion comes back
        // through onSelectedItemSuggest.
        new AsyncTask<Void, Void, Void>() {
            List<MessageErrorConvert> messageErrorConverts;

            @Override
            protected void onPreExecute() {
                com.quaravio.utils.DialogUtils.showProgressDialog(mContainerView.getViewContext());
            }

            @Override
            protected Void doInBackground(Void... voids) {
                messageErrorConverts = ErrorMessageMapper.convert(messageErrors);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                com.quaravio.utils.DialogUtils.dismissProgressDialog();
                (new NotificationErrorPresenter(mContainerView
                        , messageErrors
                        , messageTitle
                        , ChiTieuChannelPresenter.this))
                        .setMessageErrorConverts(messageErrorConverts)
                        .pushView();
            }
        }.execute();
    }

    //Request filter
    @Override
    public void onSearchClicked() {
        // The search screen gets a copy with clear set to false, so its edits reach this presenter
        // only through onSearchRequest or onSearDefault.
        new SearchChiTieuPresenter(mContainerView)
                .setmChitieuSearch(searchDataChanel.copy()
                        .setClear(false))
                .setOnSearchRequest(this).setTargetType(mTargetType)
                .setEnableLogicLevelTargetArea(false).pushView();
    }

    @Override
    public ChiTieuChannelPresenter setParentPresenter(TraCuuSoLieuPresenter traCuuSoLieuPresenter) {
        mTraCuuSoLieuPresenter = traCuuSoLieuPresenter;
        return this;
    }

    @Override
    public void onSearchRequest(CommonSearch searchDataAreaNew, boolean isShowTolbar) {
        // Reloads only when checkChanged reports a difference from the accepted search; an
        // unchanged search does nothing.
        if (searchDataChanel.checkChanged(searchDataAreaNew)) {
            mTemSearchChanel = searchDataAreaNew;
            isFilter = true;
            mClearSearch = searchDataAreaNew.isClear();
            getListTarget(false);
        }
    }

    @Override
    public void onSearDefault(CommonSearch searchDataAreaNew, boolean isShowTolbar) {
        // Unlike onSearchRequest, this always reloads, even when the search did not change.
        mTemSearchChanel = searchDataAreaNew;
        isFilter = true;
        mClearSearch = searchDataAreaNew.isClear();
        getListTarget(false);
    }

    @Override
    public void onLoadTargetChartTab(ItemDashboard data) {
        // Builds a month-to-date range. For a search date on day 17, startDayCopy is day 1 of the
        // same month and year, and the end is the search date itself; the time of day of
        // startDayCopy is the current time.
        Calendar startDayOfMonth = searchDataChanel.getDate();
        Calendar startDayCopy = Calendar.getInstance();
        startDayCopy.set(Calendar.YEAR, startDayOfMonth.get(Calendar.YEAR));
        startDayCopy.set(Calendar.MONTH, startDayOfMonth.get(Calendar.MONTH));
        startDayCopy.set(Calendar.DAY_OF_MONTH, 1);
        // Looks up the target by service id and the current type; when none is found, no screen
        // opens.
        TargetInTreeRoomModel entity = ProviderUtils.findTargetByIdAndType(
                data.getServiceId() + "", mTargetType);
        if (entity == null)
            return;

        FilterSearchData filterSearchData = new FilterSearchData(
                0,
                startDayCopy,
                startDayOfMonth);
        (new TargetDetailPresenter(mContainerView))
                .setSearchData(searchDataChanel
                        .toSearchData()
                        .setmTarget(entity)
                        .setFilterSearchData(filterSearchData)
                        .setClear(false))
                .setDetailScreen(true)
                .pushView();
    }


    @Override
    public boolean isClearSearch() {
        return mClearSearch;
    }

    @Override
    public void onSelectedItemSuggest(MessageErrorConvert messageErrorConvert) {
        // Builds a new search from the picked suggestion instead of changing the accepted one. It
        // sets no channel id, and it sets the district only when a province is given.
        MessageOptions messageOptions = messageErrorConvert.getMessageOptions();
        Activity activity = getViewContext();
        CommonSearch searchData = new CommonSearch();
        if (messageOptions.getProvince() != null && !StringUtils.isEmpty(messageOptions.getProvince())) {
            UnitCorpRoomModel unitCorpRoomModel = ProviderUtils.findAreaByCode(activity, messageOptions.getProvince());
            searchData.setProvince(new AutoCompleteModel(unitCorpRoomModel.getCode(), unitCorpRoomModel.getName()));
            if (messageOptions.getDistrict() != null && !StringUtils.isEmpty(messageOptions.getDistrict())) {
                UnitCorpRoomModel districtModel = ProviderUtils.findAreaByCode(activity, messageOptions.getDistrict());
                searchData.setDistrict(new AutoCompleteModel(districtModel.getCode(), districtModel.getName()));
            }
        }
        List<TargetInTreeRoomModel> targetInTree = PrefWrapper.getTargetInTrees(getViewContext());
        // The suggestion's targets are used only when the saved preferences hold a non-empty
        // target list.
        if (targetInTree != null && !targetInTree.isEmpty()) {
            searchData.setTargetInTrees(messageOptions.getTargetInTreeList());
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(messageOptions.getDate());
        searchData.setDate(date);
        // Unlike onSearchRequest, there is no change check: the suggestion always triggers a
        // request.
        mTemSearchChanel = searchData;
        getListTarget(false);

    }

    /**
     * Optional; when it is not set, openMenu does nothing.
     */
    public ChiTieuChannelPresenter setDrawerToggleListener(DrawerToggleListener listener) {
        drawerToggleListener = listener;
        return this;
    }

    @Override
    public void openMenu() {
        if (drawerToggleListener != null) {
            drawerToggleListener.onToggleDrawer();
        }
    }

    public ChiTieuChannelPresenter setTargetType(int targetType) {
        mTargetType = targetType;
        return this;
    }

    @Override
    public int getTargetType() {
        return mTargetType;
    }

    @Override
    public void onItemClicked(BaseItemService baseItemService, int position) {
        // Blocks with no data do not open a chart.
        if (baseItemService.getData() == null) return;
        ViewUtils.gotoDetailChart(baseItemService,mContainerView, true);

    }

    @Override
    public void onPhantichChiTieu(SearchData data) {
        (new TargetDetailPresenter(mContainerView))
                .setSearchData(data.copy().setClear(false))
                .setDetailScreen(true)
                .setTargetType(mTargetType)
                .pushView();
    }


    /**
     * The given search data is passed on as it is, without a copy, together with the corp codes.
     */
    @Override
    public void onPhanTichChiTieuGroup(SearchData data, String corpCodes) {

        (new DashboardCorpPresenter(mContainerView))
                .setSearchData(data)
                .setObjectId(corpCodes)
                .setShowingInfoIcon(true)
                .pushView();
    }

    @Override
    public void onLegendClicked(SearchData searchData, ItemLegend data) {
        // Legend entries with no object id do not open a screen.
        if (data.getObjectId() == null) return;
        SearchUtils.filterChitietChiTieu(
                mContainerView,
                searchData,
                data.getObjectType(),
                data.getObjectId());


    }

    @Override
    public void onTableClickListener(BaseItemService baseItemService) {
        // The detail presenter reads the block data under "DATA_KEY" and the filter under
        // "SEARCH_DATA"; it may return null, so pushing is guarded.
        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put("DATA_KEY", baseItemService.getData());
        datamap.put("SEARCH_DATA", mFilterSearchData);
        Presenter presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.TABLE_VIEW_FROM_DASH_BOARD.toString(), mContainerView, datamap);
        if (presenter != null)
            presenter.pushView();
    }


    @Override
    public void onXephangChiTieu(SearchData data) {
        // The ranking date is updated on the given object, which is then passed on without a copy
        // and opened at page 1.
        data.updateRankingDate();
        (new TargetDetailPresenter(mContainerView))
                .setSearchData(data.setClear(false))
                .setCurrentPage(1)
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * Does nothing before the first non-empty result; otherwise it resets the adapter's stored
     * report state and redraws all rows.
     */
    public void notifyAdapter() {
        if (chiTieuAdapter != null) {
            chiTieuAdapter.resetMapStatePrettyOfServiceReports();
            chiTieuAdapter.notifyDataSetChanged();
        }
    }
}
