/*
 * Drives a detail screen for a grouped bar chart. Chained setters configure it, and then start()
 * sets the title, comment state, label colours and subtitle before loading data. The chart item
 * comes from setData, or a ranking request or a user-log request replaces it.
 * itemColumnChartService is the state that legends, label colouring, service definition and
 * comment editing all read. Changes to comments rewrite its comment list and repaint the axis
 * labels. back() and goHome() pop screens using the static screen counter kept by
 * TargetDetailPresenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

import android.content.Context;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSection;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ZoomUrl;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every setter returns this so calls can be chained. start() reads itemColumnChartService and its
 * filter metadata directly, so setData must be called with a non-null chart item before the screen
 * starts.
 */
public class GroupBarChartDetailPresenter extends Presenter<GroupBarChartDetailContract.View, GroupBarChartDetailContract.Interactor> implements GroupBarChartDetailContract.Presenter, CommentChartListenerAction.CommentChartZoomListener {
    private ItemColumnChartService itemColumnChartService;
    private BaseItemService mItemService;
    private boolean isCombineChart;
    private DashboardCorpAdapter.OnZoomChartNotiflyUpdateAdapter onZoomChartNotifly;
    /**
     * Stays "" unless setData gets an item with a non-null block id. getBlockId returns it.
     */
    private String blockId = "";
    private SearchData searchData;
    private String toolbarTitle;
    private ZoomUrl zoomUrl;
    private GroupBarChartDetailFragment.GroupBarChartDetailListener groupBarChartDetailListener;
    private boolean isCommentModeGroupbar = false;
    private String subTitle;
    /**
     * Both positions stay -1 until setExtraData is called. back() passes them to the dashboard
     * adapter so it knows which cell to reload.
     */
    private int positionSectionGroupbar = -1;
    private int positionBaseItemServicegroupbar = -1;
    private boolean openFromDashboardCorp;
    /**
     * This flag has three states. In start() a null value hides the comment icon, the same as
     * false.
     */
    private Boolean isAspect;
    private boolean enableCommentFeature = true;

    public GroupBarChartDetailPresenter(ContainerView containerView) {
        super(containerView);
        // Each new presenter increments the shared screen counter. back() adjusts it and goHome()
        // resets it.
        TargetDetailPresenter.setCountScreen();
    }


    @Override
    public GroupBarChartDetailContract.View onCreateView() {
        return GroupBarChartDetailFragment.getInstance();
    }

    @Override
    public void start() {
        // The title is chosen in order: the search data name, then toolbarTitle, then the default
        // resource string.
        if (searchData != null){
            if (searchData.getNameFromSearchData() != null){
                mView.setTitle(searchData.getNameFromSearchData());
            }else {
                mView.setTitle(toolbarTitle == null ? App.getInstance().getString(R.string.chi_tiet_do_thi) : toolbarTitle);
            }
        }else {
            mView.setTitle(toolbarTitle == null ? App.getInstance().getString(R.string.chi_tiet_do_thi) : toolbarTitle);
        }
        if (isCommentModeGroupbar) {
            mView.turnOnCommentState();
        } else {
            mView.turnOffCommentState();
        }


        // Runs before getDatafromAPI, so the labels are coloured from the item given to setData.
        // It needs the view's chart to exist already.
        changeLabelColor();

        if (groupBarChartDetailListener != null) {
            mView.setListener(groupBarChartDetailListener);
        }
        mView.setSubTitle(itemColumnChartService.getFilterMetadata().getSubTitleChart());
        getDatafromAPI();
        // The comment icon stays visible only when isAspect is Boolean.TRUE and the comment
        // feature is enabled. Any other combination hides it.
        if (isAspect == null || !isAspect || !enableCommentFeature) {
            mView.setGoneImgComment();
        }
    }

    @Override
    public GroupBarChartDetailContract.Interactor onCreateInteractor() {
        return new GroupBarChartDetailInteractor(this);
    }

    /**
     * If the item or its block id is null, blockId keeps its earlier value, which starts as "".
     */
    public GroupBarChartDetailPresenter setData(ItemColumnChartService itemColumnChartService, BaseItemService mItemService) {
        this.itemColumnChartService = itemColumnChartService;
        this.mItemService = mItemService;
        if (mItemService != null && mItemService.getBlockId() != null) {
            this.blockId = mItemService.getBlockId();
        }

        return this;
    }

    /**
     * Sets the initial comment mode and the dashboard positions that back() reports.
     */
    public GroupBarChartDetailPresenter setExtraData(boolean isCommentMode, int positionSection, int positionBaseItemService) {
        this.isCommentModeGroupbar = isCommentMode;
        this.positionSectionGroupbar = positionSection;
        this.positionBaseItemServicegroupbar = positionBaseItemService;
        return this;
    }

    public GroupBarChartDetailPresenter setListener(GroupBarChartDetailFragment.GroupBarChartDetailListener groupBarChartDetailListener) {
        this.groupBarChartDetailListener = groupBarChartDetailListener;
        return this;
    }

    private void getDatafromAPI() {
        // The ranking request runs only when the screen was opened from the corporate dashboard
        // and a ranking filter id exists. Otherwise zoomUrl decides what is shown.
        if (openFromDashboardCorp && itemColumnChartService.getFilterMetadata().getFilterRanking() != null) {
            String id = itemColumnChartService.getFilterMetadata().getFilterRanking();
            mView.showProgress();
            mInteractor.getAspectFullRanking(searchData, id, new BaseCallback<DashboardSectionDTO>() {
                @Override
                public void onError(String code, String message) {
                    mView.hideProgress();
                    mView.showAlertDialog(message);
                }

                @Override
                public void onSuccess(DashboardSectionDTO result) {
                    mView.hideProgress();
                    // Each level is checked in turn: the section list, its first section, and that
                    // section's block list. A null or empty value at any level leads to the
                    // no-data dialog.
                    if (result.getSectionList() == null || result.getSectionList().isEmpty() || result.getSectionList().get(0) == null || result.getSectionList().get(0).getListBlock() == null || result.getSectionList().get(0).getListBlock().isEmpty()) {
                        mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
                    } else {
                        // Only the first block of the first section is used.
                        BaseItemService baseItemService = result.getSectionList().get(0).getListBlock().get(0);
                        // A type string that matches no constant falls through to the no-data
                        // dialog.
                        if (baseItemService.getType() != null && ServiceType.COLUMN_CHART.name().equals(baseItemService.getType()) && baseItemService.getData() instanceof ItemColumnChartService) {
                            itemColumnChartService = (ItemColumnChartService) baseItemService.getData();
                            // This path also replaces mItemService, so getBaseItemService then
                            // returns the fetched block. The user-log path below does not do this.
                            mItemService = baseItemService;
                            mView.showChart();
                            // New data opens with nothing selected. Legends come from
                            // getGroupDetail(-1) and the date is cleared.
                            onUnselectedAllItems();
                        } else {
                            mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
                        }
                    }
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    // A network failure hides the progress indicator after the network check. No
                    // dialog is shown here.
                    NetworkUtils.checkNetwork(getViewContext() , true);
                    mView.hideProgress();
                }
            });
        } else {
            // With no zoom URL, the item from setData is shown and the first group (index 0) is
            // selected, so its date and legend values appear.
            if (zoomUrl == null) {
                mView.showChart();
                onChartItemSelected(0);
            } else {
                // Only the FULL_USER_LOG_TD api type starts a request. Any other type shows
                // neither progress nor the chart.
                if (zoomUrl.getApiType().equals("FULL_USER_LOG_TD")) {
                    mView.showProgress();
                    // Each query parameter is read from the zoom URL by name and passed in a fixed
                    // order.
                    mInteractor.getDetailUserLog(ViewUtils.getParamFromZoomUrl("areaCode", zoomUrl), ViewUtils.getParamFromZoomUrl("serviceIds", zoomUrl), ViewUtils.getParamFromZoomUrl("drawType", zoomUrl), ViewUtils.getParamFromZoomUrl("groupBy", zoomUrl), ViewUtils.getParamFromZoomUrl("cardId", zoomUrl), ViewUtils.getParamFromZoomUrl("cycleTime", zoomUrl), ViewUtils.getParamFromZoomUrl("toDate", zoomUrl), new BaseCallback<BaseItemService>() {
                        @Override
                        public void onError(String code, String message) {
                            mView.hideProgress();
                            // On this path errors go to the error view instead of an alert dialog.
                            mView.showErrorView(message);
                        }

                        @Override
                        public void onSuccess(BaseItemService result) {
                            mView.hideProgress();
                            if (result == null) {
                                mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
                            } else {
                                if (result.getType() != null && ServiceType.COLUMN_CHART.name().equals(result.getType()) && result.getData() instanceof ItemColumnChartService) {
                                    itemColumnChartService = (ItemColumnChartService) result.getData();
                                    mView.showChart();
                                    onUnselectedAllItems();
                                } else {
                                    mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data, App.getInstance()));
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    public ItemColumnChartService getData() {
        return itemColumnChartService;
    }


    @Override
    public boolean isCombineChart() {
        return isCombineChart;
    }


    @Override
    public BaseItemService getBaseItemService() {
        return mItemService;
    }

    @Override
    public void goHome() {
        // Presses back once for each counted screen, then resets the counter so later screens
        // count from a fresh start.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    public GroupBarChartDetailPresenter setSearchData(SearchData searchData) {
        this.searchData = searchData;
        return this;
    }

    public GroupBarChartDetailPresenter setZoomUrl(ZoomUrl zoomUrl) {
        this.zoomUrl = zoomUrl;
        return this;
    }

    @Override
    public void back() {
        // The listener is set only through setOnZoomChartNotiflyUpdateAdapter. The adapter is told
        // to reload comments for the stored cell before the screen closes.
        if (onZoomChartNotifly != null){
            onZoomChartNotifly.onCloseAndReCallAPICommentAdapter(positionSectionGroupbar, positionBaseItemServicegroupbar);
        }
        mContainerView.getBaseActivity().onBackPressed();
        // The counter is updated after the screen is popped.
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public GroupBarChartDetailPresenter setCombineChart(boolean combineChart) {
        isCombineChart = combineChart;
        return this;
    }


    @Override
    public void pushServiceDefine() {
        // The service id is sent only when checkServiceIdHasDefine accepts the item; otherwise it
        // is "". The service type is always sent.
        String id = hasServiceDefine() ? itemColumnChartService.getFilterMetadata().getServiceId() : "";
        String type = itemColumnChartService.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext() , id , type);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(itemColumnChartService);
    }

    @Override
    public boolean getIsCommentMode() {
        return isCommentModeGroupbar;
    }

    @Override
    public void setIsCommentMode(boolean open) {
        this.isCommentModeGroupbar = open;
    }

    @Override
    public int getSectionPosition() {
        return positionSectionGroupbar;
    }

    @Override
    public int getBaseItemServicePosition() {
        return positionBaseItemServicegroupbar;
    }

    @Override
    public String getBlockId() {
        return blockId;
    }

    @Override
    public void changeLabelColor() {
        // Reads itemColumnChartService, so labels are coloured from the same data that loads
        // replace and that comments are stored in.
        ItemColumnChartService data = itemColumnChartService;
        // The date list becomes the renderer's label text. colorChange holds the highlight flag
        // for each label.
        List<String> dates = data.getDateList();
        List<Boolean> colorChange = new ArrayList<>();
        List<String> keyComments = new ArrayList<>();
        // In comment mode there is one flag per entry of the first column group, and it starts
        // false. Outside comment mode both lists stay empty.
        if (isCommentModeGroupbar) {
            for (ItemChartEntryData itemChartEntryData : data.getColumns().get(0).getColumns()) {
                keyComments.add(itemChartEntryData.getKeyComment());
                colorChange.add(false);
            }
            if (data.getCommentData() != null) {
                for (CommentForChart commentForChart : data.getCommentData().getComments()) {
                    if (keyComments.contains(commentForChart.getKeyComment())) {
                        // A flag becomes true when a comment exists for that entry's key. For keys
                        // [a, b, c] and comments on c, the flags are [false, false, true]. indexOf
                        // finds the first match, so only the first of any duplicate keys is
                        // marked.
                        colorChange.set(keyComments.indexOf(commentForChart.getKeyComment()), true);
                    }
                }
            }
        }
        GemBarChart chart = mView.getGemBarChart();
        // A new renderer is built on every call so new flags take effect. invalidate() then
        // redraws the chart.
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT), dates, colorChange));
        chart.invalidate();
    }

    @Override
    public void pushCommentChart(Context context, int position) {
        // position indexes the first column group, the same list changeLabelColor walks. An index
        // outside it throws.
        ItemChartEntryData data = itemColumnChartService.getColumns().get(0).getColumns().get(position);

        String title = data.getTitleComment();
        String key = data.getKeyComment();
        String date = data.getDateValue();


        // Needs comment data to be present on the chart item.
        String keyAll = itemColumnChartService.getCommentData().getKeyAll();
        HashMap<String, ArrayList<TargetCommentDTO>> map = itemColumnChartService.getCommentData().getMapTarget();
        // Puts an empty list under "ChartType" in the map returned by getMapTarget. This replaces
        // any list already stored under that key.
        map.put("ChartType", new ArrayList<TargetCommentDTO>());
        SingleModelComment modelUsed = new SingleModelComment(date, title, key, keyAll);
        if (data.getServiceId() != null){
            modelUsed.setServiceId(data.getServiceId());
        }
        // The unit comes from xLabel when it is non-empty, otherwise from label. If both are
        // missing it stays unset.
        if (!StringUtils.isEmpty(data.getxLabel())) {
            modelUsed.setDonvi(data.getxLabel());
        } else {
            if (data.getLabel() != null) {
                modelUsed.setDonvi(data.getLabel());
            }

        }
        // A missing comment list becomes an empty list, so the comment screen always gets a list.
        ArrayList<CommentDTO> comments = itemColumnChartService.getListComment(position) == null ? new ArrayList<CommentDTO>() : itemColumnChartService.getListComment(position);

        formZoomGotoCommentScreen(comments, modelUsed, itemColumnChartService.getFilterMetadata().getCycleTime(), map);
    }

    @Override
    public void addCommentFromDetailLineFragment(CommentForChart comment) {
        // An entry with the same key is updated, or removed when it has no comments left; otherwise the entry is appended
        ArrayList<CommentForChart> list = itemColumnChartService.getCommentData().getComments();
        boolean isInsert = true;
        if (list != null && !list.isEmpty()){
            for (int i = 0 ; i < list.size() ; i++){
                // Entries are matched by key. Each stored entry needs a non-null key, or equals
                // throws.
                if (list.get(i).getKeyComment().equals(comment.getKeyComment())){
                    isInsert = false;
                    // Example: an incoming entry for key a with two comments replaces a's
                    // comments. The same key with zero comments removes a's entry.
                    if (!comment.getComments().isEmpty()){
                        list.get(i).setComments(comment.getComments());
                    }else {
                        // The loop ends right after the removal, so the shifted indexes are never
                        // read.
                        list.remove(i);
                    }
                    break;
                }
            }
        }
        if (isInsert) {
            // A null stored list is swapped for a new list, and setComments below stores it.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(comment);
        }
        // The list is written back so a newly created list reaches the comment data.
        itemColumnChartService.getCommentData().setComments(list);
        // Repaints the labels so the comment change shows at once.
        changeLabelColor();
    }

    public GroupBarChartDetailPresenter setOpenFromDashboardCorp(boolean openFromDashboardCorp) {
        this.openFromDashboardCorp = openFromDashboardCorp;
        return this;
    }

    @Override
    public void onChartItemSelected(int index) {
        List<String> listDate = itemColumnChartService.getmLabels();
        // A null or empty label list shows "" as the date. Otherwise index must lie within the
        // labels.
        String date = listDate != null && !listDate.isEmpty() ? listDate.get(index) : "";
        mView.showDate(date);
        // Legend values for the selected group are shown beside the legend names.
        mView.showLegends(itemColumnChartService.getGroupDetail(index));
        mView.setShowValueOnLegend(true);
    }

    @Override
    public void onUnselectedAllItems() {
        // -1 asks getGroupDetail for the unselected state, and values are hidden from the legend.
        mView.showLegends(itemColumnChartService.getGroupDetail(-1));
        mView.showDate(null);
        mView.setShowValueOnLegend(false);
    }

    public GroupBarChartDetailPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public void formZoomGotoCommentScreen(ArrayList<CommentDTO> comments, SingleModelComment modelUsed, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> map) {
        // Passes the comment list, model, cycle and target map unchanged to the view to open the
        // comment screen.
        mView.fromZoomGotoCommentScreen(comments, modelUsed, cycleTime, map);
    }


    /**
     * Accepts the dashboard presenter and stores it as the adapter listener that back() uses.
     * isAspect also decides whether start() shows the comment icon.
     */
    public GroupBarChartDetailPresenter setOnZoomChartNotiflyUpdateAdapter(DashboardCorpPresenter onZoomChartNotifly, Boolean isAspect) {
        this.isAspect = isAspect;
        this.onZoomChartNotifly = onZoomChartNotifly;
        return this;
    }

    /**
     * Defaults to true. When false, start() hides the comment icon whatever isAspect holds.
     */
    public GroupBarChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
