/*
 * Drives a dashboard screen. It loads a report group's dashboard either from the interactor or
 * from SharedPrefCache, shows its blocks through DashboardAdapter, and sends taps, edits, deletes
 * and filter results on to other presenters. A load runs through getGroupDataByFilter,
 * switchGroup, switchGroupType or onFilterUserAnalystic, then through the interactor callback or
 * the delayed fillDataByErrorCode, and ends in loadDataDashboard. That method replaces mDashboard
 * and refills the adapter's list. Several fields live across loads and drive later requests and
 * forms: mFilterAdvanceSearchData, currentReport, hasNoData, mTempUnit, mSearchedAreaCodeOfCorp,
 * isSwitchCycle and mCycleAvaiables. Many handlers read mDashboard.getCurrentGroup(), so they
 * assume at least one load has already finished.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.Configs;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom.NeNepDetailPresenter;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ShareGroupDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ZoomUrl;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DeleteResultDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Unit;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.TimeSuggestionDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.nodata.OptionsErrorAdapter;
import com.quaravio.canhbaochitieu.offline.ParamRequestDashboard;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.ThucHienLuyKeSearchPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail.CandleChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail.CombineLineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart.GaugeChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail.HorizontalChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail.PieChartZoomPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail.RadarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail.TreeMapDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail.VerticalStackColumnChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo.InfoDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.FilterDashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp.FilterCorpDashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.GroupTypePresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardItemSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.guidline.GuidlinePresenter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.SearchUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.OnListDraggedListener;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

/**
 * Implements the listener interfaces of the adapters and of the child presenters it pushes, so
 * every filter, group picker and adapter callback returns into this one instance. The constructor
 * wires the adapter callbacks to this.
 */
public class DashboardPresenter extends Presenter<DashboardContract.View, DashboardContract.Interactor>
        implements DashboardContract.Presenter,
        ServiceAdapter.OnPhantichChitieuListener,
        GroupReportsPresenter.OnClickItemReportResponse,
        ServiceAdapter.OnItemClickListener,
        DashboardAdapter.OnItemLegendDashboardClickListener,
        ServiceAdapter.OnXephangListener,
        ServiceAdapter.OnTableClickListener,
        ServiceAdapter.OnVTMapListener,
        FilterDashboardPresenter.OnFilterSearchData,
        DashboardAdapter.OnItemActionDashboardListener,
        OnListDraggedListener,
        TraCuuNangCaoFilterPresenter.OnChangeBlockGroupSuccessful, ServiceAdapter.OnRowTableClickListener,
        FilterCorpDashboardPresenter.OnFilterCorpSearchData, FilterCorpDashboardPresenter.OnFilterUserAnalystic, CycleAvaiableDashboardAdapter.OnItemClickListener, ServiceAdapter.OnGroupTableClickListener, ServiceAdapter.OnZoomClickListener, ServiceAdapter.OnSelectChartPieListener {

    /**
     * Name of the SharedPrefCache instance that maps an upper-cased cycle code to a chosen to-date
     * in milliseconds. initData clears it, a picked suggestion writes it, and switchGroupType and
     * onFilterUserAnalystic read it to decide which to-date is sent.
     */
    private static final String SEARCH_DASHBOARD_DATE = "search_dashboard_todate";
    private boolean showCloseButton, showBackButton;
    /**
     * Ranking search parameters (district, province, ranking type, to-date) that loadDataDashboard
     * records when its setCurrentXephang flag is true. openFormFilter reads them to pre-fill the
     * ranking search form for groups whose type is "RANKING".
     */
    private XepHangSearchDashBoard currentXepHangSearchDashBoard;
    /**
     * Set to true only by onItemClick, the cycle chip handler. While it is true, switchGroupType
     * hands a null to-date to loadDataDashboard and fillDataByErrorCode, so the ranking snapshot
     * does not keep the date. getGroupDataByFilter, switchGroup and onFilterCorpSearchData reset
     * it to false before a search.
     */
    private boolean isSwitchCycle = false;

    /**
     * Dashboard from the last successful or cached load, replaced whole in loadDataDashboard. It
     * stays null until then, and most handlers take the current group from it.
     */
    DashBoardV2 mDashboard;
    private String toolbarText;
    private boolean previewMode;
    private DrawerToggleListener mDrawerToggleListener;
    private ShareGroupDTO mShareGroupDTO;
    /**
     * Backing list given to the DashboardAdapter in the constructor. Loads and deletes always
     * clear and refill it in place, never reassign it, so the adapter keeps seeing the same list
     * instance.
     */
    List<BaseItemService> mListData = new ArrayList<>();
    List<BaseItemService> mListDataNeNep = new ArrayList<>();

    /**
     * Group cards that came with the last dashboard. A non-empty list makes the error paths show
     * the no-data-with-search view and keep the group title, instead of the plain no-data view.
     */
    private List<Report> mListReport = new ArrayList<>();
    DashboardAdapter mAdapter;
    /**
     * Area codes sent by the last successful corporation-type search, recorded only when that
     * search came from the filter form (isSearch). getGroupDataByFilter and openFormFilter check
     * it with isUnitOfUnitTree to decide whether to re-apply or clear the unit filter.
     */
    private String mSearchedAreaCodeOfCorp;
    /**
     * True after a load that ended without data (suggestion, data not ready, or a failure code),
     * and false after every loadDataDashboard. When it is false, the unit saved in mTempUnit
     * replaces the filter's unit as a filter form opens.
     */
    private boolean hasNoData;
    /**
     * Group service code that isOnDashBoardKiThuat tests for. onClickItemReport uses it to pick a
     * current-month default time.
     */
    private static final String GROUP_SERVICE_CODE_KT = "KT";

    /**
     * Resets the static screen counter of TargetDetailPresenter, which the ranking home handler
     * later uses to count back presses. It then builds the dashboard adapter over mListData with
     * this presenter as every listener, and the cycle adapter over mCycleAvaiables. Both lists
     * must exist before setupCycleAvaiable first runs.
     */
    public DashboardPresenter(ContainerView containerView) {
        super(containerView);
        TargetDetailPresenter.resetCountScreen();
        mAdapter = (DashboardAdapter) new DashboardAdapter(mListData).setItemActionDashboardListener(this)
                .setOnItemLegendDashboardClickListener(this)
                .setOnPhantichChitieuListener(this)
                .setOnTableClickListener(this)
                .setOnVTMapListener(this)
                .setOnXephangListener(this)
                .setOnItemClickListener(this)
                .setOnZoomClickListener(this)
                .setOnGroupTableClickLister(this)
                .setOnSelectChartPieListener(this);
        mAdapter.setOnRowTableClickListener(this);
        mAdapter.setOnListDraggedListener(this);
        mAdapter.setEnableOrDisableSmartFooter(false);
        // Starts with no filter, so the first openFormFilter builds its form from the dashboard's
        // own advance search filter instead of a copy.
        mFilterAdvanceSearchData = null;
        mCycleAvaiables = new ArrayList<>();
        cycleAvaiableDashboardAdapter = new CycleAvaiableDashboardAdapter(mCycleAvaiables);
        cycleAvaiableDashboardAdapter.setOnItemClickListener(this);
    }

    @Override
    public DashboardContract.View onCreateView() {
        return DashboardFragment.getInstance();
    }

    /**
     * Preview mode shows the shared group by its id. Otherwise the first group in the cached group
     * list is loaded, or, with no cache, a null report lets the server choose. setShareGroupDTO
     * must be called before start in preview mode.
     */
    @Override
    public void start() {
        if (!previewMode) {
            initData(getDefaultGroup());
        } else {
            initData(new Report(mShareGroupDTO.getGroupId()));
        }
        // initData only starts a request, so mDashboard here still holds any earlier load. On a
        // first start it is null, and the search button state comes from initData alone.
        if (mDashboard != null) {
            AdvanceSearchData advanceSearchData = convertFilterMetadateToAdvanceSearchData(mDashboard.getAdvanceSearchFilter());
            if (advanceSearchData.getGroupServiceSelected()==null) {
                getView().hideSearchButton(true);
            }else {
                getView().hideSearchButton(false);
            }
        }
    }

    @Override
    public DashboardContract.Interactor onCreateInteractor() {
        return new DashboardInteractor(this);
    }

    @Override
    public DashboardAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Parses the cached group list JSON and returns its first entry. It returns null when there is
     * no cache entry, the content is null or the JSON is malformed; malformed JSON is logged.
     */
    public Report getDefaultGroup() {
        CacheEntity cache = SharedPrefCache.getCacheListDashboard();
        if (cache != null && cache.getContent() != null)
            try {
                List<Report> listGrp = SharedPrefCache.getGson().fromJson(
                        cache.getContent(), new TypeToken<List<Report>>() {
                        }.getType());
                return listGrp.get(0);
            } catch (JsonSyntaxException e) {
                Logger.e(e);
            }
        return null;
    }

    /**
     * Resets the per-cycle to-dates, sets up the toolbar, points the current dashboard at the new
     * group so titles change before the response, and then asks getGroupDataByFilter for the data.
     * The call returns before the data arrives.
     */
    @Override
    public void initData(Report report) {
        getView().setRecyclerViewScroll(true);
        SharedPrefCache.getInstance(SEARCH_DASHBOARD_DATE).clear();
        mView.initToobar();
        // The server is always asked for "ASPECT_INFO" in place of "TABLE_ASPECT_INFO". The report
        // object itself is changed, so callers holding it see the new type.
        if (report != null && report.getGroupType() != null) {
            if (report.getGroupType().equals("TABLE_ASPECT_INFO")) {
                report.setGroupType("ASPECT_INFO");
            }
        }
        // Only the old dashboard's own block list is cleared here. mListData is a separate list
        // filled by addAll, so the adapter keeps the old blocks until loadDataDashboard refills
        // it.
        if (mDashboard != null) {
            mDashboard.setCurrentGroup(report);
            mDashboard.getListBlock().clear();
            if (mDashboard.getCurrentGroup() != null) {
                mView.setTitleSearch(mDashboard.getCurrentGroup().getGroupName());
                mView.setToolbarTitle(mDashboard.getCurrentGroup().getGroupName());
            }
        }
        mView.showOrHiddenAddIcon(mDashboard!=null && mDashboard.getCurrentGroup() != null && ProviderUtil.checkGroupCanEdit(mDashboard.getCurrentGroup().getEdit()));
        setupCycleAvaiable(mDashboard);
        if (mDashboard!= null && mDashboard.getCurrentGroup() != null) {
            mView.setShowSwitch(mDashboard.getCurrentGroup().isSwitch());
        }
        // A null report sends all-null parameters, and the server returns its default dashboard.
        if (report == null) {
            getGroupDataByFilter(null, null, null, null, null,null);
        } else {
            getGroupDataByFilter(report, null, null, null, null,null);
            // The search button is hidden when the group has neither a group service code nor an
            // id, unless Configs marks the group id as a CBBT group.
            if (report.getGroupServiceCode() == null && report.getGroupServiceId() == null && !Configs.isCBBTGroup(report.getGroupId())) {
                getView().hideSearchButton(true);
            }else {
                getView().hideSearchButton(false);
            }
        }

    }

    /**
     * Report of the last request issued by getGroupDataByFilter, switchGroup or switchGroupType.
     * Click handlers test its group id with Configs.isCBBTGroup, and openFormSearch passes it to
     * the group picker.
     */
    private Report currentReport;

    /**
     * Marks the dashboard as empty, then parses the raw body as a ResponseDTO of
     * DashboardSuggestion and shows an error view listing the suggestions. A picked suggestion
     * that has both a cycle and a to-date becomes a single-date time filter and reloads through
     * switchGroupType. One without either only hides the error view. A null body returns right
     * after the progress dialog is dismissed.
     */
    private void onNoDataAndHaveSuggestion(String result) {
        hasNoData = true;
        DialogUtils.dismissProgressDialog();
        if (result == null)
            return;
        Gson gson = new Gson();
        ResponseDTO<DashboardSuggestion> responseDTO = gson.fromJson(result, new TypeToken<ResponseDTO<DashboardSuggestion>>() {
        }.getType());
        if (responseDTO != null && responseDTO.getContent() != null) {
            DashboardSuggestion suggestion = responseDTO.getContent();
            if (suggestion.getItemSuggestions() == null) {
                suggestion.setItemSuggestions(new ArrayList<DashboardItemSuggestion>());
            }
            mView.showErrorView(suggestion.getTitle(), new OptionsErrorAdapter(suggestion.getItemSuggestions(), null)
                    .setItemSuggestListener(new OptionsErrorAdapter.OnItemSuggestListener() {
                        @Override
                        public void onItemSelected(Object item) {
                            mView.hideErrorView();
                            if (mFilterAdvanceSearchData == null) {
                                mFilterAdvanceSearchData = new AdvanceSearchData();
                            }
                            DashboardItemSuggestion dashboardItemSuggestion = (DashboardItemSuggestion) item;
                            if (!StringUtils.isEmpty(dashboardItemSuggestion.getCycleTime())
                                    && dashboardItemSuggestion.getToDate() != null) {
                                TimeAbsolute timeAbsolute = new TimeAbsolute();
                                timeAbsolute.setDefaultTimeUnit(dashboardItemSuggestion.getCycleTime());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(dashboardItemSuggestion.getToDate());
                                // For the "TUAN" cycle the end is built from the calendar's
                                // week-of-year and week-year, not from the day. Every other cycle
                                // formats the calendar date itself.
                                if ("TUAN".equals(dashboardItemSuggestion.getCycleTime())) {
                                    timeAbsolute.setEnd(ViewUtils.getDateFormatedFromWeek(calendar.get(Calendar.WEEK_OF_YEAR),
                                            DateTimeUtils.weekYearOf(calendar)));
                                } else {
                                    timeAbsolute.setEnd(ViewUtils.getDateFormated(calendar));
                                }
                                timeAbsolute.setSelected(DateTimeUtils.getTitleOfDate(dashboardItemSuggestion.getCycleTime(), calendar));
                                timeAbsolute.setStart(null);
                                timeAbsolute.setStartSelected(null);
                                mFilterAdvanceSearchData.setTimeAbsolute(timeAbsolute);
                                // Storing the suggestion's millis under the upper-cased cycle
                                // makes switchGroupType see a positive stored value. It then uses
                                // exactly this date, both in the request and in the cache key.
                                SharedPrefCache.getInstance(SEARCH_DASHBOARD_DATE).put(timeAbsolute.getCycle().toUpperCase(), calendar.getTimeInMillis());
                                switchGroupType(mFilterAdvanceSearchData, null, false, isSwitchCycle);
                                Constants.staticObject.setSubmit(true);
                            }
                        }
                    }), true);
        }
    }

    /**
     * Removes the add-dashboard float button first so it does not sit over the group picker. The
     * picked group comes back through onClickItemReport.
     */
    @Override
    public void openFormSearch(int defaultTabIndex) {
        if (getViewContext() instanceof MainActivity && ((MainActivity) getViewContext()).getmFloatingActionMenu() != null) {
            ActivityUtils.removeAddDashboardFloatButton(((MainActivity) getViewContext()).getmFloatingActionMenu(), ActivityUtils.ADD_DASHBOARD_FLOAT_BUTTON);
        }
        new GroupTypePresenter(mContainerView).setDefaultTabIndex(defaultTabIndex)
                .setDashboard(mDashboard)
                .setCurrentReport(currentReport)
                .setOnClickItemReportResponse(this).pushView();
    }

    /**
     * Re-runs the last corporation search when the current group opens the corp filter form and a
     * time filter exists. Otherwise it reloads the current group, or the default group when
     * nothing is loaded yet.
     */
    @Override
    public void refresh() {
        mView.setRefreshing(false);
        if (mDashboard != null) {
            if (mDashboard.getCurrentGroup() != null && mDashboard.getCurrentGroup().isOpenFormCorpSearch()
                    && mFilterAdvanceSearchData != null && mFilterAdvanceSearchData.getTimeAbsolute() != null) {
                switchGroupType(mFilterAdvanceSearchData, null, false, isSwitchCycle);
            } else {
                initData(mDashboard.getCurrentGroup());
            }
        } else {
            initData(null);
        }
    }

    /**
     * Handles a group picked in the picker. The submit flag is cleared, and any existing filter
     * gets a fresh time marked as coming from the dashboard filter. For a "KT" group past day 22
     * of the month the default is the current month. For example, day 23 selects the current month
     * and day 22 uses the "null" default unit. The group is then loaded with initData.
     */
    @Override
    public void onClickItemReport(Report grp) {
        mView.showProgress();
        if (getViewContext() instanceof MainActivity && ((MainActivity) getViewContext()).getmFloatingActionMenu() != null) {
            ActivityUtils.removeAddDashboardFloatButton(((MainActivity) getViewContext()).getmFloatingActionMenu(), ActivityUtils.ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
        }
        Constants.staticObject.setSubmit(false);
        if(mFilterAdvanceSearchData!=null){
            mFilterAdvanceSearchData.setTimeAbsolute(null);
            TimeAbsolute timeAbsolute = new TimeAbsolute();
            timeAbsolute.setmOpenFromDashboardFilter(true);
            if(isOnDashBoardKiThuat(grp) && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 22){
                timeAbsolute.setCurrentMonth();
            }else{
                timeAbsolute.setDefaultTimeUnit("null");
            }
            mFilterAdvanceSearchData.setTimeAbsolute(timeAbsolute);
        }
        initData(grp);
    }

    /**
     * The constant is compared first, so a null group service code gives false instead of
     * throwing.
     */
    public boolean isOnDashBoardKiThuat(Report report) {
        return GROUP_SERVICE_CODE_KT.equals(report.getGroupServiceCode());
    }

    /**
     * Hands the detail screen a copy with the clear flag set to false, so the SearchData object
     * the adapter holds is not the one the detail screen receives.
     */
    @Override
    public void onPhantichChiTieu(SearchData searchData) {
        new TargetDetailPresenter(mContainerView).setSearchData(searchData.copy().setClear(false))
                .setDetailScreen(true).pushView();
    }
    @Override
    public void onPhanTichChiTieuGroup(SearchData searchData, String objectId) {
        new DashboardCorpPresenter(mContainerView).setSearchData(searchData).setObjectId(objectId).setShowingInfoIcon(true)
                .pushView();
    }

    @Override
    public DashboardPresenter setDrawerToggleListener(DrawerToggleListener mDrawerToggleListener) {
        this.mDrawerToggleListener = mDrawerToggleListener;
        return this;
    }

    /**
     * The drawer listener is used without a null check, so setDrawerToggleListener must have been
     * called before the menu can be tapped.
     */
    @Override
    public void onMenuClicked() {
        mDrawerToggleListener.onToggleDrawer();
    }

    @Override
    public void openGuideline() {
        new GuidlinePresenter(mContainerView).setShowBackButton(true).pushView();
    }

    /**
     * Replays a cached response by its stored error code, 800 ms after the call. "SUCCESS" parses
     * the content into a dashboard and loads it. "DATA_NOT_PROCESSED_YET_DASHBOARD" shows the
     * stored suggestions, or plain no-data when there is no report. "DATA_NOT_PROCESSED_YET" only
     * sets hasNoData. "Error" shows the content as the no-data message.
     */
    private void fillDataByErrorCode(final Report rp, final CacheEntity cache, final String rankingTypeCode, final String provinceCode, final String districtCode, final Long todate, final boolean setCurrentXephang) {
        final int DATA_OK = 0;
        final int DATA_DASHBOARD = 1;
        final int DATA_NOT_READY = 2;
        final int DATA_FAILS = 3;
        final int DATA_UNKNOW = -1;

        // Handler() binds to the looper of the calling thread, so this must be called from a
        // thread with a looper. Every caller here runs on the main thread or inside interactor
        // callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int type = DATA_UNKNOW;
                // The code is matched with String.equals. Any code other than the four listed
                // leaves type at DATA_UNKNOW, and neither switch changes the view, so the progress
                // indicator stays up.
                switch (cache.getErrorCode()) {
                    case "SUCCESS":
                        type = DATA_OK;
                        break;
                    case "DATA_NOT_PROCESSED_YET_DASHBOARD":
                        type = DATA_DASHBOARD;
                        break;
                    case "DATA_NOT_PROCESSED_YET":
                        type = DATA_NOT_READY;
                        break;
                    case "Error":
                        type = DATA_FAILS;
                        break;
                }
                switch (type) {
                    case DATA_OK:
                        DashBoardV2 dashBoard;
                        try {
                            // Malformed cached JSON is logged and shown as the offline no-data
                            // view rather than thrown.
                            dashBoard = SharedPrefCache.getGson().fromJson(cache.getContent(), DashBoardV2.class);
                        } catch (JsonSyntaxException ex) {
                            Logger.e(ex);
                            mView.hideProgress();
                            mView.setRefreshing(false);
                            mView.showViewNoData(getViewContext().getString(R.string.txt_offline));
                            break;
                        }
                        loadDataDashboard(rp, dashBoard, rankingTypeCode, provinceCode, districtCode, todate, setCurrentXephang);
                        break;
                    case DATA_DASHBOARD:
                        DialogUtils.dismissProgressDialog();
                        // A suggestion cached for a request with no report cannot be shown as
                        // suggestions. Its content string is shown as the no-data message instead.
                        if (rp == null) {
                            mView.hideProgress();
                            mView.setRefreshing(false);
                            mView.showViewNoData(cache.getContent());
                            break;
                        }
                        if (mDashboard != null) {
                            mDashboard.resetDashboardWithGroup(rp);
                        }
                        onNoDataAndHaveSuggestion(cache.getContent());
                        break;
                    // Only the flag changes here. Progress and refresh indicators are left as the
                    // caller set them.
                    case DATA_NOT_READY:
                        hasNoData = true;
                        break;
                    case DATA_FAILS:
                        mView.hideProgress();
                        mView.setRefreshing(false);
                        mView.showViewNoData(cache.getContent());
                        hasNoData = true;
                        break;
                }
            }
        }, 800);
    }

    /**
     * Makes the given dashboard current and rebuilds the screen from it. It refreshes the cycle
     * chips, the adapter lists, the empty-state view, the titles and the add icon, saves the order
     * snapshot and the unit, and syncs the filter's group service. It always ends with hasNoData
     * false, so a later filter form reuses mTempUnit.
     */
    private void loadDataDashboard(Report rp, DashBoardV2 dashboard, String rankingTypeCode, String provinceCode, String districtCode, Long todate, boolean setCurrentXephang) {
        mDashboard = dashboard;
        setupCycleAvaiable(mDashboard);
        // switchGroup passes false, so a group-type switch keeps the ranking parameters of the
        // previous ranking search.
        if (setCurrentXephang) {
            currentXepHangSearchDashBoard = new XepHangSearchDashBoard(districtCode, provinceCode, rankingTypeCode, todate);
        }
        // Clearing and refilling, rather than reassigning, keeps the list instance the adapter was
        // built with.
        mListData.clear();
        mListData.addAll(dashboard.getListBlock());
        mListReport.clear();
        if (dashboard.getGroupCardItemList() != null) {
            mListReport.addAll(dashboard.getGroupCardItemList());
        }
        // Blocks present gives the data view. No blocks but some group cards gives the
        // no-data-with-search view. Neither gives the plain no-data view.
        if (mListData.size() > 0) {
            mView.showViewHasData();
        } else if (mListReport.size() > 0) {
            mView.showViewNoDataHasSearch(null);
        } else {
            mView.showViewNoData(null);
        }
        mView.scrollToTop();
        mView.showNotificationHaveGroupShare(mDashboard.getNumberGroupShareToMe());
        if (mDashboard.getCurrentGroup() != null && ProviderUtil.checkGroupCanEdit(mDashboard.getCurrentGroup().getEdit())) {
            mView.showOrHiddenAddIcon(true);
        }else{
            mView.showOrHiddenAddIcon(false);
        }
        // The stored group list is replaced only when the response carries a non-empty one, so an
        // empty response keeps the list saved earlier.
        if (dashboard.getGroupCardItemList() != null && !dashboard.getGroupCardItemList().isEmpty()) {
            PrefWrapper.clearListDashboardGroup(getViewContext());
            PrefWrapper.saveListDashboardGroup(getViewContext(), dashboard.getGroupCardItemList());
        }
        // The server's current group name is preferred for the titles and the adapter's report.
        // The requested report is the fallback, for example when the response carries no current
        // group.
        if (mDashboard != null && mDashboard.getCurrentGroup() != null && mDashboard.getCurrentGroup().getGroupName() != null) {
            mView.setTitleSearch(mDashboard.getCurrentGroup().getGroupName());
            mView.setToolbarTitle(mDashboard.getCurrentGroup().getGroupName());
            mAdapter.setCurrentReport(dashboard.getCurrentGroup());
        } else if (rp != null) {
            mView.setTitleSearch(rp.getGroupName());
            mView.setToolbarTitle(rp.getGroupName());
            mAdapter.setCurrentReport(rp);
        }
        // The order snapshot must be taken after mListData is refilled. onListDragged compares
        // against it to tell whether a drag changed the order.
        mOldListSortedId = getmListSortedId();
        mAdapter.notifyDataSetChanged();
        // The switch state is updated only when the response carries group cards.
        if (dashboard.getGroupCardItemList() != null)
            mView.setShowSwitch(mDashboard.getCurrentGroup().isSwitch());
        mView.setRefreshing(false);
        saveTempUnit(dashboard);
        // Keeps the group service in the stored filter in line with the loaded group, so the next
        // filter form opens for the group now shown.
        if (mDashboard != null && mDashboard.getCurrentGroup() != null) {
            if (mFilterAdvanceSearchData != null) {
                mFilterAdvanceSearchData.setGroupServiceSelected(mDashboard.getCurrentGroup().transformToGroupService());
            }
        }
        mView.hideProgress();
        hasNoData = false;
    }

    /**
     * Main loader for a group and optional ranking parameters. It records the report, sets the
     * titles, and builds the cache key from group id, type, service code and the ranking values.
     * Then it takes one of three routes: re-run a remembered corporation search, replay the cache
     * while offline, or ask the interactor and fall back to the cache when that fails.
     */
    private void getGroupDataByFilter(final Report report, final String rankingTypeCode, final String provinceCode, final String districtCode, final Long todate, final String dashboardType) {
        if (report != null) {
            currentReport = report;
        }
        // When the report has no name, for example one built only from an id, the title keeps the
        // current group's name.
        String groupName = report == null ? "" : report.getGroupName();
        if (StringUtils.isEmpty(groupName) && mDashboard != null && mDashboard.getCurrentGroup() != null && mDashboard.getCurrentGroup().getGroupName() != null) {
            groupName = mDashboard.getCurrentGroup().getGroupName();
        }
        mView.setTitleSearch(groupName);
        mView.setToolbarTitle(groupName);
        mView.showProgress();
        final ParamRequestDashboard param = new ParamRequestDashboard(report == null ? null : report.getGroupId(),
                report == null ? null : report.getGroupType(),
                        report == null ? null : report.getGroupServiceCode(),
                null);
        // The ranking type, province, district, to-date and dashboard type all form part of the
        // cache key. Each ranking search therefore has its own cache entry.
        final CacheEntity cache = SharedPrefCache.getCacheDashboard(rankingTypeCode, provinceCode, districtCode, todate, null, null, param, dashboardType);
        // For a corporation-type group whose last searched area code is still inside the user's
        // unit tree, the saved filter is re-applied through switchGroupType instead of loading the
        // group plainly. The static dashboard type of the corp filter is then cleared.
        if (report != null && report.getGroupType() != null && mFilterAdvanceSearchData != null &&
                isDashboardOfCorporation(report.getGroupType()) && isUnitOfUnitTree(mSearchedAreaCodeOfCorp)) {
            isSwitchCycle = false;
            switchGroupType(mFilterAdvanceSearchData, null, true, isSwitchCycle);
            FilterCorpDashboardPresenter.DASHBOARD_TYPE=null;
        } else if (Constants.staticObject.ismOfflineMode()) {
            if (cache != null) {
                mView.showViewMenu(false);
                fillDataByErrorCode(report, cache, rankingTypeCode, provinceCode, districtCode, todate, true);
            } else {
                mView.showViewMenu(false);
                mView.hideProgress();
                mView.setRefreshing(false);
                mView.showErrorView(R.string.txt_offline_no_data);
            }
        } else {
            Log.e("timeDashboard", System.currentTimeMillis() + "");
            // The cached entry's data version is given to ServiceBuilder before the request, or ""
            // when nothing is cached.
            ServiceBuilder.setData_version(cache == null ? "" : cache.getDataVersion());
            // This request always passes an empty cycle and "ASPECT_INFO" as the group type,
            // whatever the report holds. The ranking search's to-date, district (as the area) and
            // province are sent; its ranking type has no parameter here.
            mInteractor.getDashboardDataCorp(report, "", null, todate, districtCode, "ASPECT_INFO", provinceCode,dashboardType, new BaseCallback<DashBoardV2>() {
                // Loads the response without touching the cache.
                @Override
                public void onSuccess(DashBoardV2 data) {
                    mView.hideProgress();
                    loadDataDashboard(report, data, rankingTypeCode, provinceCode, districtCode, todate, true);
                }

                @Override
                public void onSuccess(DashBoardV2 data, String dataVersion) {
                    Log.e("timeDashboard done", System.currentTimeMillis() + "");
                    String cVersion = cache == null ? "" : cache.getDataVersion();
                    if ((cVersion != null
                            && dataVersion != null
                            && !dataVersion.equals(cVersion))
                            || (dataVersion == null)) {
                        ParamRequestDashboard paramRequestDashboard = new ParamRequestDashboard(report == null ? null : report.getGroupId(),
                                report == null ? null : report.getGroupType(),
                                        report == null ? null : report.getGroupServiceCode(),
                                null);
                        SharedPrefCache.saveCacheDashboard(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS"
                                , rankingTypeCode, provinceCode, districtCode, todate, null, null, paramRequestDashboard, dashboardType);
                    }
                    loadDataDashboard(report, data, rankingTypeCode, provinceCode, districtCode, todate, true);
                }

                @Override
                public void onNetworkError() {
                    if (report != null && mDashboard != null) {
                        mDashboard.resetDashboardWithGroup(report);
                    }
                    if (cache != null) {
                        mView.showViewMenu(false);
                        fillDataByErrorCode(report, cache, rankingTypeCode, provinceCode, districtCode, todate, true);
                    } else {
                        mView.showViewMenu(false);
                        mView.hideProgress();
                        mView.setRefreshing(false);
                        mView.showErrorView(R.string.txt_offline_no_data);
                    }
                }

                @Override
                public void onError(String errorCode, String message) {
                    if (mDashboard != null && report != null) {
                        mDashboard.resetDashboardWithGroup(report);
                    }
                    mView.hideProgress();
                    if (errorCode.equals("time_out")) {
                        if (cache != null) {
                            mView.showViewMenu(false);
                            fillDataByErrorCode(report, cache, rankingTypeCode, provinceCode, districtCode, todate, true);
                        } else {
                            mView.hideProgress();
                            mView.setRefreshing(false);
                            mView.showViewMenu(false);
                            mView.showErrorView(R.string.txt_offline_no_data);
                        }
                    } else {
                        mView.hideProgress();
                        mView.setRefreshing(false);
                        if (report != null && !(mListReport == null || mListReport.isEmpty())) {
                            mView.showViewNoDataHasSearch(message);
                            mView.setTitleSearch(report.getGroupName());
                            mView.setToolbarTitle(report.getGroupName());
                        } else {
                            mView.showViewNoData(message);
                        }
                    }
                }

                @Override
                protected void onContentNull() {
                    if (cache != null) {
                        mView.showViewMenu(false);
                        fillDataByErrorCode(report, cache, rankingTypeCode, provinceCode, districtCode, todate, true);
                    } else {
                        mView.hideProgress();
                        mView.setRefreshing(false);
                        mView.showViewMenu(false);
                        mView.showErrorView(R.string.txt_offline_no_data);
                    }
                }

                @Override
                public void onHaveSuggestion(String data) {
                    if (mDashboard != null && report != null) {
                        mDashboard.resetDashboardWithGroup(report);
                    }
                    DialogUtils.dismissProgressDialog();
                    onNoDataAndHaveSuggestion(data);
                    SharedPrefCache.saveCacheDashboard("", data, "DATA_NOT_PROCESSED_YET_DASHBOARD"
                            , rankingTypeCode, provinceCode, districtCode, todate, null, null, param, dashboardType);
                }
            });
        }
    }

    /**
     * Corporation types are ASPECT_INFO, TABLE_ASPECT_INFO and USER_ANALYSTIC_TD. Plain
     * "USER_ANALYSTIC", which getGroupType accepts, is not one of them.
     */
    private boolean isDashboardOfCorporation(String groupType) {
        return groupType != null
                && ("ASPECT_INFO".equals(groupType)
                || "TABLE_ASPECT_INFO".equals(groupType)
                || "USER_ANALYSTIC_TD".equals(groupType));
    }

    /**
     * Unit taken from the first block's filter metadata. openFormFilter puts it into the corp
     * filter when the last load had data.
     */
    private Unit mTempUnit;

    /**
     * Only a first block whose data is a FilterMetaDataDTO with metadata updates the unit.
     * Otherwise mTempUnit keeps its earlier value.
     */
    private void saveTempUnit(DashBoardV2 dashBoard) {
        if (dashBoard != null && dashBoard.getListBlock() != null
                && dashBoard.getListBlock().size() > 0
                && dashBoard.getListBlock().get(0).getData() != null) {
            final Object resultDTO = dashBoard.getListBlock().get(0).getData();
            if (resultDTO instanceof FilterMetaDataDTO) {
                FilterMetadata f = ((FilterMetaDataDTO) resultDTO).getFilterMetadata();
                if (f != null) {
                    mTempUnit = f.getUnit();
                }
            }
        }
    }

    /**
     * Opens the target detail at page 2. Unlike onPhantichChiTieu, the adapter's own SearchData is
     * flagged and handed on, not a copy.
     */
    @Override
    public void onVTMap(SearchData searchData) {
        new TargetDetailPresenter(mContainerView).setSearchData(searchData.setClear(false))
                .setCurrentPage(2)
                .setDetailScreen(true).pushView();

    }

    /**
     * Legend entries without an object id have nothing to filter by and are ignored.
     */
    @Override
    public void onLegendClicked(SearchData searchData, ItemLegend item) {
        if (item.getObjectId() == null)
            return;
        SearchUtils.filterChitietChiTieu(mContainerView, searchData, item.getObjectType(), item.getObjectId());
    }

    /**
     * Opens the advanced filter in add mode with empty search data, editing the current group if
     * one is loaded. A change comes back through onChangeBlockGroup, which reloads the group.
     */
    @Override
    public void openFormAddGroup() {

        new TraCuuNangCaoFilterPresenter(mContainerView)
                .setOpenFromDashboard(true)
                .setGroupEditting(mDashboard == null ? null : mDashboard.getCurrentGroup())
                .setAdvancedSearchData(new AdvanceSearchData())
                .setOnChangeBlockGroupListener(this)
                .setOpenFromDashboard(true)
                .setFirstOpen(true)
                .addView();
    }

    /**
     * Rebuilds an advanced search from the tapped block's FilterMetadata and opens the filter in
     * edit mode for that block. item.getType() must name a ServiceType constant, because
     * Enum.valueOf throws otherwise. Types not listed, TREE_MAP among them, are read as
     * FilterMetaDataDTO.
     */
    @Override
    public void onActionEdit(BaseItemService item) {
        ChartPopOver.dissmiss();

        AdvanceSearchData advancedSearchData = new AdvanceSearchData();
        FilterMetadata f;
        switch (Enum.valueOf(ServiceType.class, item.getType())) {
            case COLUMN_CHART:
                f = ((ItemColumnChartService) item.getData()).getFilterMetadata();
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                f = ((ItemVerticalStackColumnChartService) item.getData()).getFilterMetadata();
                break;
            case CIRCLE_CHART:
                f = ((ItemPieChartService) item.getData()).getFilterMetadata();
                break;
            case LINE_CHART:
                f = ((ItemLineChartServiceDTO) item.getData()).getFilterMetadata();
                break;
            case AREA_CHART:
                f = ((AreaChartData) item.getData()).getFilterMetadata();
                break;
            case COMBINE_30_DAYS:
            case COMBINE_CHART_LINE100:
                f = ((ItemCombineChartService) item.getData()).getFilterMetadata();
                break;
            case COMBINE_CHART:
            case COMBINE_CHART_TRENDS:
                f = ((ItemCombineChartService) item.getData()).getFilterMetadata();
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                f = ((ItemHorizontalStackRankingUnitData) item.getData()).getFilterMetadata();
                break;
            case SERVICE_REPORT:
                f = ((InfoBlock) item.getData()).getFilterMetadata();
                break;
            case COMBINE_LINE_CHART:
                f = ((ItemLineCombineChartService) item.getData()).getFilterMetadata();
                break;
            case RADAR_CHART:
                f = ((RadarChartDTO) item.getData()).getFilterMetadata();
                break;
            case CANDLE_CHART:
                f = ((ItemCandleChartService) item.getData()).getFilterMetadata();
                break;
            case GAUGE_CHART:
                f = ((ItemGaugeChartServiceDTO) item.getData()).getFilterMetadata();
                break;
            case TABLE_TRENDS:
            case TABLE_VIEW:
                f = ((TableRanking) item.getData()).getFilterMetadata();
                break;
            default:
                f = ((FilterMetaDataDTO) item.getData()).getFilterMetadata();
                break;
        }
        // Cycle time and time select
        if (!StringUtils.isEmpty(f.getRelativyTime())) {
            advancedSearchData.setTimeEquivalent(new TimeEquivalent(f.getCycleTime(), f.getRelativyTime(), f.getRelativyTimeValue()));
        } else {
            advancedSearchData = DateTimeUtils.setAbsoluteTime(f, advancedSearchData);
        }

        // Services
        advancedSearchData.setServices(f.getServiceId());
        // Chanel
        advancedSearchData.setChanelId(f.getChannelId());
        // group service
        if (EnumUtils.isValidEnum(LookupAvaiable.class, f.getServiceType())) {
            advancedSearchData.setTargetType(LookupAvaiable.valueOf(f.getServiceType()).toString());
        } else {
            advancedSearchData.setTargetType(f.getServiceType());
        }
        advancedSearchData.setChartType(item.getType());
        // Looks up the group service in the metadata of the user's current area. It must match
        // both id and code, the first match wins, and with no match the group service stays unset.
        if ((advancedSearchData.getGroupServiceSelected() == null) && (f.getGroupService() != null)
                && (f.getGroupServiceCode() != null)) {
            List<GroupService> listService = PrefWrapper.getMetadata(getViewContext(),
                    PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getGroupServices();
            GroupService groupService = null;
            for (GroupService g : listService) {
                if ((g.getGroupId() == f.getGroupService()) && (g.getGroupCode().equals(f.getGroupServiceCode()))) {
                    groupService = g;
                    break;
                }
            }
            if (groupService != null) {
                advancedSearchData.setGroupServiceSelected(groupService);
            }
        }

        // Unit
        if (f.getUnit() != null) {
            advancedSearchData.setBusinessUnit(new BusinessUnit(f.getUnit(), advancedSearchData.getGroupServiceSelected()));
        } else {
            advancedSearchData.setBusinessUnit(new BusinessUnit());
        }

        // Time chart
        advancedSearchData.setDrawTypeCode(f.getDrawType());
        advancedSearchData.setChartTime(f.getChartTime());

        // Edit mode carries the current group and the block. Saving returns through
        // onChangeBlockGroup.
        new TraCuuNangCaoFilterPresenter(mContainerView).setAdvancedSearchData(advancedSearchData)
                .setIsEditFromDashBoard(true, mDashboard.getCurrentGroup(), item).setOpenFromDashboard(true)
                .setOnChangeBlockGroupListener(this).pushView();
    }

    private AdvanceSearchData convertFilterMetadateToAdvanceSearchData(FilterMetadata f) {
        return convertFilterMetadateToAdvanceSearchData(f, null);
    }

    /**
     * Turns a dashboard filter into form data and returns an empty one for null metadata. A
     * relative time is kept only when its code appears among the metadata's time suggestions.
     * Otherwise an absolute range is built, which needs both a to-date and a cycle. overrideUnit
     * replaces the metadata's unit only when the last load had data.
     */
    private AdvanceSearchData convertFilterMetadateToAdvanceSearchData(FilterMetadata f, Unit overrideUnit) {
        AdvanceSearchData advancedSearchData = new AdvanceSearchData();
        if (f == null)
            return advancedSearchData;
        boolean isOptimizeDynamicTime = false;
        // check isOptimizeDynamicTime
        if (!StringUtils.isEmpty(f.getRelativyTime())) {
            List<TimeSuggestionDTO> timeSuggestions = PrefWrapper
                    .getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode())
                    .getmAdditionFilterDTO().getTimeSuggestionDTO();
            for (TimeSuggestionDTO time : timeSuggestions) {
                if (f.getRelativyTime().equals(time.getCode())) {
                    isOptimizeDynamicTime = true;
                    break;
                }
            }
        }
        // isOptimizeDynamicTime
        if (isOptimizeDynamicTime) {
            advancedSearchData
                    .setTimeEquivalent(new TimeEquivalent(f.getCycleTime(), f.getRelativyTime(), f.getRelativyTimeValue()));
        } else {
            // A relative code that is not among the suggestions, together with a missing to-date
            // or cycle, leaves the form with no time at all.
            if ((f.getToDate() != null) && (f.getCycleTime() != null)) {
                Long start = f.getFromDate();
                Long end = f.getToDate();
                // Both calendars start at yesterday. When fromDate is null the start text is ""
                // but the start title still describes yesterday.
                Calendar startDate = DateTimeUtils.getYesterday();
                Calendar endDate = DateTimeUtils.getYesterday();

                String startStr = "";
                if (start != null) {
                    startDate.setTimeInMillis(start);
                    startStr += ViewUtils.getDateFormated(startDate);
                }
                String endStr = "";
                if (end != null) {
                    endDate.setTimeInMillis(end);
                    endStr += ViewUtils.getDateFormated(endDate);
                }

                advancedSearchData.setTimeAbsolute(new TimeAbsolute(f.getCycleTime(), startStr, endStr,
                        DateTimeUtils.getTitleOfDate(f.getCycleTime(), startDate), DateTimeUtils.getTitleOfDate(f.getCycleTime(), endDate)));
            }
        }
        // Services
        if (f.getServiceId() != null) {
            advancedSearchData.setServices(f.getServiceId());
        }
        // Chanel
        if (f.getChannelId() != null) {
            advancedSearchData.setChanelId(f.getChannelId());
        }
        // group service
        if ((f.getServiceType() != null) && EnumUtils.isValidEnum(LookupAvaiable.class, f.getServiceType())) {
            advancedSearchData.setTargetType(LookupAvaiable.valueOf(f.getServiceType()).toString());
        } else {
            advancedSearchData.setTargetType(LookupAvaiable.DASHBOARD.toString());
        }

        // Chart type is cleared because this data describes the whole dashboard, not one block.
        advancedSearchData.setChartType(null);
        // Unit
        if (overrideUnit != null && !hasNoData) {
            advancedSearchData.setBusinessUnit(new BusinessUnit(overrideUnit, advancedSearchData.getGroupServiceSelected()));
        } else {
            if (f.getUnit() != null) {
                advancedSearchData.setBusinessUnit(new BusinessUnit(f.getUnit(), advancedSearchData.getGroupServiceSelected()));
            } else {
                advancedSearchData.setBusinessUnit(new BusinessUnit());
            }
        }

        // Time chart
        advancedSearchData.setDrawTypeCode(f.getDrawType());
        // An empty chart time becomes the name of SINGLE_DAY_CHART.
        advancedSearchData.setChartTime(StringUtils.isEmpty(f.getChartTime()) ? TargetTypeSelect.SINGLE_DAY_CHART.name()
                : f.getChartTime());
        // Ranking type and object
        if (f.getFilterRanking() != null) {
            advancedSearchData.setRankingFilter(f.getFilterRanking());
        }
        if (f.getObjectRanking() != null) {
            advancedSearchData.setRankingObject(f.getObjectRanking());
        }

        return advancedSearchData;
    }

    /**
     * Deletes a block on the server. On a true status it shows a toast, takes the new advance
     * search filter from the response, removes the block with the same id from mListData and
     * refreshes the adapter. A false status only hides the progress.
     */
    private void deleteBlock(final BaseItemService item) {
        mView.showProgress();
        mInteractor.deleteBlockInDashboardGroup(item, mDashboard.getCurrentGroup().getGroupId(), new BaseCallback<DeleteResultDTO>() {
            @Override
            public void onSuccess(DeleteResultDTO deleteResultDTO) {
                mView.hideProgress();
                if (deleteResultDTO != null && deleteResultDTO.getStatus()) {
                    Toast.makeText(getViewContext(),
                            ViewUtils.getStringFromXml(R.string.delete_block_success, App.getInstance()), Toast.LENGTH_SHORT)
                            .show();
                    mDashboard.setAdvanceSearchFilter(deleteResultDTO.getFilterMetadata());
                    // The block is matched by id, not by position, so a drag since the last load
                    // does not pick the wrong block. Only the first match is removed.
                    for (int i = 0; i < mListData.size(); i++) {
                        if (mListData.get(i).getBlockId().equals(item.getBlockId())) {
                            mListData.remove(i);
                            break;
                        }
                    }
                    // Deleting the last block switches to the no-data view, but the adapter is
                    // still notified so the empty list is drawn.
                    if (mListData.isEmpty()) {
                        getView().showViewNoData(getViewContext().getString(R.string.no_data));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.showAlertDialog(message);
                mView.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                NetworkUtils.checkNetwork(getViewContext(), true);
                mView.hideProgress();
            }
        });
    }

    /**
     * Finds a display name for the confirmation title by block type. Types not listed get an empty
     * name, which gives a title of just the delete word and a space. Only the positive button
     * deletes; the other two dismiss.
     */
    @Override
    public void onActionDelete(final BaseItemService item) {
        ChartPopOver.dissmiss();
        String nameChart;
        switch (ServiceType.valueOf(item.getType())) {
            case COLUMN_CHART:
                nameChart = ((ItemColumnChartService) item.getData()).getChartName();
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                nameChart = ((ItemVerticalStackColumnChartService) item.getData()).getChartData().getChartName();
                break;
            case CIRCLE_CHART:
                nameChart = ((ItemPieChartService) item.getData()).getChartName();
                break;
            case LINE_CHART:
                nameChart = ((ItemLineChartServiceDTO) item.getData()).getChartTitle();
                break;
            case AREA_CHART:
                nameChart = ((AreaChartData) item.getData()).getChartName();
                break;
            case COMBINE_30_DAYS:
            case COMBINE_CHART_LINE100:
                nameChart = ((ItemCombineChartService) item.getData()).getChartName();
                break;
            case COMBINE_CHART:
                nameChart = ((ItemCombineChartService) item.getData()).getChartName();
                break;
            case COMBINE_CHART_TRENDS:
                nameChart = ((ItemCombineChartService) item.getData()).getChartName();
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                nameChart = ((ItemHorizontalStackRankingUnitData) item.getData()).getChartData().getChartName();
                break;
            case SERVICE_REPORT:
                nameChart = ((InfoBlock) item.getData()).getReportName();
                break;
            case COMBINE_LINE_CHART:
                nameChart = ((ItemLineCombineChartService) item.getData()).getChartName();
                break;
            case RADAR_CHART:
                nameChart = ((RadarChartDTO) item.getData()).getRadarChartData().getChartName();
                break;
            case TREE_MAP:
                nameChart = ((ItemTreeMapServiceDTO) item.getData()).getChartName();
                break;
            case CANDLE_CHART:
                nameChart = ((ItemCandleChartService) item.getData()).getChartTitle();
                break;
            case GAUGE_CHART:
                nameChart = ((ItemGaugeChartServiceDTO) item.getData()).getReportName();
                break;
            case TABLE_TRENDS:
            case TABLE_VIEW:
                nameChart = ((TableRanking) item.getData()).getChartName();
                break;
            case ITEM_DASHBOARD:
                nameChart = ((ItemDashboard) item.getData()).getItemName();
                break;
            default:
                nameChart = "";
                break;
        }

        com.quaravio.canhbaochitieu.utils.DialogUtils.showAlertAction(getViewContext(), getViewContext().getString(R.string.delete) + " " + nameChart,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteBlock(item);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Comma-joined block ids from the last load or the last reorder the server accepted. It is
     * null until the first load, so drags before then are ignored.
     */
    private String mOldListSortedId;

    /**
     * Joins the block ids in list order without a trailing comma. Ids 12, 7 and 30 give "12,7,30",
     * and an empty list gives "".
     */
    private String getmListSortedId() {
        String listId = "";
        for (int i = 0; i < mListData.size(); i++) {
            listId += mListData.get(i).getBlockId();
            if (i < mListData.size() - 1) {
                listId += ",";
            }
        }
        return listId;
    }

    /**
     * Sends the new order only when it differs, ignoring case, from the snapshot. The snapshot
     * moves only on a true reply, so after a failed save the next drag sends the order again.
     */
    @Override
    public void onListDragged() {
        if (mOldListSortedId == null) {
            return;
        }
        if (mOldListSortedId.equalsIgnoreCase(getmListSortedId())) {
            return;
        }
        mInteractor.orderBlockInDashboardGroup(new ListIdRequest(getmListSortedId()), new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSucess) {
                if (isSucess) {
                    mOldListSortedId = getmListSortedId();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
            }
        });
    }

    /**
     * The filter screens report a saved change here, and the current group is reloaded to show it.
     */
    @Override
    public void onChangeBlockGroup(boolean isChange) {
        if (isChange) {
            initData(mDashboard.getCurrentGroup());
        }
    }

    public DashboardPresenter setToolbarText(String toolbarText) {
        this.toolbarText = toolbarText;
        return this;
    }

    @Override
    public String getToolbarText() {
        return toolbarText;
    }

    @Override
    public boolean isPreviewMode() {
        return previewMode;
    }

    /**
     * Must be set before start, since start picks the group from mShareGroupDTO when this is true.
     */
    public DashboardPresenter setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        return this;
    }

    public ShareGroupDTO getShareGroupDTO() {
        return mShareGroupDTO;
    }

    public DashboardPresenter setShareGroupDTO(ShareGroupDTO mShareGroupDTO) {
        this.mShareGroupDTO = mShareGroupDTO;
        return this;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public DashboardPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public DashboardPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    /**
     * Does nothing before a dashboard has loaded. Otherwise the add icon follows the current
     * group's edit right, and the group float button is removed from the main activity.
     */
    @Override
    public void checkToAddFloatButton() {

        if (mDashboard == null) {
            return;
        }
        if (mDashboard.getCurrentGroup() != null && ProviderUtil.checkGroupCanEdit(mDashboard.getCurrentGroup().getEdit())) {
            mView.showOrHiddenAddIcon(true);
        } else {
            mView.showOrHiddenAddIcon(false);
        }

        if (getViewContext() instanceof MainActivity) {
            ActivityUtils.removeAddDashboardFloatButton(((MainActivity) getViewContext()).getmFloatingActionMenu(),
                    ActivityUtils.ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
        }

    }

    /**
     * Clears the adapter's stored display state for service reports before redrawing, so report
     * blocks are drawn fresh.
     */
    @Override
    public void notifyAdapter() {
        mAdapter.resetMapStatePrettyOfServiceReports();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Changes the current group's type and reloads it. With a time filter already chosen, it goes
     * through switchGroupType so the time and units stay. Otherwise it reads or requests the plain
     * group with no ranking parameters. The literal "null" strings given as ranking values are
     * never stored, because setCurrentXephang is false.
     */
    @Override
    public void switchGroup(final String groupType) {
        isSwitchCycle = false;
        mView.showProgress();
        mDashboard.getCurrentGroup().setGroupType(groupType);

        TimeAbsolute timeA = (mFilterAdvanceSearchData != null) ? mFilterAdvanceSearchData.getTimeAbsolute() : null;
        if (timeA != null) {
            switchGroupType(mFilterAdvanceSearchData, groupType, false,isSwitchCycle);
            return;
        }

        if (mDashboard.getCurrentGroup() != null) {
            currentReport = mDashboard.getCurrentGroup();
        }
        // The cache key holds only the group id, the new type and the group service code, so it is
        // the same entry a plain group load would use.
        final CacheEntity cache = SharedPrefCache.getCacheDashboard(null, null, null, null, null, null, new ParamRequestDashboard(mDashboard.getCurrentGroup().getGroupId()
                , groupType,mDashboard.getCurrentGroup().getGroupServiceCode(), null), null);
        if (Constants.staticObject.ismOfflineMode()) {
            if (cache != null) {
                mView.showViewMenu(false);
                fillDataByErrorCode(mDashboard.getCurrentGroup(), cache, "null", "null", "null", null, false);
            } else {
                mView.showViewMenu(false);
                mView.hideProgress();
                mView.setRefreshing(false);
                mView.showErrorView(R.string.txt_offline_no_data);
            }
        } else {
            ServiceBuilder.setData_version(cache == null ? "" : cache.getDataVersion());
            mInteractor.getDashboardData(mDashboard.getCurrentGroup().getGroupId(), null, null, null, null, groupType,mDashboard.getCurrentGroup().getGroupServiceCode(),
                    new BaseCallback<DashBoardV2>() {
                        @Override
                        public void onNetworkError() {
                            if (cache != null) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(mDashboard.getCurrentGroup(), cache, "null", "null", "null", null, false);
                            } else {
                                mView.showViewMenu(false);
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showErrorView(R.string.txt_offline_no_data);
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            // Only "time_out" falls back to the cache here. Any other code shows
                            // the second argument as the no-data message.
                            if (s.equals("time_out")) {
                                if (cache != null) {
                                    mView.showViewMenu(false);
                                    fillDataByErrorCode(mDashboard.getCurrentGroup(), cache, "null", "null", "null", null, false);
                                } else {
                                    mView.showViewMenu(false);
                                    mView.hideProgress();
                                    mView.setRefreshing(false);
                                    mView.showErrorView(R.string.txt_offline_no_data);
                                }
                            } else {
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showViewNoData(s1);
                            }
                        }

                        @Override
                        protected void onContentNull() {
                            if (cache != null) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(mDashboard.getCurrentGroup(), cache, "null", "null", "null", null, false);
                            } else {
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showViewMenu(false);
                                mView.showErrorView(R.string.txt_offline_no_data);
                            }
                        }

                        // Suggestions are cached under the same key as the request, so an offline
                        // replay shows them again.
                        @Override
                        public void onHaveSuggestion(String data) {
                            DialogUtils.dismissProgressDialog();
                            onNoDataAndHaveSuggestion(data);
                            SharedPrefCache.saveCacheDashboard("", data, "DATA_NOT_PROCESSED_YET_DASHBOARD",
                                    null, null, null, null, null, null, new ParamRequestDashboard(mDashboard.getCurrentGroup().getGroupId()
                                            , groupType,mDashboard.getCurrentGroup().getGroupServiceCode(), null), null);
                        }

                        @Override
                        public void onSuccess(DashBoardV2 data) {
                        }

                        // Same version rule as getGroupDataByFilter: the cache is rewritten when
                        // the version changed or is null, then the result is loaded against the
                        // current group.
                        @Override
                        public void onSuccess(DashBoardV2 data, String dataVersion) {
                            String cVersion = cache == null ? "" : cache.getDataVersion();
                            if ((cVersion != null
                                    && dataVersion != null
                                    && !dataVersion.equals(cVersion))
                                    || (dataVersion == null)) {
                                ParamRequestDashboard paramRequestDashboard = new ParamRequestDashboard(mDashboard.getCurrentGroup().getGroupId()
                                        , groupType,mDashboard.getCurrentGroup().getGroupServiceCode(), null);
                                SharedPrefCache.saveCacheDashboard(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS",
                                        null, null, null, null, null, null, paramRequestDashboard, null);
                            }
                            loadDataDashboard(mDashboard.getCurrentGroup(), data, "null", "null", "null", null, false);
                        }

                    });
        }
    }

    /**
     * Only TABLE_TRENDS rows open anything. A CBBT group opens the corp dashboard for the row's
     * object flagged as an alarm. Any other group needs table metadata: its SearchData gets the
     * row's object id as service id and opens the corp dashboard with the cycles and group service
     * code. The title always comes from the row's second cell, index 1.
     */
    @Override
    public void onRowTableClickListener(int position, BaseItemService item) {

        TableRanking tableRanking = (TableRanking) item.getData();
        if (ServiceType.valueOf(item.getType()).ordinal() == ServiceType.TABLE_TRENDS.ordinal() ) {
            TableRow tableRow = tableRanking.getTableRows().get(position);
            if (currentReport != null && Configs.isCBBTGroup(currentReport.getGroupId())) {
                String objectId = tableRow.getObjectId();
                new DashboardCorpPresenter(mContainerView).setTitleStr(
                        tableRow.getRowData().get(1).getMainContent()
                ).setFromUnusalAlarm(true).setObjectId(objectId).pushView();
            } else if (tableRanking.getFilterMetadata() != null) {
                SearchData searchData = tableRanking.getFilterMetadata().getmSearchData();
                // This sets the service id on the SearchData held by the table's metadata itself,
                // so it stays on that table's metadata for later taps.
                searchData.setServiceId(tableRow.getObjectId());
                new DashboardCorpPresenter(mContainerView)
                        .setFromUnusalAlarm(false)
                        .setSearchData(searchData)
                        .setTitleStr(tableRow.getRowData().get(1).getMainContent()).setCycleAvailable(mCycleAvaiables)
                        .setGroupServiceCode(mDashboard.getCurrentGroup().getGroupServiceCode()).pushView();
            }
        }
    }

    /**
     * Result of the corp filter form. isSearch is true, so a successful corporation search
     * remembers its area codes.
     */
    @Override
    public void onFilterCorpSearchData(AdvanceSearchData advanceSearchData) {
        isSwitchCycle = false;
        switchGroupType(advanceSearchData, null, true, isSwitchCycle);
    }

    /**
     * Runs a dashboard request from a filter. It stores a copy as the current filter, can change
     * the group type, and works out the to-date and area codes. It then reads the cache or calls
     * the interactor with the cycle. It returns with the progress shown when no group is loaded,
     * and falls back to refresh when the filter has no time.
     */
    private void switchGroupType(AdvanceSearchData advanceSearchData, String groupType, final boolean isSearch, final boolean isSwitchCycle) {
        mView.showProgress();
        final AdvanceSearchData searchData = advanceSearchData == null ? new AdvanceSearchData() : advanceSearchData;
        mFilterAdvanceSearchData = searchData.copy();
        final Report report = mDashboard == null ? null : mDashboard.getCurrentGroup();
        if (report != null && groupType != null) {
            report.setGroupType(groupType);
        }
        if (report == null) {
            return;
        }
        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        final TimeAbsolute timeAbsolute = searchData.getTimeAbsolute();
        if (timeAbsolute == null) {
            refresh();
            return;
        }
        // Start and end texts that cannot be parsed leave the calendars at the current time before
        // DateTimeUtils adjusts them.
        Date startDate = DateTimeUtils.parseMultiFormat(timeAbsolute.getStart());
        if (startDate != null) {
            fromCalendar.setTime(startDate);
        }
        Date endDate = DateTimeUtils.parseMultiFormat(timeAbsolute.getEnd());
        if (endDate != null) {
            toCalendar.setTime(endDate);
        }
        DateTimeUtils.resetFromDate(fromCalendar);
        DateTimeUtils.resetToDate(toCalendar);
        SharedPrefCache prefCache = SharedPrefCache.getInstance(SEARCH_DASHBOARD_DATE);
        // Only a positive stored value counts as a chosen date. Without one, "TUAN" (in any case)
        // turns the week-formatted end text into a number, and other cycles use the adjusted end
        // calendar in milliseconds.
        final long toDateOnSharedPref = prefCache.get(timeAbsolute.getCycle() == null ? "" : timeAbsolute.getCycle().toUpperCase(), Long.class);
        final long toDate;
        if (toDateOnSharedPref > 0) {
            toDate = toDateOnSharedPref;
        } else if ("TUAN".equalsIgnoreCase(timeAbsolute.getCycle())) {
            // For "TUAN" the value is the week text parsed as a long, not a time in milliseconds.
            // The text must be all digits or parseLong throws NumberFormatException.
            toDate = Long.parseLong(ViewUtils.getDateFormatedFromWeek(toCalendar.get(Calendar.WEEK_OF_YEAR),
                    DateTimeUtils.weekYearOf(toCalendar)));
        } else {
            toDate = toCalendar.getTimeInMillis();
        }
        if (searchData.getBusinessUnit() == null) {
            searchData.setBusinessUnit(new BusinessUnit());
        }
        List<BusinessUnitDataFilter> unitFilters = searchData.getBusinessUnit().getData();
        final String dashboardType = searchData.getDashboardType();
        // Joins the selected unit codes and drops the trailing comma: units "A" and "B" give
        // "A,B,", which becomes "A,B". No units give "".
        String areaCodes = "";
        if (unitFilters != null) {
            for (BusinessUnitDataFilter filter : unitFilters) {
                areaCodes = areaCodes + filter.getCode() + ",";
            }
        }
        if (!StringUtils.isEmpty(areaCodes)) {
            areaCodes = areaCodes.substring(0, areaCodes.length() - 1);
        }
        ParamRequestDashboard param = new ParamRequestDashboard(report.getGroupId(), report.getGroupType(),
                report.getGroupServiceCode(), timeAbsolute.getCycle());
        // getTodate gives null unless a date was stored for the cycle. The request and the cache
        // key therefore carry a to-date only for dates picked from a suggestion.
        final CacheEntity cache = SharedPrefCache.getCacheDashboard(null, null, null, getTodate(toDateOnSharedPref, toDate), null,
                areaCodes, param, dashboardType);
        // only area codes inside the user's unit tree are sent and remembered
        final String finalAreaCodes = isUnitOfUnitTree(areaCodes) ? areaCodes : null;
        // isUnitOfUnitTree compares against whole unit codes, so a joined value such as "A,B"
        // passes only if some unit's code is exactly that. Otherwise the request is sent without
        // area codes.
        currentReport = report;
        if (Constants.staticObject.ismOfflineMode()) {
            if (mDashboard != null) {
                mDashboard.resetDashboardWithGroup(report);
            }
            if (cache != null) {
                mView.showViewMenu(false);
                // A cycle chip switch passes a null to-date, so the ranking snapshot in
                // loadDataDashboard does not keep a date.
                fillDataByErrorCode(report, cache, null, null, null, isSwitchCycle ? null : Long.valueOf(toDate), true);
            } else {
                mView.showViewMenu(false);
                mView.hideProgress();
                mView.setRefreshing(false);
                mView.showErrorView(R.string.txt_offline_no_data);
            }
        } else {
            ServiceBuilder.setData_version(cache == null ? "" : cache.getDataVersion());
            // The cache key uses every joined code, even when finalAreaCodes dropped them from the
            // request.
            final String tempAreasCode = areaCodes;
            mInteractor.getDashboardDataCorp(report, timeAbsolute.getCycle(), null, getTodate(toDateOnSharedPref, toDate),
                    StringUtils.isEmpty(finalAreaCodes) ? null : finalAreaCodes, report.getGroupType(), null,
                    searchData.getDashboardType(), new BaseCallback<DashBoardV2>() {
                        @Override
                        public void onNetworkError() {
                            mDashboard.resetDashboardWithGroup(report);
                            if (cache != null) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(report, cache, null, null, null,
                                        isSwitchCycle ? null : Long.valueOf(toDate), true);
                            } else {
                                mView.showViewMenu(false);
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showErrorView(R.string.txt_offline_no_data);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String message) {
                            if (mDashboard != null) {
                                mDashboard.resetDashboardWithGroup(report);
                            }
                            mView.hideProgress();
                            if (mListReport != null && !mListReport.isEmpty()) {
                                if (errorCode.equals("time_out")) {
                                    if (cache != null) {
                                        mView.showViewMenu(false);
                                        fillDataByErrorCode(report, cache, null, null, null,
                                                !isSwitchCycle ? Long.valueOf(toDate) : null, true);
                                    } else {
                                        mView.showViewMenu(false);
                                        mView.hideProgress();
                                        mView.setRefreshing(false);
                                        mView.showErrorView(R.string.txt_offline_no_data);
                                    }
                                } else {
                                    mView.hideProgress();
                                    mView.setRefreshing(false);
                                    mView.showViewNoDataHasSearch(message);
                                }
                                mView.setTitleSearch(report.getGroupName());
                                mView.setToolbarTitle(report.getGroupName());
                            } else if (cache != null && errorCode.equals("time_out")) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(report, cache, null, null, null,
                                        !isSwitchCycle ? Long.valueOf(toDate) : null, true);
                            } else {
                                mView.showViewMenu(false);
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showViewNoDataHasSearch(message);
                            }
                        }

                        @Override
                        public void onSuccess(DashBoardV2 data) {
                            mView.hideProgress();
                        }

                        @Override
                        public void onSuccess(DashBoardV2 data, String dataVersion) {
                            if (isSearch && report.getGroupType() != null
                                    && isDashboardOfCorporation(report.getGroupType())) {
                                mSearchedAreaCodeOfCorp = finalAreaCodes;
                            }
                            String cVersion = cache == null ? "" : cache.getDataVersion();
                            if ((cVersion != null
                                    && dataVersion != null
                                    && !dataVersion.equals(cVersion))
                                    || (dataVersion == null)) {
                                ParamRequestDashboard paramRequestDashboard = new ParamRequestDashboard(report.getGroupId(),
                                        report.getGroupType(), report.getGroupServiceCode(), timeAbsolute.getCycle());
                                SharedPrefCache.saveCacheDashboard(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS",
                                        null, null, null, getTodate(toDateOnSharedPref, toDate), null, tempAreasCode,
                                        paramRequestDashboard, dashboardType);
                            }
                            loadDataDashboard(report, data, null, null, null,
                                    isSwitchCycle ? null : Long.valueOf(toDate), true);
                        }

                        @Override
                        public void onHaveSuggestion(String data) {
                            mDashboard.resetDashboardWithGroup(report);
                            DialogUtils.dismissProgressDialog();
                            onNoDataAndHaveSuggestion(data);
                            ParamRequestDashboard paramRequestDashboard = new ParamRequestDashboard(report.getGroupId(),
                                    report.getGroupType(), report.getGroupServiceCode(), timeAbsolute.getCycle());
                            SharedPrefCache.saveCacheDashboard("", data, "DATA_NOT_PROCESSED_YET_DASHBOARD", null, null, null,
                                    getTodate(toDateOnSharedPref, toDate), null, tempAreasCode,
                                    paramRequestDashboard, dashboardType);
                            if (isSearch && report.getGroupType() != null
                                    && isDashboardOfCorporation(report.getGroupType())) {
                                mSearchedAreaCodeOfCorp = finalAreaCodes;
                            }
                        }

                        @Override
                        protected void onContentNull() {
                            if (cache != null) {
                                if (isSearch && report.getGroupType() != null
                                        && isDashboardOfCorporation(report.getGroupType())) {
                                    mSearchedAreaCodeOfCorp = finalAreaCodes;
                                }
                                mView.showViewMenu(false);
                                fillDataByErrorCode(report, cache, null, null, null,
                                        getTodate(toDateOnSharedPref, toDate), true);
                            } else {
                                mView.showViewMenu(false);
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showErrorView(R.string.txt_offline_no_data);
                            }
                        }
                    });
        }
    }

    /**
     * Returns the current group's type only for TABLE_ASPECT_INFO, ASPECT_INFO or USER_ANALYSTIC,
     * and null for any other. It also sets the list's scrolling: off for TABLE_ASPECT_INFO, on for
     * everything else.
     */
    @Override
    public String getGroupType() {
        if (mDashboard != null && mDashboard.getCurrentGroup() != null
                && mDashboard.getCurrentGroup().getGroupType() != null
                && ("TABLE_ASPECT_INFO".equals(mDashboard.getCurrentGroup().getGroupType())
                || "ASPECT_INFO".equals(mDashboard.getCurrentGroup().getGroupType())
                || "USER_ANALYSTIC".equals(mDashboard.getCurrentGroup().getGroupType()))) {
            if ("TABLE_ASPECT_INFO".equals(mDashboard.getCurrentGroup().getGroupType())) {
                mView.setRecyclerViewScroll(false);
            } else {
                mView.setRecyclerViewScroll(true);
            }
            return mDashboard.getCurrentGroup().getGroupType();
        }
        mView.setRecyclerViewScroll(true);
        return null;
    }

    /**
     * Runs a user-analytics request. The selected units are split into province or area codes by
     * the business unit's type, and the user's own area is the default. The to-date is always
     * sent, with the group service id in the dashboard type argument. The filter must have a cycle
     * and a group service, since both are dereferenced.
     */
    @Override
    public void onFilterUserAnalystic(AdvanceSearchData advanceSearchData) {
        mView.showProgress();
        final AdvanceSearchData searchData = advanceSearchData == null ? new AdvanceSearchData() : advanceSearchData;
        mFilterAdvanceSearchData = searchData.copy();
        final Report report = mDashboard == null ? null : mDashboard.getCurrentGroup();
        Calendar calendar = Calendar.getInstance();
        final TimeAbsolute timeAbsolute = searchData.getTimeAbsolute();
        if (timeAbsolute == null) {
            refresh();
            return;
        }
        Date endDate = DateTimeUtils.parseMultiFormat(timeAbsolute.getEnd());
        if (endDate != null) {
            calendar.setTime(endDate);
        }
        DateTimeUtils.resetToDate(calendar);
        if (searchData.getBusinessUnit() == null) {
            searchData.setBusinessUnit(new BusinessUnit());
        }
        List<BusinessUnitDataFilter> unitFilters = searchData.getBusinessUnit().getData();
        final String dashboardType = searchData.getDashboardType();
        String areaCodes = "";
        String provinceCodes = "";
        if (unitFilters != null) {
            for (BusinessUnitDataFilter filter : unitFilters) {
                // The business unit's type applies to every selected code: "PROVINCE" puts all of
                // them into provinceCodes, and any other type puts all into areaCodes.
                if ("PROVINCE".equals(searchData.getBusinessUnit().getType())) {
                    provinceCodes = provinceCodes + filter.getCode() + ",";
                } else {
                    areaCodes = areaCodes + filter.getCode() + ",";
                }
            }
        }
        if (!StringUtils.isEmpty(areaCodes)) {
            areaCodes = areaCodes.substring(0, areaCodes.length() - 1);
        }
        if (!StringUtils.isEmpty(provinceCodes)) {
            provinceCodes = provinceCodes.substring(0, provinceCodes.length() - 1);
        }
        // With no unit selected, the user's own area code is sent and provinceCodes becomes null.
        if (StringUtils.isEmpty(areaCodes) && StringUtils.isEmpty(provinceCodes)) {
            areaCodes = PrefWrapper.getUser(getViewContext()).getAreaCode();
        }
        if (StringUtils.isEmpty(provinceCodes)) {
            provinceCodes = null;
        }
        long toDateOnSharedPref = SharedPrefCache.getInstance(SEARCH_DASHBOARD_DATE)
                .get(timeAbsolute.getCycle().toUpperCase(), Long.class);
        final long toDate;
        if (toDateOnSharedPref > 0) {
            toDate = toDateOnSharedPref;
        } else {
            // "TUAN" is compared case-sensitively here, whereas switchGroupType ignores case. The
            // week end text must be all digits for parseLong.
            toDate = "TUAN".equals(timeAbsolute.getCycle()) ? Long.parseLong(timeAbsolute.getEnd())
                    : calendar.getTimeInMillis();
        }
        ParamRequestDashboard param = new ParamRequestDashboard(
                mDashboard == null ? null : mDashboard.getCurrentGroup().getGroupId(),
                mDashboard == null ? null : mDashboard.getCurrentGroup().getGroupType(),
                mDashboard == null ? null : mDashboard.getCurrentGroup().getGroupServiceCode(),
                timeAbsolute.getCycle());
        // The cache key gets a to-date only when one was stored for the cycle, while the request
        // below always sends toDate.
        final CacheEntity cache = SharedPrefCache.getCacheDashboard(null, provinceCodes, null,
                getTodate(toDateOnSharedPref, toDate), null, areaCodes, param, dashboardType);
        if (Constants.staticObject.ismOfflineMode()) {
            if (cache != null) {
                mView.showViewMenu(false);
                fillDataByErrorCode(report, cache, null, null, null, toDate, true);
            } else {
                mView.showViewMenu(false);
                mView.hideProgress();
                mView.setRefreshing(false);
                // Without a cache entry while offline, this path shows the lost-connection text,
                // not the offline-no-data text.
                mView.showErrorView(R.string.lost_connection);
            }
        } else {
            ServiceBuilder.setData_version(cache == null ? "" : cache.getDataVersion());
            final String tempProvinceCode = provinceCodes;
            final String tempAreasCode = areaCodes;
            // The group service id, turned into a string, goes in the dashboard type argument, and
            // the group type argument is null.
            mInteractor.getDashboardDataCorp(mDashboard.getCurrentGroup(), timeAbsolute.getCycle(), null, toDate, areaCodes,
                    null, provinceCodes, String.valueOf(searchData.getGroupServiceSelected().getGroupId()),
                    new BaseCallback<DashBoardV2>() {
                        @Override
                        public void onNetworkError() {
                            mDashboard.resetDashboardWithGroup(report);
                            if (cache != null) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(report, cache, null, null, null, toDate, true);
                            } else {
                                mView.showViewMenu(false);
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showErrorView(R.string.lost_connection);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String message) {
                            mView.showViewMenu(false);
                            if (mDashboard != null) {
                                mDashboard.resetDashboardWithGroup(report);
                            }
                            mView.hideProgress();
                            if (mListReport != null && !mListReport.isEmpty()) {
                                mView.setTitleSearch(report == null ? "" : report.getGroupName());
                                mView.setToolbarTitle(report != null ? report.getGroupName() : "");
                                if (cache != null && errorCode.equals("time_out")) {
                                    mView.showViewMenu(false);
                                    fillDataByErrorCode(report, cache, null, null, null, toDate, true);
                                } else {
                                    mView.hideProgress();
                                    mView.setRefreshing(false);
                                    mView.showViewNoDataHasSearch(message);
                                }
                            } else if (cache != null && errorCode.equals("time_out")) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(report, cache, null, null, null, toDate, true);
                            } else {
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showViewNoData(message);
                            }
                        }

                        @Override
                        public void onSuccess(DashBoardV2 data) {
                            mView.hideProgress();
                        }

                        // Cache rule as in the other loaders. The entry is keyed with province and
                        // area codes, so each unit choice has its own cached copy.
                        @Override
                        public void onSuccess(DashBoardV2 data, String dataVersion) {
                            String cVersion = cache == null ? "" : cache.getDataVersion();
                            if ((cVersion != null
                                    && dataVersion != null
                                    && !dataVersion.equals(cVersion))
                                    || (dataVersion == null)) {
                                ParamRequestDashboard paramRequestDashboard = new ParamRequestDashboard(mDashboard.getCurrentGroup().getGroupId(),
                                        mDashboard.getCurrentGroup().getGroupType(),
                                        mDashboard.getCurrentGroup().getGroupServiceCode(), timeAbsolute.getCycle());
                                SharedPrefCache.saveCacheDashboard(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS",
                                        null, tempProvinceCode, null, toDate, null, tempAreasCode, paramRequestDashboard, dashboardType);
                            }
                            loadDataDashboard(report, data, null, null, null, toDate, true);
                        }

                        @Override
                        public void onHaveSuggestion(String data) {
                            mDashboard.resetDashboardWithGroup(report);
                            DialogUtils.dismissProgressDialog();
                            onNoDataAndHaveSuggestion(data);
                            ParamRequestDashboard paramRequestDashboard = new ParamRequestDashboard(mDashboard.getCurrentGroup().getGroupId(),
                                    mDashboard.getCurrentGroup().getGroupType(),
                                    mDashboard.getCurrentGroup().getGroupServiceCode(), timeAbsolute.getCycle());
                            SharedPrefCache.saveCacheDashboard("", data, "DATA_NOT_PROCESSED_YET_DASHBOARD", null, tempProvinceCode, null, toDate, null,
                                    tempAreasCode, paramRequestDashboard, dashboardType);
                        }

                        @Override
                        protected void onContentNull() {
                            if (cache != null) {
                                mView.showViewMenu(false);
                                fillDataByErrorCode(report, cache, null, null, null, toDate, true);
                            } else {
                                mView.showViewMenu(false);
                                mView.hideProgress();
                                mView.setRefreshing(false);
                                mView.showErrorView(R.string.txt_offline_no_data);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the detail screen for a tapped block by type. Offline, blocks whose metadata has a
     * zoom URL get an offline alert instead. Types not listed do nothing. The null locals
     * searchData, filterRanking and zoomUrl are what detail screens receive when a block lacks
     * metadata.
     */
    @Override
    public void onItemClicked(BaseItemService item, int position) {
        if (item.getData() == null) {
            return;
        }
        SearchData searchData = null;
        String filterRanking = null;
        ZoomUrl zoomUrl = null;
        switch (ServiceType.valueOf(item.getType())) {
            case COLUMN_CHART:
                ItemColumnChartService columnChartService = ((ItemColumnChartService) item.getData());
                // The bar data is refreshed before the detail screen takes the same object.
                columnChartService.updateBarData();
                if (Constants.staticObject.ismOfflineMode() && columnChartService.getFilterMetadata().getZoomUrl()!=null) {
                    com.quaravio.canhbaochitieu.utils.DialogUtils.showAlert(getViewContext(),getViewContext().getString(R.string.txt_offline));
                }else {
                    new GroupBarChartDetailPresenter(mContainerView)
                            .setSearchData((columnChartService.getFilterMetadata() == null) ? null : columnChartService.getFilterMetadata().getmSearchData())
                            .setData(columnChartService, item)
                            .setZoomUrl(columnChartService.getFilterMetadata() != null ? columnChartService.getFilterMetadata().getZoomUrl() : zoomUrl)
                            .setToolbarTitle(columnChartService.getChartName()).pushView();
                }
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                ItemVerticalStackColumnChartService itemVerticalStackColumnChartService = ((ItemVerticalStackColumnChartService) item.getData());
                new VerticalStackColumnChartDetailPresenter(mContainerView)
                        .setSearchData(itemVerticalStackColumnChartService.getFilterMetadata() != null ? itemVerticalStackColumnChartService.getFilterMetadata().getmSearchData() : searchData)
                        .setData(itemVerticalStackColumnChartService)
                        .setToolbar(itemVerticalStackColumnChartService.getChartData().getChartName()).pushView();
                break;
            case CIRCLE_CHART:
                ItemPieChartService itemPieChartService = ((ItemPieChartService) item.getData());
                new PieChartZoomPresenter(mContainerView)
                        .setSearchData(itemPieChartService.getFilterMetadata() != null ? itemPieChartService.getFilterMetadata().getmSearchData() : searchData)
                        .setData((ItemPieChartService) item.getData()
                        ).pushView();
                break;
            case LINE_CHART:
                new LineChartDetailPresenter(mContainerView).setData((ItemLineChartServiceDTO) item.getData()).pushView();
                break;
            case AREA_CHART:
                AreaChartData areaChartData = ((AreaChartData) item.getData());
                new AreaChartDetailPresenter(mContainerView)
                        .setmSearchData(areaChartData.getFilterMetadata() != null ? areaChartData.getFilterMetadata().getmSearchData() : searchData)
                        .setData(areaChartData).pushView();
                break;
            case COMBINE_VERTICAL_STACK_CHART:
                ItemVerticalStackCombineChartDTO itemVerticalStackCombineChartDTO = ((ItemVerticalStackCombineChartDTO) item.getData());
                if (Constants.staticObject.ismOfflineMode() && itemVerticalStackCombineChartDTO.getFilterMetadata().getZoomUrl() != null) {
                    com.quaravio.canhbaochitieu.utils.DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
                } else {
                    new CombineChartDetailPresenter(mContainerView).setmSearchData(
                            itemVerticalStackCombineChartDTO.getFilterMetadata() != null ? itemVerticalStackCombineChartDTO.getFilterMetadata().getmSearchData() : searchData)
                            .setData(itemVerticalStackCombineChartDTO)
                            .setServiceType(ServiceType.valueOf(item.getType()))
                            .setToolBarTitle(itemVerticalStackCombineChartDTO.getChartName())
                            .setZoomUrl(itemVerticalStackCombineChartDTO.getFilterMetadata().getZoomUrl())
                            .setToolBarTitle(itemVerticalStackCombineChartDTO.getChartName())
                            .setItemService(item)
                            .pushView();
                }
                break;
            case COMBINE_30_DAYS:
            case COMBINE_CHART_LINE100:
            case COMBINE_CHART:
            case COMBINE_CHART_TRENDS:
                ItemCombineChartService itemCombineChartService = ((ItemCombineChartService) item.getData());

                // A combined block with only one part opens that part's own detail screen, and one
                // with neither opens nothing. Only a block with both parts opens the combined
                // detail.
                if (itemCombineChartService.getmItemLineChart() == null || itemCombineChartService.getmGroupColumnChart() == null) {
                    if (itemCombineChartService.getmItemLineChart() != null) {
                        new LineChartDetailPresenter(mContainerView)
                                .setData(itemCombineChartService.getmItemLineChart())
                                .setCombineChart(true)
                                .pushView();
                    }
                    if (itemCombineChartService.getmGroupColumnChart() != null) {
                        new GroupBarChartDetailPresenter(mContainerView)
                                .setSearchData((itemCombineChartService.getFilterMetadata() != null) ? itemCombineChartService.getFilterMetadata().getmSearchData() : searchData)
                                .setData(itemCombineChartService.getmGroupColumnChart(), item)
                                .setCombineChart(true).setToolbarTitle(itemCombineChartService.getChartName())
                                .pushView();
                    }
                    break;
                }else {
                    if (Constants.staticObject.ismOfflineMode() && itemCombineChartService.getFilterMetadata().getZoomUrl()!=null) {
                        com.quaravio.canhbaochitieu.utils.DialogUtils.showAlert(getViewContext(),getViewContext().getString(R.string.txt_offline));
                    }else {
                        new CombineChartDetailPresenter(mContainerView).setmSearchData(
                                (itemCombineChartService.getFilterMetadata() != null) ? itemCombineChartService.getFilterMetadata().getmSearchData() : searchData)
                                .setData(itemCombineChartService)
                                .setServiceType(ServiceType.valueOf(item.getType()))
                                .setToolBarTitle(itemCombineChartService.getChartName())
                                .setZoomUrl(itemCombineChartService.getFilterMetadata().getZoomUrl())
                                .setToolBarTitle(itemCombineChartService.getChartName())
                                .pushView();
                    }
                    break;
                }

            case COMBINE_LINE_CHART:
                new CombineLineChartDetailPresenter(mContainerView).setData((ItemLineCombineChartService) item.getData()).pushView();
                break;
            // The four usage types open the same detail presenter with the block and its data.
            case NUM_OF_ACTIVE_USER:
                new NeNepDetailPresenter(mContainerView).setDataDTO((Data) item.getData()).setItemService(item).pushView();
                break;
            case TOP_NUM_OF_USE_EMPLOYEE:
                new NeNepDetailPresenter(mContainerView).setDataDTO((Data) item.getData()).setItemService(item).pushView();
                break;
            case TOP_NUM_OF_USE_AREA:
                new NeNepDetailPresenter(mContainerView).setDataDTO((Data) item.getData()).setItemService(item).pushView();
                break;
            case NUM_OF_USE:
                new NeNepDetailPresenter(mContainerView).setDataDTO((Data) item.getData()).setItemService(item).pushView();
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                ItemHorizontalStackRankingUnitData horizontalChartData = ((ItemHorizontalStackRankingUnitData) item.getData());
                SearchData horizontalSearchData = horizontalChartData.getFilterMetadata() != null ? horizontalChartData.getFilterMetadata().getmSearchData() : null;
                new HorizontalChartDetailPresenter(mContainerView)
                        .setSearchData(horizontalSearchData)
                        .setFilter(horizontalSearchData != null ? horizontalSearchData.getRankingType() : filterRanking)
                        .setAsc(horizontalChartData.isAsc())
                        .setData((ItemHorizontalStackRankingUnitData) item.getData()).pushView();
                break;
            case RANKING_INFO:
                ViewUtils.bindRankingInfo(item,mContainerView, mView.getViewContext(),true);
                break;
            case SERVICE_REPORT:
                InfoBlock infoBlock = (InfoBlock) item.getData();
                // A SERVICE_REPORT whose metadata service type is "GROUP", ignoring case, opens a
                // corp dashboard with the cycles and group service code. Any other opens the info
                // detail.
                boolean isClickGroup = "GROUP".equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType());
                if (isClickGroup) {
                    SearchData searchDataGroup = infoBlock.getFilterMetadata().getmSearchData();
                    new DashboardCorpPresenter(mContainerView).setSearchData(searchDataGroup)
                            .setTitleStr(infoBlock.getReportName())
                            .setCycleAvailable(mCycleAvaiables).setGroupServiceCode(mDashboard.getCurrentGroup().getGroupServiceCode()).pushView();
                } else {
                    new InfoDetailPresenter(mContainerView).setData((InfoBlock) item.getData()).pushView();
                }
                break;
            case TREE_MAP:
                ItemTreeMapServiceDTO treeServiceDTO = ((ItemTreeMapServiceDTO) item.getData());
                new TreeMapDetailPresenter(mContainerView).setData(treeServiceDTO).pushView();
                break;
            case RADAR_CHART:
                new RadarChartDetailPresenter(mContainerView).setRadarChartDTO((RadarChartDTO) item.getData()).pushView();
                break;
            case CANDLE_CHART:
                if (Constants.staticObject.ismOfflineMode() && ((ItemCandleChartService)item.getData()).getFilterMetadata().getZoomUrl()!=null) {
                    com.quaravio.canhbaochitieu.utils.DialogUtils.showAlert(getViewContext(),getViewContext().getString(R.string.txt_offline));
                }else {
                    new CandleChartDetailPresenter(mContainerView)
                            .setData((ItemCandleChartService) item.getData())
                            .setZoomUrl(((ItemCandleChartService) item.getData()).getFilterMetadata().getZoomUrl())
                            .setToolbarTitle(((ItemCandleChartService) item.getData()).getChartTitle())
                            .pushView();
                }
                break;
            case GAUGE_CHART:
                ItemGaugeChartServiceDTO reportDTO = (ItemGaugeChartServiceDTO) item.getData();
                // A "GROUP" gauge opens a corp dashboard titled by the report name without cycles.
                // Any other opens the gauge detail.
                boolean isgroup = "GROUP".equalsIgnoreCase(reportDTO.getFilterMetadata().getServiceType());
                if (isgroup) {
                    SearchData searchDataGroup = reportDTO.getFilterMetadata().getmSearchData();
                    new DashboardCorpPresenter(mContainerView).setSearchData(searchDataGroup).setTitleStr(reportDTO.getReportName()).pushView();
                } else {
                    new GaugeChartDetailPresenter(mContainerView).setData(reportDTO).pushView();
                }
                break;
        }
    }

    /**
     * The zoom icon always opens the single detail, even for "GROUP" blocks that onItemClicked
     * would send to a corp dashboard.
     */
    @Override
    public void onInfoGroupZoomClicked(BaseItemService item, int position) {
        if (item.getData() == null) {
            return;
        }
        switch (ServiceType.valueOf(item.getType())) {
            case SERVICE_REPORT:
                new InfoDetailPresenter(mContainerView).setData((InfoBlock) item.getData()).pushView();
                break;
            case GAUGE_CHART:
                new GaugeChartDetailPresenter(mContainerView).setData((ItemGaugeChartServiceDTO) item.getData()).pushView();
                break;
        }
    }

    /**
     * Updates the ranking date on the given SearchData and opens the ranking screen. Its home
     * action backs out of the dashboard once, then, if any target detail screens were counted,
     * backs out count plus one more times. A count of 2 gives 1 + 3 = 4 back presses, and the
     * count is reset.
     */
    @Override
    public void onXephangChiTieu(SearchData searchData) {
        searchData.updateRankingDate();
        new RankingPresenter(mContainerView).setSearchData(searchData)
                .setOpenFromChitiet(true)
                .setIsFromLeftMenu(false)
                .setHomePressListener(new RankingPresenter.OnHomePressListener() {
                    @Override
                    public void onHomePress() {
                        //back dashboard
                        mView.getBaseActivity().onBackPressed();
                        //back chitiet chi tieu level 1
                        if (TargetDetailPresenter.getCountScreen() > 0) {
                            for (int i = 0; i < TargetDetailPresenter.getCountScreen() +1 ; i++) {
                                getViewContext().onBackPressed();
                            }
                            TargetDetailPresenter.resetCountScreen();
                        }
                    }
                })
                .pushView();
    }

    /**
     * Opens the table detail through ChartDetailActivity, passing the data under "DATA_KEY". For a
     * CBBT group the table's search id is first set to 1. TABLE_TRENDS blocks get the trends
     * variant. currentReport must be set, and a null presenter opens nothing.
     */
    @Override
    public void onTableClickListener(BaseItemService item) {
        HashMap<String, Object> mFilter = new HashMap<>();
        Object data = item.getData();
        if (data instanceof TableRanking) {
            TableRanking tableRanking = (TableRanking) data;
            if (Configs.isCBBTGroup(currentReport.getGroupId())) {
                tableRanking.setSearchId(1);
            }
        }
        mFilter.put("DATA_KEY", data);
        Presenter pres;
        if (ServiceType.valueOf(item.getType()).ordinal() == ServiceType.TABLE_TRENDS.ordinal()) {
            pres = ChartDetailActivity
                    .getXHDetailPresenter(ServiceType.TABLE_VIEW_TRENDS_FROM_DASHBOARD.toString(), mContainerView, mFilter);
        } else {
            pres = ChartDetailActivity
                    .getXHDetailPresenter(ServiceType.TABLE_VIEW_FROM_DASH_BOARD.toString(), mContainerView, mFilter);
        }
        if (pres != null)
            pres.pushView();
    }

    /**
     * Picks the filter form for the current group in this order: a CBBT group opens the alarm list
     * at page 2; a corp-search group opens the corp filter; "USER_ANALYSTIC" opens the
     * user-analytics filter; type "RANKING" opens the ranking search; any other loaded dashboard
     * opens the advanced filter. Each form reports back through the callback it is given.
     */
    @Override
    public void openFormFilter() {
        if (Configs.isCBBTGroup(currentReport.getGroupId())) {
            new DanhSachCanhBaoPresenter(mContainerView)
                    .setShowBackButton(true).
                    setFirstPage(2).pushView();
        } else {
            if (mDashboard != null && mDashboard.getCurrentGroup().isOpenFormCorpSearch()) {
                AdvanceSearchData advancedSearchData;
                // With no earlier filter, the form is built from the dashboard's filter, using
                // mTempUnit and hasNoData. Otherwise a copy of the last filter is used, so
                // cancelling the form leaves the stored filter as it was.
                if (mFilterAdvanceSearchData == null) {
                    advancedSearchData = ViewUtils.convertFilterMetadateToAdvanceSearchData(mDashboard.getAdvanceSearchFilter(),
                            mTempUnit, hasNoData);
                } else {
                    advancedSearchData = mFilterAdvanceSearchData.copy();
                    if (advancedSearchData != null) {
                        // After a load with data, the unit becomes mTempUnit. After an empty load,
                        // the unit is cleared only when the last searched area is outside the
                        // user's unit tree. Otherwise the copied unit stays.
                        if (!hasNoData) {
                            advancedSearchData.setBusinessUnit(new BusinessUnit(mTempUnit, advancedSearchData.getGroupServiceSelected()));
                        } else {
                            if (!isUnitOfUnitTree(mSearchedAreaCodeOfCorp))
                                advancedSearchData.setBusinessUnit(new BusinessUnit());
                        }
                    }
                }
                // When the server sent no cycle list, the filter's own cycle becomes the only
                // choice. The cycle is added to mCycleAvaiables itself, which the cycle adapter
                // also shows.
                if (mCycleAvaiables.size() == 0 && mDashboard.getAdvanceSearchFilter() != null) {
                    mCycleAvaiables.add(mDashboard.getAdvanceSearchFilter().getCycleTime());
                }
                if (advancedSearchData != null && mDashboard != null && mDashboard.getCurrentGroup() != null) {
                    advancedSearchData.setGroupServiceSelected(mDashboard.getCurrentGroup().transformToGroupService());
                }
                // The "TXSD" group service also gets the branch type filter. Both calls are
                // otherwise the same.
                if (mDashboard != null && mDashboard.getCurrentGroup().getGroupServiceCode().equals("TXSD")) {
                    new FilterCorpDashboardPresenter(mContainerView)
                            .setFilterAdvanceSearchData(advancedSearchData)
                            .setOnFilterCorpSearchData(this)
                            .setGroupType(mDashboard.getCurrentGroup().getGroupType())
                            .setGroupServiceCode(mDashboard.getCurrentGroup().getGroupServiceCode())
                            .setCycleAvaiables(mCycleAvaiables)
                            .setShowBranchTypeFilterCorpDashBoard(true)
                            .setCycleTime(mDashboard.getAdvanceSearchFilter() != null ?
                                    mDashboard.getAdvanceSearchFilter().getCycleTime() : null)
                            .pushView();
                } else {
                    new FilterCorpDashboardPresenter(mContainerView)
                            .setFilterAdvanceSearchData(advancedSearchData)
                            .setOnFilterCorpSearchData(this)
                            .setGroupType(mDashboard.getCurrentGroup().getGroupType())
                            .setGroupServiceCode(mDashboard.getCurrentGroup().getGroupServiceCode())
                            .setCycleAvaiables(mCycleAvaiables)
                            .setCycleTime(mDashboard.getAdvanceSearchFilter() != null ?
                                    mDashboard.getAdvanceSearchFilter().getCycleTime() : null)
                            .pushView();
                }
            } else if (mDashboard != null && mDashboard.getCurrentGroup() != null && "USER_ANALYSTIC".equals(mDashboard.getCurrentGroup().getGroupType())) {
                // Built once and kept in mFilterAdvanceSearchData, so choices made in this form
                // stay for the next opening.
                if (mFilterAdvanceSearchData == null) {
                    mFilterAdvanceSearchData = convertFilterMetadateToAdvanceSearchData(mDashboard.getAdvanceSearchFilter());
                }
                new FilterCorpDashboardPresenter(mContainerView)
                        .setFilterAdvanceSearchData(mFilterAdvanceSearchData)
                        .setGroupServiceCode(mDashboard.getCurrentGroup().getGroupServiceCode())
                        .setOnFilterUserAnalystic(this).pushView();
            } else if (mDashboard != null && mDashboard.getCurrentGroup() != null && mDashboard.getCurrentGroup().getType() != null
                    && "RANKING".equals(mDashboard.getCurrentGroup().getType())) {
                // Starts from the default ranking search and overlays the remembered province,
                // district, ranking type and date. The dashboard filter's ranking is set last, so
                // when present it wins over the remembered ranking type.
                SearchData searchData = SearchData.getXephangSearchDashBoard(getViewContext());
                if (currentXepHangSearchDashBoard.getProvince() != null) {
                    searchData.setProvice(ProviderUtils.findProvinceByCode(currentXepHangSearchDashBoard.getProvince()));
                }
                if (currentXepHangSearchDashBoard.getDistrict() != null) {
                    searchData.setDistrict(ProviderUtils.findDistrictByCode(currentXepHangSearchDashBoard.getDistrict()));
                }
                if (currentXepHangSearchDashBoard.getRankingType() != null) {
                    searchData.setRankingType(currentXepHangSearchDashBoard.getRankingType());
                }
                if (currentXepHangSearchDashBoard.getToDate() != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentXepHangSearchDashBoard.getToDate());
                    searchData.setDate(calendar);
                }
                if (mDashboard.getAdvanceSearchFilter() != null) {
                    searchData.setRankingType(mDashboard.getAdvanceSearchFilter().getFilterRanking());
                }
                new ThucHienLuyKeSearchPresenter(mContainerView)
                        .setmXepHangSearchData(searchData)
                        .setXephangSearch(true)
                        .setClear(false)
                        .setSearchFromDashBoard(true)
                        .setOnSearchXepHangListener(new ThucHienLuyKeSearchPresenter.OnSearchXepHangListener() {
                            @Override
                            public void onSearchXepHang(SearchData searchData, boolean isSearchNow, RankingTypeMenu rankingTypeMenu) {
                                // The chosen ranking type, province, district and date become
                                // cache-key parameters for the same group id and name; all but the
                                // ranking type are also sent with the request.
                                getGroupDataByFilter(new Report(mDashboard.getCurrentGroup().getGroupId(),
                                                mDashboard.getCurrentGroup().getGroupName()),
                                        searchData.getRankingType(),
                                        searchData.getProvice() == null ? null : searchData.getProvice().getCode(),
                                        searchData.getDistrict() == null ? null : searchData.getDistrict().getCode(),
                                        searchData.getDate() == null ? null : searchData.getDate().getTimeInMillis(),
                                        null);
                            }
                        }).pushView();
            } else if (mDashboard != null) {
                // Any other group type opens the advanced filter built from the dashboard's
                // filter, and saved changes reload the group through onChangeBlockGroup.
                AdvanceSearchData advanceSearchData
                        = convertFilterMetadateToAdvanceSearchData(mDashboard.getAdvanceSearchFilter());
                new TraCuuNangCaoFilterPresenter(mContainerView)
                        .setOpenFromDashboard(true)
                        .setGroupEditting(mDashboard == null ? null : mDashboard.getCurrentGroup())
                        .setAdvancedSearchData(advanceSearchData)
                        .setOnChangeBlockGroupListener(this)
                        .setGroupServiceCode(mDashboard.getCurrentGroup().getGroupServiceCode())
                        .setFirstOpen(true)
                        .addView();
            }
        }
    }

    /*****CYCLE AVAIABLE************/
    private List<String> mCycleAvaiables;

    /**
     * Shows mCycleAvaiables as chips, and a tapped chip comes back through onItemClick.
     */
    private CycleAvaiableDashboardAdapter cycleAvaiableDashboardAdapter;
    /**
     * Last filter applied. switchGroupType and onFilterUserAnalystic store a copy of their input
     * here, and refresh, switchGroup, onClickItemReport, onItemClick and openFormFilter read or
     * change it.
     */
    private AdvanceSearchData mFilterAdvanceSearchData;

    /**
     * Rebuilds the cycle chips from a dashboard. The list comes from the dashboard's cycle string,
     * or from the current group's TD cycle string when that group is not VTT, split on commas.
     * "NGAY,THANG" gives two chips with the filter's cycle selected, while zero or one cycle hides
     * the chips. A null dashboard changes nothing.
     */
    @Override
    public void setupCycleAvaiable(DashBoardV2 dashBoard) {
        if (dashBoard != null) {
            String cycleAvaiables = dashBoard.getCycleAvailable();
            if (dashBoard.getCurrentGroup() != null && !dashBoard.getCurrentGroup().isVTT()) {
                cycleAvaiables = dashBoard.getCurrentGroup().getCycleTDAvailable();
            }
            StringUtils.checkNullString(cycleAvaiables);
            List<String> listCycles = new ArrayList<>();
            if (cycleAvaiables != null && !StringUtils.isEmpty(cycleAvaiables)) {
                // Arrays.asList gives a fixed-size view, but its items are copied into
                // mCycleAvaiables, so that list can still grow later.
                listCycles = Arrays.asList(cycleAvaiables.split(","));
            }
            mCycleAvaiables.clear();
            mCycleAvaiables.addAll(listCycles);

            if (mCycleAvaiables.size() <= 1) {
                mView.showCycleAvaiable(false);
            } else {
                mView.showCycleAvaiable(true);
                cycleAvaiableDashboardAdapter.setCycleSelected(dashBoard.getAdvanceSearchFilter() == null ? null : dashBoard.getAdvanceSearchFilter().getCycleTime());
                cycleAvaiableDashboardAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.Adapter getCycleAvaiableAdapter() {
        return cycleAvaiableDashboardAdapter;
    }

    /**
     * Handles a tapped cycle chip. It selects the chip and builds a single-date time ending a
     * fixed step back from today: "NGAY" two days back, "THANG" or "QUY" one month, "TUAN" one
     * week in week form, and any other cycle today. On day 15, "NGAY" ends on day 13. The current
     * group is then reloaded with switchGroupType.
     */
    @Override
    public void onItemClick(String cycleTime) {
        isSwitchCycle = true;
        cycleAvaiableDashboardAdapter.setCycleSelected(cycleTime);
        cycleAvaiableDashboardAdapter.notifyDataSetChanged();
        if(mFilterAdvanceSearchData == null){
            mFilterAdvanceSearchData = new AdvanceSearchData();
        }
        TimeAbsolute timeAbsolute = new TimeAbsolute();
        timeAbsolute.setDefaultTimeUnit(cycleTime);
        Calendar calendar = Calendar.getInstance();
        // "NGAY" is compared case-sensitively, while "THANG", "QUY" and "TUAN" ignore case.
        if ("NGAY".equals(cycleTime)) {
            calendar.add(Calendar.DAY_OF_MONTH, -2);
        }else if ("THANG".equalsIgnoreCase(cycleTime) || "QUY".equalsIgnoreCase(cycleTime)) {
            calendar.add(Calendar.MONTH, -1);
        }
        if ("TUAN".equalsIgnoreCase(cycleTime)) {
            calendar.add(Calendar.WEEK_OF_YEAR,-1);
            timeAbsolute.setEnd(ViewUtils.getDateFormatedFromWeek(calendar.get(Calendar.WEEK_OF_YEAR),
                    DateTimeUtils.weekYearOf(calendar)));
        } else {
            timeAbsolute.setEnd(ViewUtils.getDateFormated(calendar));
        }
        timeAbsolute.setSelected(DateTimeUtils.getTitleOfDate(cycleTime, calendar));
        timeAbsolute.setStart(null);
        timeAbsolute.setStartSelected(null);
        mFilterAdvanceSearchData.setTimeAbsolute(timeAbsolute);
        switchGroupType(mFilterAdvanceSearchData, mDashboard.getCurrentGroup().getGroupType(),false,isSwitchCycle);
    }

    /**
     * A CBBT group only shows a toast of the row's content. Otherwise it resolves the tapped
     * object id to a group from the cached list, ignoring case. Without a cached list, a new
     * Report with the current group's name and type is used. When the id is not listed or the JSON
     * is malformed, the Report has only the id. It then loads that group. A null id does nothing.
     */
    @Override
    public void onGroupTableClick(String objectId, String mainContent) {
        if (Configs.isCBBTGroup(currentReport.getGroupId())) {
            if (objectId != null) {
                Toast.makeText(getViewContext(), mainContent, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (objectId != null) {
                Constants.staticObject.setSubmit(false);
                Report report = null;
                CacheEntity cache = SharedPrefCache.getCacheListDashboard();
                if (cache == null || cache.getContent() == null) {
                    report = new Report(objectId);
                    if (mDashboard.getCurrentGroup() != null) {
                        report.setGroupName(mDashboard.getCurrentGroup().getGroupName());
                        report.setGroupType(mDashboard.getCurrentGroup().getGroupType());
                    }
                } else {
                    try {
                        List<Report> listGrp = SharedPrefCache.getGson().fromJson(
                                cache.getContent(), new TypeToken<List<Report>>() {
                                }.getType());
                        report = getReportById(objectId, listGrp);
                        if (report == null) {
                            report = new Report(objectId);
                        }
                    } catch (JsonSyntaxException e) {
                        Logger.e(e);
                        report = new Report(objectId);
                    }
                }
                initData(report);
            }
        }
    }

    /**
     * Sends a to-date only when one was stored for the cycle: before 0 gives null, and before 5
     * gives todate.
     */
    private Long getTodate(long before, long todate) {
        if (before > 0)
            return todate;
        return null;
    }

    /**
     * Returns the first group whose id equals grpId ignoring case, or null when none matches.
     */
    private Report getReportById(String grpId, List<Report> listGrp) {
        for (int i = 0; i < listGrp.size(); i++) {
            if (listGrp.get(i).getGroupId().equalsIgnoreCase(grpId)) {
                return listGrp.get(i);
            }
        }
        return null;
    }

    /**
     * Opens the detail for a tapped pie slice. A slice id containing "_" is cut to its eighth part
     * (index 7), so "a_b_c_d_e_f_g_h" gives "h", and such ids must have at least eight parts. The
     * object type must name an ObjectType constant. A province or district is resolved by code,
     * and an unknown service target does nothing. GROUP opens a corp dashboard with the uncut id.
     */
    @Override
    public void onPieChartSelected(ItemPieChartService data, int position) {
        String objectId = data.getPieces().get(position).getObjectID();
        String objectType = data.getObjectType();
        SearchData searchData = (data.getFilterMetadata() != null && data.getFilterMetadata().getmSearchData() != null)
                ? data.getFilterMetadata().getmSearchData().copy()
                : null;

        if (searchData != null && objectId != null && objectType != null) {
            String objId = objectId.contains("_") ? objectId.split("_")[7] : objectId;
            switch (ObjectType.valueOf(objectType)) {
                case PROVINCE:
                    searchData.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), objId));
                    break;
                case DISTRICT:
                    searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), objId));
                    break;
                case SERVICE:
                    TargetInTreeRoomModel treeRoomModel = ProviderUtils.findTargetByIdAndType(objId, 1);
                    if (treeRoomModel == null) {
                        return;
                    }
                    searchData.setmTarget(treeRoomModel);
                    break;
                case GROUP:
                    new DashboardCorpPresenter(mContainerView).setSearchData(searchData).setObjectId(objectId).setShowingInfoIcon(true)
                            .pushView();
                    return;
                default:
                    break;
            }
            new TargetDetailPresenter(mContainerView).setSearchData(searchData)
                    .setDetailScreen(true)
                    .pushView();
        } else {
            Toast.makeText(getViewContext(), R.string.msg_error_data, Toast.LENGTH_SHORT).show();
        }
    }

    //return true if have unit
    private boolean isUnitOfUnitTree(String areaCode) {
        // Builds every unit the user may see for the current group's service, then reports whether
        // one has exactly the given code. The roots and units depend on the user's level:
        // corporation, VTT, province, district or other. They are linked to their parents,
        // filtered by group id for non-VTT services, and expanded level by level through
        // getListChild. A null user gives false.
        boolean hasUnit = false;
        GroupService groupService = mDashboard.getCurrentGroup().transformToGroupService();
        UserDTO user = PrefWrapper.getUser(getViewContext());
        List<UnitCorpRoomModel> listUnits = new ArrayList<>();
        List<UnitCorpRoomModel> parentUnits = new ArrayList<>();
        List<UnitCorpRoomModel> allUnits = new ArrayList<>();
        if (user == null)
            return false;
        int groupIdService = -1;
        if (groupService != null && groupService.getGroupId() != null) {
            groupIdService = groupService.getGroupId();
        }
        // At corporation level, VTT services take all areas with the "VTT" parents. Other services
        // take their corporation roots and fall back to the single code "TD" when none are stored.
        if (user.isTapDoanLv()) {
            if (groupService != null && groupService.isVtt()) {
                listUnits = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(groupIdService);
                parentUnits = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(groupIdService), "VTT");
            } else {
                List<UnitCorpRoomModel> listRoots = App.dashboardDatabase.unitCorpDao().getUnitsTapDoan(groupIdService);
                String[] listCodes = {"TD"};
                String codes = "";
                if (listRoots != null && !listRoots.isEmpty()) {
                    for (UnitCorpRoomModel unitCorpRoomModel : listRoots) {
                        codes = codes + unitCorpRoomModel.getCode() + ",";
                    }
                }
                if (!StringUtils.isEmpty(codes)) {
                    listCodes = codes.split(",");
                }
                listUnits = App.dashboardDatabase.unitCorpDao().findListByListCodeAndGroupId(listCodes, String.valueOf(groupIdService));
                parentUnits = App.dashboardDatabase.unitCorpDao().getUnitsTapDoan(groupIdService);
            }
        } else if (user.isVTT()) {
            listUnits = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(groupIdService);
            parentUnits = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(groupIdService), "VTT");
            // A VTT user looking at a non-VTT service has the children of its units cleared.
            // getListChild skips units with no children, so the tree stops at those units.
            if (groupService == null || !groupService.isVtt()) {
                for (UnitCorpRoomModel unitCorpRoomModel : listUnits) {
                    unitCorpRoomModel.setChilds(null);
                    unitCorpRoomModel.setNumChild(0);
                }
            }
        } else if (user.isProvinceLevel()) {
            listUnits = App.dashboardDatabase.unitCorpDao().getAllAreaByCode(groupIdService, user.getAreaCode());
            parentUnits = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(user.getAreaCode(), String.valueOf(groupIdService));
        } else if (user.isDistrictLevel()) {
            listUnits = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(user.getAreaCode(), String.valueOf(groupIdService));
            parentUnits = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(user.getAreaCode(), String.valueOf(groupIdService));
            // A district user with nothing stored for the group gets their own area, looked up by
            // code, as the only root.
            if (listUnits.isEmpty() && parentUnits.isEmpty()) {
                UnitCorpRoomModel model = ProviderUtils.findAreaByCode(getViewContext(), user.getAreaCode());
                if (model != null) {
                    parentUnits.add(model);
                }
            }
        } else {
            listUnits = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(groupIdService);
            parentUnits = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(groupIdService), "VTT");
        }
        // Each unit is linked to the first parent whose code equals the unit's parent code.
        if (listUnits != null && parentUnits != null) {
            for (UnitCorpRoomModel item : listUnits) {
                for (UnitCorpRoomModel itemParent : parentUnits) {
                    if (item.getParent() != null && item.getParent().equals(itemParent.getCode())) {
                        item.setParentUnit(itemParent);
                        break;
                    }
                }
            }

            // Filter service selected
            if (groupService != null && groupService.getGroupId() != null && !groupService.isVtt()) {
                List<UnitCorpRoomModel> listParents = new ArrayList<>();
                List<UnitCorpRoomModel> listAllUnit = new ArrayList<>();
                for (UnitCorpRoomModel itemParent : parentUnits) {
                    if (itemParent.getGroupId().equals(String.valueOf(groupService.getGroupId()))) {
                        listParents.add(itemParent);
                    }
                }
                for (UnitCorpRoomModel unitCorpRoomModel : listUnits) {
                    if (unitCorpRoomModel.getGroupId().equals(String.valueOf(groupService.getGroupId()))) {
                        listAllUnit.add(unitCorpRoomModel);
                    }
                }
                parentUnits = listParents;
                listUnits = listAllUnit;
            }

            // Stored parents are the roots when there are any. Otherwise the units themselves are
            // used.
            List<UnitCorpRoomModel> listRoots = new ArrayList<>();
            if (!parentUnits.isEmpty()) {
                listRoots.addAll(parentUnits);
            } else {
                listRoots.addAll(listUnits);
            }

            List<UnitCorpRoomModel> listChilds = new ArrayList<>();
            hasUnit = false;
            allUnits.addAll(listRoots);
            listChilds.addAll(listRoots);
            // Each pass replaces listChilds with the children of the previous level and appends
            // them to allUnits, stopping at the first level that has no children.
            if (!user.isVTT() && !user.isTapDoanLv()) { // Check user level
                while (!listChilds.isEmpty()) {
                    listChilds = getListChild(listChilds, user, groupService, groupIdService);
                    if (!listChilds.isEmpty()) {
                        allUnits.addAll(listChilds);
                    }
                }
            } else { // Get all child
                while (!listChilds.isEmpty()) {
                    listChilds = getListChild(listChilds, user, groupService, groupIdService);
                    if (!listChilds.isEmpty()) {
                        allUnits.addAll(listChilds);
                    }
                }
            }

            // Compares whole codes, so "A,B" never matches a unit "A".
            for (UnitCorpRoomModel item : allUnits) {
                if (item.getCode().equals(areaCode)) {
                    hasUnit = true;
                    break;
                }
            }
        }

        return hasUnit;
    }

    /**
     * Returns the children of the given units for the service's group. When the roots belong to
     * another group than the selected service, each root is first fetched again by code in the
     * service's group. Only units with a positive child count are queried.
     */
    private List<UnitCorpRoomModel> getListChild(List<UnitCorpRoomModel> roots, UserDTO user, GroupService groupService, int groupIdService) {
        List<UnitCorpRoomModel> listUnits = null;
        List<UnitCorpRoomModel> listChilid = new ArrayList<>();
        if (roots != null && !roots.isEmpty() && groupService != null && groupService.getGroupId() != null && !roots.get(0).getGroupId().equals(groupService.getGroupId().toString())) {
            listUnits = new ArrayList<>();
            for (UnitCorpRoomModel item : roots) { // Get current group
                listUnits.add(App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(item.getCode(), groupService.getGroupId().toString()));
            }
        }
        for (UnitCorpRoomModel unitCorpRoomModel : listUnits != null ? listUnits : roots) {
            if (unitCorpRoomModel.getNumChild() > 0) {
                if (user.isTapDoanLv()) {
                    if (groupService != null && groupService.isVtt()) {
                        listChilid.addAll(App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(unitCorpRoomModel.getCode(), String.valueOf(groupIdService)));
                    } else {
                        listChilid.addAll(App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(unitCorpRoomModel.getCode(), String.valueOf(groupIdService)));
                    }
                } else {
                    listChilid.addAll(App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(unitCorpRoomModel.getCode(), String.valueOf(groupIdService)));
                }
            }
        }
        return listChilid;
    }

    @Override
    public FilterSearchData getFilterSearchData() {
        return null;
    }

    @Override
    public void onFilterSearchData(FilterSearchData item) {
    }

}
