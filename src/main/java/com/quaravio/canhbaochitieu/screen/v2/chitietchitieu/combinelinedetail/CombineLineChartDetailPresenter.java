/*
 * Drives the combined line chart detail screen, which shows a left-axis line set and a right-axis
 * line set. Callers set the chart data, title and comment flag through the chained setters before
 * start runs. start loads the chart and builds one DataSetFilter per dataset. Those filters are
 * shared with the filter pop-over, whose selections switch dataset and legend visibility. goHome
 * and back keep the screen counter in TargetDetailPresenter in step with the back stack.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import android.view.View;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class CombineLineChartDetailPresenter extends Presenter<CombineLineChartDetailContract.View, CombineLineChartDetailContract.Interactor> implements CombineLineChartDetailContract.Presenter, FilterDataSetAdapter.OnDatasetSelectedListener {

    /**
     * Holds the result of clone() from setData. While this is null, start does nothing.
     */
    private ItemLineCombineChartService mDataChart;
    private String toolbarTitle;
    /**
     * Holds the left-axis filters first and then the right-axis filters. The filter dialog,
     * onClickDatasetSelected and clearHideDataSet all work on this list.
     */
    private List<DataSetFilter> dataSetFiltersCombine = new ArrayList<>();
    private boolean enableCommentFeature = true;

    public CombineLineChartDetailPresenter(ContainerView view) {
        super(view);
        // Each new presenter raises the shared screen count that goHome later unwinds.
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public CombineLineChartDetailContract.View onCreateView() {
        return CombineLineChartDetailFragment.getInstance();
    }

    @Override
    public void start() {
        // If setData never ran, or the clone failed, the chart is never loaded.
        if (mDataChart == null) {
            return;
        }

        mView.loadChart(mDataChart);
        if (toolbarTitle != null) {
            mView.setTitle(toolbarTitle);
        }

        if (mDataChart.getmLineLeft() != null) {
            LineData data = mDataChart.getmLineLeft().getLineData();
            List<ItemLegend> listLegends = mDataChart.getmLineLeft().getListLegends();

            if (data != null) {
                for (int i = 0; i < data.getDataSetCount(); i++) {
                    // Every dataset starts visible. The legend at the same index is paired with
                    // it, so the legend list must have at least as many items as there are
                    // datasets.
                    dataSetFiltersCombine.add(new DataSetFilter(data.getDataSetByIndex(i), true, listLegends.get(i)));
                }
            }
        }

        if (mDataChart.getmLineRight() != null) {
            LineData data = mDataChart.getmLineRight().getLineData();
            List<ItemLegend> listLegends = mDataChart.getmLineRight().getListLegends();

            if (data != null) {
                for (int i = 0; i < data.getDataSetCount(); i++) {
                    dataSetFiltersCombine.add(new DataSetFilter(data.getDataSetByIndex(i), true, listLegends.get(i)));
                }
            }
        }

        // Reads the flag set by setEnableCommentFeature, so that setter must be called before
        // start.
        mView.setCommentIconVisibility(enableCommentFeature);

    }

    @Override
    public CombineLineChartDetailContract.Interactor onCreateInteractor() {
        return new CombineLineChartDetailInteractor(this);
    }

    @Override
    public void goHome(){
        // Presses back once for each screen counted by TargetDetailPresenter, then resets the
        // count to match.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++){
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public void back() {
        mContainerView.getBaseActivity().onBackPressed();
        // Lowers the shared screen count after leaving this screen, so goHome pops one screen
        // fewer.
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    public CombineLineChartDetailPresenter setData(ItemLineCombineChartService data) {
        try {
            // If clone throws, the error is only logged and mDataChart keeps its earlier value.
            mDataChart = (ItemLineCombineChartService) data.clone();
        } catch (CloneNotSupportedException e) {
            Logger.e(e);
        }
        return this;
    }

    @Override
    public void onChartItemSelected(int position) {
        String date;
        List<String> dateList = mDataChart.getDates();
        // With a null or empty date list, the date shown is "". Otherwise the date at the selected
        // position is used.
        if (dateList != null && dateList.size() > 0) {
            date = dateList.get(position);
        } else {
            date = "";
        }

        mView.showLegends(mDataChart.getPopOverModel(position));
        mView.showDate(date);
        mView.setShowValueOnLegend(true);
    }

    @Override
    public void onUnselectedAllItems() {
        // Passes -1 to ask for the pop-over model with no point selected, and clears the date.
        mView.showLegends(mDataChart.getPopOverModel(-1));
        mView.showDate(null);
        mView.setShowValueOnLegend(false);
    }

    @Override
    public ItemLineCombineChartService getDataChart() {
        return mDataChart;
    }

    @Override
    public void pushServiceDefine() {
        // Without a service definition the id sent is "". The service type is always read from the
        // filter metadata.
        String serviceId = hasServiceDefine() ? mDataChart.getFilterMetadata().getServiceId() : "";
        String serviceType = mDataChart.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(mDataChart);
    }


    public CombineLineChartDetailPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public void showFilterDialog(View iconFilter) {
        ChartPopOver.showFilterDialog(ViewUtils.getFilterChartDialog(dataSetFiltersCombine, this), iconFilter);
    }

    @Override
    public void onClickDatasetSelected(DataSetFilter dataSetFilter, boolean isSelected) {
        dataSetFilter.getEntry().setVisible(isSelected);
        // The chart dataset and its legend item are toggled together, so the chart and the legend
        // stay consistent.
        dataSetFilter.getItemLegend().setHiden(!isSelected);
        if (mView.getLegendRv().getAdapter() != null) {
            LegendsAdapter legendsAdapter = (LegendsAdapter) (mView.getLegendRv().getAdapter());
            // The adapter's hidden-title list changes only for legends that have both a title and
            // a legend type. The adapter is still refreshed in every case.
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
        // Redraws the chart so the new dataset visibility shows up.
        mView.invalidateChart();

        ChartPopOver.setUpRecyclerHeight(mView.getLegendRv(), 6);


    }

    @Override
    public void changeLabelColor() {

    }

    @Override
    public void clearHideDataSet() {
        // Makes every dataset visible again. The legend hidden flags and the adapter's
        // hidden-title list are left as they are.
        if (dataSetFiltersCombine != null) {
            for (int i = 0; i < dataSetFiltersCombine.size(); i++) {
                dataSetFiltersCombine.get(i).getEntry().setVisible(true);
            }
        }
    }

    public CombineLineChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
