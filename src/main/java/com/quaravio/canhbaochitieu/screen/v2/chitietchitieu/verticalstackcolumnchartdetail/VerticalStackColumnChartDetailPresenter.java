/*
 * Shows a stacked vertical column chart on a detail screen and routes the user onward from it.
 * Chart data either comes preset through setData, and initData then shows it at once, or, when
 * only search data is set, is fetched as a full ranking through the interactor, with updateData
 * run on a background AsyncTask before the view is told. Most methods share the fields
 * stackChartData and chartData. Comment actions read the comment data held inside stackChartData
 * and recolor the x-axis labels of chartData's columns, while legend clicks push a
 * DashboardCorpPresenter or TargetDetailPresenter built on searchData.copy(). A static screen
 * counter in TargetDetailPresenter is touched on construction and unwound by back and goHome.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.utils.CommentUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The setters return this so a caller can chain them, as DashboardCorpPresenter and
 * TargetDetailPresenter are chained below before pushView. The class also implements the comment
 * zoom listener itself.
 */
public class VerticalStackColumnChartDetailPresenter extends Presenter<VerticalStackColumnChartDetailContract.View,
        VerticalStackColumnChartDetailContract.Interactor> implements VerticalStackColumnChartDetailContract.Presenter, CommentChartListenerAction.CommentChartZoomListener {
    /**
     * FULL_PROVINCE marks chart data loaded by getFullRanking; DETAIL_STACK_BAR_CHART marks data
     * given through setData or loaded by changeViewType.
     */
    public enum Type {
        FULL_PROVINCE, DETAIL_STACK_BAR_CHART
    }

    private ItemVerticalStackColumnChartService stackChartData;
    private ItemVerticalStackColumnChartData chartData;
    private SearchData searchData;
    /**
     * Three states matter: null and false both hide the comment icon in start and send legend
     * clicks to filterChitietChiTieu, while only true opens a DashboardCorpPresenter.
     */
    private Boolean isAspect = null;//cho biet no come from full aspect hay detali unit
    /**
     * Exposed through getScreenType; fakeData uses it to pick between onChangeViewSuccess and
     * onGetDataSuccess.
     */
    private Type screenType = Type.FULL_PROVINCE;

    private VerticalStackColumnChartDetailFragment.VerticalStackColumnChartDetailListener listener;
    private String toolbar;

    //extra params
    private boolean isCommentMode = false;
    /**
     * Both positions stay -1 unless setExtraData supplies them, and back hands them to the adapter
     * callback.
     */
    private int positionSection = -1;
    private int positionBaseItemService = -1;
    private DashboardCorpAdapter.OnZoomChartNotiflyUpdateAdapter onZoomChartNotiflyUpdateAdapter;
    private CommentChartListenerAction.CommentChartZoomListener mCommentChartListener;

    /**
     * When false, start hides the comment icon whatever isAspect holds.
     */
    private boolean enableCommentFeature = true;

    public VerticalStackColumnChartDetailPresenter(ContainerView containerView) {
        super(containerView);
        // Each construction calls setCountScreen. back later calls setCountScreenWhenBack, and
        // goHome reads getCountScreen to decide how many back presses to issue.
        TargetDetailPresenter.setCountScreen();
    }

    public VerticalStackColumnChartDetailPresenter setCommentChartListener(CommentChartListenerAction.CommentChartZoomListener mCommentChartListener) {
        this.mCommentChartListener = mCommentChartListener;
        return this;
    }

    @Override
    public VerticalStackColumnChartDetailContract.View onCreateView() {
        return VerticalStackColumnChartDetailFragment.getInstance();
    }

    /**
     * Applies title, comment state and listener from fields filled earlier by the chained setters,
     * so those setters must run before start for their values to reach the view.
     */
    @Override
    public void start() {
        if (searchData != null && searchData.getNameFromSearchData() != null) {
            mView.setTitle(searchData.getNameFromSearchData());
        }

        if (isCommentMode) {
            mView.turnOnCommentState();
        } else {
            mView.turnOffCommentState();
        }

        if (listener != null) {
            mView.setListener(listener);
        }

        // The icon survives only when isAspect is exactly true and the feature is enabled; for
        // example, isAspect null with the feature on still hides it.
        if (isAspect == null || !isAspect || !enableCommentFeature) {
            mView.setGoneImgComment();
        }
    }

    @Override
    public void pushServiceDefine() {
        // The service id stays empty when no define exists, but the service type is still read
        // from the filter metadata, so stackChartData and its metadata must be set before this
        // runs.
        String serviceId = "";
        if (hasServiceDefine()) {
            serviceId = stackChartData.getFilterMetadata().getServiceId();
        }
        String type = stackChartData.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, type);
    }

    /**
     * Passes the whole service data to ChartDetailUtils; pushServiceDefine uses the answer to
     * decide whether to send a real service id.
     */
    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(stackChartData);
    }

    @Override
    public boolean getIsCommentMode() {
        return isCommentMode;
    }

    @Override
    public void setIsCommentMode(boolean isCommentMode) {
        this.isCommentMode = isCommentMode;
    }

    @Override
    public int getSectionPosition() {
        return this.positionSection;
    }

    @Override
    public int getBaseItemServicePosition() {
        return this.positionBaseItemService;
    }

    /**
     * Builds one flag per column, true when some loaded comment shares that column's key, then
     * installs a new x-axis renderer with the labels and flags.
     */
    @Override
    public void changeLabelColor() {
        List<String> labels;
        labels = chartData.getLabels();
        List<String> listKey = new ArrayList<>();
        List<Boolean> arrayFlag = new ArrayList<>();

        // Outside comment mode arrayFlag stays empty, so the renderer receives the labels with no
        // flags at all.
        if (isCommentMode) {

            for (GroupColumn column : chartData.getColumns()) {
                listKey.add(column.getKeyComment());
                arrayFlag.add(false);
            }

            if(stackChartData.getCommentData() != null) {
                for (CommentForChart comment : stackChartData.getCommentData().getComments()) {
                    // Example: columns keyed A, B, C with comments keyed B and X give flags false,
                    // true, false, because X matches no column and is skipped. If two columns
                    // share a key, only the first is flagged, since indexOf returns the first
                    // match.
                    if (listKey.contains(comment.getKeyComment())) {
                        arrayFlag.set(listKey.indexOf(comment.getKeyComment()), true);
                    }
                }
            }
        }

        // The renderer is replaced rather than updated, so each call rebuilds label drawing from
        // the current flags; invalidate then forces the redraw.
        GemBarChart chartGem = mView.getGemBarChart();
        chartGem.setXAxisRenderer(new CustomXAxisRenderer(chartGem.getViewPortHandler(),
                chartGem.getXAxis(), chartGem.getTransformer(YAxis.AxisDependency.LEFT), labels, arrayFlag));
        chartGem.invalidate();
    }

    @Override
    public void setDataFormCallAPI() {
        // Every callback branch below dismisses this dialog: error, network error and success.
        DialogUtils.showProgressDialog(getViewContext());

        // The service, area and draw-value lists go through listTarger2ArrayString, then each is
        // joined with a comma separator by arrayToString. The product ids are joined directly, and
        // the cycle time and group-by value are read as single strings.
        String serviceId = CommentUtils.arrayToString(CommentUtils.
                listTarger2ArrayString(stackChartData.getCommentData().getListService()), ",");
        String areaId = CommentUtils.arrayToString(CommentUtils.
                listTarger2ArrayString(stackChartData.getCommentData().getListArea()), ",");
        String drawValue = CommentUtils.arrayToString(CommentUtils.
                listTarger2ArrayString(stackChartData.getCommentData().getListDrawValue()), ",");
        String prdIds = CommentUtils.arrayToString(stackChartData.
                getCommentData().getListPrdId(), ",");
        String cycleTime = stackChartData.getFilterMetadata().getCycleTime();
        String type = stackChartData.getCommentData().getGroupBy();

        mInteractor.getListComment(serviceId, areaId, drawValue, prdIds, cycleTime, type,
                new BaseCallback<CommentRepply>() {
                    @Override
                    public void onError(String errorCode, String description) {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(getViewContext(), description, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        DialogUtils.dismissProgressDialog();
                        // checkNetwork receives false here, while getChartData passes true.
                        NetworkUtils.checkNetwork(getViewContext(), false);
                        // Also dismisses through com.quaravio.utils.DialogUtils, the class that
                        // changeViewType and getChartData use for their dialog.
                        com.quaravio.utils.DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommentRepply object) {
                        // Comments must be stored before changeLabelColor runs, because it reads
                        // them back from stackChartData to build the flags.
                        stackChartData.getCommentData().setComments(object.getComments());
                        changeLabelColor();

                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void pushCommentChart(Context context, int position, Entry entry) {
        GroupColumn column = chartData.getColumns().get(position);
        String key = column.getKeyComment();
        String date = column.getDateValue();
        String titleComment = column.getTitleComment();
        String listCommentKey = stackChartData.getCommentData().getKeyAll();
        HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = stackChartData.getCommentData().getMapTarget();

        // Bundles the column's date, title and key with the all-keys string taken from the comment
        // data.
        SingleModelComment target = new SingleModelComment(date, titleComment, key, listCommentKey);
        ArrayList<CommentDTO> listComment = stackChartData.getListComment(position);
        if (listComment == null) {
            listComment = new ArrayList<>();
        }
        formZoomGotoCommentScreen(listComment, target, stackChartData.getFilterMetadata().
                getCycleTime(), mapTarget);

    }

    /**
     * Merges one edited comment group into the stored list by key. An existing entry takes the new
     * comments, or is removed when they are empty, and an unknown key is appended. Example: with
     * stored keys A and B, an incoming B with no comments leaves only A, while an incoming C adds
     * a third entry even if its comments are empty.
     */
    @Override
    public void addCommentFromDetailLineFragment(CommentForChart commentChart) {

        // x stays true until a stored entry with the same key is found, and then decides whether
        // the incoming group is appended.
        boolean x = true;
        ArrayList<CommentForChart> listComment = stackChartData.getCommentData().getComments();

        if (listComment != null && !listComment.isEmpty()) {
            for (int i = 0; i < listComment.size(); i++) {
                //check co ton tai chua
                if (listComment.get(i).getKeyComment().equals(commentChart.getKeyComment())) {
                    x = false;
                    if (!commentChart.getComments().isEmpty()) {
                        listComment.get(i).setComments(commentChart.getComments());
                    } else {
                        //neu truong hop remove het comment
                        listComment.remove(i);
                    }
                    // Leaving the loop here means that after a removal the shifted indices are
                    // never visited.
                    break;
                }
            }
        }

        if (x) {
            // With no current list a new one is started.
            if (listComment == null) {
                listComment = new ArrayList<>();
            }
            listComment.add(commentChart);
        }

        // Setting the list back covers the case where a new list was created above; the recolor
        // then shows the change.
        stackChartData.getCommentData().setComments(listComment);
        changeLabelColor();

    }

    /**
     * Does nothing until chartData is set; otherwise sizes the legend area from the chart's
     * maximum legend count.
     */
    private void prepareData() {
        if (chartData == null) {
            return;
        }
        mView.initLegendHeight(chartData.getMaxNumberLegend());
    }

    @Override
    public void back() {
        // The adapter callback runs before the activity pops, and only when
        // setOnZoomChartNotiflyUpdateAdapter supplied one.
        if (onZoomChartNotiflyUpdateAdapter != null) {
            onZoomChartNotiflyUpdateAdapter.onCloseAndReCallAPICommentAdapter(positionSection, positionBaseItemService);
        }
        mContainerView.getBaseActivity().onBackPressed();

        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public VerticalStackColumnChartDetailContract.Interactor onCreateInteractor() {
        return new VerticalStackColumnChartDetailInteractor(this);
    }

    public VerticalStackColumnChartDetailPresenter setData(ItemVerticalStackColumnChartService baseChartData) {

        // chartData is taken from the argument only when it is non-null, yet the screen type
        // becomes DETAIL_STACK_BAR_CHART either way. initData then shows this data without a
        // request.
        stackChartData = baseChartData;
        if (stackChartData != null) {
            this.chartData = stackChartData.getChartData();
        }
        screenType = Type.DETAIL_STACK_BAR_CHART;
        return this;
    }

    /**
     * Sets the comment state that start applies and the two positions that back reports.
     */
    public VerticalStackColumnChartDetailPresenter setExtraData(boolean isCommentMode, int sectionPosition, int baseItemServicePosition) {
        this.isCommentMode = isCommentMode;
        this.positionSection = sectionPosition;
        this.positionBaseItemService = baseItemServicePosition;
        return this;
    }

    public VerticalStackColumnChartDetailPresenter setListener(VerticalStackColumnChartDetailFragment.VerticalStackColumnChartDetailListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ItemVerticalStackColumnChartService getData() {
        return stackChartData;
    }

    /**
     * Requests data for a new view type using the current search data. On success both fields are
     * replaced and updateData runs off the main thread. Only onPostExecute touches the view: it
     * dismisses the dialog, resizes the legend and passes the data on.
     */
    @Override
    public void changeViewType(String newType) {
        com.quaravio.utils.DialogUtils.showProgressDialog(mContainerView.getViewContext());

        mInteractor.changeViewType(searchData, newType, new BaseCallback<ItemVerticalStackColumnChartService>() {
            @Override
            public void onError(String errorCode, String description) {
                mView.onRequestError(errorCode, description);
            }

            @Override
            public void onSuccess(final ItemVerticalStackColumnChartService data) {
                // The type is set as soon as the response arrives, before the background work
                // starts.
                screenType = Type.DETAIL_STACK_BAR_CHART;

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        stackChartData = data;
                        chartData = data.getChartData();
                        stackChartData.getChartData().updateData();


                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        com.quaravio.utils.DialogUtils.dismissProgressDialog();
                        prepareData();
                        mView.onChangeViewSuccess(data);

                    }
                }.execute();
            }
        });
    }

    /**
     * Loads chart data from a sample stored in preferences instead of the network, keeping the
     * base item service whose type matches the vertical stack column chart. If several match, the
     * last one wins, and searchData is replaced with a fresh SearchData.
     */
    private void fakeData() {
        mView.showProgress();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                for (BaseItemService service : PrefWrapper.getFakeChiTietChiTieuV2(mView.getViewContext()).getBaseItemServices()) {
                    if (service.getType().equals(ServiceType.VERTICAL_STACK_COLUMN_CHART.toString())) {
                        stackChartData = (ItemVerticalStackColumnChartService) service.getData();
                        chartData = stackChartData.getChartData();
                        stackChartData.getChartData().updateData();

                        searchData = new SearchData();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.hideProgress();

                // The current type's object id is overwritten with a fixed value before the view
                // is told.
                stackChartData.getCurrentType().setObjectID("TUAN");
                // Detail data goes to onChangeViewSuccess and full-ranking data to
                // onGetDataSuccess.
                if (screenType != null) {
                    if (screenType.equals(Type.DETAIL_STACK_BAR_CHART)) {
                        mView.onChangeViewSuccess(stackChartData);
                    } else {
                        mView.onGetDataSuccess(stackChartData);
                    }
                }
            }
        }.execute();
    }

    private void getChartData() {
        // Fetches the chart for the search data's view type. Unlike changeViewType, it stores only
        // stackChartData and leaves chartData and the screen type as they were, without running
        // updateData.
        mInteractor.getVerticalStackBarChart(searchData.getViewType(), new BaseCallback<ItemVerticalStackColumnChartService>() {
            @Override
            public void onError(String errorCode, String description) {
                mView.onRequestError(errorCode, description);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // checkNetwork receives true here.
                NetworkUtils.checkNetwork(getViewContext(), true);
                com.quaravio.utils.DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(final ItemVerticalStackColumnChartService data) {
                stackChartData = data;
                mView.onChangeViewSuccess(data);
            }
        });
    }

    public VerticalStackColumnChartDetailPresenter setSearchData(SearchData data) {
        this.searchData = data;
        return this;
    }

    /**
     * Covers three cases. With search data but no preset data, it calls zoomTop5 on the view and
     * fetches the full ranking. Preset data is shown directly after the legend is sized. With
     * neither set, nothing happens.
     */
    @Override
    public void initData() {
        if (stackChartData == null && searchData != null) {
            mView.zoomTop5();
            getFullRanking();
        } else if (stackChartData != null) {
            prepareData();
            mView.onChangeViewSuccess(stackChartData);
        }

    }

    /**
     * Shows progress and requests the ranking for searchData. On success it marks the screen
     * FULL_PROVINCE and keeps the data in chartData.
     */
    public void getFullRanking() {

        mView.showProgress();

        mInteractor.getFullRanking(searchData, new BaseCallback<ItemVerticalStackColumnChartData>() {
            @Override
            public void onError(String errorCode, String description) {
                mView.onRequestError(errorCode, description);
            }

            @Override
            public void onSuccess(final ItemVerticalStackColumnChartData data) {
                chartData = data;
                screenType = Type.FULL_PROVINCE;

                // The ranking data is updated in the background, and the result is attached to
                // stackChartData, made here when none was preloaded, before the view is notified.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        chartData.updateData();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mView.hideProgress();
                        prepareData();
                        if (stackChartData == null) {
                            stackChartData = new ItemVerticalStackColumnChartService();
                        }
                        stackChartData.setChartData(chartData);
                        mView.onGetDataSuccess(stackChartData);
                    }
                }.execute();

            }
        });
    }

    @Override
    public Type getScreenType() {
        return screenType;
    }

    @Override
    public ItemVerticalStackColumnChartData getFullRankingData() {
        return chartData;
    }

    @Override
    public void onItemLegendClicked(ItemLegend itemLegend) {
        // Legend items missing either a type or an id are ignored.
        if (itemLegend.getObjectType() == null || itemLegend.getObjectId() == null) {
            return;
        }

        if (isAspect != null && isAspect == true) {
            openDashboardCorp(itemLegend.getObjectId());
        } else {
            filterChitietChiTieu(itemLegend.getObjectType(), itemLegend.getObjectId());
        }
    }

    /**
     * Pushes a DashboardCorpPresenter built from searchData.copy() and the target id; searchData
     * must already be set.
     */
    private void openDashboardCorp(String targetId) {
        if (targetId == null) {
            return;
        }

        SearchData clone = searchData.copy();
        new DashboardCorpPresenter(mContainerView)
                .setSearchData(clone)
                .setObjectId(targetId)
                .pushView();

    }

    /**
     * An id that contains underscores gives its eighth underscore-separated part as the area id,
     * while a plain id is used whole; for example, an id "12" gives areaId "12".
     */
    private void filterChitietChiTieu(String targetType, String targetId) {
        SearchData clone = searchData.copy();

        String areaId = null;
        if (targetId.contains("_")) {
            areaId = targetId.split("_")[7];
        } else {
            areaId = targetId;
        }

        // targetType must spell an ObjectType constant exactly, since valueOf matches by name.
        ObjectType objectType = ObjectType.valueOf(targetType);
        if (objectType == null) {
            return;
        }

        // PROVINCE, DISTRICT and SERVICE narrow the copy and go on to a TargetDetailPresenter.
        // GROUP instead opens a DashboardCorpPresenter, but only when filter search data exists,
        // and returns in both cases.
        switch (objectType) {
            case PROVINCE:
                clone.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), areaId));
                break;
            case DISTRICT:
                clone.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), areaId));
                break;
            case SERVICE:
                // SERVICE looks the area id up in the target tree; an unknown id ends the method
                // without opening any screen.
                TargetInTreeRoomModel targetInTree = ProviderUtils.findTargetById(areaId);
                if (targetInTree == null) {
                    return;
                }
                clone.setmTarget(targetInTree);
                break;
            case GROUP:
                if (clone.getFilterSearchData() != null) {
                    new DashboardCorpPresenter(mContainerView)
                            .setSearchData(clone)
                            .setObjectId(targetId)
                            .setShowingInfoIcon(true)
                            .pushView();
                }
                return;
            default:
                break;
        }

        // Reached by PROVINCE, DISTRICT, SERVICE and, through default, any other constant, with
        // the copy marked as a detail screen.
        new TargetDetailPresenter(mContainerView)
                .setSearchData(clone)
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * Stores the adapter callback used by back and the isAspect flag read by start and
     * onItemLegendClicked. The parameter type is DashboardCorpPresenter, so that class must
     * implement the adapter callback interface for the assignment to compile.
     */
    public VerticalStackColumnChartDetailPresenter setOnZoomChartNotiflyUpdateAdapter(
            DashboardCorpPresenter onZoomCallBackAPI, Boolean isAspect) {

        this.isAspect = isAspect;
        this.onZoomChartNotiflyUpdateAdapter = onZoomCallBackAPI;
        return this;
    }

    @Override
    public void formZoomGotoCommentScreen(ArrayList<CommentDTO> listComment,
                                          SingleModelComment targetSingleComment,
                                          String cycleTime, HashMap<String,
            ArrayList<TargetCommentDTO>> mapTarget) {
        // pushCommentChart routes through here, and the view opens the comment screen from the
        // zoomed chart.
        mView.fromZoomGotoCommentScreen(listComment, targetSingleComment, cycleTime, mapTarget);
    }

    /**
     * Reads from chartData, so chart data must be loaded first.
     */
    @Override
    public Point getMaxNumLegendElement() {
        return chartData.getMaxNumberLegend();
    }

    @Override
    public void goHome() {
        // Issues one back press per screen counted by TargetDetailPresenter, so a count of 3 pops
        // three screens; resetCountScreen is called afterwards.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    public VerticalStackColumnChartDetailPresenter setToolbar(String toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /**
     * Only takes effect if called before start, which reads the flag when it runs.
     */
    public VerticalStackColumnChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
