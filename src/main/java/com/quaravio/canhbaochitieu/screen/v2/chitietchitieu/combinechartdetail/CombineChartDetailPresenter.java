/*
 * Drives a detail screen for a combined line and column chart, or its vertical stacked variant. A
 * caller configures it through chained setters, then start() either renders the data it was given
 * or fetches fresh data through the interactor and renders that; the fetch happens in zoom mode or
 * when the screen is opened from DashboardCorp. Rendering goes through setupData, which builds the
 * dataset filters used by the filter pop-over, and changeLabelColor, which redraws the X-axis
 * labels with a per-column flag telling whether that column has a comment. filterMetaDataDTO and
 * itemService hold the current chart, successful fetches replace both, and the comment methods
 * read and update the comment data inside filterMetaDataDTO. Navigation relies on the screen
 * counter kept in TargetDetailPresenter, and back() reports the stored section and item positions
 * to the dashboard adapter before leaving.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.GemCombineChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ZoomUrl;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.constant.ZoomType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommentUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CombineChartDetailPresenter extends Presenter<CombineChartDetailContract.View, CombineChartDetailContract.Interactor>
        implements CombineChartDetailContract.Presenter, FilterDataSetAdapter.OnDatasetSelectedListener, CommentChartListenerAction.CommentChartZoomListener, LegendsAdapter.OnItemLegendClickListener {

    /**
     * Empty until setItemService receives a service with a non-null block id; returned to the view
     * through getBlockId.
     */
    private String blockId;
    private FilterMetaDataDTO filterMetaDataDTO;
    private BaseItemService itemService;
    /**
     * Set through setExtraData or setIsCommentMode; decides whether start and getDataSuccess
     * switch the view into comment state and whether changeLabelColor computes comment flags.
     */
    private boolean isCommentModeCombine;
    /**
     * Position of the originating section and item on the dashboard, -1 when not given; back()
     * passes both to the dashboard adapter so it can reload comments for that block.
     */
    private int positionSectionCombine;
    private int positionBaseItemServiceConbine;
    private CombineChartDetailFragment.CombineChartDetailListener combineChartDetailListener;
    private ServiceType mServiceType;
    /**
     * Filled by setupData with one entry per dataset, each paired with its legend; read by the
     * filter dialog and clearHideDataSet.
     */
    private List<DataSetFilter> dataSetFilters;
    private CommentChartListenerAction.CommentChartZoomListener commentChartListener;
    private DashboardCorpAdapter.OnZoomChartNotiflyUpdateAdapter onZoomChartNotiflyUpdateAdapter;
    /**
     * Nullable; start hides the comment image unless this is TRUE and enableCommentFeature is also
     * true.
     */
    private Boolean isAspect;
    private String toolBarTitle;
    private ZoomUrl zoomUrl;
    private SearchData mSearchData;
    private boolean enableCommentFeature;
    private boolean openFromDashboardCorp;

    public boolean isOpenFromDashboardCorp() {
        return openFromDashboardCorp;
    }

    public CombineChartDetailPresenter setOpenFromDashboardCorp(boolean openFromDashboardCorp) {
        this.openFromDashboardCorp = openFromDashboardCorp;
        return this;
    }

    /**
     * All fields not set here stay null until the chained setters run, and start dereferences
     * filterMetaDataDTO, so setData must be called before the view starts.
     */
    public CombineChartDetailPresenter(ContainerView view) {
        super(view);
        blockId = "";
        isCommentModeCombine = false;
        positionSectionCombine = -1;
        positionBaseItemServiceConbine = -1;
        dataSetFilters = new ArrayList<>();
        enableCommentFeature = true;
        // Registers this screen with TargetDetailPresenter's screen count, which goHome reads to
        // decide how many back presses to issue.
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public CombineChartDetailContract.View onCreateView() {
        return CombineChartDetailFragment.getInstance();
    }

    @Override
    public void start() {
        // A caller-supplied title wins; otherwise the generic chart-detail string resource is
        // used.
        if (this.toolBarTitle != null) {
            this.mView.setTitle(this.toolBarTitle);
        } else {
            this.mView.setTitle(App.getInstance().getString(R.string.chi_tiet_do_thi));
        }
        if (this.combineChartDetailListener != null) {
            this.mView.setListener(this.combineChartDetailListener);
        }
        // if zoom gọi service
        if (filterMetaDataDTO.getFilterMetadata().getZoomType() != null || openFromDashboardCorp) {
            this.mView.showProgress();
            // A USER_LOG_ZOOM zoom type loads a single BaseItemService whose data replaces the
            // current chart; every other case loads a ranking dashboard section that
            // getDataSuccess unpacks.
            if (ZoomType.USER_LOG_ZOOM.name().equals(filterMetaDataDTO.getFilterMetadata().getZoomType())) {
                mInteractor.getUserLogZoom(mSearchData, filterMetaDataDTO.getFilterMetadata(), new BaseCallback<BaseItemService>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mView.hideProgress();
                        mView.showAlertDialog(errorMessage);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        NetworkUtils.checkNetwork(getViewContext(), true);
                        mView.hideProgress();
                    }

                    @Override
                    public void onSuccess(BaseItemService model) {
                        // A response without data only shows the no-data alert; the previous
                        // filterMetaDataDTO and itemService stay in place.
                        if (model.getData() == null) {
                            mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
                        } else {
                            filterMetaDataDTO = (FilterMetaDataDTO) model.getData();
                            mView.setData(model);
                            setupData(model.getData());
                        }
                        mView.hideProgress();
                    }
                });
            } else
                mInteractor.getAspectFullRanking(mSearchData, filterMetaDataDTO.getFilterMetadata() == null ? null : filterMetaDataDTO.getFilterMetadata().getFilterRanking(), new BaseCallback<DashboardSectionDTO>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mView.hideProgress();
                        mView.showAlertDialog(errorMessage);
                        mView.showChart();
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        NetworkUtils.checkNetwork(getViewContext(), true);
                        mView.hideProgress();
                        mView.showChart();
                    }

                    @Override
                    public void onSuccess(DashboardSectionDTO model) {
                        getDataSuccess(model);
                    }
                });
        } else {
            setupData(filterMetaDataDTO);
            if (isCommentModeCombine) {
                mView.turnOnCommentState();
            } else {
                mView.turnOffCommentState();
            }
        }
        // Example: with isAspect null, or with Boolean.FALSE, the comment image is hidden even
        // when enableCommentFeature is true.
        if (isAspect == null || !isAspect || !enableCommentFeature) {
            mView.setGoneImgComment();
        }
        // This runs right after the request is sent, with the old itemService; getDataSuccess
        // calls it again once the fetched block has replaced itemService.
        changeLabelColor();
    }

    /**
     * Only the first block of the first section is used. It is accepted only as a
     * COMBINE_CHART_LINE100 block holding ItemCombineChartService; anything else shows the no-data
     * alert, as does a type string that matches no ServiceType constant.
     */
    private void getDataSuccess(DashboardSectionDTO model) {
        mView.hideProgress();
        mView.showChart();
        if (model.getSectionList() != null && !model.getSectionList().isEmpty() && model.getSectionList().get(0) != null
                && model.getSectionList().get(0).getListBlock() != null && !model.getSectionList().get(0).getListBlock().isEmpty()) {
            // Carries the comment flag of the current item into the fetched block, so a mode set
            // by setIsCommentMode survives the refresh.
            model.getSectionList().get(0).getListBlock().get(0).setOnComment(itemService.isOnComment());
            //thêm xử lý so sánh comment
            String BlockId = model.getSectionList().get(0).getListBlock().get(0).getBlockId();
            // When the fetched block is the same block as the current one, its comment data is
            // swapped for the comment data already held by itemService, so comments loaded or
            // added on this screen are kept.
            if (BlockId != null && BlockId.equals(itemService.getBlockId())) {
                ItemCombineChartService itemCombineChartService = (ItemCombineChartService) model.getSectionList().get(0).getListBlock().get(0).getData();
                itemCombineChartService.setCommentData(((ItemCombineChartService) itemService.getData()).getCommentData());
                model.getSectionList().get(0).getListBlock().get(0).setData(itemCombineChartService);
            } else {
                itemService.isOnComment();
            }
            BaseItemService binData = model.getSectionList().get(0).getListBlock().get(0);
            if (ServiceType.COMBINE_CHART_LINE100.name().equals(binData.getType()) && binData.getData() instanceof ItemCombineChartService) {
                // From here on, getChartData, pushCommentChart, changeLabelColor and the comment
                // methods all work on the fetched block instead of the one given by the caller.
                itemService = binData;
                filterMetaDataDTO = (FilterMetaDataDTO) binData.getData();
                setupData(binData.getData());
                mView.setData(binData);
                changeLabelColor();
            } else {
                mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
            }
        } else {
            mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
        }

        // Applied whether or not data was accepted, so the view's comment state always matches
        // isCommentModeCombine after a ranking fetch.
        if (isCommentModeCombine) {
            mView.turnOnCommentState();
        } else {
            mView.turnOffCommentState();
        }
    }

    /**
     * Builds one DataSetFilter per chart dataset, each starting as selected and paired with the
     * legend at the same index. Entries are appended to the existing list, and nothing here clears
     * it.
     */
    private void setupData(Object object) {
        mView.showChart();
        if (object instanceof ItemCombineChartService) {
            ItemCombineChartService data = ((ItemCombineChartService) object);
            if (data.getmItemLineChart() != null) {
                LineData lineData = data.getmItemLineChart().getLineData();
                List<ItemLegend> listTitle = data.getmItemLineChart().getListLegends();
                if (lineData != null) {
                    // Line datasets are paired with legends only while a legend exists at that
                    // index. Example: 3 datasets and 2 legends give 2 filters.
                    for (int i = 0; i < lineData.getDataSetCount(); i++) {
                        if (i < listTitle.size()) {
                            dataSetFilters.add(new DataSetFilter(lineData.getDataSetByIndex(i), true, listTitle.get(i)));
                        }
                    }
                }
            }
            if (data.getmGroupColumnChart() != null) {
                BarData barData = data.getmGroupColumnChart().getmBarData();
                List<ItemLegend> listTitle = data.getmGroupColumnChart().getListLegends();
                // For trend charts, every legend not marked hidden takes the colour of the first
                // column piece style. If there are no styles or the colour string cannot be
                // parsed, the error is logged and the remaining legends keep their colours.
                if (mServiceType == ServiceType.COMBINE_CHART_TRENDS) {
                    try {
                        for (ItemLegend legend : listTitle) {
                            if (legend.isHiden()) {
                                continue;
                            }
                            legend.setColor(Color.parseColor(data.getColumnPieceStyles().get(0).getColor()));
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
                if (barData != null) {
                    // Bar datasets are paired with legends by index without a size check.
                    for (int i = 0; i < barData.getDataSetCount(); i++) {
                        dataSetFilters.add(new DataSetFilter(barData.getDataSetByIndex(i), true, listTitle.get(i)));
                    }
                }
            }
        }

        if (object instanceof ItemVerticalStackCombineChartDTO) {
            ItemVerticalStackCombineChartDTO stackChartData = ((ItemVerticalStackCombineChartDTO) object);
            if (stackChartData.getItemLineChart() != null) {
                LineData lineData = stackChartData.getItemLineChart().getLineData();
                List<ItemLegend> listTitle = stackChartData.getItemLineChart().getListLegends();
                if (lineData != null) {
                    for (int i = 0; i < lineData.getDataSetCount(); i++) {
                        dataSetFilters.add(new DataSetFilter(lineData.getDataSetByIndex(i), true, listTitle.get(i)));
                    }
                }
            }
            if (stackChartData.getGroupColumnChart() != null) {
                // The stacked variant reads the percent bar data. For COMBINE_VERTICAL_STACK_CHART
                // no bar filters are built, so only its line datasets can be filtered.
                BarData barData = stackChartData.getGroupColumnChart().getmBarDataPercent();
                List<ItemLegend> listTitle = stackChartData.getGroupColumnChart().getListLegends();

                if (barData != null && mServiceType != ServiceType.COMBINE_VERTICAL_STACK_CHART) {
                    for (int i = 0; i < barData.getDataSetCount(); i++) {
                        dataSetFilters.add(new DataSetFilter(barData.getDataSetByIndex(i), true, listTitle.get(i)));
                    }
                }
            }
        }
    }

    @Override
    public CombineChartDetailContract.Interactor onCreateInteractor() {
        return new CombineChartDetailInteractor(this);
    }

    public CombineChartDetailPresenter setmSearchData(SearchData mSearchData) {
        this.mSearchData = mSearchData;
        return this;
    }

    public CombineChartDetailPresenter setData(FilterMetaDataDTO filterMetaDataDTO) {
        this.filterMetaDataDTO = filterMetaDataDTO;
        return this;
    }

    public CombineChartDetailPresenter setItemService(BaseItemService itemService) {
        this.itemService = itemService;
        if (itemService != null && itemService.getBlockId() != null) {
            this.blockId = this.itemService.getBlockId();
        }
        return this;
    }

    /**
     * When the column chart has exactly 63 labels, the first label is removed from the held label
     * list itself before the object is returned. A second call then sees 62 labels and returns the
     * data unchanged.
     */
    public FilterMetaDataDTO getChartData() {
        if (filterMetaDataDTO instanceof ItemCombineChartService) {
            if (((ItemCombineChartService) filterMetaDataDTO).getmGroupColumnChart() != null && ((ItemCombineChartService) filterMetaDataDTO).getmGroupColumnChart().getmLabels() != null && ((ItemCombineChartService) filterMetaDataDTO).getmGroupColumnChart().getmLabels().size() == 63) {
                FilterMetaDataDTO data = (ItemCombineChartService) filterMetaDataDTO;
                ((ItemCombineChartService) data).getmGroupColumnChart().getmLabels().remove(0);
                return data;
            }
        }

        return filterMetaDataDTO;
    }

    public BaseItemService getItemService() {
        return itemService;
    }

    /**
     * Presses back once for each screen counted by TargetDetailPresenter, then resets that count
     * so the next navigation starts from zero.
     */
    @Override
    public void goHome() {
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    public CombineChartDetailPresenter setExtraData(boolean isCommentMode, int position, int positionSub) {
        this.isCommentModeCombine = isCommentMode;
        this.positionSectionCombine = position;
        this.positionBaseItemServiceConbine = positionSub;
        return this;
    }

    public CombineChartDetailPresenter setListener(CombineChartDetailFragment.CombineChartDetailListener listener) {
        this.combineChartDetailListener = listener;
        return this;
    }

    /**
     * The dashboard adapter is notified before the screen is popped, using the positions given in
     * setExtraData.
     */
    @Override
    public void back() {
        if (onZoomChartNotiflyUpdateAdapter != null) {
            onZoomChartNotiflyUpdateAdapter.onCloseAndReCallAPICommentAdapter(positionSectionCombine, positionBaseItemServiceConbine);
        }
        mContainerView.getBaseActivity().onBackPressed();
        TargetDetailPresenter.setCountScreenWhenBack();

    }

    @Override
    public void pushServiceDefine() {
        // The service id is sent only when hasServiceDefine reports a definition; otherwise an
        // empty id goes with the metadata's service type.
        String serviceID = hasServiceDefine() ? filterMetaDataDTO.getFilterMetadata().getServiceId() : "";
        String serviceType = filterMetaDataDTO.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceID, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(filterMetaDataDTO);
    }

    @Override
    public ServiceType getServiceType() {
        return mServiceType;
    }

    public CombineChartDetailPresenter setServiceType(ServiceType serviceType) {
        this.mServiceType = serviceType;
        return this;
    }

    @Override
    public void showFilterDialog(View v) {
        ChartPopOver.showFilterDialog(ViewUtils.getFilterChartDialog(dataSetFilters, this), v);
    }

    @Override
    public void onClickDatasetSelected(DataSetFilter dataSetFilter, boolean isSelected) {
        dataSetFilter.getEntry().setVisible(isSelected);
        dataSetFilter.getItemLegend().setHiden(!isSelected);

        // update background title
        if (mView.getLegendRv().getAdapter() != null) {
            LegendsAdapter legendsAdapter = (LegendsAdapter) mView.getLegendRv().getAdapter();
            if (dataSetFilter.getItemLegend().getmTitle() != null && dataSetFilter.getItemLegend().getLegendType() != null) {
                if (isSelected) {
                    if (legendsAdapter.getItemsTitleHiden().contains(dataSetFilter.getItemLegend())) {
                        legendsAdapter.getItemsTitleHiden().remove(dataSetFilter.getItemLegend());
                    }
                } else {
                    legendsAdapter.getItemsTitleHiden().add(dataSetFilter.getItemLegend());
                }
            }
            legendsAdapter.notifyDataSetChanged();
        }

        mView.invalidateChart();

        // Re-measures the legend list after the change, passing 6 as the row limit argument.
        ChartPopOver.setUpRecyclerHeight(mView.getLegendRv(), 6);

    }


    /**
     * Only dataset visibility is reset; legend hidden flags and the adapter's hidden-legend list
     * are left as they are.
     */
    @Override
    public void clearHideDataSet() {
        if (this.dataSetFilters != null) {
            for (int i = 0; i < dataSetFilters.size(); i++) {
                dataSetFilters.get(i).getEntry().setVisible(true);
            }
        }
    }

    @Override
    public ItemVerticalStackCombineChartDTO getStackChartData() {
        // Only valid while the held data is an ItemVerticalStackCombineChartDTO; any other type
        // makes this cast throw.
        return (ItemVerticalStackCombineChartDTO) filterMetaDataDTO;
    }

    @Override
    public void onValueChartClick(ItemChartEntryData data) {
        if (data != null) {
            String objectId = data.getObjectId();
            if (objectId == null) {
                return;
            }
            DashboardCorpPresenter presenter = new DashboardCorpPresenter(mContainerView);
            presenter.setSearchData(mSearchData)
                    .setObjectId(objectId)
                    .pushView();
        }
    }

    @Override
    public boolean getIsCommentMode() {
        return isCommentModeCombine;
    }

    @Override
    public void setIsCommentMode(boolean isCommentMode) {
        this.isCommentModeCombine = isCommentMode;
        if (itemService != null) {
            itemService.setOnComment(isCommentMode);
        }
    }

    @Override
    public int getSectionPosition() {
        return positionSectionCombine;
    }

    @Override
    public int getBaseItemServicePosition() {
        return positionBaseItemServiceConbine;
    }

    @Override
    public String getBlockId() {
        return blockId;
    }

    @Override
    public void changeLabelColor() {
        if (mServiceType != null && mServiceType == ServiceType.COMBINE_VERTICAL_STACK_CHART) {
            return;
        }
        if (itemService != null) {
            ItemCombineChartService data = (ItemCombineChartService) itemService.getData();
            data.updateChartData();

            //simulate comment state in chart detail
            List<String> listLabel = data.getDates();
            List<String> listKeys = new ArrayList<>();
            List<Boolean> listCommented = new ArrayList<>();
            // In comment mode, builds parallel lists over the entries of the first column group:
            // the comment key and a flag saying whether a stored comment has that key. Example:
            // keys a, b, c with one stored comment keyed b give flags false, true, false. Outside
            // comment mode both lists stay empty.
            if (isCommentModeCombine) {
                List<ItemChartEntryData> entries = data.getmGroupColumnChart().getColumns().get(0).getColumns();
                for (ItemChartEntryData entry : entries) {
                    listKeys.add(entry.getKeyComment());
                    listCommented.add(false);
                }
                if (data.getCommentData() != null) {
                    for (CommentForChart commented : data.getCommentData().getComments()) {
                        if (listKeys.contains(commented.getKeyComment())) {
                            // With duplicate keys, indexOf marks only the first entry that has the
                            // key.
                            listCommented.set(listKeys.indexOf(commented.getKeyComment()), true);
                        }
                    }
                }
            }
            //...end of simulation code
            GemCombineChart combineChart = mView.getCombineChart();

            // The new renderer draws the dates as X labels using the comment flags, and replaces
            // any renderer set by an earlier call.
            CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(combineChart.getViewPortHandler(),
                    combineChart.getXAxis(),
                    combineChart.getTransformer(YAxis.AxisDependency.LEFT),
                    listLabel, listCommented);
            combineChart.setXAxisRenderer(customXAxisRenderer);
            combineChart.invalidate();

        }
    }

    @Override
    public void setDataFormCallAPI() {
        DialogUtils.showProgressDialog(getViewContext());
        String service, areaid, drawaid, cycleMonth, groupBy;
        ArrayList<String> listPrdIdL;
        service = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(filterMetaDataDTO.getCommentData().getListService()), ",");
        areaid = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(filterMetaDataDTO.getCommentData().getListArea()), ",");
        drawaid = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(filterMetaDataDTO.getCommentData().getListDrawValue()), ",");
        listPrdIdL = filterMetaDataDTO.getCommentData().getListPrdId();
        cycleMonth = filterMetaDataDTO.getFilterMetadata().getCycleTime();
        groupBy = filterMetaDataDTO.getCommentData().getGroupBy();
        String prdIdAll = CommentUtils.arrayToString(listPrdIdL, ",");
        mInteractor.getListComment(service, areaid, drawaid, prdIdAll, cycleMonth, groupBy, new BaseCallback<CommentRepply>() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                DialogUtils.dismissProgressDialog();
                Toast.makeText(getViewContext(), errorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                DialogUtils.dismissProgressDialog();
                NetworkUtils.checkNetwork(getViewContext(), true);
                com.quaravio.utils.DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(CommentRepply model) {
                // Stored comments are replaced wholesale by the response. The chart is then
                // redrawn and its labels recoloured so the comment flags match.
                filterMetaDataDTO.getCommentData().setComments(model.getComments());
                mView.invalidateChart();
                changeLabelColor();
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void pushCommentChart(Context context, int position) {
        ItemCombineChartService detailData = (ItemCombineChartService) filterMetaDataDTO;

        ItemChartEntryData entry = detailData.getmGroupColumnChart().getColumns().get(0).getColumns().get(position);
        String keyComment = entry.getKeyComment();
        String dateValue = entry.getDateValue();
        String titleComment = entry.getTitleComment();
        String keyAll = filterMetaDataDTO.getCommentData().getKeyAll();
        SingleModelComment comment = new SingleModelComment(dateValue, titleComment, keyComment, keyAll);
        final HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = filterMetaDataDTO.getCommentData().getMapTarget();

        // For COMBINE_CHART_LINE100 and COLUMN_CHART, an empty "ChartType" entry is put into the
        // map held by the comment data itself, so the entry persists for later calls.
        if (mServiceType == ServiceType.COMBINE_CHART_LINE100 || mServiceType == ServiceType.COLUMN_CHART) {
            mapTarget.put("ChartType", new ArrayList<>());
        }

        if (entry.getServiceId() != null) {
            comment.setServiceId(entry.getServiceId());
        }

        // The unit shown with the comment is the entry's X label when it is non-empty, and its
        // plain label otherwise.
        if (!StringUtils.isEmpty(entry.getxLabel())) {
            comment.setDonvi(entry.getxLabel());
        } else {
            if (entry.getLabel() != null) {
                comment.setDonvi(entry.getLabel());
            }
        }
        ArrayList<CommentDTO> dataComments = detailData.getListComment(position) == null ? new ArrayList<>() : detailData.getListComment(position);
        formZoomGotoCommentScreen(dataComments, comment, filterMetaDataDTO.getFilterMetadata().getCycleTime(), mapTarget);

    }

    @Override
    public CommentChartListenerAction.CommentChartZoomListener getCommentChartListener() {
        return commentChartListener;
    }

    /**
     * add comment to object into list comment
     * if this object is my object (from detail screen) => replace
     *
     * @param comment
     */
    @Override
    public void addCommentFromDetailLineFragment(CommentForChart comment) {
        ArrayList<CommentForChart> data = filterMetaDataDTO.getCommentData().getComments();
        //kiem tra xem co ton tai khong
        boolean isAdd = true;
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // Entries are matched by comment key, and only the first match is handled. An
                // empty comment list removes the entry instead of storing it.
                if (data.get(i).getKeyComment().equals(comment.getKeyComment())) {
                    isAdd = false;
                    if (!comment.getComments().isEmpty()) {
                        data.get(i).setComments(comment.getComments());
                    } else {
                        data.remove(i);
                    }
                    break;
                }
            }
        }
        // Reached when no stored comment has the same key, including when the list is null or
        // empty. Such a comment is appended even if its own comment list is empty.
        if (isAdd) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(comment);
        }
        // Writing the list back is needed when it was created just above; labels are then
        // recoloured so the new or removed comment shows on the axis.
        filterMetaDataDTO.getCommentData().setComments(data);
        changeLabelColor();
    }

    public CombineChartDetailPresenter setCommentChartListener(CommentChartListenerAction.CommentChartZoomListener commentChartListener) {
        this.commentChartListener = commentChartListener;
        return this;
    }

    @Override
    public void formZoomGotoCommentScreen(ArrayList<CommentDTO> dataComments, SingleModelComment singleModelComment, String time, HashMap<String, ArrayList<TargetCommentDTO>> mapTarget) {
        mView.fromZoomGotoCommentScreen(dataComments, singleModelComment, time, mapTarget);
    }

    /**
     * The DashboardCorp presenter given here receives the update from back(); isAspect is read by
     * start to decide whether the comment image is shown.
     */
    public CombineChartDetailPresenter setOnZoomChartNotiflyUpdateAdapter(DashboardCorpPresenter dashboardCorpPresenter, Boolean isAspect) {
        this.isAspect = isAspect;
        this.onZoomChartNotiflyUpdateAdapter = dashboardCorpPresenter;
        return this;
    }

    public CombineChartDetailPresenter setToolBarTitle(String toolBarTitle) {
        this.toolBarTitle = toolBarTitle;
        return this;
    }

    public ZoomUrl getZoomUrl() {
        return zoomUrl;
    }

    public CombineChartDetailPresenter setZoomUrl(ZoomUrl zoomUrl) {
        this.zoomUrl = zoomUrl;
        return this;
    }

    @Override
    public void onItemLegendClicked(ItemLegend item) {
        if (this.getServiceType() != ServiceType.COMBINE_VERTICAL_STACK_CHART) {
            return;
        }

        SearchData data = mSearchData.copy();

        String objId = item.getObjectId();
        String objectType = item.getObjectType();
        String objName = objId;
        if (objectType == null || objId == null) return;

        // When the id contains '_', the lookup uses the element at index 7 of the '_'-split id;
        // otherwise the whole id is used.
        if (objId.contains("_")) {
            objName = objId.split("_")[7];
        }

        ObjectType type = ObjectType.valueOf(objectType);
        if (type == null) {
            return;
        }
        // PROVINCE and DISTRICT set the area found by code, and SERVICE sets the target found by
        // id, returning if none is found. GROUP opens a DashboardCorp screen with the full id and
        // returns. Every other path opens a TargetDetailPresenter detail screen with the resulting
        // search data.
        switch (type) {
            case PROVINCE:
                data.setProvice(ProviderUtils.findAreaByCode(this.mContainerView.getViewContext(), objName));
                break;
            case DISTRICT:
                data.setDistrict(ProviderUtils.findAreaByCode(this.mContainerView.getViewContext(), objName));
                break;
            case SERVICE:
                TargetInTreeRoomModel targetInRoom = ProviderUtils.findTargetById(objName);
                if (targetInRoom == null) {
                    return;
                }
                data.setmTarget(targetInRoom);
                break;
            case GROUP:
                new DashboardCorpPresenter(mContainerView)
                        .setSearchData(data)
                        .setObjectId(objId)
                        .setShowingInfoIcon(true)
                        .pushView();
                return;
        }
        new TargetDetailPresenter(mContainerView)
                .setSearchData(data)
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * Turning this off hides the comment image in start regardless of isAspect.
     */
    public CombineChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
