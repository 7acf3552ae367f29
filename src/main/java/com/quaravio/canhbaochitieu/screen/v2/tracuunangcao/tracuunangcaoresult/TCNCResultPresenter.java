/*
 * Presenter for the advanced-search result screen: it sends the current search criteria to the
 * interactor, reshapes the returned chart list, and feeds it to the adapters the view shows. It
 * keeps two copies of the criteria: one used for requests, and one stored as a local suggestion
 * once a search succeeds. The setters must be called before start(), which snapshots both copies
 * and runs ChangeFilterInfoAsyncTask; on first open that task's onPostExecute calls sendRequest.
 * sendRequest clears and refills mData (every item returned) and mDataShow (the subset the adapter
 * draws). Adapter click callbacks then push detail presenters, or pin and replace blocks in a
 * dashboard group.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.FilterSuggestDao;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.BlockMetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.mapper.FilterSuggestModelMapper;
import com.quaravio.canhbaochitieu.nodata.OptionsErrorAdapter;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail.CandleChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail.CombineLineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail.HorizontalChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail.PieChartZoomPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail.RadarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail.TreeMapDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail.VerticalStackColumnChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo.InfoDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardItemSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.ChartType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.SuggestAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.SuggestGroupAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.TraCuuNangCaoPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.RateResponseBody;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Suggest;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SuggestResponseDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Time;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

public class TCNCResultPresenter
        extends Presenter<TCNCResultContract.View, TCNCResultContract.Interactor>
        implements TCNCResultContract.Presenter,
        ServiceAdapter.OnItemClickListener, ServiceAdapter.OnSelectChartPieListener, LegendsAdapter.OnItemLegendClickListener,
        ServiceAdapter.OnPhantichChitieuListener, ServiceAdapter.OnXephangListener,
        ServiceAdapter.OnTableClickListener, TraCuuNangCaoFilterPresenter.OnBackWithSearchData,
        ListTypesAvailabelAdapter.OnTypeItemClick, TCNCAdapter.SelectGroupFormListener,
        GroupReportsPresenter.OnClickItemReportResponse, SuggestAdapter.OnItemSuggestClick,
        ServiceAdapter.OnRowTableClickListener, ServiceAdapter.OnZoomClickListener {
    /**
     * Values of mFilterType. changeFilterType toggles between them, and the field starts at
     * FILTER_BY_UNIT, so the first toggle moves to FILTER_BY_TARGET.
     */
    public static final int FILTER_BY_TARGET = 1;
    public static final int FILTER_BY_UNIT = 2;
    private int mFilterType = FILTER_BY_UNIT;
    /**
     * Criteria sent to the server. sendRequest replaces this field with a copy of its argument
     * before each call, and onSuccess then overwrites its chart type, services and target type
     * with what the server returned.
     */
    private AdvanceSearchData mAdvanceSearchData;
    /**
     * Twin of mAdvanceSearchData that is kept for saving and for reopening the filter form.
     * Suggestion paths keep its dates in the form they were entered in, while the request copy is
     * converted to request format.
     */
    private AdvanceSearchData mAdvanceSearchDataToSaveLocal;
    /**
     * Comma-joined target names built by buildTargetInformation; after a successful request it
     * becomes the title of the Suggest written to FilterSuggestDao.
     */
    private String mTargetsNames = "";
    private String mUnitsName = "";
    /**
     * One-shot switch: when false, the next successful response is not stored as a suggestion and
     * the flag flips back to true. reload, suggestion picks and suggestion clicks away from the
     * first position set it to false.
     */
    private boolean shouldSaveLocal = true;
    /**
     * Lets ChangeFilterInfoAsyncTask send a request only the first time it finishes. onPostExecute
     * clears it, and onClick(Suggest…) sets it again so the following start() reloads.
     */
    private boolean isFirstOpen = true;
    private boolean shouldShowRateResponse = false;
    private RateResponseBody rateResponseResult;
    /**
     * Every item of the last successful response. changeFilterType rebuilds mDataShow from this
     * list, so it must stay whole while the shown list is filtered.
     */
    private List<BaseItemService> mData = new ArrayList<>();
    /**
     * List the adapter draws. mAdapter is built over this exact instance on the next lines, so it
     * is only ever cleared and refilled in place; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<BaseItemService> mDataShow = new ArrayList<>();
    private List<SuggestResponseDTO> suggestServerDataList;
    /**
     * Last non-empty response, null until one arrives. changeFilterType reads its current chart,
     * and an empty later response returns early while this is set, so the previous result stays in
     * place.
     */
    private ChartListDTO mResult;
    private TCNCAdapter mAdapter = new TCNCAdapter(mDataShow);
    private SuggestGroupAdapter mSuggestServerAdapter;
    private ListTypesAvailabelAdapter mListTypesAdapter;
    /**
     * Chart types offered by the type chooser. onSuccess rebuilds it from the response's
     * availableChart string, and mListTypesAdapter wraps this same list.
     */
    private List<ChartType> mListTypesData;
    private boolean openFromDashboard;
    private boolean openFromTCNC;
    private boolean editFromDashBoard;
    private boolean openFromTraCuuNangCaoFilterScreen;
    private String timeLabel;
    private Report groupEditting;
    /**
     * Block being replaced when the screen is opened to edit a dashboard item; editBlock sends its
     * block id as the card id, or null when it is absent.
     */
    private BaseItemService itemNeedEdit;
    /**
     * Item chosen in selectGroup; it is kept here until GroupReportsPresenter calls back
     * onClickItemReport, which reads its type and data.
     */
    private BaseItemService baseItemService;
    private OnChangeBlockInCurrentGroup onChangeBlockInCurrentGroup;

    /**
     * Registers this presenter for each adapter callback it implements, so every click on a card,
     * legend, table row or zoom icon lands in the methods below.
     */
    public TCNCResultPresenter(ContainerView containerView) {
        super(containerView);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnSelectChartPieListener(this);
        mAdapter.setOnItemLegendClickListener(this);
        mAdapter.setOnPhantichChitieuListener(this);
        mAdapter.setOnXephangListener(this);
        mAdapter.setOnTableClickListener(this);
        mAdapter.setSelectGroupFormListener(this);
        mAdapter.setOnRowTableClickListener(this);
        mAdapter.setOnZoomClickListener(this);
        mListTypesData = new ArrayList<>();
        mListTypesAdapter = new ListTypesAvailabelAdapter(mListTypesData);
        mListTypesAdapter.setOnTypeItemClick(this);

        openFromDashboard = false;
        openFromTraCuuNangCaoFilterScreen = false;
    }

    @Override
    public TCNCResultContract.View onCreateView() {
        return TCNCResultFragment.getInstance();
    }

    /**
     * Both mAdvanceSearchData and mAdvanceSearchDataToSaveLocal must be set before this runs,
     * because both are copied here. The async task works on those snapshots while the fields go on
     * changing.
     */
    @Override
    public void start() {
        initData(mAdvanceSearchData.copy(),mAdvanceSearchDataToSaveLocal.copy());
        mAdapter.setEditFromDashboard(editFromDashBoard);
        mAdapter.notifyDataSetChanged();
        // When the screen was opened from the filter screen, the back button is hidden.
        if (openFromTraCuuNangCaoFilterScreen) {
            mView.setBackButtonVisibility(false);
        }
    }

    @Override
    public void selectGroup(BaseItemService baseItemService) {
        this.baseItemService = baseItemService;
        GroupReportsPresenter presenter = new GroupReportsPresenter(mContainerView, groupEditting, null, this);
        presenter.setOpenFromDashboard(false).pushView();
    }

    /**
     * Builds a BlockMetadataDTO that pins the remembered card into the chosen group. The cycle
     * comes from the absolute time, else from the equivalent time, else it is an empty string, and
     * the same cycle is written into the card's filter metadata.
     */
    @Override
    public void onClickItemReport(Report report) {
        mView.showProgress();
        final BlockMetadataDTO cardReportDTO = new BlockMetadataDTO();
        cardReportDTO.setGroupId(report.getGroupId());
        cardReportDTO.setChartType(baseItemService.getType());
        cardReportDTO.setCardScreen(mAdvanceSearchData.getTargetType());
        String cycleTime;
        if (mAdvanceSearchData.getTimeAbsolute() != null) {
            cycleTime = mAdvanceSearchData.getTimeAbsolute().getCycle();
        } else if (mAdvanceSearchData.getTimeEquivalent() != null) {
            cycleTime = mAdvanceSearchData.getTimeEquivalent().getCycle();
        } else {
            cycleTime = "";
        }
        // ServiceType.valueOf throws for a type string outside the enum. Types with no case here,
        // such as AREA_CHART or BAR_CHART, leave the title and filter metadata unset, and the
        // block is still sent.
        switch (ServiceType.valueOf(baseItemService.getType())) {
            case TABLE_VIEW_MULTI_DAYS:
            case TABLE_VIEW_TRENDS_FROM_DASHBOARD:
            case TABLE_TRENDS:
            case TABLE_VIEW: {
                final TableRanking data = (TableRanking) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case SERVICE_REPORT: {
                final InfoBlock data = (InfoBlock) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getReportName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case COMBINE_30_DAYS:
            case COMBINE_CHART:
            case COMBINE_CHART_LINE100:
            case COMBINE_CHART_TRENDS: {
                ItemCombineChartService data =
                        (ItemCombineChartService) baseItemService.getData();

                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                // Removes duplicate service ids by passing them through a HashSet. For example,
                // "3,5,3" becomes "3,5" or "5,3", because a HashSet keeps no order. A failure is
                // logged and the ids are left as they were.
                String list_service_id_str = filterMetaDataDTO.getServiceId();
                if (list_service_id_str != null) {
                    try {
                        String[] str = (list_service_id_str).split(",");
                        filterMetaDataDTO.setServiceId(StringUtils.join(new HashSet(Arrays.asList(str)).toArray(new String[0]), ","));
                    } catch (Exception e) {
                        Logger.e(e);
                        Logger.e(e.getMessage());
                    }
                }
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case CIRCLE_CHART: {
                ItemPieChartService data =
                        (ItemPieChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case COMBINE_LINE_CHART: {
                ItemLineCombineChartService data =
                        (ItemLineCombineChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case LINE_CHART: {
                ItemLineChartServiceDTO data =
                        (ItemLineChartServiceDTO) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartTitle());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case COLUMN_CHART: {
                ItemColumnChartService data =
                        (ItemColumnChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case VERTICAL_STACK_COLUMN_CHART: {
                ItemVerticalStackColumnChartService data =
                        (ItemVerticalStackColumnChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartData().getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case TREE_MAP: {
                ItemTreeMapServiceDTO data =
                        (ItemTreeMapServiceDTO) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case CANDLE_CHART: {
                ItemCandleChartService data =
                        (ItemCandleChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartTitle());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case RADAR_CHART: {
                RadarChartDTO data =
                        (RadarChartDTO) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getRadarChartData().getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case GAUGE_CHART:
                ItemGaugeChartServiceDTO data =
                        (ItemGaugeChartServiceDTO) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getReportName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycleTime);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
        }
        if (cardReportDTO.getCardScreen() == null) {
            cardReportDTO.setCardScreen(mAdvanceSearchData.getTargetType());
        }
        // The group id is narrowed with intValue before being widened to long, so only its int
        // value is sent.
        if (mAdvanceSearchData != null && mAdvanceSearchData.getGroupServiceSelected() != null
                && mAdvanceSearchData.getGroupServiceSelected().getGroupId() != null)
            cardReportDTO.setGroupServiceId((long) mAdvanceSearchData.getGroupServiceSelected().getGroupId().intValue());
        // On success a Boolean tells whether the block was added, and the matching toast is shown.
        // Progress is hidden on every outcome.
        mInteractor.addBlock(cardReportDTO, new BaseCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showAlertDialog(errorMessage);
                mView.hideProgress();
            }

            @Override
            public void onSuccess(Boolean addSuccess) {
                mView.hideProgress();
                if (addSuccess) {
                    Toast.makeText(getViewContext(), getViewContext().getResources().getString(R.string.add_to_dashboard_success), Toast.LENGTH_SHORT).show();
                    // The owning screen is told only when the block landed in the group being
                    // edited. The cached copy of the edited group is dropped whenever one is set,
                    // whichever group received the block.
                    if (groupEditting != null && groupEditting.getGroupId().equalsIgnoreCase(cardReportDTO.getGroupId()) && onChangeBlockInCurrentGroup != null) {
                        onChangeBlockInCurrentGroup.onChangeSuccess();
                    }
                    if (groupEditting != null) {
                        SharedPrefCache.deleteCacheGroup(groupEditting);
                    }
                } else {
                    Toast.makeText(getViewContext(), getViewContext().getResources().getString(R.string.add_to_dashboard_not_success), Toast.LENGTH_SHORT).show();
                }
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
     * Runs when the search came back empty but the server offered time ranges that have data. Null
     * JSON, or JSON that Gson parses to null, ends the method silently. Null content shows the
     * server's error message, and an empty suggestion list shows only the title. Otherwise each
     * suggestion becomes an option that reruns the search.
     */
    private void onNoDataAndHaveSuggestion(
            String jsonContents,
            final AdvanceSearchData advanceSearchData,
            final AdvanceSearchData advanceSearchDataToSaveLocal
           ) {
        DialogUtils.dismissProgressDialog();
        if(jsonContents == null)return;
        Gson gson = new Gson();
        Type type = new TypeToken<ResponseDTO<DashboardSuggestion>>() {}.getType();
        ResponseDTO<DashboardSuggestion> dashboardReportDTOResponseDTO = gson.fromJson(jsonContents, type);
        if (dashboardReportDTOResponseDTO == null) return;

        if(dashboardReportDTOResponseDTO.getContent()==null){
            mView.showErrorView(dashboardReportDTOResponseDTO.getErrorMessage());
            return;
        }
        final DashboardSuggestion data = dashboardReportDTOResponseDTO.getContent();
        if(data.getItemSuggestions() == null || data.getItemSuggestions().isEmpty()){
            mView.showErrorView(data.getTitle());
        }else{
            mListTypesAdapter.setSelected(advanceSearchData.getChartType());
            mView.showErrorView(data.getTitle(), new OptionsErrorAdapter(data.getItemSuggestions(), null).setItemSuggestListener(
                    new OptionsErrorAdapter.OnItemSuggestListener() {
                        @Override
                        public void onItemSelected(Object obj) {
                            // A rerun started from a suggestion is not saved as a new local
                            // suggestion.
                            shouldSaveLocal = false;
                            DashboardItemSuggestion model = (DashboardItemSuggestion) obj;
                            Long fDate = model.getFromDate();
                            Long tDate = model.getToDate();
                            String fromDate = "";
                            String toDate = "";
                            Calendar calendar1 = null;
                            Calendar calendar2 = null;
                            // Each bound is optional. A missing one leaves its date string empty
                            // and passes a null Calendar to getTitleOfDate. getTheDayBefore only
                            // supplies a Calendar instance whose time is then replaced by the
                            // suggested millis.
                            if (fDate != null) {
                                calendar1 = DateTimeUtils.getTheDayBefore();
                                calendar1.setTimeInMillis(fDate);
                                fromDate += ViewUtils.getDateFormated(calendar1);
                            }
                            if (tDate != null) {
                                calendar2 = DateTimeUtils.getTheDayBefore();
                                calendar2.setTimeInMillis(tDate);
                                toDate += ViewUtils.getDateFormated(calendar2);
                            }
                            // Both criteria objects receive the same absolute range, and any
                            // equivalent range is cleared. Only the request copy is converted into
                            // request format below, so the saved copy keeps the displayed date
                            // form.
                            advanceSearchData.setTimeAbsolute(new TimeAbsolute(model.getCycleTime(), fromDate, toDate,
                                    DateTimeUtils.getTitleOfDate(model.getCycleTime(), calendar1),
                                    DateTimeUtils.getTitleOfDate(model.getCycleTime(), calendar2)));
                            advanceSearchData.setTimeEquivalent(null);
                            advanceSearchDataToSaveLocal.setTimeAbsolute(new TimeAbsolute(model.getCycleTime(), fromDate, toDate,
                                    DateTimeUtils.getTitleOfDate(model.getCycleTime(), calendar1),
                                    DateTimeUtils.getTitleOfDate(model.getCycleTime(), calendar2)));
                            advanceSearchDataToSaveLocal.setTimeEquivalent(null);
                            // A cycle equal to "TUAN" needs its own request-format conversion;
                            // every other cycle uses the general one.
                            if("TUAN".equals(model.getCycleTime())){
                                advanceSearchData.getTimeAbsolute().setStart(DateTimeUtils.convertDateFormatToRequestFormatTuan(advanceSearchData.getTimeAbsolute().getStart(), false));
                                advanceSearchData.getTimeAbsolute().setEnd(DateTimeUtils.convertDateFormatToRequestFormatTuan(advanceSearchData.getTimeAbsolute().getEnd(), false));
                            }else{
                                advanceSearchData.getTimeAbsolute().setStart(DateTimeUtils.convertDateFormatToRequestFormat(advanceSearchData.getTimeAbsolute().getStart()));
                                advanceSearchData.getTimeAbsolute().setEnd(DateTimeUtils.convertDateFormatToRequestFormat(advanceSearchData.getTimeAbsolute().getEnd()));
                            }
                            // A search with no chart time gets SINGLE_DAY_CHART before it is
                            // resent.
                            if (advanceSearchData.getChartTime() == null) {
                                advanceSearchData.setChartTime(TargetTypeSelect.SINGLE_DAY_CHART.name());
                            }
                            if (advanceSearchDataToSaveLocal.getChartTime() == null) {
                                advanceSearchDataToSaveLocal.setChartTime(TargetTypeSelect.SINGLE_DAY_CHART.name());
                            }
                            sendRequest(advanceSearchData, advanceSearchDataToSaveLocal);
                        }
                    }), true
            );
        }
    }

    @Override
    public void reload() {
        shouldSaveLocal = false;
        sendRequest(mAdvanceSearchData,mAdvanceSearchDataToSaveLocal);
    }


    @Override
    public void editBlock(BaseItemService baseItemService) {
        final BlockMetadataDTO cardReportDTO = new BlockMetadataDTO();
        cardReportDTO.setGroupId(groupEditting == null ? "" : groupEditting.getGroupId());
        cardReportDTO.setChartType(baseItemService.getType());
        cardReportDTO.setCardScreen(mAdvanceSearchData.getTargetType());
        String cycle = "";
        if (mAdvanceSearchData.getTimeAbsolute() != null) {
            cycle = mAdvanceSearchData.getTimeAbsolute().getCycle();
        } else if (mAdvanceSearchData.getTimeEquivalent() != null) {
            cycle = mAdvanceSearchData.getTimeEquivalent().getCycle();
        }
        switch (ServiceType.valueOf(baseItemService.getType())) {
            case TABLE_VIEW_MULTI_DAYS:
            case TABLE_VIEW_TRENDS_FROM_DASHBOARD:
            case TABLE_TRENDS:
            case TABLE_VIEW: {
                final TableRanking data = (TableRanking) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetaDataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case SERVICE_REPORT: {
                final InfoBlock data = (InfoBlock) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getReportName());
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case COMBINE_30_DAYS:
            case COMBINE_CHART:
            case COMBINE_CHART_LINE100:
            case COMBINE_CHART_TRENDS: {
                ItemCombineChartService data = (ItemCombineChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartName());
                FilterMetadata filterMetaDataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                String list_service_id_str = filterMetaDataDTO.getServiceId();
                if (list_service_id_str != null) {
                    try {
                        String[] str = (list_service_id_str).split(",");
                        filterMetaDataDTO.setServiceId(StringUtils.join(new HashSet(Arrays.asList(str)).toArray(new String[0]), ","));
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
                filterMetaDataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetaDataDTO);
                break;
            }
            case CIRCLE_CHART: {
                ItemPieChartService data =
                        (ItemPieChartService) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getChartName()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case LINE_CHART: {
                ItemLineChartServiceDTO data =
                        (ItemLineChartServiceDTO) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getChartTitle()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case COMBINE_LINE_CHART: {
                ItemLineCombineChartService data =
                        (ItemLineCombineChartService) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getChartName()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case TREE_MAP: {
                ItemTreeMapServiceDTO data =
                        (ItemTreeMapServiceDTO) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getChartName()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case CANDLE_CHART: {
                ItemCandleChartService data =
                        (ItemCandleChartService) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getChartTitle()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case GAUGE_CHART: {
                ItemGaugeChartServiceDTO data =
                        (ItemGaugeChartServiceDTO) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getReportName()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case RADAR_CHART: {
                RadarChartDTO data =
                        (RadarChartDTO) baseItemService.getData();
                cardReportDTO.setChartTitle((data.getRadarChartData().getChartName()));
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
            }
            case VERTICAL_STACK_COLUMN_CHART:
                ItemVerticalStackColumnChartService data = (ItemVerticalStackColumnChartService) baseItemService.getData();
                cardReportDTO.setChartTitle(data.getChartData().getChartName());
                FilterMetadata filterMetadataDTO = data.getFilterMetadata().getMetadataToPinItemDashboard();
                filterMetadataDTO.setCycleTime(cycle);
                cardReportDTO.setFilterMetadata(filterMetadataDTO);
                break;
        }
        if (cardReportDTO.getCardScreen() == null) {
            cardReportDTO.setCardScreen(mAdvanceSearchData.getTargetType());
        }
        if (mAdvanceSearchData != null && mAdvanceSearchData.getGroupServiceSelected() != null
                && mAdvanceSearchData.getGroupServiceSelected().getGroupId() != null)
            cardReportDTO.setGroupServiceId((long) mAdvanceSearchData.getGroupServiceSelected().getGroupId().intValue());
        // Without itemNeedEdit the card id stays null.
        cardReportDTO.setCardId(itemNeedEdit == null ? null : itemNeedEdit.getBlockId());
        mView.showProgress();
        mInteractor.editBlock(cardReportDTO, new BaseCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Toast.makeText(getViewContext(), errorMessage, Toast.LENGTH_SHORT).show();
                mView.hideProgress();
            }

            @Override
            public void onSuccess(Boolean addSuccess) {
                // The Boolean result is not read, and any successful callback shows the replace
                // toast.
                Toast.makeText(
                        getViewContext(),
                        getViewContext().getResources().getString(R.string.replace_card_success),
                        Toast.LENGTH_SHORT)
                        .show();
                // The listener is told of the change only while a group is being edited.
                if (groupEditting != null && onChangeBlockInCurrentGroup != null) {
                    onChangeBlockInCurrentGroup.onChangeSuccess();
                }
                mView.hideProgress();
            }
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.hideProgress();
                NetworkUtils.checkNetwork(getViewContext(), true);
            }
        });
    }

    /**
     * Setters on this presenter return this, so a caller can chain them before pushView.
     */
    public TCNCResultPresenter setShouldSaveLocal(boolean shouldSaveLocal) {
        this.shouldSaveLocal = shouldSaveLocal;
        return this;
    }

    public TCNCResultPresenter setShouldShowRateResponse(boolean shouldShowRateResponse) {
        this.shouldShowRateResponse = shouldShowRateResponse;
        return this;
    }

    @Override
    public boolean shouldShowRateResponse() {
        return shouldShowRateResponse;
    }

    public TCNCResultPresenter setRateResponseResult(RateResponseBody rateResponseResult) {
        this.rateResponseResult = rateResponseResult;
        return this;
    }

    @Override
    public RateResponseBody getRateResponseResult() {
        return rateResponseResult;
    }

    /**
     * Builds a new SuggestGroupAdapter over the given list. onBackWithSearchData later clears this
     * same list in place, so that adapter sees the change.
     */
    public TCNCResultPresenter setSuggestServerDataList(List<SuggestResponseDTO> suggestServerDataList) {
        this.suggestServerDataList = suggestServerDataList;
        mSuggestServerAdapter = new SuggestGroupAdapter(this.suggestServerDataList).setOnItemSuggestClick(this);
        return this;
    }

    /**
     * Reruns a suggestion. The stored criteria are copied, and a missing business unit is filled
     * from the user's level. A missing or empty channel becomes "-1", and the unit's code list is
     * refreshed with its object type cleared.
     */
    @Override
    public void onClick(Suggest suggest, int pos, boolean isFromLocal, boolean changeType) {
        AdvanceSearchData advanceSearchData = suggest.getAdvanceSearchData().copy();
        if ((advanceSearchData.getBusinessUnit() == null || advanceSearchData.getBusinessUnit().getData() == null)) {
            TraCuuNangCaoPresenter.initLevelUserWithBusinessUnit(advanceSearchData);
        }
        if (advanceSearchData.getChanelId() == null || advanceSearchData.getChanelId().isEmpty()) {
            advanceSearchData.setChanelId("-1");
        }

        if (advanceSearchData.getBusinessUnit() != null) {
            advanceSearchData.getBusinessUnit().updateListCodes();
            advanceSearchData.getBusinessUnit().setObjectType(null);
        }

        // The local variable hides the field until it is assigned at the end. The two copies are
        // then given different date forms: the request copy in request format, the save copy in
        // date form.
        AdvanceSearchData mAdvanceSearchData = advanceSearchData.copy();
        AdvanceSearchData advanceSearchDataToSaveLocal = advanceSearchData.copy();
        if (advanceSearchDataToSaveLocal.getTimeAbsolute() != null) {
            TimeAbsolute timeAbs = advanceSearchDataToSaveLocal.getTimeAbsolute();
            mAdvanceSearchData.getTimeAbsolute().setEnd(timeAbs.getEnd());
            // Selected time falls back to the end date when empty, and either one is converted
            // from request format to a date for the current cycle. The request copy gets the same
            // selected value.
            if (timeAbs.getSelected() == null || timeAbs.getSelected().isEmpty()) {
                timeAbs.setSelected(DateTimeUtils.convertDateFormatRequestToDate(timeAbs.getEnd(), timeAbs.getCycle()));
            } else {
                timeAbs.setSelected(DateTimeUtils.convertDateFormatRequestToDate(timeAbs.getSelected(), timeAbs.getCycle()));
            }
            mAdvanceSearchData.getTimeAbsolute().setSelected(timeAbs.getSelected());
            timeAbs.setEnd(DateTimeUtils.convertDateFormatRequestToDate(timeAbs.getEnd()));
            advanceSearchDataToSaveLocal.setTimeAbsolute(timeAbs);
        }
        // Start and end of the request copy are each converted only when present, so a range with
        // one open bound keeps that bound null.
        if (mAdvanceSearchData.getTimeAbsolute() != null
                && (mAdvanceSearchData.getTimeAbsolute().getStart() != null || mAdvanceSearchData.getTimeAbsolute().getEnd() != null)) {
            TimeAbsolute timeAbs = mAdvanceSearchData.getTimeAbsolute();
            if (timeAbs.getStart() != null) {
                timeAbs.setStart(DateTimeUtils.convertDateFormatToRequestFormat(timeAbs.getStart()));
            }
            if (timeAbs.getEnd() != null) {
                timeAbs.setEnd(DateTimeUtils.convertDateFormatToRequestFormat(timeAbs.getEnd()));
            }
            mAdvanceSearchData.setTimeAbsolute(timeAbs);
        }
        // Only the suggestion at position 0 is saved again after it loads.
        boolean shouldSaveLocal = pos == 0;
        if (suggest.getTitle() != null && !suggest.getTitle().isEmpty()) {
            advanceSearchDataToSaveLocal.setTitle(suggest.getTitle());
        }
        // Resets the screen for the new criteria: the edit group is dropped, all three lists are
        // emptied and isFirstOpen is raised, so start() sends a fresh request through the async
        // task.
        this.mAdvanceSearchData = mAdvanceSearchData;
        groupEditting = null;
        this.shouldSaveLocal = shouldSaveLocal;
        this.mAdvanceSearchDataToSaveLocal = advanceSearchDataToSaveLocal;
        mData.clear();
        mDataShow.clear();
        mListTypesData.clear();
        this.isFirstOpen = true;
        start();
        mView.scrollToTop();
    }

    @Override
    public void onRowTableClickListener(int pos, BaseItemService tableData) {
        TableRanking data = (TableRanking) tableData.getData();
        switch (ServiceType.valueOf(tableData.getType())) {
            case TABLE_TRENDS: {
                TableRow tableRow = data.getTableRows().get(pos);
                SearchData searchDataI = data.getFilterMetadata().getmSearchData();
                searchDataI.setServiceId(tableRow.getObjectId());
                DashboardCorpPresenter presenter = new DashboardCorpPresenter(mContainerView);
                presenter.setSearchData(searchDataI).pushView();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onInfoGroupZoomClicked(BaseItemService baseItemService, int pos) {
        InfoBlock data = (InfoBlock) baseItemService.getData();
        InfoDetailPresenter presenter = new InfoDetailPresenter(mContainerView);
        presenter.setData(data).pushView();
    }

    /**
     * Resolves the filter's target and unit information off the main thread. The task then sends
     * the first request, so this is the entry point used by start().
     */
    private void initData(final AdvanceSearchData advanceSearchData, final AdvanceSearchData advanceSearchDataToSaveLocal) {
        ChangeFilterInfoAsyncTask changeFilterInfoAsyncTask = new ChangeFilterInfoAsyncTask(advanceSearchData, advanceSearchDataToSaveLocal);
        changeFilterInfoAsyncTask.execute();
    }

    /**
     * Stores copies of both criteria as current, and empties and redraws the lists so old charts
     * disappear while loading. The callbacks still read the original argument for the chart-type
     * fallback and the chart time.
     */
    private void sendRequest(final AdvanceSearchData advanceSearchData, final AdvanceSearchData advanceSearchDataToSaveLocal) {
        mView.showProgress();
        mAdvanceSearchData = advanceSearchData.copy();
        this.mAdvanceSearchDataToSaveLocal = advanceSearchDataToSaveLocal.copy();
        mData.clear();
        mDataShow.clear();
        mAdapter.notifyDataSetChanged();
        mInteractor.getTCNCResult(advanceSearchData, new BaseCallback<ChartListDTO>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.hideProgress();
                mView.showErrorView(errorMessage);
                mListTypesAdapter.setSelected(advanceSearchData.getChartType());
                shouldShowRateResponse = false;
                mView.updateRateShow();
            }

            @Override
            public void onSuccess(ChartListDTO data) {
                mView.hideErrorView();
                // An empty list shows the no-data view. With an earlier result present it stops
                // here and keeps that result; on a first load it goes on to fill the chart-type
                // chooser and then stops at the second empty check below.
                if (data.getBaseItemServices().isEmpty()) {
                    mView.showErrorView(null);
                    if (mResult != null)
                        return;
                }

                // When the current chart is SERVICE_REPORT, items are ordered by their service id
                // as an integer, so "9" sorts before "10". Non-numeric ids and items whose data is
                // not a FilterMetaDataDTO make the comparator return 1.
                if (EnumUtils.isValidEnum(ChartType.ChartTypeSupport.class, data.getCurrentChart())) {
                    if (ChartType.ChartTypeSupport.SERVICE_REPORT.name().equals(data.getCurrentChart())) {
                        Collections.sort(data.getBaseItemServices(), new Comparator<BaseItemService>() {
                            @Override
                            public int compare(BaseItemService o1, BaseItemService o2) {
                                try {
                                    if (!(o1.getData() instanceof FilterMetaDataDTO) || !(o2.getData() instanceof FilterMetaDataDTO))
                                        return 1;
                                    String mM = ((FilterMetaDataDTO) o1.getData()).getFilterMetadata().getServiceId();
                                    String mN = ((FilterMetaDataDTO) o2.getData()).getFilterMetadata().getServiceId();
                                    return Integer.valueOf(mM).compareTo(Integer.valueOf(mN));
                                } catch (NumberFormatException e) {
                                    return 1;
                                }
                            }
                        });
                    } else if (ChartType.ChartTypeSupport.TABLE_TRENDS.name().equals(data.getCurrentChart()) ||
                            ChartType.ChartTypeSupport.TABLE_VIEW.name().equals(data.getCurrentChart()) ||
                            ChartType.ChartTypeSupport.TABLE_VIEW_MULTI_DAYS.name().equals(data.getCurrentChart())) {
                        // For the three table types, rows of each TableRanking are ordered by
                        // numeric object id, with the same fallback to 1 when an id is not a
                        // number.
                        for (BaseItemService mBaseItemService : data.getBaseItemServices()) {
                            if (mBaseItemService.getData() instanceof TableRanking) {
                                Collections.sort(((TableRanking) mBaseItemService.getData()).getTableRows(), new Comparator<TableRow>() {
                                    @Override
                                    public int compare(TableRow o1, TableRow o2) {
                                        try {
                                            String mM = o1.getObjectId();
                                            String mN = o2.getObjectId();
                                            return Integer.valueOf(mM).compareTo(Integer.valueOf(mN));
                                        } catch (NumberFormatException e) {
                                            return 1;
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                // Rebuilds the chooser from the comma-separated availableChart. Empty pieces and
                // names outside ChartTypeSupport are skipped, and the piece equal to the current
                // chart, ignoring case, is marked selected. For example, "LINE_CHART,,TABLE_VIEW"
                // with current "line_chart" gives two entries, the first selected.
                if (data.getAvailableChart() != null && !data.getAvailableChart().trim().isEmpty()) {
                    TCNCResultPresenter.this.mListTypesData.clear();
                    String listChartStr = data.getAvailableChart();
                    String[] types = listChartStr.split(",");
                    for (int i = 0; i < types.length; i++) {
                        if (!com.quaravio.utils.StringUtils.isEmpty(types[i]) && EnumUtils.isValidEnum(ChartType.ChartTypeSupport.class, types[i])) {
                            if (types[i].equalsIgnoreCase(data.getCurrentChart()))
                                mListTypesData.add(new ChartType(types[i]).setSelected(true));
                            else
                                mListTypesData.add(new ChartType(types[i]).setSelected(false));
                        }
                    }
                    mListTypesAdapter.notifyDataSetChanged();
                }
                if (data.getBaseItemServices().isEmpty()) {
                    mView.showErrorView(null);
                    mListTypesAdapter.setSelected(advanceSearchData.getChartType());
                    return;
                }
                // For pie results, pieces with a null value or a value containing "-" are removed,
                // and each remaining piece gets value times 100 over the total. For example,
                // values "30", "10" and "-" leave two pieces at 75 and 25 percent.
                if (ServiceType.CIRCLE_CHART.name().equals(data.getCurrentChart())) {
                    for (BaseItemService mBaseItembaseItemService : data.getBaseItemServices()) {
                        if (mBaseItembaseItemService.getData() instanceof ItemPieChartService) {
                            List<ItemOnePie> invilidData = new ArrayList<>();
                            float total = 0;
                            for (ItemOnePie onePie : ((ItemPieChartService) mBaseItembaseItemService.getData()).getPieces()) {
                                if (onePie.getRealValue() == null || onePie.getRealValue().contains("-")) {
                                    invilidData.add(onePie);
                                } else {
                                    total = total + Float.valueOf(onePie.getRealValue());
                                }
                            }
                            ((ItemPieChartService) mBaseItembaseItemService.getData()).getPieces().removeAll(invilidData);
                            for (ItemOnePie onePie : ((ItemPieChartService) mBaseItembaseItemService.getData()).getPieces()) {
                                onePie.setPercent(((Float.valueOf(onePie.getRealValue())) * 100) / total);
                            }
                        }
                    }
                }
                // Every TABLE_VIEW header column is made sortable before the adapter draws it.
                for (BaseItemService baseItemService : data.getBaseItemServices()) {
                    if (ServiceType.TABLE_VIEW.name().equals(baseItemService.getType())) {
                        if (baseItemService.getData() instanceof TableRanking) {
                            for (TableColumnDefine define : ((TableRanking) baseItemService.getData()).getHeader()) {
                                define.setSortable(true);
                            }
                        }
                    }
                }
                // Both lists get the same items, so the screen first shows the unfiltered result
                // whatever mFilterType holds.
                mResult = data;
                mData.addAll(data.getBaseItemServices());
                mDataShow.addAll(data.getBaseItemServices());
                mAdapter.notifyDataSetChanged();
                mAdvanceSearchData.setChartType(mResult.getCurrentChart());
                mAdvanceSearchDataToSaveLocal.setChartType(mResult.getCurrentChart());
                // Server-side metadata, when present, overrides the services and target type in
                // both criteria copies, so a later save or filter reopen uses what the server
                // resolved.
                FilterMetadata filterMetadataDTO = mResult.getAdvanceFilterMetadata();
                if (filterMetadataDTO != null) {
                    mAdvanceSearchData.setServices(filterMetadataDTO.getServiceId());
                    mAdvanceSearchData.setTargetType(filterMetadataDTO.getServiceType());
                    mAdvanceSearchDataToSaveLocal.setServices(filterMetadataDTO.getServiceId());
                    mAdvanceSearchDataToSaveLocal.setTargetType(filterMetadataDTO.getServiceType());
                }
                // Builds mTargetsNames before the save, because the saved Suggest takes its title
                // from it.
                buildTargetInformation(mAdvanceSearchData);
                if (shouldSaveLocal) {
                    Suggest suggest = new Suggest(mTargetsNames, mAdvanceSearchDataToSaveLocal, timeLabel);
                    FilterSuggestDao dao = FilterSuggestDao.getInstance();
                    dao.insert(new FilterSuggestModelMapper().transform(suggest));
                } else {
                    shouldSaveLocal = true;
                }
                // Chart time comes from the request argument, because the copies were taken before
                // onSuccess changed anything.
                mAdvanceSearchData.setChartTime(advanceSearchData.getChartTime());
                mAdvanceSearchDataToSaveLocal.setChartTime(advanceSearchData.getChartTime());
                mView.hideProgress();
            }

            @Override
            protected void onContentNull() {
                super.onContentNull();
                mView.showErrorView(null);
                mListTypesAdapter.setSelected(advanceSearchData.getChartType());
                mView.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.showErrorView(R.string.lost_connection);
                mListTypesAdapter.setSelected(advanceSearchData.getChartType());
                mView.hideProgress();
            }

            @Override
            public void onHaveSuggestion(String obj) {
                DialogUtils.dismissProgressDialog();
                onNoDataAndHaveSuggestion(obj, advanceSearchData, advanceSearchDataToSaveLocal);
            }
        });
    }

    @Override
    public TCNCResultContract.Interactor onCreateInteractor() {
        return new TCNCResultInteractor(this);
    }

    @Override
    public TCNCAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SuggestGroupAdapter getmSuggestServerAdapter() {
        return mSuggestServerAdapter;
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        return mAdvanceSearchData;
    }

    public TCNCResultPresenter setAdvanceSearchData(AdvanceSearchData mAdvanceSearchData) {
        this.mAdvanceSearchData = mAdvanceSearchData;
        return this;
    }

    @Override
    public void onItemClicked(BaseItemService data, int pos) {
        if (data.getData() == null) return;
        SearchData mSearchData = mAdvanceSearchData.convertAdvanceSearchDataToSearchData();
        switch (ServiceType.valueOf(data.getType())) {
            case AREA_CHART: {
                AreaChartData mData =
                        (AreaChartData) data.getData();
                AreaChartDetailPresenter detailPresenter = new AreaChartDetailPresenter(mContainerView);
                detailPresenter.setmSearchData(mSearchData.copy())
                        .setData(mData)
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case CANDLE_CHART: {
                ItemCandleChartService mData = (ItemCandleChartService) data.getData();
                CandleChartDetailPresenter candleChartDetailPresenter = new CandleChartDetailPresenter(mContainerView);
                candleChartDetailPresenter.setData(mData)
                        .setToolbarTitle(mSearchData.getNameFromSearchData())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case COLUMN_CHART: {
                ItemColumnChartService mData = (ItemColumnChartService) data.getData();
                GroupBarChartDetailPresenter detailPresenter = new GroupBarChartDetailPresenter(mContainerView);
                detailPresenter.setSearchData(mSearchData.copy())
                        .setData(mData, data)
                        .setToolbarTitle(mData.getChartName())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case CIRCLE_CHART: {
                ItemPieChartService mData =
                        (ItemPieChartService) data.getData();
                PieChartZoomPresenter mPieChartFullScreenPresenter = new PieChartZoomPresenter(mContainerView);
                mPieChartFullScreenPresenter.setSearchData(mSearchData.copy())
                        .setData(mData)
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case COMBINE_30_DAYS:
            case COMBINE_CHART:
            case COMBINE_CHART_LINE100:
            case COMBINE_CHART_TRENDS: {
                ItemCombineChartService mData =
                        (ItemCombineChartService) data.getData();
                // A combined chart with both a line part and a column part opens the combined
                // detail view. Otherwise the line part and then the column part each open their
                // own detail view when present, and with neither present nothing opens.
                if (mData.getmItemLineChart() != null
                        && mData.getmGroupColumnChart() != null) {
                    CombineChartDetailPresenter presenter = new CombineChartDetailPresenter(mContainerView);
                    presenter
                            .setmSearchData(mSearchData.copy())
                            .setData(mData)
                            .setServiceType(ServiceType.valueOf(data.getType()))
                            .setToolBarTitle(((ItemCombineChartService) data.getData()).getChartName())
                            .setEnableCommentFeature(false)
                            .pushView();
                    break;
                }


                if (mData.getmItemLineChart() != null) {
                    new LineChartDetailPresenter(mContainerView)
                            .setData(mData.getmItemLineChart())
                            .setToolbarTitle(mData.getChartName())
                            .setEnableCommentFeature(false)
                            .pushView();
                }
                if (mData.getmGroupColumnChart() != null) {
                    GroupBarChartDetailPresenter detailPresenter = new GroupBarChartDetailPresenter(mContainerView);
                    detailPresenter.setSearchData(mSearchData.copy())
                            .setData(mData.getmGroupColumnChart(), data)
                            .setToolbarTitle(mData.getChartName())
                            .setEnableCommentFeature(false)
                            .pushView();
                }
                break;
            }
            case LINE_CHART: {
                ItemLineChartServiceDTO mData =
                        (ItemLineChartServiceDTO) data.getData();
                LineChartDetailPresenter detailPresenter = new LineChartDetailPresenter(mContainerView);
                detailPresenter
                        .setData(mData)
                        .setToolbarTitle(mData.getChartTitle())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case COMBINE_LINE_CHART: {
                ItemLineCombineChartService mData =
                        (ItemLineCombineChartService) data.getData();
                CombineLineChartDetailPresenter presenter = new CombineLineChartDetailPresenter(mContainerView);
                presenter
                        .setData(mData)
                        .setToolbarTitle(mSearchData.getNameFromSearchData())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case BAR_CHART: {
                ItemHorizontalStackRankingUnitData mData = (ItemHorizontalStackRankingUnitData) data.getData();
                HorizontalChartDetailPresenter detailPresenter = new HorizontalChartDetailPresenter(mContainerView);
                detailPresenter.setSearchData(mSearchData.copy())
                        .setAsc(mData.isAsc())
                        .setData(mData)
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case VERTICAL_STACK_COLUMN_CHART: {
                ItemVerticalStackColumnChartService mData =
                        (ItemVerticalStackColumnChartService) data.getData();
                new VerticalStackColumnChartDetailPresenter(mContainerView)
                        .setSearchData(mSearchData.copy())
                        .setData(mData)
                        .setToolbar(mData.getChartData().getChartName())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case RADAR_CHART: {
                RadarChartDTO mData =
                        (RadarChartDTO) data.getData();
                new RadarChartDetailPresenter(mContainerView)
                        .setRadarChartDTO(mData)
                        .setToolbarTitle(mSearchData.getNameFromSearchData())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case TREE_MAP: {
                ItemTreeMapServiceDTO mData =
                        (ItemTreeMapServiceDTO) data.getData();
                new TreeMapDetailPresenter(mContainerView)
                        .setData(mData)
                        .setToolbarTitle(mSearchData.getNameFromSearchData())
                        .setEnableCommentFeature(false)
                        .pushView();
                break;
            }
            case SERVICE_REPORT: {
                // Service reports open a corporate dashboard driven by the block's own search data
                // rather than by the current criteria.
                InfoBlock mData = (InfoBlock) data.getData();
                SearchData searchDataTmp = mData.getFilterMetadata().getmSearchData();
                DashboardCorpPresenter presenter = new DashboardCorpPresenter(mContainerView);
                presenter.setSearchData(searchDataTmp)
                        .setTitleStr(mData.getReportName())
                        .pushView();
                break;
            }
        }
    }

    @Override
    public void onPieChartSelected(ItemPieChartService itemPieChartService, int position) {

    }

    @Override
    public void onItemLegendClicked(ItemLegend legend) {

    }

    @Override
    public void onPhantichChiTieu(SearchData searchData) {
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData.copy().setClear(false))
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void onPhanTichChiTieuGroup(SearchData searchData, String groupName) {
        DashboardCorpPresenter presenter = new DashboardCorpPresenter(mContainerView);
        presenter
                .setSearchData(searchData)
                .setObjectId(groupName)
                .setShowingInfoIcon(true)
                .pushView();
    }

    @Override
    public void onXephangChiTieu(SearchData searchData) {
        searchData.updateRankingDate();
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData.setClear(false))
                .setCurrentPage(1)
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void onTableClickListener(BaseItemService data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DATA_KEY", data.getData());
        params.put("SEARCH_DATA", mAdvanceSearchDataToSaveLocal);
        Presenter presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.TABLE_VIEW_FROM_TCNC.toString(), mContainerView, params);
        if (presenter != null) {
            presenter.pushView();
        }
    }

    public TCNCResultPresenter setmAdvanceSearchDataToSaveLocal(AdvanceSearchData mAdvanceSearchDataToSaveLocal) {
        this.mAdvanceSearchDataToSaveLocal = mAdvanceSearchDataToSaveLocal;
        return this;
    }

    @Override
    public int getFilterType() {
        return mFilterType;
    }

    @Override
    public TCNCResultPresenter setFilterType(int mFilterType) {
        this.mFilterType = mFilterType;
        mView.changeTextFilter();
        return this;
    }

    /**
     * When the result is not a line chart, it only redraws, and neither the filter type nor the
     * shown items change.
     */
    @Override
    public void changeFilterType() {
        // Only line chart results can be split by target or by unit
        if (mResult == null || mResult.getCurrentChart() == null
                || !mResult.getCurrentChart().equalsIgnoreCase(ServiceType.LINE_CHART.name())) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mDataShow.clear();
        // Moving to FILTER_BY_UNIT keeps the tables, line, combined-line and candle items whose
        // object type is "SERVICE", ignoring case. Moving to FILTER_BY_TARGET keeps the line,
        // combined-line and candle items whose object type is anything else, and it drops the
        // tables.
        if (mFilterType == FILTER_BY_TARGET) {
            setFilterType(FILTER_BY_UNIT);
            for (BaseItemService data : mData) {
                // Items with a null type or a type outside ServiceType are skipped before valueOf,
                // so an unknown type cannot throw here.
                if (data.getType() == null) continue;
                if (!EnumUtils.isValidEnum(ServiceType.class, data.getType())) continue;
                switch (ServiceType.valueOf(data.getType())) {
                    case TABLE_VIEW_MULTI_DAYS:
                    case TABLE_VIEW:
                        if ("SERVICE".equalsIgnoreCase(((TableRanking) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                    case LINE_CHART:
                        if ("SERVICE".equalsIgnoreCase(((ItemLineChartServiceDTO) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                    case COMBINE_LINE_CHART:
                        if ("SERVICE".equalsIgnoreCase(((ItemLineCombineChartService) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                    case CANDLE_CHART:
                        if ("SERVICE".equalsIgnoreCase(((ItemCandleChartService) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                }
            }
        } else {
            setFilterType(FILTER_BY_TARGET);
            for (BaseItemService data : mData) {
                if (data.getType() == null) continue;
                if (!EnumUtils.isValidEnum(ServiceType.class, data.getType())) continue;
                switch (ServiceType.valueOf(data.getType())) {
                    case LINE_CHART:
                        if (!"SERVICE".equalsIgnoreCase(((ItemLineChartServiceDTO) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                    case COMBINE_LINE_CHART:
                        if (!"SERVICE".equalsIgnoreCase(((ItemLineCombineChartService) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                    case CANDLE_CHART:
                        if (!"SERVICE".equalsIgnoreCase(((ItemCandleChartService) data.getData()).getObjectType()))
                            mDataShow.add(data);
                        break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void openFormFilter() {
        AdvanceSearchData advancedSearchData = mAdvanceSearchDataToSaveLocal.copy();
        advancedSearchData.setTitle(null);
        new TraCuuNangCaoFilterPresenter(mContainerView)
                .setFirstOpen(false)
                .setAdvancedSearchData(advancedSearchData)
                .setOnBackWithSearchData(this)
                .setForTCCTNCScreen(true)
                .pushView();
    }

    @Override
    public void onBackWithSearchData(final AdvanceSearchData advanceSearchData, final AdvanceSearchData advanceSearchDataToSaveLocal) {
        shouldSaveLocal = true;
        shouldShowRateResponse = false;
        if(suggestServerDataList != null) suggestServerDataList.clear();
        else suggestServerDataList = new ArrayList<>();
        mView.updateSuggestServerShow();
        mView.updateRateShow();
        sendRequest(advanceSearchData, advanceSearchDataToSaveLocal);
    }

    @Override
    public RecyclerView.Adapter getListChartAvailableApdater() {
        return mListTypesAdapter;
    }

    @Override
    public void onTypeItemClick(ServiceType Type) {
        if(mAdvanceSearchData.getChartType() != null && EnumUtils.isValidEnum(ServiceType.class ,mAdvanceSearchData.getChartType())){
            if(Type.ordinal() == ServiceType.valueOf(mAdvanceSearchData.getChartType()).ordinal()){
                return;
            }
        }
        sendRequest(mAdvanceSearchData.copy().setChartType(Type.name()), mAdvanceSearchDataToSaveLocal.copy().setChartType(Type.name()));
    }

    public TCNCResultPresenter setOpenFromDashboard(boolean openFromDashboard) {
        this.openFromDashboard = openFromDashboard;
        return this;
    }

    @Override
    public boolean isOpenFromDashboard() {
        return openFromDashboard;
    }

    public boolean isEditFromDashBoard() {
        return editFromDashBoard;
    }

    /**
     * Puts the screen in replace mode. start() passes the flag to the adapter, and editBlock reads
     * the group and item set here.
     */
    public TCNCResultPresenter setEditFromDashBoard(boolean editFromDashBoard, Report groupEditting, BaseItemService itemNeedEdit) {
        this.editFromDashBoard = editFromDashBoard;
        this.groupEditting = groupEditting;
        this.itemNeedEdit = itemNeedEdit;
        return this;
    }

    public Report getGroupEditting() {
        return groupEditting;
    }

    public TCNCResultPresenter setGroupEditting(Report groupEditting) {
        this.groupEditting = groupEditting;
        return this;
    }

    public TCNCResultPresenter setOnChangeBlockInCurrentGroup(OnChangeBlockInCurrentGroup onChangeBlockInCurrentGroup) {
        this.onChangeBlockInCurrentGroup = onChangeBlockInCurrentGroup;
        return this;
    }

    @Override
    public boolean isOpenFromTCNC() {
        return openFromTCNC;
    }

    public TCNCResultPresenter setOpenFromTCNC(boolean openFromTCNC) {
        this.openFromTCNC = openFromTCNC;
        return this;
    }

    @Override
    public void sendFeedBack(boolean checked) {
        shouldShowRateResponse = false;
        if (rateResponseResult == null) return;
        rateResponseResult.setRate(checked);
        mInteractor.sendFeedBack(rateResponseResult, new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    @Override
    public void notifyAdapter() {
        mAdapter.resetMapStatePrettyOfServiceReports();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isOpenFromTraCuuNangCaoFilterScreen() {
        return openFromTraCuuNangCaoFilterScreen;
    }

    @Override
    public Time getGivenTime() {
        return new Time(mAdvanceSearchData.getTimeAbsolute(), mAdvanceSearchData.getTimeEquivalent(), mAdvanceSearchData.getChartTime());
    }

    /**
     * Unit names come from the argument and target names from the mAdvanceSearchData field;
     * sendRequest passes that same field. Names are joined with ", ", for example "A, B, C". When
     * no target matches, the all-targets string is used, and both values go to the info bar.
     */
    private void buildTargetInformation(final AdvanceSearchData advanceSearchData) {
        mTargetsNames = "";
        mUnitsName = ViewUtils.getUnitName(advanceSearchData);
        List<TargetInTreeRoomModel> listTargetInTree = MapUtils.serviceIdsToFilteredListTarget(mAdvanceSearchData);
        if (listTargetInTree != null && !listTargetInTree.isEmpty()) {
            for (int i = 0; i < listTargetInTree.size(); i++) {
                mTargetsNames += listTargetInTree.get(i).getName();
                if (i >= listTargetInTree.size() - 1) continue;
                mTargetsNames += ", ";
            }
        } else {
            mTargetsNames = getViewContext().getString(R.string.all_target);
        }
        mView.updateInfoBar(mTargetsNames, mUnitsName);
    }

    /**
     * Loads target and unit lookups in the background for a snapshot of the criteria, then starts
     * the first request on the main thread.
     */
    private class ChangeFilterInfoAsyncTask extends AsyncTask<Void, Void, Void> {

        AdvanceSearchData searchData, searchDataToSaveLocal;
        SearchDonViData searchDonViData;
        List<TargetInTreeRoomModel> mTargetInTreeList;

        public ChangeFilterInfoAsyncTask(final AdvanceSearchData advanceSearchData, final AdvanceSearchData advanceSearchDataToSaveLocal) {
            searchData = advanceSearchData.copy();
            searchDataToSaveLocal = advanceSearchDataToSaveLocal.copy();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any lookup failure is only logged, so onPostExecute still runs and the request is
            // still sent.
            try {
                mTargetInTreeList = MapUtils.serviceIdsToFilteredListTarget(searchData);
                searchDonViData = MapUtils.businessUnitToListDonVi(searchData, getViewContext());
            } catch (Exception e) {
                Logger.e(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showProgress();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Progress is hidden only if a progress dialog is showing at this point.
            if (DialogUtils.isShowingProcessDialog()) {
                mView.hideProgress();
            }
            if (isFirstOpen) {
                // Sends the request once and clears isFirstOpen, so later runs of this task only
                // reapply the stored result's metadata.
                TCNCResultPresenter.this.sendRequest(searchData.copy(), searchDataToSaveLocal.copy());
                isFirstOpen = !isFirstOpen;
            }

            // Applies the stored result's resolved services and target type to both current
            // criteria copies, in the same way onSuccess does.
            if (mResult != null) {
                FilterMetadata filterMetadataDTO = mResult.getAdvanceFilterMetadata();
                if (filterMetadataDTO != null) {
                    mAdvanceSearchData.setServices(filterMetadataDTO.getServiceId());
                    mAdvanceSearchData.setTargetType(filterMetadataDTO.getServiceType());
                    mAdvanceSearchDataToSaveLocal.setServices(filterMetadataDTO.getServiceId());
                    mAdvanceSearchDataToSaveLocal.setTargetType(filterMetadataDTO.getServiceType());
                }
            }
        }
    }

    public TCNCResultPresenter setOpenFromTraCuuNangCaoFilterScreen(boolean openFromTraCuuNangCaoFilterScreen) {
        this.openFromTraCuuNangCaoFilterScreen = openFromTraCuuNangCaoFilterScreen;
        return this;
    }

    /**
     * Label stored with each saved suggestion, next to its criteria and title.
     */
    public TCNCResultPresenter setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
        return this;
    }

    /**
     * Told after a block is added to or replaced in the group being edited, so the owner can
     * refresh that group.
     */
    public interface OnChangeBlockInCurrentGroup {
        void onChangeSuccess();
    }
}
