/*
 * Drives a dashboard screen that shows a list of chart sections. It loads either a dashboard
 * aspect or, in unusual-alarm mode, a set of alarm blocks, and puts the result into a section list
 * that the adapter displays. Taps on charts open a detail presenter chosen by service type, or
 * push a new instance of this presenter narrowed to the tapped object id. The request parameters
 * live in fields: the first load derives them from the search data, and later filter results
 * overwrite them before reloading. In offline mode, and on a network error or time-out, the load
 * falls back to the entry SharedPrefCache holds for the same parameters. Callers chain the setters
 * before addView or pushView, so that start() sees the final search data, object id and alarm
 * flag.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardAlarmSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSection;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.offline.ParamRequestDashboard;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail.CandleChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail.CombineLineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart.GaugeChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail.HorizontalChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail.PieChartZoomPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail.RadarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail.VerticalStackColumnChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail.VerticalStackColumnChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo.InfoDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp.FilterCorpDashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.TimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torrarex.chatlib.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One object serves as the listener for the section adapter, the chart detail fragments, the
 * comment actions and the corporate filter form, so each of these callbacks acts on the same
 * fields and section list.
 */
public class DashboardCorpPresenter extends Presenter<DashboardCorpContract.View, DashboardCorpContract.Interactor>
    implements DashboardCorpContract.Presenter, DashboardCorpAdapter.OnItemClickListener, ServiceAdapter.OnSelectChartPieListener,
    ServiceAdapter.OnSelectChartColListener, CombineChartUtils.OnValueChartClickListener, ServiceAdapter.OnClickCallApiListener,
    LineChartDetailFragment.LineChartDetailListener, AreaChartDetailFragment.AreaChartDetailListener, CommentChartListenerAction.CommentChartListener,
    CombineChartDetailFragment.CombineChartDetailListener, VerticalStackColumnChartDetailFragment.VerticalStackColumnChartDetailListener,
    GroupBarChartDetailFragment.GroupBarChartDetailListener, DashboardCorpAdapter.OnZoomChartNotiflyUpdateAdapter, FilterCorpDashboardPresenter.OnFilterCorpSearchData,
    ServiceAdapter.OnTableClickListener{

    /**
     * Holds a private copy made in setSearchData, so changes made here after filtering never reach
     * the presenter that passed it in.
     */
    private SearchData mSearchData;
    /**
     * When set, the first getData call uses it to override the area and service; it is also the id
     * sent for unusual-alarm data.
     */
    private String mObjectId;

    /**
     * These four request parameters persist between loads: getData fills them only on the first
     * load, and onFilterCorpSearchData rewrites them for later loads.
     */
    private long toDate;
    /**
     * serviceId is reset from mSearchData at the start of every getData call, so it also decides
     * whether the info icon is shown and which definition showServiceDefine looks up.
     */
    private String serviceId, cycleTime, areaCodes;
    /**
     * Used only as the title of the unusual-alarm screen; the regular dashboard takes its title
     * from the response.
     */
    private String titleStr;
    /**
     * Cycle names parsed from the response; a non-empty list is what makes the screen searchable
     * and is handed to the filter form.
     */
    private List<String> mCycleAvailable = new ArrayList<>();
    /**
     * Filter state last built from the response or returned by the filter form, used to pre-fill
     * the form the next time it opens.
     */
    private AdvanceSearchData mFilterAdvanceSearchData;
    private String mGroupServiceCode;
    /**
     * Stays true until the first filter result arrives; it selects the full first-load parameter
     * setup and the plain "no data" view rather than the "no data after searching" view.
     */
    private boolean isFirstLoading = true;

    /**
     * The adapter is built over this same list instance, so every load clears and refills it in
     * place and then notifies the adapter; assigning a new list would detach it from the adapter.
     */
    private List<DashboardSection> mSectionList = new ArrayList<>();
    /**
     * The adapter is created during field initialisation with this presenter as its click, chart,
     * API and comment listener, before the constructor body runs.
     */
    private DashboardCorpAdapter mSectionAdapter = new DashboardCorpAdapter(mSectionList)
        .setOnItemClickListener(this).setOnSelectChartColListener(this).setOnSelectChartPieListener(this)
        .setOnValueChartClickListener(this).setOnClickCallApiListener(this)
        .setOnTableClickListener(this)
        .setmCommentListener(this);

    /**
     * Chooses the orientation restored on back press: full sensor when true, portrait otherwise.
     */
    private boolean fromHorizontal;
    /**
     * Disables the comment feature in the detail screens, makes start() load alarm blocks, and is
     * mirrored into the adapter by its setter.
     */
    private boolean isFromUnusalAlarm;

    public DashboardCorpPresenter(ContainerView containerView) {
        super(containerView);

        // The cast throws ClassCastException when the host is not a MainActivity; the catch then
        // tries ChartDetailActivity, so both host types get the same back-press orientation
        // handling.
        try {
            ((MainActivity) containerView.getBaseActivity()).
                setOnBackPressListener(new MainActivity.onBackPressListener() {
                    @Override
                    public void onBackPress() {
                        // fromHorizontal is read when back is pressed, not when the listener is
                        // registered, so a value set later through setFromHorizontal still
                        // applies.
                        if (fromHorizontal) {
                            mContainerView.getBaseActivity().setRequestedOrientation(ActivityInfo.
                                SCREEN_ORIENTATION_FULL_SENSOR);
                        } else {
                            mContainerView.getBaseActivity().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                });
        } catch (Exception e) {
            // When the host is neither activity type, only the exception is logged and no
            // back-press listener is installed.
            Logger.e(e);
            if (containerView.getBaseActivity() instanceof ChartDetailActivity) {
                ChartDetailActivity activity = (ChartDetailActivity) containerView.getBaseActivity();
                activity.setOnBackPressListener(new ChartDetailActivity.onBackPressListener() {
                    @Override public void onBackPress() {
                        if (fromHorizontal) {
                            mContainerView.getBaseActivity().setRequestedOrientation(ActivityInfo.
                                SCREEN_ORIENTATION_FULL_SENSOR);
                        } else {
                            mContainerView.getBaseActivity().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                });
            }
        }

        // The info icon is shown by default; drill-down callers set it again explicitly, and the
        // column drill-down relies on this default.
        isShowingInfoIcon = true;
    }

    @Override
    public DashboardCorpContract.View onCreateView() {
        return DashboardCorpFragment.getInstance();
    }

    @Override
    public void start() {
        // At this point mCycleAvailable contains only what setCycleAvailable supplied, so the
        // search button can appear before any response arrives; loadData checks again once cycles
        // are parsed.
        if (isSearchable()) {
            mView.changeSearchIcon(false);
            mView.showSearchButton();
        }

        // The two modes use different requests and loaders, and the info section is shown only for
        // the regular dashboard.
        if (isFromUnusalAlarm()) {
            mView.hideInfoSection();
            getUnusalAlarmData();
        } else {
            mView.showInfoSection();
            getData();
        }

        // serviceId is still null here unless setters assigned it earlier, because getData sets it
        // only when it starts, which is after the asynchronous request has been issued.
        if (ChartDetailUtils.checkServiceIdHasDefine(serviceId, LookupAvaiable.DASHBOARD.toString())
            && isShowingInfoIcon) {
            mView.setInfoIconVisibility(true);
        } else {
            mView.setInfoIconVisibility(false);
        }
    }

    /**
     * Shared fallback for offline mode, network errors, time-outs and empty content; without a
     * cache entry the user can only leave the screen.
     */
    private void setDataWhenOffline(CacheEntity cacheEntity) {
        if (cacheEntity != null) {
            fillDataByErrorCode(cacheEntity);
        } else {
            mView.hideProgress();
            // Confirming the alert calls the host's onBackPressed, which leaves this screen.
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline_no_data,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getViewContext().onBackPressed();
                    }
                });
        }
    }

    /**
     * Hàm load dữ liệu
     */
    private void getData() {
        // The progress view shown here is hidden by whichever path finally handles the result:
        // loadData, fillDataByErrorCode, or the error callback.
        mView.showProgress();

        // Runs on every call, so when the object id overrides serviceId on the first load, a later
        // refresh reverts to the id held in mSearchData unless onFilterCorpSearchData has written
        // it back.
        serviceId = mSearchData.getServiceId();
        // After filtering, the parameters already written by onFilterCorpSearchData are reused as
        // they are, and this setup is skipped.
        if (isFirstLoading) {
            toDate = mSearchData.getFilterSearchData().getToDate().getTimeInMillis();

            // Each level may be absent; the missing ones are null so the chain below can fall
            // through to the next level.
            String provinceId = mSearchData.getProvice() != null ? mSearchData.getProvice().getCode() : null;
            String districtId = mSearchData.getDistrict() != null ? mSearchData.getDistrict().getCode() : null;
            String stationId = mSearchData.getStation() != null ? mSearchData.getStation().getId() : null;
            String groupAreaCode = mSearchData.getGroupAreaCode();
            areaCodes = "";
            // The most specific area wins: station, then district, then province, then group area
            // code. For example, with no station, district "D1" and province "P1", areaCodes
            // becomes "D1".
            if (stationId != null) {
                areaCodes = stationId;
            } else if (districtId != null) {
                areaCodes = districtId;
            } else if (provinceId != null) {
                areaCodes = provinceId;
            } else if (groupAreaCode != null) {
                areaCodes = groupAreaCode;
            }

            // When none of the four levels is present, the fixed code "TD" is used so the request
            // always carries an area.
            if (StringUtils.isEmpty(areaCodes)) {
                areaCodes = "TD";
            }

            // The object id comes from a drill-down tap and takes priority over the area and
            // service chosen above.
            if (mObjectId != null) {
                // For an underscore-separated id, the first token becomes the area and the eighth
                // becomes the service: "A_b_c_d_e_f_g_S" gives areaCodes "A" and serviceId "S". An
                // id without underscores is used directly as the service id.
                if (mObjectId.contains("_")) {
                    String[] objectList = mObjectId.split("_");
                    areaCodes = objectList[0];
                    serviceId = objectList[7];
                } else {
                    serviceId = mObjectId;
                }
            }

            // The cycle name is kept in a field so that refreshes reuse it until a filter result
            // replaces it.
            cycleTime = mSearchData.getFilterSearchData().getCycleTimeName();
        }

        // The same parameter object is both the cache key and the key under which a successful
        // response is saved, so reads and writes stay consistent.
        final ParamRequestDashboard param = new ParamRequestDashboard(cycleTime,
            toDate, 0L, serviceId, areaCodes);
        // Looked up before the mode check because the offline path, the error callbacks and the
        // version comparison all need it.
        final CacheEntity cacheEntity = SharedPrefCache.getCacheAspect(param);
        // In offline mode no request is made and the cached entry, or the no-data alert, is used
        // immediately.
        if (Constants.staticObject.ismOfflineMode()) {
            setDataWhenOffline(cacheEntity);
        } else {
            // The cached data version, or an empty string when nothing is cached, is handed to
            // ServiceBuilder before the request is made.
            ServiceBuilder.setData_version(cacheEntity != null ? cacheEntity.getDataVersion() : "");
            mInteractor.getServiceAspect(serviceId, areaCodes, toDate, cycleTime,
                new BaseCallback<DashboardSectionDTO>() {
                    @Override
                    public void onNetworkError() {
                        // Network failures and time-outs fall back to the cache; any other error
                        // code shows the server's message without using the cache.
                        setDataWhenOffline(cacheEntity);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        if ("time_out".equalsIgnoreCase(errorCode)) {
                            setDataWhenOffline(cacheEntity);
                        } else {
                            mView.hideProgress();
                            mView.showErrorView(message);
                        }
                    }

                    @Override
                    public void onSuccess(DashboardSectionDTO data) {
                        loadData(data);
                    }

                    @Override
                    public void onSuccess(DashboardSectionDTO data, String dataVersion) {
                        // With no cache entry the stored version counts as "", so any non-empty
                        // version from the server differs from it and the response is saved.
                        String version = cacheEntity == null ? "" : cacheEntity.getDataVersion();
                        // The response is saved when the server sends no version, or when both
                        // versions exist and differ. For example, cached "3" with server "4"
                        // saves, while cached "3" with server "3" skips the write. A cached null
                        // version with a non-null server version is not saved.
                        if ((version != null && dataVersion != null && !dataVersion.equals(version)) || dataVersion == null) {
                            SharedPrefCache.saveCacheAspect(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS", param);
                        }
                        loadData(data);
                    }

                    // An empty body with nothing cached goes to the no-data view; with a cache
                    // entry the cached content or error is shown instead.
                    @Override protected void onContentNull() {
                        if (cacheEntity == null) {
                            loadData(null);
                            return;
                        }
                        fillDataByErrorCode(cacheEntity);
                    }
                });
        }
    }

    /**
     * This request uses no cache: every failure goes straight to the error view.
     */
    private void getUnusalAlarmData() {
        UserDTO userDTO = PrefWrapper.getUser(getViewContext());

        // The date sent is the first day of the previous month, formatted as yyyyMMdd, for example
        // 20240301.
        String mDate = DateFormatter.format(TimeUtils.firstDayOfPrevMonth(), "yyyyMMdd");
        // Province and district come from the stored user, not from the search data, and the
        // object id is sent as given.
        String provinceId = userDTO.getProvinceCode();
        String districtId = userDTO.getDistrictCode();

        mView.showProgress();
        mInteractor.getUnusalAlarmData(mObjectId, mDate, provinceId, districtId, new BaseCallback<DashboardAlarmSectionDTO>() {
            @Override
            public void onNetworkError() {
                mView.hideProgress();
                mView.showErrorView("Network error");
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.hideProgress();
                mView.showErrorView(message);
            }

            @Override
            public void onSuccess(DashboardAlarmSectionDTO data) {
                loadDataUnusalAlarm(data);
            }

            @Override
            public void onSuccess(DashboardAlarmSectionDTO data, String dataVersion) {
                loadDataUnusalAlarm(data);
            }

            @Override
            protected void onContentNull() {
                mView.hideProgress();
                mView.showErrorView("Content is null");
            }
        });
    }

    /**
     * Mirrors loadData for the alarm response but shows everything as a single section and does
     * not read any filter or cycle metadata.
     */
    private void loadDataUnusalAlarm(DashboardAlarmSectionDTO data) {
        if (data == null) {
            mSectionList.clear();
            mSectionAdapter.notifyDataSetChanged();

            if (isFirstLoading) {
                mView.showViewHasNoData();
            } else {
                mView.showViewHasNoDataAfterSearching();
            }

            mView.hideProgress();
            return;
        }

        // All blocks are wrapped by toDashboardSection into one section, so the list holds at most
        // one entry in this mode.
        if (!data.getListBlock().isEmpty()) {
            List<DashboardSection> dashboardSectionList = new ArrayList<>();
            dashboardSectionList.add(data.toDashboardSection());
            mView.hideErrorView();

            mSectionList.clear();
            mSectionList.addAll(dashboardSectionList);
            mSectionAdapter.notifyDataSetChanged();
        } else {
            mSectionList.clear();
            mSectionAdapter.notifyDataSetChanged();

            if (isFirstLoading) {
                mView.showViewHasNoData();
            } else {
                mView.showViewHasNoDataAfterSearching();
            }
        }

        // The title comes from setTitleStr, because only the regular dashboard response carries
        // its own title here.
        mView.setTitle(StringUtils.checkNullString(titleStr));
        mView.hideProgress();
    }


    /**
     * Renders a cached entry according to the error code stored with it, after an 800 ms delay
     * posted on the calling thread's Looper.
     */
    private void fillDataByErrorCode(final CacheEntity cacheEntity) {
        Handler mDrawHandler = new Handler();
        mDrawHandler.postDelayed(new Runnable() {
            @Override public void run() {
                // A null entry is also rejected here, although both callers check for it first.
                if (cacheEntity == null) return;
                // Only the listed codes are handled; any other code matches no case and leaves the
                // view unchanged.
                switch (cacheEntity.getErrorCode()) {
                    case "SUCCESS":
                        try {
                            // Successful entries hold the response serialized with the same Gson
                            // instance used when saving in getData; content that cannot be parsed
                            // shows the offline message instead.
                            DashboardSectionDTO data = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), DashboardSectionDTO.class);
                            loadData(data);
                        } catch (JsonSyntaxException e) {
                            Logger.e(e);
                            mView.hideProgress();
                            mView.showErrorView(getViewContext().getString(R.string.txt_offline));
                        }
                        break;

                    // For these codes the cached content is a message, which is shown as the error
                    // text.
                    case "DATA_NOT_PROCESSED_YET_DASHBOARD":
                    case "DATA_NOT_PROCESSED_YET":
                    case "Error":
                        mView.hideProgress();
                        mView.showErrorView(cacheEntity.getContent());
                        break;
                }
            }
        }, 800);
    }

    /**
     * A null response means the request returned nothing; the section list is emptied and the
     * adapter notified before the no-data view is shown.
     */
    private void loadData(DashboardSectionDTO data) {
        if (data == null) {
            mSectionList.clear();
            mSectionAdapter.notifyDataSetChanged();

            if (isFirstLoading) {
                mView.showViewHasNoData();
            } else {
                mView.showViewHasNoDataAfterSearching();
            }

            mView.hideProgress();
            return;
        }

        // Title and subtitle are written before the section check, so they update even when the
        // response has no sections.
        mView.setTitle(StringUtils.checkNullString(data.getTitle()));
        mView.setContentInfo(StringUtils.checkNullString(data.getSubTitle()));
        // Filter metadata, cycles and group code change only when present in the response;
        // otherwise the values from the previous load remain.
        if (data.getAdvanceSearchFilter() != null) {
            mFilterAdvanceSearchData = ViewUtils.convertFilterMetadateToAdvanceSearchData(
                data.getAdvanceSearchFilter(), null, true);
        }

        if (data.getCycleAvailable() != null) {
            List<String> mCycleList;
            // Splits the comma-separated cycle list, for example "A,B" into ["A","B"]; a value
            // without a comma becomes a one-element list.
            if (data.getCycleAvailable().contains(",")) {
                mCycleList = Arrays.asList(data.getCycleAvailable().split(","));
            } else {
                mCycleList = new ArrayList<>();
                mCycleList.add(data.getCycleAvailable());
            }

            // The parsed cycles are copied into the existing list rather than assigned to the
            // field, so a list installed through setCycleAvailable is modified in place.
            mCycleAvailable.clear();
            mCycleAvailable.addAll(mCycleList);
        }

        if (data.getGroupService() != null && data.getGroupService().getGroupCode() != null) {
            mGroupServiceCode = data.getGroupService().getGroupCode();
        }

        // Rechecked after parsing, because the cycles may have just arrived with this response.
        if (isSearchable()) {
            mView.showSearchButton();
        }

        // Only a non-null, non-empty section list hides the error view; otherwise the list is
        // emptied and the matching no-data view is shown.
        if (data.getSectionList() != null
            && data.getSectionList().size() > 0) {
            mView.hideErrorView();
            mSectionList.clear();
            mSectionList.addAll(data.getSectionList());

            mSectionAdapter.notifyDataSetChanged();
        } else {
            mSectionList.clear();
            mSectionAdapter.notifyDataSetChanged();

            if (isFirstLoading) {
                mView.showViewHasNoData();
            } else {
                mView.showViewHasNoDataAfterSearching();
            }
        }

        mView.hideProgress();
    }

    @Override
    public DashboardCorpContract.Interactor onCreateInteractor() {
        return new DashboardCorpInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getSectionAdapter() {
        return mSectionAdapter;
    }

    /**
     * Opens the detail presenter that matches the tapped item's service type, casting the item's
     * data to the type that presenter expects. Every branch except the information block, ranking
     * and candle cases turns comments off when the screen comes from an unusual alarm.
     */
    @Override
    public void onClickItemListener(BaseItemService itemService, String difData, int sectionIndex, int serviceIndex) {
        // Only the grouped-bar case and the case-17 combine case receive this flag; it is true
        // when difData equals "DON_VI", ignoring case.
        boolean openFromDashboardCorp = "DON_VI".equalsIgnoreCase(difData);
        // Cases are ordinals of the item's ServiceType
        switch (ServiceType.valueOf(itemService.getType()).ordinal()) {
            // The line detail also gets the section and service indices, so comment-mode changes
            // made there come back through onChangeCommentModeLine.
            case 1:
                new LineChartDetailPresenter(mContainerView)
                    .setData((ItemLineChartServiceDTO) itemService.getData())
                    .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                    .setListener(this)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setOnZoomChartNotiflyUpdateAdapter(this, true)
                    .addView();
                break;

            case 2:
                ItemColumnChartService data = (ItemColumnChartService) itemService.getData();
                // updateBarData is called on the item before the detail presenter is given it.
                data.updateBarData();
                new GroupBarChartDetailPresenter(mContainerView)
                    .setSearchData(data.getFilterMetadata() != null ? data.getFilterMetadata()
                        .getmSearchData() : null)
                    .setData(data, itemService)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                    .setListener(this)
                    .setOpenFromDashboardCorp(openFromDashboardCorp)
                    .setOnZoomChartNotiflyUpdateAdapter(this, true)
                    .addView();
                break;

            // These three ordinals share the combine handling: with both line and column parts,
            // one combined detail screen opens; otherwise each part present opens in its own
            // detail screen.
            case 16:
            case 6:
            case 25:
                ItemCombineChartService itemCombine = (ItemCombineChartService) itemService.getData();
                // The service type passed in is COMBINE_CHART_TRENDS when the item's type is
                // COMBINE_30_DAYS or COMBINE_CHART_TRENDS, and null for the third ordinal.
                if (itemCombine.getmItemLineChart() != null && itemCombine.getmGroupColumnChart() != null) {
                    new CombineChartDetailPresenter(mContainerView)
                        .setmSearchData(itemCombine.getFilterMetadata() == null ? null
                            : itemCombine.getFilterMetadata().getmSearchData())
                        .setData(itemCombine)
                        .setItemService(itemService)
                        .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                        .setListener(this)
                        .setEnableCommentFeature(!isFromUnusalAlarm)
                        .setOnZoomChartNotiflyUpdateAdapter(this, true)
                        .setServiceType(ServiceType.valueOf(itemService.getType()) == ServiceType.COMBINE_30_DAYS
                            || ServiceType.valueOf(itemService.getType()) == ServiceType.COMBINE_CHART_TRENDS
                            ? ServiceType.COMBINE_CHART_TRENDS : null)
                        .setToolBarTitle(itemCombine.getChartName())
                        .addView();
                    break;
                }

                // In the split path the line detail receives no indices or listener, so it does
                // not report comment-mode changes back to this presenter.
                if (itemCombine.getmItemLineChart() != null) {
                    new LineChartDetailPresenter(mContainerView)
                        .setData(itemCombine.getmItemLineChart())
                        .setCombineChart(true)
                        .setEnableCommentFeature(!isFromUnusalAlarm)
                        .addView();
                }

                if (itemCombine.getmGroupColumnChart() != null) {
                    new GroupBarChartDetailPresenter(mContainerView)
                        .setSearchData(itemCombine.getFilterMetadata() != null ? itemCombine.getFilterMetadata()
                            .getmSearchData() : null)
                        .setData(itemCombine.getmGroupColumnChart(), itemService)
                        .setOnZoomChartNotiflyUpdateAdapter(this, true)
                        .setCombineChart(true)
                        .setEnableCommentFeature(!isFromUnusalAlarm)
                        .setToolbarTitle(itemCombine.getChartName())
                        .addView();
                }
                // Ends the method directly; this has the same effect as break because nothing
                // follows the switch.
                return;

            // Always opens the combined detail with COMBINE_CHART_LINE100 as the service type,
            // without checking which parts the item contains.
            case 17:
                ItemCombineChartService itemCombineDetail = (ItemCombineChartService) itemService.getData();
                new CombineChartDetailPresenter(mContainerView)
                    .setmSearchData(itemCombineDetail.getFilterMetadata() != null ?
                        itemCombineDetail.getFilterMetadata().getmSearchData() : null)
                    .setItemService(itemService)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setData(itemCombineDetail)
                    .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                    .setListener(this)
                    .setOnZoomChartNotiflyUpdateAdapter(this, true)
                    .setOpenFromDashboardCorp(openFromDashboardCorp)
                    .setServiceType(ServiceType.COMBINE_CHART_LINE100)
                    .setToolBarTitle(itemCombineDetail.getChartName())
                    .addView();
                break;

            // The vertical-stack combine item is opened with pushView, while the other combine
            // branches use addView, and it receives the item's own service type.
            case 26:
                ItemVerticalStackCombineChartDTO itemVerticalStackCombine = ((ItemVerticalStackCombineChartDTO) itemService.getData());
                new CombineChartDetailPresenter(mContainerView)
                    .setmSearchData(itemVerticalStackCombine.getFilterMetadata() != null ?
                        itemVerticalStackCombine.getFilterMetadata().getmSearchData() : null)
                    .setData(itemVerticalStackCombine)
                    .setItemService(itemService)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                    .setListener(this)
                    .setServiceType(ServiceType.valueOf(itemService.getType()))
                    .setToolBarTitle(itemVerticalStackCombine.getChartName())
                    .pushView();
                break;

            // The vertical stack column detail receives indices and this presenter as listener, so
            // comment-mode changes return through onChangeCommentModeVerticalStackColumn.
            case 4:
                ItemVerticalStackColumnChartService itemVerticalStack = (ItemVerticalStackColumnChartService) itemService.getData();
                new VerticalStackColumnChartDetailPresenter(mContainerView)
                    .setSearchData(itemVerticalStack.getFilterMetadata() != null ? itemVerticalStack.getFilterMetadata().getmSearchData() : null)
                    .setData(itemVerticalStack)
                    .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setListener(this)
                    .setOnZoomChartNotiflyUpdateAdapter(this, true)
                    .addView();
                break;

            // The area chart detail reports comment-mode changes through onChangeCommentModeArea
            // using the indices passed here.
            case 5:
                AreaChartData areaChartData = (AreaChartData) itemService.getData();
                new AreaChartDetailPresenter(mContainerView)
                    .setmSearchData(areaChartData.getFilterMetadata() != null ? areaChartData.getFilterMetadata().getmSearchData() : null)
                    .setData(areaChartData)
                    .setExtraData(itemService.isOnComment(), sectionIndex, serviceIndex)
                    .setListener(this)
                    .setOnZoomChartNotiflyUpdateAdapter(this, true)
                    .addView();
                break;

            // The pie detail is opened in aspect-screen mode with its search data, and it receives
            // no indices or listener.
            case 3:
                ItemPieChartService pieChartService = (ItemPieChartService) itemService.getData();
                new PieChartZoomPresenter(mContainerView).setAspectScreen(true)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setSearchData(pieChartService.getFilterMetadata() != null ? pieChartService.getFilterMetadata().getmSearchData()
                        : null)
                    .setData(pieChartService)
                    .addView();
                break;

            // The line-combine detail and the radar detail below receive only their data and the
            // comment setting.
            case 10:
                ItemLineCombineChartService lineCombineChartService = (ItemLineCombineChartService) itemService.getData();
                new CombineLineChartDetailPresenter(mContainerView).setData(lineCombineChartService)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .addView();
                break;

            case 19:
                RadarChartDTO radarChartDTO = (RadarChartDTO) itemService.getData();
                new RadarChartDetailPresenter(mContainerView).setRadarChartDTO(radarChartDTO)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .addView();
                break;

            // The information block detail is opened with its own info icon hidden.
            case 8:
                InfoBlock data1 = (InfoBlock) itemService.getData();
                new InfoDetailPresenter(mContainerView).setData(data1)
                    .showInfoIcon(false).addView();
                break;

            // The ranking item is handled entirely by ViewUtils.bindRankingInfo, with no presenter
            // built here.
            case 18:
                ViewUtils.bindRankingInfo(itemService, mContainerView, mView.getViewContext(), true);
                break;

            case 7:
                // rankingType is never reassigned, so the filter is the search data's ranking type
                // when search data exists, and null otherwise.
                String rankingType = null;
                ItemHorizontalStackRankingUnitData horizontalStackRankingUnitData = (ItemHorizontalStackRankingUnitData) itemService.getData();
                boolean isAsc = horizontalStackRankingUnitData.isAsc();
                SearchData mSearchDataForUnit = (horizontalStackRankingUnitData.getFilterMetadata() != null ? horizontalStackRankingUnitData.getFilterMetadata().getmSearchData() : null);
                new HorizontalChartDetailPresenter(mContainerView).setSearchData(mSearchDataForUnit)
                    .setFilter(mSearchDataForUnit != null ? mSearchDataForUnit.getRankingType() : rankingType)
                    .setAsc(isAsc)
                    .setEnableCommentFeature(!isFromUnusalAlarm)
                    .setData(horizontalStackRankingUnitData).addView();
                break;

            // The zoom URL is read from the candle item's filter metadata.
            case 28:
                ItemCandleChartService candleChartService = (ItemCandleChartService) itemService.getData();
                new CandleChartDetailPresenter(mContainerView)
                    .setData(candleChartService)
                    .setZoomUrl(candleChartService.getFilterMetadata().getZoomUrl())
                    .addView();
                break;

            case 29:
                ItemGaugeChartServiceDTO gaugeChartServiceDTO = (ItemGaugeChartServiceDTO) itemService.getData();
                new GaugeChartDetailPresenter(mContainerView)
                    .setData(gaugeChartServiceDTO)
                    .showInfoIcon(false)
                    .addView();
                break;

            // Types without a case are ignored and the tap does nothing.
            default:
                break;
        }
    }

    /**
     * Drills down from a pie slice: a new instance of this presenter is pushed with the same
     * search data and the slice's object id.
     */
    @Override
    public void onPieChartSelected(ItemPieChartService pieChartService, int selectedPosition) {
        try {
            // An out-of-range position or missing pieces list is caught by the handler below and
            // only logged.
            ItemOnePie itemOnePie = pieChartService.getPieces().get(selectedPosition);
            String objectId = itemOnePie.getObjectID();
            // Slices without an object id cannot be drilled into, so the tap is ignored.
            if (objectId == null) return;

            // The child copies the search data in setSearchData, and its first getData call parses
            // the object id into area and service.
            new DashboardCorpPresenter(mContainerView)
                .setSearchData(mSearchData)
                .setObjectId(objectId)
                .setShowingInfoIcon(true)
                .pushView();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Same drill-down as the pie and column handlers, for a tapped point on a combine chart; a
     * null entry or a null object id ends the call.
     */
    @Override
    public void onValueChartClick(ItemCombineChartService service, ItemChartEntryData data) {
        if (data == null) return;
        String objectId = data.getObjectId();
        if (objectId == null) return;

        new DashboardCorpPresenter(mContainerView)
            .setSearchData(mSearchData)
            .setObjectId(objectId)
            .setShowingInfoIcon(true)
            .pushView();
    }

    /**
     * The Gson round trip builds an independent SearchData, so the mutations made in
     * onFilterCorpSearchData never reach the caller's object. A null argument serializes to "null"
     * and comes back as null.
     */
    public DashboardCorpPresenter setSearchData(SearchData searchData) {
        Gson gson = new Gson();
        String objectJson = gson.toJson(searchData);
        mSearchData = gson.fromJson(objectJson, SearchData.class);
        return this;
    }

    /**
     * The title is only shown in unusual-alarm mode; see loadDataUnusalAlarm.
     */
    public DashboardCorpPresenter setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    /**
     * Read on the first load only; see getData for how ids with and without underscores are
     * interpreted.
     */
    public DashboardCorpPresenter setObjectId(String mObjectId) {
        this.mObjectId = mObjectId;
        return this;
    }

    /**
     * Redraws every section, for example after a zoomed chart has changed an item's state.
     */
    @Override
    public void notifyAdapter() {
        mSectionAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads with the parameters held in the fields; after filtering these are the filter's
     * values, not the original search data.
     */
    @Override
    public void refresh() {
        getData();
    }

    /**
     * Passes a new comment to the adapter, which places it using the section and service indices.
     */
    @Override
    public void addComment(CommentForChart dataDTO, int sectionIndex, int servicePos) {
        mSectionAdapter.updateComment(dataDTO, sectionIndex, servicePos);
    }

    /**
     * The form is pre-filled from the latest filter state, group code and cycle list, and it
     * reports back through onFilterCorpSearchData.
     */
    @Override
    public void openFormFilter() {
        new FilterCorpDashboardPresenter(mContainerView)
            .setFilterAdvanceSearchData (mFilterAdvanceSearchData)
            .setOnFilterCorpSearchData(this)
            .setGroupServiceCode(mGroupServiceCode)
            .setCycleAvaiables(mCycleAvailable)
            .setOpenFromDashboardCorpScreen(true)
            .pushView();
    }

    /**
     * Only affects which orientation the back-press listener installed in the constructor
     * restores.
     */
    public DashboardCorpPresenter setFromHorizontal(boolean fromHorizontal) {
        this.fromHorizontal = fromHorizontal;
        return this;
    }

    /**
     * Drills down from a tapped bar: colPostion selects the column and rowPostion selects the
     * entry inside it. The child keeps the constructor's default of showing the info icon.
     */
    @Override
    public void onSelectChartColListener(ItemColumnChartService service, int colPostion, int rowPostion) {
        try {
            // An index outside either list throws; the catch below only logs it, so the tap does
            // nothing.
            ItemOneColumn column = service.getColumns().get(colPostion);
            ItemChartEntryData itemCharts = column.getColumns().get(rowPostion);
            String objectId = itemCharts.getObjectId();
            if (objectId == null) return;
            new DashboardCorpPresenter(mContainerView)
                .setSearchData(mSearchData)
                .setObjectId(objectId)
                .pushView();
            Log.d("@@@@@@@@@ObjectId", "ObjectId:" + objectId);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * The cycleTime parameter shadows the field, which this call leaves untouched. The progress
     * dialog opened first is dismissed in each callback overridden here.
     */
    @Override
    public void onClickItemCallApi(boolean isTitleClick, String listServices, String listArea, String listDrawValue,
                                   String listPrdId, String cycleTime, String groupBy, final int position, final int pointOfSection) {
        DialogUtils.showProgressDialog(getViewContext());
        mInteractor.getListComment(
            listServices,
            listArea,
            listDrawValue,
            listPrdId,
            cycleTime,
            groupBy,
            new BaseCallback<CommentRepply>() {
                @Override
                public void onError(String errorCode, String message) {
                    Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
                    DialogUtils.dismissProgressDialog();
                }

                // Checks the network state to inform the user, then dismisses the progress dialog.
                @Override public void onNetworkError() {
                    super.onNetworkError();
                    NetworkUtils.checkNetwork(getViewContext(), false);
                    com.quaravio.utils.DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onSuccess(CommentRepply data) {
                    // The fetched comments are handed to the adapter with the title flag and both
                    // positions, so it can tell which item and point they belong to.
                    mSectionAdapter.updateComments(isTitleClick, data.getComments(), position, pointOfSection);
                    DialogUtils.dismissProgressDialog();
                }
            }
        );
    }

    /**
     * Precondition: both indices must point at an existing block in mSectionList, since a bad
     * index throws here uncaught. The whole adapter is redrawn after the flag changes.
     */
    private void onChangeCommentMode(boolean isOnComment, int sectionIndex, int serviceIndex) {
        mSectionList.get(sectionIndex).getListBlock().get(serviceIndex).
            setOnComment(isOnComment);
        mSectionAdapter.notifyDataSetChanged();
    }

    /**
     * Every chart-specific comment-mode callback delegates to onChangeCommentMode, so all chart
     * types update the section list the same way.
     */
    @Override
    public void onChangeCommentModeLine(boolean isOnComment, int sectionIndex, int serviceIndex) {
        onChangeCommentMode(isOnComment, sectionIndex, serviceIndex);
    }

    @Override
    public void onChangeCommentModeArea(boolean isOnComment, int sectionIndex, int serviceIndex) {
        onChangeCommentMode(isOnComment, sectionIndex, serviceIndex);
    }

    @Override
    public void gotoCommentScreen(ArrayList<CommentDTO> listComment, SingleModelComment data, String cycleTime,
                                  HashMap<String, ArrayList<TargetCommentDTO>> hashTags, int sectionIndex,
                                  int servicePosition) {
        mView.gotoCommentScreen(listComment, data, cycleTime, hashTags, sectionIndex, servicePosition);
    }

    @Override
    public void onChangeCommentModeCombine(boolean isOnComment, int sectionIndex, int serviceIndex) {
        onChangeCommentMode(isOnComment, sectionIndex, serviceIndex);
    }

    @Override
    public void onChangeCommentModeVerticalStackColumn(boolean isOnComment, int sectionIndex, int serviceIndex) {
        onChangeCommentMode(isOnComment, sectionIndex, serviceIndex);
    }

    @Override
    public void onChangeCommentModeColumn(boolean isOnComment, int sectionIndex, int serviceIndex) {
        onChangeCommentMode(isOnComment, sectionIndex, serviceIndex);
    }

    /**
     * Asks the adapter to fetch the item's comments again, for example after a detail screen has
     * closed.
     */
    @Override
    public void onCloseAndReCallAPICommentAdapter(
        int sectionIndex,
        int serviceIndex) {
        mSectionAdapter.reCallAPIForSericeItemAdapter(sectionIndex, serviceIndex);
    }

    /**
     * Applies a result from the filter form: it rebuilds the area codes, time cycle and end date,
     * writes them into the search data, and reloads. Because isFirstLoading becomes false, getData
     * then uses these fields as they are.
     */
    @Override
    public void onFilterCorpSearchData(AdvanceSearchData data) {
        mView.changeSearchIcon(true);
        isFirstLoading = false;
        // A null result is treated as an empty filter, which clears the area codes.
        if (data == null) {
            data = new AdvanceSearchData();
        }
        // The copy becomes the state that pre-fills the next form, independent of the object the
        // form passed in.
        mFilterAdvanceSearchData = data.copy();

        // Joins the selected unit codes with commas: codes A and B give "A,B," before the trailing
        // comma is removed, producing "A,B"; with no units the codes stay empty.
        List<BusinessUnitDataFilter> businessUnitDataList = data.getBusinessUnit().getData();
        areaCodes = "";
        if (businessUnitDataList != null) {
            for (BusinessUnitDataFilter unitDataFilter : businessUnitDataList) {
                areaCodes += unitDataFilter.getCode() + ",";
            }
        }
        if (!StringUtils.isEmpty(areaCodes)) {
            areaCodes = areaCodes.substring(0, areaCodes.length() - 1);
        }

        Calendar mFromTimeCal = Calendar.getInstance();
        Calendar mToTimeCal = Calendar.getInstance();

        TimeAbsolute timeAbsolute = data.getTimeAbsolute();
        // Without a time range only the new area codes apply; refresh reloads with the previous
        // end date and cycle.
        if (timeAbsolute == null) {
            refresh();
            return;
        }

        //Start Date
        Date startDate = DateTimeUtils.parse(timeAbsolute.getStart());
        // If the start or end string cannot be parsed, that calendar keeps the current time.
        if (startDate != null) {
            mFromTimeCal.setTime(startDate);
        }

        //End Date
        Date endDate;
        // The weekly cycle "TUAN" has an end value in week form, so it is parsed with parseWeek
        // instead of parse.
        if ("TUAN".equalsIgnoreCase(timeAbsolute.getCycle())) {
            endDate = DateTimeUtils.parseWeek(timeAbsolute.getEnd());
        } else {
            endDate = DateTimeUtils.parse(timeAbsolute.getEnd());
        }
        if (endDate != null) {
            mToTimeCal.setTime(endDate);
        }

        // Both calendars are normalized by DateTimeUtils before the end date is derived.
        DateTimeUtils.resetFromDate(mFromTimeCal);
        DateTimeUtils.resetToDate(mToTimeCal);

        // For "TUAN", toDate is the number parsed from the string ViewUtils builds from the end
        // date's week of year and week year; for every other cycle it is the end calendar in
        // milliseconds.
        toDate = "TUAN".equalsIgnoreCase(timeAbsolute.getCycle())
            ? Long.parseLong(ViewUtils.getDateFormatedFromWeek(mToTimeCal.get(Calendar.WEEK_OF_YEAR), DateTimeUtils.weekYearOf(mToTimeCal)))
            : mToTimeCal.getTimeInMillis();

        // The filter's cycle replaces the one taken from the search data at the first load.
        cycleTime = timeAbsolute.getCycle();

        Calendar now = Calendar.getInstance();
        // The from date is kept from the current search data; only the end and the cycle come from
        // the filter.
        Calendar from = (Calendar) now.clone();
        from.setTimeInMillis(mSearchData.getFilterSearchData().getFromDate().getTimeInMillis());

        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(toDate);

        // Writing the new values back into mSearchData keeps them in place for later reloads and
        // drill-downs, because getData re-reads the service id from it and children copy it.
        mSearchData.setGroupAreaCode(areaCodes);
        mSearchData.setFilterSearchData(new FilterSearchData(cycleTime, from, target));
        mSearchData.setServiceId(serviceId);

        // Calls getData directly rather than refresh; both have the same effect.
        getData();
    }

    /**
     * The list passed in is stored as is, and loadData later clears and refills it in place.
     */
    public DashboardCorpPresenter setCycleAvailable(List<String> mCycleAvailable) {
        this.mCycleAvailable = mCycleAvailable;
        return this;
    }

    /**
     * Lets a caller pre-fill the filter form before any response arrives; a response that carries
     * filter metadata replaces it.
     */
    public DashboardCorpPresenter setFilterSearchData(AdvanceSearchData filterSearchData) {
        this.mFilterAdvanceSearchData = filterSearchData;
        return this;
    }

    public DashboardCorpPresenter setGroupServiceCode(String mGroupServiceCode) {
        this.mGroupServiceCode = mGroupServiceCode;
        return this;
    }

    /**
     * Uses the service id of the last load, the same one start() checks to decide whether the info
     * icon is shown.
     */
    @Override
    public void showServiceDefine() {
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, LookupAvaiable.DASHBOARD.toString());
    }

    /**
     * Set to true in the constructor; false hides the info icon even when the service has a
     * definition.
     */
    private boolean isShowingInfoIcon;
    public DashboardCorpPresenter setShowingInfoIcon(boolean showingInfoIcon) {
        isShowingInfoIcon = showingInfoIcon;
        return this;
    }

    /**
     * Searchable only when at least one cycle is known, whether from a setter or from the last
     * response.
     */
    private boolean isSearchable() {
        return mCycleAvailable != null && mCycleAvailable.size() > 0;
    }

    public boolean isFromUnusalAlarm() {
        return isFromUnusalAlarm;
    }

    /**
     * Must be called before start(), which reads the flag to choose between alarm data and
     * dashboard data; it also passes the flag to the adapter.
     */
    public DashboardCorpPresenter setFromUnusalAlarm(boolean fromUnusalAlarm) {
        isFromUnusalAlarm = fromUnusalAlarm;
        mSectionAdapter.setUnusalAlarm(isFromUnusalAlarm);
        return this;
    }

    /**
     * Opens a table detail screen through ChartDetailActivity, passing the item's data in a map
     * under "DATA_KEY".
     */
    @Override
    public void onTableClickListener(BaseItemService itemService) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DATA_KEY", itemService.getData());
        Presenter presenter;
        // TABLE_TRENDS items get the trends table view; every other type gets the regular
        // dashboard table view.
        if (ServiceType.valueOf(itemService.getType()) == ServiceType.TABLE_TRENDS) {
            presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.
                TABLE_VIEW_TRENDS_FROM_DASHBOARD.toString(), mContainerView, map);
        } else {
            presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.
                TABLE_VIEW_FROM_DASH_BOARD.toString(), mContainerView, map);
        }
        // When ChartDetailActivity returns no presenter for the key, the tap is ignored.
        if (presenter == null) return;

        presenter.pushView();
    }

    @Override
    public void addCommentFrom(CommentForChart dataDTO, int sectionIndex) {}
}
