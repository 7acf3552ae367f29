/*
 * Holds the state of the zoomed line chart: a cloned chart DTO, comment mode, the section and item
 * positions, and one visibility filter per data set. Callers configure it through chained setters
 * such as setData, setExtraData, setListener and setOnZoomChartNotiflyUpdateAdapter before
 * start(), which loads the chart into the view and builds the filters. Selection events update the
 * date and legend values, and filter toggles change data-set and legend visibility. Comment
 * actions build a comment model for a point, fetch comments through the interactor, or merge a
 * comment edited elsewhere into the DTO. A screen counter in TargetDetailPresenter is bumped on
 * construction and used by back and goHome.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommentUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineChartDetailPresenter extends Presenter<LineChartDetailContract.View, LineChartDetailContract.Interactor> implements LineChartDetailContract.Presenter, FilterDataSetAdapter.OnDatasetSelectedListener, CommentChartListenerAction.CommentChartZoomListener {

    /**
     * Holds the clone made by setData; it stays null until then, and start() returns early while
     * it is null. Many other methods dereference it without checking.
     */
    private ItemLineChartServiceDTO mChartServiceDTO;

    // Metadata
    private String toolbarTitle;
    /**
     * Only stored and returned here.
     */
    private boolean isCombineChart;

    /**
     * Filled in start() in data-set order, each filter paired with the legend at the same index.
     */
    private List<DataSetFilter> dataSetFilters = new ArrayList<>();
    private boolean isCommentMode = false;
    /**
     * -1 until setExtraData is called; both values are handed back to the dashboard callback in
     * back().
     */
    private int positionSection = -1, positionBaseItemService = -1;

    // Callback
    private DashboardCorpAdapter.OnZoomChartNotiflyUpdateAdapter onZoomChartNotiflyUpdateAdapter;
    /**
     * Defaults to true; together with isAspect it decides in start() whether the comment button
     * stays visible.
     */
    private boolean enableCommentFeature = true;

    public LineChartDetailPresenter(ContainerView containerView) {
        super(containerView);
        // Counts this screen in the shared counter that goHome() uses to unwind; back() calls the
        // matching setCountScreenWhenBack.
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public LineChartDetailContract.View onCreateView() {
        return LineChartDetailFragment.getInstance();
    }

    private LineChartDetailFragment.LineChartDetailListener lineChartDetailListener;
    /**
     * Boxed so it can be null; start() treats null the same as false.
     */
    private Boolean isAspect;

    @Override
    public void start() {
        if (mChartServiceDTO == null) {
            return;
        }

        mView.loadChart(mChartServiceDTO);
        // Comment mode is applied right after loading, so the chart is drawn before the comment
        // state is switched.
        if (isCommentMode) {
            mView.turnOnCommentState();
        } else {
            mView.turnOffCommentState();
        }

        mView.changeLabelColor();
        if (lineChartDetailListener != null) {
            mView.setListener(lineChartDetailListener);
        }
        // Resets legends to the unselected state (pop-over index -1, no date, no values) after
        // loading.
        onUnselectedAllItems();

        final LineData lineData = mChartServiceDTO.getLineData();
        List<ItemLegend> listLegends = mChartServiceDTO.getListLegends();
        // Index i is used for both the data sets and listLegends, so the legend list must have at
        // least as many items as there are data sets.
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            dataSetFilters.add(new DataSetFilter(lineData.getDataSetByIndex(i), true, listLegends.get(i)));
        }

        // The comment feature is only offered when isAspect is set and the feature is enabled
        if (null == isAspect || !isAspect || !enableCommentFeature) {
            mView.setGoneImgComment();
        }

    }

    @Override
    public LineChartDetailContract.Interactor onCreateInteractor() {
        return new LineChartDetailInteractor(this);
    }

    @Override
    public void onChartItemSelected(int positon) {
        List<String> dates = mChartServiceDTO.getDates();
        // With 5 dates, positon 7 gives an empty date string; a null or empty list also gives an
        // empty string.
        String date = dates != null && dates.size() > 0 && positon < dates.size() ? dates.get(positon) : "";
        mView.showDate(date);

        mView.showLegends(mChartServiceDTO.getPopOverModel(positon));
        mView.setShowValueOnLegend(true);
    }

    @Override
    public void onUnselectedAllItems() {
        // Index -1 is passed for the no-selection case, the same call start() relies on.
        mView.showLegends(mChartServiceDTO.getPopOverModel(-1));
        mView.showDate(null);
        mView.setShowValueOnLegend(false);
    }

    public LineChartDetailPresenter setData(ItemLineChartServiceDTO chartServiceDTO) {
        try {
            // Stores a clone rather than the caller's object. If cloning throws, the error is
            // logged and mChartServiceDTO keeps its previous value, null on a fresh presenter, so
            // start() would then return early.
            mChartServiceDTO = (ItemLineChartServiceDTO) chartServiceDTO.clone();
        } catch (CloneNotSupportedException e) {
            Logger.e(e);
        }
        return this;
    }

    public LineChartDetailPresenter setExtraData(boolean isCommentMode, int positionSection, int positionBaseItemService) {
        this.isCommentMode = isCommentMode;
        this.positionSection = positionSection;
        this.positionBaseItemService = positionBaseItemService;
        return this;
    }

    public LineChartDetailPresenter setListener(LineChartDetailFragment.LineChartDetailListener lineChartDetailListener) {
        this.lineChartDetailListener = lineChartDetailListener;
        return this;
    }

    @Override
    public void back() {
        // Before leaving, asks the dashboard to reload comments for this item, but only if a
        // callback was set through setOnZoomChartNotiflyUpdateAdapter.
        if (onZoomChartNotiflyUpdateAdapter != null) {
            onZoomChartNotiflyUpdateAdapter.onCloseAndReCallAPICommentAdapter(positionSection, positionBaseItemService);
        }

        mContainerView.getBaseActivity().onBackPressed();
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public void goHome() {
        // Pops one screen per counted screen; a count of 3 triggers three back presses, after
        // which the counter is reset.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i ++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public boolean isCombineChart() {
        return isCombineChart;
    }

    @Override
    public LineChartDetailPresenter setCombineChart(boolean isCombineChart) {
        this.isCombineChart = isCombineChart;
        return this;
    }

    @Override
    public void pushServiceDefine() {
        // serviceId falls back to an empty string when no definition exists, but serviceType is
        // read either way, so getFilterMetadata() must not be null.
        String serviceId = hasServiceDefine() ? mChartServiceDTO.getFilterMetadata().getServiceId() : "";
        String serviceType = mChartServiceDTO.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(mChartServiceDTO);
    }

    public LineChartDetailPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public ItemLineChartServiceDTO getmChartServiceDTO() {
        return mChartServiceDTO;
    }

    @Override
    public boolean getIsCommentMode() {
        return isCommentMode;
    }

    @Override
    public void setIsCommentMode(boolean isCommentMode) {
        this.isCommentMode = isCommentMode;
    }

    /**
     * The DashboardCorpPresenter becomes the callback that back() notifies; isAspect is captured
     * here too and controls the comment button in start().
     */
    public LineChartDetailPresenter setOnZoomChartNotiflyUpdateAdapter(DashboardCorpPresenter dcp, Boolean isAspect) {
        this.isAspect = isAspect;
        this.onZoomChartNotiflyUpdateAdapter = dcp;
        return this;
    }

    @Override
    public int getSectionPosition() {
        return positionSection;
    }

    @Override
    public int getBaseItemServicePosition() {
        return positionBaseItemService;
    }

    @Override
    public void showFilterDialog(View ivFilter) {
        ChartPopOver.showFilterDialog(ViewUtils.getFilterChartDialog(dataSetFilters, this), ivFilter);
    }

    @Override
    public void onClickDatasetSelected(DataSetFilter filter, boolean isChecked) {
        // Hides or shows the data set and flags the legend item, then mirrors the change in the
        // adapter's hidden list.
        filter.getEntry().setVisible(isChecked);
        filter.getItemLegend().setHiden(!isChecked);

        if (mView.getLegendRv().getAdapter() != null) {
            LegendsAdapter legendsAdapter = (LegendsAdapter) mView.getLegendRv().getAdapter();
            // Legend items without a title or type are not tracked in the hidden list, but the
            // adapter is still refreshed and the chart redrawn.
            if (filter.getItemLegend().getmTitle() != null && filter.getItemLegend().getLegendType() != null) {
                if (isChecked) {
                    if (legendsAdapter.getItemsTitleHiden().contains(filter.getItemLegend())) {
                        legendsAdapter.getItemsTitleHiden().remove(filter.getItemLegend());
                    }
                } else {
                    legendsAdapter.getItemsTitleHiden().add(filter.getItemLegend());
                }
            }
            legendsAdapter.notifyDataSetChanged();
        }

        mView.invalidateChart();
        // để giá trị nhỏ để nó tự định lại kích thước
        ChartPopOver.setUpRecyclerHeight(mView.getLegendRv(), 3);
    }

    @Override
    public void clearHideDataSet() {
        // Makes every data set visible again; the legend hidden flags and the adapter's hidden
        // list are not touched.
        if (dataSetFilters != null) {
            for (int i = 0; i < dataSetFilters.size(); i++) {
                dataSetFilters.get(i).getEntry().setVisible(true);
            }
        }
    }

    @Override
    public void pushCommentChart(Context context, int position, Entry e) {
        // Titles and keys come from the first line only, so position must be a valid index into
        // that line's points.
        LChartLine lineData1 = mChartServiceDTO.getAllLines().get(0);

        LChartLinePoint chartBarForComment = lineData1.getPoints().get(position);
        String title = chartBarForComment.getTitleComment();
        String keyComment = chartBarForComment.getKeyComment();
        String date = chartBarForComment.getDateValue();
        String keyALll = mChartServiceDTO.getCommentData().getKeyAll();
        HashMap<String, ArrayList<TargetCommentDTO>> mapList = mChartServiceDTO.getCommentData().getMapTarget();
        SingleModelComment modelSingleComment = new SingleModelComment(date, title, keyComment, keyALll);
        // A missing comment list becomes an empty one so the comment screen always receives a
        // non-null list.
        ArrayList<CommentDTO> singleDataSetComments = mChartServiceDTO.getListComment(position) == null ? new ArrayList<CommentDTO>() : mChartServiceDTO.getListComment(position);

        formZoomGotoCommentScreen(singleDataSetComments, modelSingleComment, mChartServiceDTO.getFilterMetadata().getCycleTime(), mapList);
    }

    @Override
    public void checkToShowNotiComment() {
        mView.displayIconComment(mChartServiceDTO.isHavingComment());
    }

    @Override
    public void setDataFormCallAPI() {
        // Each target list is turned into strings and joined with commas, so three ids become one
        // string containing two commas.
        String sId = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(mChartServiceDTO.getCommentData().getListService()), ",");
        String cId = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(mChartServiceDTO.getCommentData().getListArea()), ",");
        String bIds = CommentUtils.arrayToString(CommentUtils.listTarger2ArrayString(mChartServiceDTO.getCommentData().getListDrawValue()), ",");
        String iIds = CommentUtils.arrayToString(mChartServiceDTO.getCommentData().getListPrdId(), ",");
        String cycleTime = mChartServiceDTO.getFilterMetadata().getCycleTime();
        String groupBy = mChartServiceDTO.getCommentData().getGroupBy();
        // The progress dialog is shown before the call and dismissed on each of the three callback
        // paths.
        DialogUtils.showProgressDialog(getViewContext());

        mInteractor.getListComment(sId, cId, bIds, iIds, cycleTime, groupBy, new BaseCallback<CommentRepply>() {

            @Override
            public void onError(String errorCode, String message) {
                DialogUtils.dismissProgressDialog();
                Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                NetworkUtils.checkNetwork(getViewContext(), false);
                // This path dismisses through com.quaravio.utils.DialogUtils, not the imported
                // DialogUtils used on the other two paths.
                com.quaravio.utils.DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(CommentRepply result) {
                DialogUtils.dismissProgressDialog();
                // Replaces the DTO's comments with the server's list; the redraw and label
                // recolouring then show which points have comments.
                mChartServiceDTO.getCommentData().setComments(result.getComments());
                // Add comment to chart
                mView.invalidateChart();
                mView.changeLabelColor();
            }
        });
    }

    @Override
    public void addCommentFromDetailLineFragment(CommentForChart commentForChart) {
        ArrayList<CommentForChart> comments = mChartServiceDTO.getCommentData().getComments();
        // Stays true unless an existing comment with the same key is found.
        boolean update = true;

        // Update or remove an existing comment
        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                // Matches by key. A non-empty incoming list replaces that entry's comments, and an
                // empty one removes the entry: key K with 0 comments deletes K, while key K with 2
                // comments overwrites K's list.
                if (comments.get(i).getKeyComment().equals(commentForChart.getKeyComment())) {
                    if (commentForChart.getComments().size() > 0) {
                        comments.get(i).setComments(commentForChart.getComments());
                    } else {
                        // The break right after keeps this removal from disturbing the loop index.
                        comments.remove(i);
                    }

                    update = false;
                    break;
                }
            }
        }

        // Add a new comment
        if (update) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            // A comment with no matching key is appended, even if its own list is empty.
            comments.add(commentForChart);
        }

        // Written back so that a list newly created above reaches the DTO.
        mChartServiceDTO.getCommentData().setComments(comments);

        mView.changeLabelColor();
    }

    @Override
    public void formZoomGotoCommentScreen(ArrayList<CommentDTO> commentDTOList, SingleModelComment modelComment, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> mapList) {
        mView.fromZoomGotoCommentScreen(commentDTOList, modelComment, cycleTime, mapList);
    }

    /**
     * Must be called before start(), which reads this flag when deciding whether to hide the
     * comment button.
     */
    public LineChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }

}
