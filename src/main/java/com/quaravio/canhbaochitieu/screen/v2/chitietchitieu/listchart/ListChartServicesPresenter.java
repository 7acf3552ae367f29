/*
 * Loads the chart items for one search, shows them through one shared list adapter, and opens a
 * detail screen when an item is tapped. getChartData builds a ParamRequestDashboard from the
 * current SearchData and reads any cached response stored under the same parameters. It then
 * either replays that cache or asks the interactor for fresh data, saving the result when its data
 * version changed. The cache is replayed in offline mode, on network failure, timeout or null
 * content. Successful responses, live or cached, go through loadData, which records search
 * history, updates the tab and title listeners and fills the item list. The newSearch flag is set
 * by setSearchData and cleared once a response is handled, so an unchanged search is not fetched
 * twice.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.mapper.ErrorMessageMapper;
import com.quaravio.canhbaochitieu.nodata.OptionsErrorAdapter;
import com.quaravio.canhbaochitieu.offline.ParamRequestDashboard;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail.CandleChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail.CombineLineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail.HorizontalChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail.PieChartZoomPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail.RadarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail.VerticalStackColumnChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo.InfoDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements six adapter callback interfaces, so the adapter built in the constructor reports
 * taps, pie slices, legends, analysis, ranking and table clicks back to this presenter.
 */
public class ListChartServicesPresenter
        extends Presenter<ListChartServicesContract.View, ListChartServicesContract.Interactor>
        implements ListChartServicesContract.Presenter, ServiceAdapter.OnItemClickListener,
        ServiceAdapter.OnSelectChartPieListener, LegendsAdapter.OnItemLegendClickListener,
        ServiceAdapter.OnPhantichChitieuListener, ServiceAdapter.OnXephangListener,
        ServiceAdapter.OnTableClickListener {

    /**
     * Created once in the constructor over the items list; every change to that list is followed
     * by notifyDataSetChanged or by handing the adapter to the view through resetData.
     */
    private ServiceAdapter mServiceAdapter;

    /**
     * Read only by fakeData, where its parity switches the ranking and map tabs on (even) or off
     * (odd); incremented after each such load.
     */
    int num;
    /**
     * True when setSearchData accepted a changed search; getChartData returns at once while it is
     * false. Response handlers clear it, as do the cached-error branches.
     */
    private boolean newSearch = true;

    /**
     * Current search; null until setSearchData is called, and getChartData does nothing while it
     * is null. Most navigation passes copy() of it so a detail screen can narrow the search on its
     * own object.
     */
    private SearchData searchDataAnalystic;

    /**
     * Stored by setCurrentChitietPage and returned by getCurrentChitietPage; nothing else here
     * reads it.
     */
    private int currentChitietPage;

    /**
     * Reset to 0 when getChartData starts a fresh (non-loadmore) load; nothing in this class
     * advances it.
     */
    private int currentPage;

    private OnSelectTargetListener onSelectTargetListener;

    // Call back when have result compare 0 or > 0
    private OnResultSearch onResultSearch;

    /**
     * Notified at the end of loadData and after every server error, whether or not data was shown.
     */
    private OnResultSearchStaff onResultSearchStaff;

    /**
     * Receives the suggestion the user picks from the list shown by prepareNoDataMessage.
     */
    private NotificationErrorAdapter.OnClickItemSuggestSearch clickItemSuggestSearch;
    private UpdateRankingTabListener updateRankingTabListener;
    private UpdateVTMapTabListener updateVTMapTabListener;

    private boolean isCacheLoaded = false;

    /**
     * Taken from each response in loadData, or set by setEmail; read back through getEmail.
     */
    private String email;

    /**
     * Taken from the response's advance filter metadata; keeps its previous value when a response
     * carries no metadata.
     */
    private Integer groupService;

    /**
     * Called only when a response has both a non-empty title and a non-empty subtitle.
     */
    private OnUpdateTitle onUpdateSearchTitle;

    /**
     * List the adapter is built over; it is cleared and appended in place rather than replaced,
     * and each change is followed by a notify or a resetData call.
     */
    private List<BaseItemService> items = new ArrayList<>();

    /**
     * Builds the adapter over items with service-define mode turned off and registers this
     * presenter for every adapter callback.
     */
    public ListChartServicesPresenter(ContainerView containerView) {
        super(containerView);

        mServiceAdapter = new ServiceAdapter(items);
        mServiceAdapter.setEnableServiceDefine(false);
        mServiceAdapter.setOnItemClickListener(this);
        mServiceAdapter.setOnSelectChartPieListener(this);
        mServiceAdapter.setOnItemLegendClickListener(this);
        mServiceAdapter.setOnPhantichChitieuListener(this);
        mServiceAdapter.setOnXephangListener(this);
        mServiceAdapter.setOnTableClickListener(this);
    }

    @Override
    public void start() {

    }

    @Override
    public ListChartServicesContract.View onCreateView() {
        // The view is whatever ListChartServicesFragment.getInstance returns.
        return ListChartServicesFragment.getInstance();
    }

    /**
     * Fetches the charts for the current search. loadmore false clears the list and resets the
     * page; true appends. exChangeTab true keeps loadData from taking the empty-result branch that
     * reports onResult(true, true).
     */
    @Override
    public void getChartData(boolean loadmore, boolean exChangeTab) {
        // Progress is shown before any checks, so each early return below must hide it again.
        mView.showProgress();

        if (searchDataAnalystic == null) {
            mView.hideProgress();
            return;
        }
        // Search unchanged since the last response: nothing is fetched.
        if (!newSearch) {
            mView.hideProgress();
            return;
        }

        if (!loadmore) {
            currentPage = 0;
        }

        // Set date for search data to the end date of the filter.
        if (searchDataAnalystic != null) {
            // Normalises the filter to whole days first, so the date copied from getToDate is the
            // end of the filter range.
            if (searchDataAnalystic.getFilterSearchData() != null) {
                searchDataAnalystic.getFilterSearchData().updateTimeToStartAndEndDay();
                searchDataAnalystic.setDate(searchDataAnalystic.getFilterSearchData().getToDate());
            }
        }

        // A fresh load empties the visible list before the request, so old charts do not stay on
        // screen while loading.
        if (!loadmore) {
            items.clear();
            mServiceAdapter.notifyDataSetChanged();
        }

        // Each area level is optional; a missing province, district or station is sent as null.
        final String provinceCode = searchDataAnalystic.getProvice() != null ? searchDataAnalystic.getProvice().getCode() : null;
        final String districtCode = searchDataAnalystic.getDistrict() != null ? searchDataAnalystic.getDistrict().getCode() : null;
        final String stationId = searchDataAnalystic.getStation() != null ? searchDataAnalystic.getStation().getId() : null;
        final String serviceId = searchDataAnalystic.getServiceId();

        // Adjusts the filter times again just before the request, after which getFromDate and the
        // cycle name are read into the parameters.
        if (searchDataAnalystic.getFilterSearchData() != null) {
            searchDataAnalystic.getFilterSearchData().updateTimeBeforeCallRequest();
        }
        // The same param object is the key for both SharedPrefCache.getCacheAnalystic and
        // saveCacheAnalystic, so a request with equal fields finds the entry a previous one saved.
        final ParamRequestDashboard param = new ParamRequestDashboard(
                searchDataAnalystic.getFilterSearchData().getCycleTimeName(),
                searchDataAnalystic.getDate().getTimeInMillis(),
                searchDataAnalystic.getFilterSearchData().getFromDate().getTimeInMillis(),
                serviceId,
                provinceCode,
                districtCode,
                stationId,
                searchDataAnalystic.getRankingObject(),
                searchDataAnalystic.getKhoiId(),
                searchDataAnalystic.getTimeEquivalent()
        );

        // Read up front so the offline branch and every failure callback below can fall back to
        // it.
        final CacheEntity cacheAnalystic = SharedPrefCache.getCacheAnalystic(param);
        // In offline mode the server is not called: a cached entry is replayed, otherwise an alert
        // is shown whose button leaves the screen through onBackPressed.
        if (Constants.staticObject.ismOfflineMode()) {
            if (cacheAnalystic == null) {
                mView.hideProgress();
                DialogUtils.showAlert(getViewContext(), R.string.txt_offline_no_data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getViewContext().onBackPressed();
                    }
                });
            } else {
                fillDataByErrorCodeAnalystic(cacheAnalystic, exChangeTab, loadmore);
            }
        } else {
            // The cached entry's data version, or an empty string when nothing is cached, is
            // handed to ServiceBuilder before the request.
            ServiceBuilder.setData_version(cacheAnalystic == null ? "" : cacheAnalystic.getDataVersion());
            mInteractor.getServiceCharts(param, new BaseCallback<ChartListDTO>() {

                // Null content falls back to the cache the same way the offline branch does.
                @Override
                protected void onContentNull() {
                    if (cacheAnalystic != null) {
                        fillDataByErrorCodeAnalystic(cacheAnalystic, exChangeTab, loadmore);
                    } else {
                        mView.hideProgress();
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline_no_data, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getViewContext().onBackPressed();
                            }
                        });
                    }
                }

                // The one-argument form does nothing; results are handled by the overload that
                // also carries the data version.
                @Override
                public void onSuccess(ChartListDTO data) {
                }

                @Override
                public void onSuccess(ChartListDTO data, String dataVersion) {
                    mView.onRequestSuccess();
                    mView.onGetDataError();
                    newSearch = false;
                    mView.hideErrorView();

                    // Example: cached "v1" and server "v2" saves the response; server "v1" skips
                    // the save; server null saves it. With no cache the old version is "", so any
                    // non-empty server version is saved.
                    String data_version_old = cacheAnalystic == null ? "" : cacheAnalystic.getDataVersion();
                    // Cache only when the server's version differs from the cached one or the
                    // server sent none. The response is rendered either way.
                    if ((data_version_old != null && dataVersion != null && !dataVersion.equals(data_version_old)) || dataVersion == null) {
                        // Saved with error code "SUCCESS", which fillDataByErrorCodeAnalystic maps
                        // back to a JSON replay of this content.
                        SharedPrefCache.saveCacheAnalystic(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS", param);
                    }
                    loadData(data, exChangeTab, loadmore);
                }

                // A network failure replays the cache if present, otherwise shows the no-data
                // alert and goes back.
                @Override
                public void onNetworkError() {
                    if (cacheAnalystic != null) {
                        fillDataByErrorCodeAnalystic(cacheAnalystic, exChangeTab, loadmore);
                    } else {
                        mView.hideProgress();
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline_no_data, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getViewContext().onBackPressed();
                            }
                        });
                    }
                }

                // Only the "time_out" code falls back to the cache; any other code shows the
                // server's error text. The staff listener is notified in both branches.
                @Override
                public void onError(String code, String error) {
                    mView.onRequestSuccess();
                    mView.onGetDataError();
                    newSearch = false;
                    if (code.equals("time_out")) {
                        if (cacheAnalystic != null) {
                            fillDataByErrorCodeAnalystic(cacheAnalystic, exChangeTab, loadmore);
                        } else {
                            mView.hideProgress();
                            DialogUtils.showAlert(getViewContext(), R.string.txt_offline_no_data, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getViewContext().onBackPressed();
                                }
                            });
                        }
                    } else {
                        mView.hideProgress();
                        mView.showErrorView(error);
                    }
                    onResultSearchStaff.onResultStaff();
                }

                // The base class handles the no-data case first; then the server messages are
                // turned into a tappable suggestion list.
                @Override
                public void onHaveNoData(List<MessageError> listMessageError, String title) {
                    newSearch = false;
                    super.onHaveNoData(listMessageError, title);
                    prepareNoDataMessage(listMessageError, title);
                }
            });
        }
    }

    /**
     * Replays a cached entry one second later, choosing the outcome from the error code it was
     * saved with. SUCCESS parses the stored JSON and runs loadData. The two not-processed codes
     * and "Error" show the stored content as the error text. Any other code matches no case, so
     * the posted task does nothing. A null entry returns at once.
     */
    private void fillDataByErrorCodeAnalystic(final CacheEntity cacheEntity, final boolean exChangeTab, final boolean loadmore) {
        if (cacheEntity == null) {
            return;
        }

        // The Handler is bound to the calling thread's Looper, so the replay runs there after 1000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int TYPE_SUCCESS = 0;
                final int TYPE_NOT_UPDATED_DASHBOARD = 1;
                final int TYPE_NOT_UPDATED_YET = 2;
                final int TYPE_ERROR = 3;
                final int TYPE_OTHER = -1;
                int type_requested_dashboard = -1;
                String errorCode = cacheEntity.getErrorCode();
                switch (errorCode) {
                    case "SUCCESS":
                        type_requested_dashboard = TYPE_SUCCESS;
                        break;
                    case "DATA_NOT_PROCESSED_YET":
                        type_requested_dashboard = TYPE_NOT_UPDATED_YET;
                        break;
                    case "DATA_NOT_PROCESSED_YET_DASHBOARD":
                        type_requested_dashboard = TYPE_NOT_UPDATED_DASHBOARD;
                        break;
                    case "Error":
                        type_requested_dashboard = TYPE_ERROR;
                        break;
                    default:
                        type_requested_dashboard = TYPE_OTHER;
                        break;
                }
                // TYPE_OTHER has no case here, so unknown codes fall through with no effect.
                switch (type_requested_dashboard) {
                    case TYPE_SUCCESS:
                        ChartListDTO data = null;
                        try {
                            // Parsed with the same Gson instance saveCacheAnalystic used to write
                            // it.
                            data = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), ChartListDTO.class);
                            loadData(data, exChangeTab, loadmore);
                        } catch (JsonSyntaxException exception) {
                            Logger.e(exception);
                            newSearch = false;
                            mView.hideProgress();
                            mView.showErrorView(getViewContext().getString(R.string.txt_offline));
                        }

                        break;
                    // For these codes the cached content is the message text itself, not JSON.
                    case TYPE_NOT_UPDATED_DASHBOARD:
                    case TYPE_NOT_UPDATED_YET:
                    case TYPE_ERROR:
                        newSearch = false;
                        mView.hideProgress();
                        mView.showErrorView(cacheEntity.getContent());
                        break;
                }
            }
        }, 1000);
    }

    /**
     * Applies a response to the screen. When the item list is null or empty, exChangeTab is false
     * and onResultSearch is set, it reports onResult(true, true) and returns before any step
     * below. Otherwise a non-null response saves history, updates the tabs, fills the list, and
     * sets title, email and group service. The staff listener is then notified and progress
     * hidden.
     */
    private void loadData(ChartListDTO data, boolean exChangeTab, boolean loadmore) {
        // With no onResultSearch listener, an empty result falls through and onGetDataSuccess
        // shows the empty error view.
        if ((data == null || data.getBaseItemServices() == null || data.getBaseItemServices().isEmpty()) && !exChangeTab) {
            if (onResultSearch != null) {
                onResultSearch.onResult(true, true);
                return;
            }
        }
        if (data != null) {

            // Saves the search to history unless the search asked not to be saved; the flag is
            // reset right after, so it suppresses only one save.
            if (!searchDataAnalystic.isNotAllowSave()) {
                SearchHistoryDao.getInstance().insert(searchDataAnalystic.getSearchHistoryEntity(SearchHistoryEntity.TYPE_PHAN_TICH, false));
            }
            searchDataAnalystic.setNotAllowSave(false);

            // The ranking and map tabs follow the flags of each response.
            if (updateRankingTabListener != null) {
                updateRankingTabListener.onUpdateRankingTab(data.isRanking());
            }
            if (updateVTMapTabListener != null) {
                updateVTMapTabListener.onUpdateVTMapTab(data.isShowMap());
            }

            // A fresh load replaces the list; loadmore appends to it.
            if(!loadmore) {
                items.clear();
            }
            onGetDataSuccess(data.getBaseItemServices());

            if (onUpdateSearchTitle != null && !StringUtils.isEmpty(data.getTitle()) && !StringUtils.isEmpty(data.getSubTitle())) {
                onUpdateSearchTitle.onUpdateSearchTitle(data.getTitle(), data.getSubTitle());
            }
            this.email = data.getEmail();

            // A response without metadata leaves groupService unchanged.
            if (data.getAdvanceFilterMetadata() != null) {
                groupService = data.getAdvanceFilterMetadata().getGroupService();
            }
        }

        // Reached for every call that did not return early, even when data is null.
        onResultSearchStaff.onResultStaff();
        mView.hideProgress();
    }

    /**
     * Converts the server messages off the main thread while a progress dialog is shown, then
     * shows the error view with a suggestion list. A picked suggestion is forwarded to
     * clickItemSuggestSearch when one is set.
     */
    private void prepareNoDataMessage(final List<MessageError> listMessage, final String message) {
        new AsyncTask<Void, Void, Void>() {

            // Written in doInBackground and read in onPostExecute; AsyncTask makes the background
            // result visible to the main-thread callback.
            List<MessageErrorConvert> listMessageErrorConvert;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                com.quaravio.utils.DialogUtils.showProgressDialog(mContainerView.getViewContext());
            }

            @Override
            protected Void doInBackground(Void... voids) {
                listMessageErrorConvert = ErrorMessageMapper.convert(listMessage);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                com.quaravio.utils.DialogUtils.dismissProgressDialog();
                mView.showErrorView(message, new OptionsErrorAdapter(null, listMessageErrorConvert).setItemSuggestListener(new OptionsErrorAdapter.OnItemSuggestListener() {
                    @Override
                    public void onItemSelected(Object object) {
                        // The adapter reports the picked item as Object; it was built from the
                        // MessageErrorConvert list, hence the cast.
                        MessageErrorConvert messageErrorConvert = (MessageErrorConvert) object;
                        if (clickItemSuggestSearch != null) {
                            clickItemSuggestSearch.onSelectedItemSuggest(messageErrorConvert);
                        }
                    }
                }), false);
            }
        }.execute();
    }

    /**
     * An empty or null list shows the error view with no message. Otherwise the items are
     * appended, the adapter is handed to the view and onResult(true, false) is reported.
     */
    private void onGetDataSuccess(List<BaseItemService> data) {
        if (data == null || data.isEmpty()) {
            mView.showErrorView(null);
        } else {
            mView.hasData();
            items.addAll(data);
            mView.resetData(mServiceAdapter);

            if (onResultSearch != null) {
                onResultSearch.onResult(true, false);
            }
        }
    }

    @Override
    public ListChartServicesContract.Interactor onCreateInteractor() {
        return new ListChartServicesInteractor(this);
    }

    @Override
    public ServiceAdapter getServiceAdapter() {
        return mServiceAdapter;
    }

    @Override
    public void onItemClicked(BaseItemService baseItemService, int position) {
        if (baseItemService.getData() == null) {
            return;
        }

        // The item's type string picks the detail screen, and getData is cast to the DTO class
        // that goes with that type.
        switch (ServiceType.valueOf(baseItemService.getType())) {
            case CIRCLE_CHART:
                new PieChartZoomPresenter(mContainerView)
                        .setSearchData(searchDataAnalystic.copy())
                        .setData((ItemPieChartService) baseItemService.getData())
                        .pushView();
                break;
            case COLUMN_CHART:
                ItemColumnChartService itemColumnChartService = (ItemColumnChartService) baseItemService.getData();
                GroupBarChartDetailPresenter groupBarChartDetailPresenter = new GroupBarChartDetailPresenter(mContainerView);
                groupBarChartDetailPresenter.setSearchData(searchDataAnalystic.copy())
                        .setData(itemColumnChartService, baseItemService)
                        .setToolbarTitle(itemColumnChartService.getChartName())
                        .pushView();
                break;
            case COMBINE_CHART:
            case COMBINE_30_DAYS:
            case COMBINE_CHART_LINE100:
                // The three combine variants share one DTO that may hold a line series, a column
                // group, or both.
                ItemCombineChartService data = (ItemCombineChartService) baseItemService.getData();
                // if have two groups, display combine chart. otherwise display detail view.
                if (data.getmItemLineChart() != null && data.getmGroupColumnChart() != null) {
                    CombineChartDetailPresenter chartDetailPresenter = new CombineChartDetailPresenter(mContainerView);
                    chartDetailPresenter.setmSearchData(searchDataAnalystic.copy())
                            .setData(((ItemCombineChartService) baseItemService.getData()))
                            .setServiceType(ServiceType.valueOf(baseItemService.getType()))
                            .setToolBarTitle(((ItemCombineChartService) baseItemService.getData()).getChartName())
                            .pushView();
                } else {
                    // With only a line series this opens a line chart screen, with only columns a
                    // grouped-bar screen; if both are null nothing opens.
                    if (data.getmItemLineChart() != null) {
                        LineChartDetailPresenter seriousLineChartDetailPresenter = new LineChartDetailPresenter(mContainerView);
                        seriousLineChartDetailPresenter.setData(data.getmItemLineChart())
                                .setToolbarTitle(data.getChartName())
                                .pushView();
                    }

                    if (data.getmGroupColumnChart() != null) {
                        GroupBarChartDetailPresenter presenter = new GroupBarChartDetailPresenter(mContainerView);
                        presenter.setSearchData(searchDataAnalystic.copy())
                                .setData(data.getmGroupColumnChart(), baseItemService)
                                .setToolbarTitle(data.getChartName())
                                .pushView();
                    }
                }
                break;
            // The toolbar title comes from the nested chart data, not from the search.
            case VERTICAL_STACK_COLUMN_CHART:
                new VerticalStackColumnChartDetailPresenter(mContainerView)
                        .setSearchData(searchDataAnalystic.copy())
                        .setData(((ItemVerticalStackColumnChartService) baseItemService.getData()))
                        .setToolbar(((ItemVerticalStackColumnChartService) baseItemService.getData()).getChartData().getChartName())
                        .pushView();
                break;
            // Line and area charts take their title from the chart DTO; the area screen also gets
            // a copy of the search.
            case LINE_CHART:
                LineChartDetailPresenter seriousLineChartDetailPresenter = new LineChartDetailPresenter(mContainerView);
                seriousLineChartDetailPresenter.setData(((ItemLineChartServiceDTO) baseItemService.getData()))
                        .setToolbarTitle(((ItemLineChartServiceDTO) baseItemService.getData()).getChartTitle())
                        .pushView();
                break;
            case AREA_CHART:
                AreaChartDetailPresenter areaChartDetailPresenter = new AreaChartDetailPresenter(mContainerView);
                areaChartDetailPresenter.setmSearchData(searchDataAnalystic.copy())
                        .setData((AreaChartData) baseItemService.getData())
                        .pushView();
                break;
            // The sort direction is read from the ranking data itself and passed before the data.
            case HORIZONTAL_STACK_RANKING_UNIT:
                HorizontalChartDetailPresenter detailPresenter = new HorizontalChartDetailPresenter(mContainerView);
                detailPresenter.setSearchData(searchDataAnalystic.copy())
                        .setAsc(((ItemHorizontalStackRankingUnitData) baseItemService.getData()).isAsc())
                        .setData(((ItemHorizontalStackRankingUnitData) baseItemService.getData()))
                        .pushView();
                break;
            // Report, combined-line, radar and candle screens all use the search's display name as
            // their title.
            case SERVICE_REPORT:
                new InfoDetailPresenter(mContainerView)
                        .setData((InfoBlock) baseItemService.getData())
                        .setToolbarTitle(searchDataAnalystic.getNameFromSearchData())
                        .showInfoIcon(false)
                        .pushView();
                break;
            case COMBINE_LINE_CHART:
                new CombineLineChartDetailPresenter(mContainerView)
                        .setData(((ItemLineCombineChartService) baseItemService.getData()))
                        .setToolbarTitle(searchDataAnalystic.getNameFromSearchData())
                        .pushView();
                break;
            case RADAR_CHART:
                new RadarChartDetailPresenter(mContainerView)
                        .setRadarChartDTO((RadarChartDTO) baseItemService.getData())
                        .setToolbarTitle(searchDataAnalystic.getNameFromSearchData())
                        .pushView();
                break;
            case CANDLE_CHART:
                new CandleChartDetailPresenter(mContainerView)
                        .setData((ItemCandleChartService) baseItemService.getData())
                        .setToolbarTitle(searchDataAnalystic.getNameFromSearchData())
                        .pushView();
                break;
            // Dashboard items do not open a screen here; they are handed to onSelectTargetListener
            // when one is set.
            case ITEM_DASHBOARD:
                if (onSelectTargetListener != null) {
                    onSelectTargetListener.onTargetItemSelected(baseItemService);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts the new search when none is set yet, when checkChanged reports a change, or when the
     * filters differ. Otherwise the old object is kept, the argument is dropped and newSearch
     * becomes false, so the next getChartData returns without a request.
     */
    public ListChartServicesPresenter setSearchData(SearchData searchDataAnalystic) {
        if (this.searchDataAnalystic == null || this.searchDataAnalystic.checkChanged(searchDataAnalystic)
                || !this.searchDataAnalystic.getFilterSearchData().equalObject(searchDataAnalystic.getFilterSearchData())) {
            this.searchDataAnalystic = searchDataAnalystic;
            newSearch = true;
        } else {
            newSearch = false;
        }
        return this;
    }

    public ListChartServicesPresenter setOnSelectTargetListener(OnSelectTargetListener onSelectTargetListener) {
        this.onSelectTargetListener = onSelectTargetListener;
        return this;
    }

    public ListChartServicesPresenter setCurrentChitietPage(int currentChitietPage) {
        this.currentChitietPage = currentChitietPage;
        return this;
    }

    /**
     * Opens target detail on a copy of the search passed by the adapter, with clear turned off.
     */
    @Override
    public void onPhantichChiTieu(SearchData searchDataAnalystic) {

        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchDataAnalystic.copy().setClear(false))
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * Opens the corp dashboard for a group; the search is passed as given, not copied.
     */
    @Override
    public void onPhanTichChiTieuGroup(SearchData searchData, String objectId) {
        new DashboardCorpPresenter(mContainerView)
                .setSearchData(searchData)
                .setObjectId(objectId)
                .setShowingInfoIcon(true)
                .pushView();
    }

    /**
     * Updates the ranking date and clear flag on the passed search itself, then opens target
     * detail at page 1.
     */
    @Override
    public void onXephangChiTieu(SearchData chitietChiTieuRequestParamV2) {
        chitietChiTieuRequestParamV2.updateRankingDate();
        new TargetDetailPresenter(mContainerView)
                .setSearchData(chitietChiTieuRequestParamV2.setClear(false))
                .setCurrentPage(1)
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * Hands the item data and the current search, uncopied, to
     * ChartDetailActivity.getXHDetailPresenter under the keys DATA_KEY and SEARCH_DATA with the
     * TABLE_VIEW type name. When no presenter comes back, nothing opens.
     */
    @Override
    public void onTableClickListener(BaseItemService baseItemService) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("DATA_KEY", baseItemService.getData());
        maps.put("SEARCH_DATA", searchDataAnalystic);

        Presenter mPresenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.TABLE_VIEW.toString(), mContainerView, maps);

        if (mPresenter != null) {
            mPresenter.pushView();
        }
    }

    /**
     * Resets the adapter's stored report states before redrawing every row.
     */
    public void notifyAdapter() {
        mServiceAdapter.resetMapStatePrettyOfServiceReports();
        mServiceAdapter.notifyDataSetChanged();
    }

    /**
     * position indexes the pie's pieces; the tapped piece's object id and the pie's object type
     * choose the drill-down.
     */
    @Override
    public void onPieChartSelected(ItemPieChartService pie, int position) {
        ItemOnePie onePie = pie.getPieces().get(position);
        filterChitietChiTieu(pie.getObjectType(), onePie.getObjectID());
    }

    /**
     * Legends without both an object type and an object id cannot be drilled into and are ignored.
     */
    @Override
    public void onItemLegendClicked(ItemLegend legendModel) {
        if (legendModel.getObjectType() == null || legendModel.getObjectId() == null) {
            return;
        }
        filterChitietChiTieu(legendModel.getObjectType(), legendModel.getObjectId());
    }

    /**
     * Drills into one object: types that are not ObjectType constants are ignored. Province,
     * district and service narrow a copy of the search and open target detail on it; group opens
     * the corp dashboard instead.
     */
    private void filterChitietChiTieu(String objectType, String objectId) {
        if (!EnumUtils.isValidEnum(ObjectType.class, objectType)) {
            return;
        }
        SearchData searchData = searchDataAnalystic.copy();

        // Composite ids carry the code in their eighth part.
        String objectCode = objectId;
        // Example: "a_b_c_d_e_f_g_42" gives the code "42"; an id without underscores is used
        // whole.
        if(objectId.contains("_")) {
            objectCode = objectId.split("_")[7];
        }

        switch (ObjectType.valueOf(objectType)) {
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), objectCode));
                break;
            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), objectCode));
                break;
            case SERVICE:
                // A service code that matches no target ends the drill-down without opening
                // anything.
                TargetInTreeRoomModel model = ProviderUtils.findTargetById(objectCode);
                if (model != null) {
                    searchData.setmTarget(model);
                } else {
                    return;
                }
                break;
            // Groups use the full objectId, not the split code, and the current search uncopied.
            case GROUP:
                new DashboardCorpPresenter(mContainerView)
                        .setSearchData(searchDataAnalystic)
                        .setObjectId(objectId)
                        .setShowingInfoIcon(true)
                        .pushView();
                return;
        }

        // Constants not listed in the switch above reach here with the copy unchanged.
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData)
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * -------------------------------------------------------------------
     * Callback Interface
     * -------------------------------------------------------------------
     */

    public interface OnSelectTargetListener {
        void onTargetItemSelected(BaseItemService baseItemService);
    }

    public interface OnResultSearchStaff {
        void onResultStaff();
    }

    /**
     * loadData sends (true, true) for an empty result that should show suggestions;
     * onGetDataSuccess sends (true, false) once items are shown.
     */
    public interface OnResultSearch {
        void onResult(boolean hasData, boolean isSuggest);
    }

    /**
     * Receives the response's ranking flag on every non-null response.
     */
    public interface UpdateRankingTabListener {
        void onUpdateRankingTab(boolean isRanking);
    }

    /**
     * Receives the response's map flag on every non-null response.
     */
    public interface UpdateVTMapTabListener {
        void onUpdateVTMapTab(boolean isUpdate);
    }

    public ListChartServicesPresenter setUpdateRankingTabListener(UpdateRankingTabListener updateRankingTabListener) {
        this.updateRankingTabListener = updateRankingTabListener;
        return this;
    }

    public ListChartServicesPresenter setUpdateVTMapTabListener(UpdateVTMapTabListener updateVTMapTabListener) {
        this.updateVTMapTabListener = updateVTMapTabListener;
        return this;
    }

    private void goToPieChartDetail(String objectType, String objectCode) {
        SearchData searchData = searchDataAnalystic.copy();

        switch (ObjectType.valueOf(objectType)) {
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), objectCode));
                break;
            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), objectCode));
                break;
            case SERVICE:
                TargetInTreeRoomModel itemPhathanhChiTieu = ProviderUtils.findTargetById(objectCode);
                if (itemPhathanhChiTieu != null) {
                    searchData.setmTarget(itemPhathanhChiTieu);
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * Shows the sample list from PrefWrapper instead of calling the server. The background step is
     * empty, so the work runs in onPostExecute on the main thread. The tab flags alternate by the
     * parity of num, so the first call shows both tabs and the next hides them.
     */
    private void fakeData(boolean loadmore) {
        mView.hideErrorView();

        if (!loadmore) {
            mView.showProgress();
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // Like loadData, a non-loadmore call replaces the list rather than appending.
                if (!loadmore) {
                    items.clear();
                }

                ChartListDTO data = PrefWrapper.getFakeChiTietChiTieuV2(mContainerView.getViewContext());

                onGetDataSuccess(data.getBaseItemServices());

                if (updateRankingTabListener != null) {
                    if (num % 2 == 0) {
                        updateRankingTabListener.onUpdateRankingTab(true);
                    } else {
                        updateRankingTabListener.onUpdateRankingTab(false);
                    }
                }

                if (updateVTMapTabListener != null) {
                    if (num % 2 == 0) {
                        updateVTMapTabListener.onUpdateVTMapTab(true);
                    } else {
                        updateVTMapTabListener.onUpdateVTMapTab(false);
                    }
                }

                mView.hideProgress();

                num++;
            }
        }.execute();

    }

    /**
     * Lets callers force the next getChartData to fetch (true) or skip it (false) without changing
     * the search.
     */
    @Override
    public void setNewSearch(boolean newSearch) {
        this.newSearch = newSearch;
    }

    public ListChartServicesPresenter setOnResultSearch(OnResultSearch onResultSearch) {
        this.onResultSearch = onResultSearch;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public ListChartServicesPresenter setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Exposed so callers can read back the listener that loadData and onError notify.
     */
    public OnResultSearchStaff getOnResultSearchStaff() {
        return onResultSearchStaff;
    }

    public ListChartServicesPresenter setOnResultSearchStaff(OnResultSearchStaff onResultSearchStaff) {
        this.onResultSearchStaff = onResultSearchStaff;

        return this;
    }

    public ListChartServicesPresenter setOnClickItemSuggestSearch(NotificationErrorAdapter.OnClickItemSuggestSearch clickItemSuggestSearch) {
        this.clickItemSuggestSearch = clickItemSuggestSearch;
        return this;
    }

    @Override
    public int getCurrentChitietPage() {
        return this.currentChitietPage;
    }

    /**
     * Null until a response with advance filter metadata has been loaded.
     */
    public Integer getGroupService() {
        return groupService;
    }

    /**
     * Fired from loadData with the response's title and subtitle when both are non-empty.
     */
    public interface OnUpdateTitle {
        void onUpdateSearchTitle(String title, String subTitle);
    }

    public ListChartServicesPresenter setOnUpdateSearchTitle(OnUpdateTitle onUpdateSearchTitle) {
        this.onUpdateSearchTitle = onUpdateSearchTitle;
        return this;
    }
}
