/*
 * Drives the area chart detail screen. It is configured through chained setters (chart data,
 * search data, comment mode with list positions, listener, aspect flag), after which start()
 * pushes the chart, the comment state and the unselected legend into the view. Chart taps, legend
 * clicks and comment actions come back as presenter calls: legend clicks open either a corporate
 * dashboard or a filtered target detail screen, while comment actions change the comment data
 * inside mAreaChartData and then redraw the x-axis labels. Comments are reloaded from the server
 * through the interactor, and the screen count shared with TargetDetailPresenter lets goHome back
 * out of every counted screen.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartByDate;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.utils.CommentUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaChartDetailPresenter extends Presenter<AreaChartDetailContract.View, AreaChartDetailContract.Interactor>
        implements AreaChartDetailContract.Presenter, CommentChartListenerAction.CommentChartZoomListener {

    private AreaChartDetailFragment.AreaChartDetailListener areaChartDetailListener;
    private AreaChartData mAreaChartData;
    private SearchData mSearchData;
    private boolean fromPhanTichChiTieu;
    /**
     * Comment mode decides whether x-axis labels are marked for commented dates and which comment
     * layout the view shows.
     */
    private boolean isCommentModeArea = false;
    /**
     * Both positions stay -1 until setExtraData is called; back() passes them on so the caller
     * knows which list item to refresh.
     */
    private int positionSectionArea = -1;
    private int positionBaseItemServiceArea = -1;
    private DashboardCorpAdapter.OnZoomChartNotiflyUpdateAdapter onZoomChartNotiflyUpdateAdapter;
    /**
     * Tri-state: only Boolean.TRUE counts as set. Null (setOnZoomChartNotiflyUpdateAdapter never
     * called) and false both hide the comment image and route legend clicks to the target detail
     * screen.
     */
    private Boolean isAspect;
    /**
     * @true: image comment will show
     */
    private boolean enableCommentFeature = true;

    /**
     * Each new instance registers one more screen with TargetDetailPresenter's counter, which
     * goHome later uses.
     */
    public AreaChartDetailPresenter(ContainerView treeNavView) {
        super(treeNavView);
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public AreaChartDetailContract.View onCreateView() {
        return AreaChartDetailFragment.getInstance();
    }

    /**
     * setData must have been called first, because loadChartArea, changeLabelColor and
     * onUnselectedAllItems all read mAreaChartData.
     */
    @Override
    public void start() {
        mView.loadChartArea(mAreaChartData);
        if (isCommentModeArea) {
            mView.turnOnCommentStateArea();
        } else {
            mView.turnOffCommentStateArea();
        }
        changeLabelColor();
        if (areaChartDetailListener != null) {
            mView.setListener(areaChartDetailListener);
        }
        onUnselectedAllItems();
        // The comment image stays visible only when isAspect is TRUE and enableCommentFeature is
        // true; any other combination hides it.
        if (isAspect == null || !(isAspect) || !(enableCommentFeature)) {
            mView.setGoneImgComment();
        }
    }

    @Override
    public AreaChartDetailContract.Interactor onCreateInteractor() {
        return new AreaChartDetailInteractor(this);
    }

    /**
     * When dates is non-empty, iDate must be a valid index into it. With null or empty dates the
     * view gets an empty date string but is still asked for the popover of iDate.
     */
    @Override
    public void onChartItemSelected(int iDate) {
        String dateString = "";
        List<String> dates = mAreaChartData.getDates();

        if (dates != null && !dates.isEmpty()) {
            dateString = dates.get(iDate);
        }

        mView.showDate(dateString);
        mView.showLegends(mAreaChartData.getPopOverModel(iDate));
        mView.setShowValueOnLegend(true);
    }

    @Override
    public void onUnselectedAllItems() {
        // -1 asks for the popover with no date selected, and values on the legend are turned off
        // to match.
        mView.showLegends(mAreaChartData.getPopOverModel(-1));
        mView.showDate(null);
        mView.setShowValueOnLegend(false);
    }

    public AreaChartDetailPresenter setData(AreaChartData areaChartData) {
        this.mAreaChartData = areaChartData;
        return this;
    }

    public AreaChartDetailPresenter setExtraData(boolean isCommentMode, int positionSection, int positionBaseItemService) {
        this.isCommentModeArea = isCommentMode;
        this.positionSectionArea = positionSection;
        this.positionBaseItemServiceArea = positionBaseItemService;

        return this;
    }

    public AreaChartDetailPresenter setListener(AreaChartDetailFragment.AreaChartDetailListener areaChartDetailListener) {
        this.areaChartDetailListener = areaChartDetailListener;
        return this;
    }

    /**
     * The adapter listener is told first, with the stored positions, so it can reload comments for
     * that item before the activity pops this screen.
     */
    @Override
    public void back() {
        if (onZoomChartNotiflyUpdateAdapter != null) {
            onZoomChartNotiflyUpdateAdapter.onCloseAndReCallAPICommentAdapter(positionSectionArea, positionBaseItemServiceArea);
        }
        mContainerView.getBaseActivity().onBackPressed();
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public void onItemLegendClicked(ItemLegend itemLegendClicked) {
        Log.e("@@@@@@@@", "ItemClicked : " + itemLegendClicked.getObjectType() + "," + itemLegendClicked.getObjectId());
        // Clicks whose legend item lacks an object type or an object id are ignored.
        if (itemLegendClicked.getObjectType() != null && itemLegendClicked.getObjectId() != null) {

            if (isAspect != null && isAspect) {
                this.openDashboardCorp(itemLegendClicked.getObjectId());
            } else {
                this.filterChitietChiTieu(itemLegendClicked.getObjectType(), itemLegendClicked.getObjectId());
            }
        }
    }


    @Override
    public void pushServiceDefine() {
        // serviceId falls back to an empty string when the data has no service definition;
        // serviceType is always read from the filter metadata.
        String serviceId = hasServiceDefine() ? mAreaChartData.getFilterMetadata().getServiceId() : "";
        String serviceType = mAreaChartData.getFilterMetadata().getServiceType();

        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(mAreaChartData);
    }


    /**
     * Works on mSearchData.copy(), so setmSearchData must have been called before a legend click.
     */
    private void openDashboardCorp(String id) {
        if (id == null) return;
        SearchData searchData = mSearchData.copy();
        DashboardCorpPresenter dashboardCorpPresenter = new DashboardCorpPresenter(mContainerView)
                .setSearchData(searchData).setObjectId(id);

        dashboardCorpPresenter.pushView();
    }

    private void filterChitietChiTieu(String objectType, String id) {
        SearchData searchData = mSearchData.copy();

        // An id with underscores must have at least eight underscore-separated parts, and the
        // eighth becomes the code; e.g. "a_b_c_d_e_f_g_h" becomes "h". Ids without an underscore
        // are used whole.
        if (id.contains("_"))
            id = id.split("_")[7];

        // valueOf throws for a type name that ObjectType does not declare. A declared type not
        // handled below leaves the search data unchanged, and the detail screen is still pushed.
        switch (ObjectType.valueOf(objectType)) {

            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), id));
                break;
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), id));
                break;
            case SERVICE:
                // A service id with no matching target (type 1) stops here, so no detail screen is
                // opened.
                TargetInTreeRoomModel service = ProviderUtils.findTargetByIdAndType(id, 1);
                if (service == null) return;
                searchData.setmTarget(service);
                break;
        }

        TargetDetailPresenter detailPresenter = new TargetDetailPresenter(mContainerView);
        detailPresenter.setSearchData(searchData).setDetailScreen(true).pushView();
    }

    public AreaChartDetailPresenter setmSearchData(SearchData mSearchData) {
        this.mSearchData = mSearchData;
        return this;
    }

    /**
     * Presses back as many times as TargetDetailPresenter.getCountScreen() returns, then resets
     * that shared count.
     */
    @Override
    public void goHome() {
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public boolean isFromPhanTichChiTieu() {
        return fromPhanTichChiTieu;
    }

    public AreaChartDetailPresenter isFromPhanTichChiTieu(boolean fromPhanTichChiTieu) {
        this.fromPhanTichChiTieu = fromPhanTichChiTieu;
        return this;
    }

    @Override
    public void gotoViewAnotate(Bitmap bmp) {
        WaterMarkUtils.goToAnotate(getViewContext(), bmp);
    }

    @Override
    public boolean getIsCommentMode() {
        return isCommentModeArea;
    }

    @Override
    public void setIsCommentMode(boolean isCommentMode) {
        this.isCommentModeArea = isCommentMode;
    }

    @Override
    public int getSectionPosition() {
        return positionSectionArea;
    }

    @Override
    public int getBaseItemServicePosition() {
        return positionBaseItemServiceArea;
    }

    /**
     * Builds one flag per area, in the same order as the areas. A flag is true when some comment
     * has that area's key. For example, area keys [k1, k2, k3] and comments keyed [k2] give
     * [false, true, false]. When two areas share a key, indexOf marks only the first of them.
     */
    @Override
    public void changeLabelColor() {
        List<String> dates = mAreaChartData.getDates();
        List<String> listKeyComment = new ArrayList<String>();
        List<Boolean> listStateLabel = new ArrayList<Boolean>();

        // Outside comment mode, or when there is no comment data, the flag list is empty or all
        // false, and the renderer still gets the date labels.
        if (isCommentModeArea) {
            for (AreaChartByDate areaChartByDate : mAreaChartData.getAreas()) {
                listKeyComment.add(areaChartByDate.getKeyComment());
                listStateLabel.add(false);
            }

            if (mAreaChartData.getCommentData() != null) {
                for (CommentForChart commentForChartDetailLine : mAreaChartData.getCommentData().getComments()) {
                    if (listKeyComment.contains(commentForChartDetailLine.getKeyComment()))
                        listStateLabel.set(listKeyComment.indexOf(commentForChartDetailLine.getKeyComment()), true);
                }
            }
        }

        // A new CustomXAxisRenderer replaces the chart's x-axis renderer each time, and invalidate
        // redraws the chart with the new label states.
        GemLineChart gemLineChart = mView.getmLineChart();
        final CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(gemLineChart.getViewPortHandler(), gemLineChart.getXAxis(), gemLineChart.getTransformer(YAxis.AxisDependency.LEFT), dates, listStateLabel);
        gemLineChart.setXAxisRenderer(customXAxisRenderer);
        gemLineChart.invalidate();
    }

    /**
     * The progress dialog opened here is dismissed in every callback path: error, network error
     * and success.
     */
    @Override
    public void setDataFormCallAPI() {
        DialogUtils.showProgressDialog(getViewContext());

        // Each target list is flattened to strings and joined with commas, e.g. three services
        // become "s1,s2,s3"; the group-by value travels as typeDate.
        String listService = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(mAreaChartData.getCommentData().getListService()), ",");
        String listArea = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(mAreaChartData.getCommentData().getListArea()), ",");
        String listDrawValue = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(mAreaChartData.getCommentData().getListDrawValue()), ",");
        String listPrdId = CommentUtils.arrayToString(mAreaChartData.getCommentData().getListPrdId(), ",");
        String cycleTime = mAreaChartData.getFilterMetadata().getCycleTime();
        String groupBy = mAreaChartData.getCommentData().getGroupBy();
        mInteractor.getListComment(listService, listArea, listDrawValue, listPrdId, cycleTime, groupBy, new BaseCallback<CommentRepply>() {
            @Override
            public void onError(String code, String message) {
                DialogUtils.dismissProgressDialog();
                Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                DialogUtils.dismissProgressDialog();
                NetworkUtils.checkNetwork(getViewContext(), false);
                com.quaravio.utils.DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(CommentRepply repply) {
                // The server list replaces the local comments completely before the labels are
                // recoloured.
                mAreaChartData.getCommentData().setComments(repply.getComments());
                changeLabelColor();
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * cDate must be a valid index into getAreas(); the chosen area supplies the key, title and
     * date of the comment target.
     */
    @Override
    public void pushCommentChartyArea(Context context, int cDate, Entry e) {
        AreaChartByDate areaChartByDate = mAreaChartData.getAreas().get(cDate);
        String keyComment = areaChartByDate.getKeyComment();
        String titleComment = areaChartByDate.getTitleComment();
        String dateValue = areaChartByDate.getDateValue();
        String keyAll = mAreaChartData.getCommentData().getKeyAll();

        HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = mAreaChartData.getCommentData().getMapTarget();

        SingleModelComment object = new SingleModelComment(dateValue, titleComment, keyComment, keyAll);
        // A null comment list for the point is replaced by an empty one, so the comment screen
        // always receives a list.
        ArrayList<CommentDTO> listComment = mAreaChartData.getListComment(cDate) == null ? new ArrayList<CommentDTO>() : mAreaChartData.getListComment(cDate);
        formZoomGotoCommentScreen(listComment, object, mAreaChartData.getFilterMetadata().getCycleTime(), mapTarget);
    }

    /**
     * Merges one edited comment thread into the chart data by its key. A matching key with
     * comments replaces that entry's comments. A matching key with an empty list removes the
     * entry. No match appends the thread, even when its list is empty. For example, existing keys
     * [k1, k2] and an empty k2 leave [k1], while a k3 thread gives [k1, k2, k3].
     */
    @Override
    public void addCommentFromDetailLineFragment(CommentForChart commentSend) {
        ArrayList<CommentForChart> comFroMChat = mAreaChartData.getCommentData().getComments();
        boolean isAdd = true;
        if (comFroMChat != null && !comFroMChat.isEmpty()) {
            for (int i = 0; i < comFroMChat.size(); i++) {
                if (comFroMChat.get(i).getKeyComment().equals(commentSend.getKeyComment())) {
                    isAdd = false;

                    if (!commentSend.getComments().isEmpty()) {
                        comFroMChat.get(i).setComments(commentSend.getComments());
                    } else {
                        comFroMChat.remove(i);
                    }
                    // Stops at the first key match, so only one entry with a given key is updated
                    // or removed.
                    break;
                }
            }
        }

        if (isAdd) {
            // With no comment list yet a new one is started.
            if (comFroMChat == null)
                comFroMChat = new ArrayList<>();
            comFroMChat.add(commentSend);
        }
        // The merged list is written back before changeLabelColor, which reads the comments from
        // mAreaChartData.
        mAreaChartData.getCommentData().setComments(comFroMChat);
        changeLabelColor();
    }

    /**
     * The DashboardCorpPresenter is stored as the adapter listener that back() notifies; isAspect
     * also controls the comment image and where legend clicks go.
     */
    public AreaChartDetailPresenter setOnZoomChartNotiflyUpdateAdapter(DashboardCorpPresenter onZoomChartNotiflyUpdateAdapter, Boolean isAspect) {
        this.isAspect = isAspect;
        this.onZoomChartNotiflyUpdateAdapter = onZoomChartNotiflyUpdateAdapter;
        return this;
    }

    /**
     * Zoom-listener callback; it passes the arguments to the view unchanged.
     */
    @Override
    public void formZoomGotoCommentScreen(ArrayList<CommentDTO> listComment, SingleModelComment selectedComment, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> mapTarget) {
        mView.fromZoomGotoCommentScreen(listComment, selectedComment, cycleTime, mapTarget);
    }

    public AreaChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
