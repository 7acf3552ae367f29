/*
 * Holds the radar chart data for the detail screen and keeps a deep copy as the working data the
 * view draws from. Callers must set the data through the chained setters before start runs. start
 * builds the ranking table, has the view draw, then makes one filter entry per radar edge.
 * Toggling a filter rebuilds the working copy from the original, drops unselected edges and
 * redraws. Navigation uses the activity's back press.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import android.view.View;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.chart.RadarChartUtils;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarEdge;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RadarChartDetailPresenter
        extends Presenter<RadarChartDetailContract.View, RadarChartDetailContract.Interactor>
        implements RadarChartDetailContract.Presenter, FilterDataSetAdapter.OnDatasetSelectedListener {

    /**
     * mRadarChartDTO keeps the data as given. mTempRadarChartDTO is the copy that filtering trims
     * and that getRadarChartDTO returns.
     */
    private RadarChartDTO mRadarChartDTO, mTempRadarChartDTO;
    private String toolbarTitle;
    private List<DataSetFilter> dataSetFilters = new ArrayList<>();
    private TableRanking tableRanking;
    private boolean enableCommentFeature = true;

    public RadarChartDetailPresenter(ContainerView view) {
        super(view);
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public RadarChartDetailContract.View onCreateView() {
        return RadarChartDetailFragment.getInstance();
    }

    @Override
    public void start() {
        copyRadarChartDTO();
        tableRanking = RadarChartUtils.convertToTableRanking(mTempRadarChartDTO, true);
        mView.initChart();

        // Filters come from the original edges, so filter index i matches edge index i in every
        // fresh copy. Labels count from 1: the third edge gets label "3" and key 2, and all
        // entries start selected.
        List<RadarEdge> radarEdges = mRadarChartDTO.getRadarChartData().getRadarEdges();
        for (int i = 0; i < radarEdges.size(); i++) {
            dataSetFilters.add(new DataSetFilter(radarEdges.get(i),
                    true,
                    new ItemLegend(String.valueOf(i + 1),
                            radarEdges.get(i).getServiceName())).setKey(i));
        }
    }

    private void copyRadarChartDTO() {
        // A JSON round trip through Gson yields a separate object graph, so removing edges from
        // the copy leaves mRadarChartDTO whole.
        String temp = new Gson().toJson(mRadarChartDTO);
        mTempRadarChartDTO = new Gson().fromJson(temp, RadarChartDTO.class);
    }

    @Override
    public RadarChartDetailContract.Interactor onCreateInteractor() {
        return new RadarChartDetailInteractor(this);
    }

    @Override
    public RadarChartDTO getRadarChartDTO() {
        return mTempRadarChartDTO;
    }

    public RadarChartDetailPresenter setRadarChartDTO(RadarChartDTO mRadarChartDTO) {
        this.mRadarChartDTO = mRadarChartDTO;
        return this;
    }

    public RadarChartDetailPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public void pushServiceDefine() {
        // The service id falls back to an empty string when no definition exists, but the service
        // type is read regardless, so filter metadata must be present.
        String serviceId = hasServiceDefine() ? mRadarChartDTO.getFilterMetadata().getServiceId() : "";
        String serviceType = mRadarChartDTO.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public void back() {
        getViewContext().onBackPressed();
    }

    @Override
    public void goHome() {
        // Issues one back press per counted screen, then resets the counter; a count of 3 closes
        // three screens.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(mRadarChartDTO);
    }

    @Override
    public void showFilterDialog(View view) {
        ChartPopOver.showFilterDialog(ViewUtils.getFilterChartDialog(dataSetFilters, this), view);
    }

    @Override
    public TableRanking getTableRanking() {

        if (tableRanking != null) {
            return tableRanking;
        } else {
            // Without a cached table, this builds one from the working copy on each call and does
            // not store it.
            return RadarChartUtils.convertToTableRanking(mTempRadarChartDTO, true);
        }
    }

    @Override
    public void onClickDatasetSelected(DataSetFilter item, boolean isChecked) {
        // Restarting from the full original each time means a reselected edge comes back.
        copyRadarChartDTO();
        // Walks backwards so each removal leaves the remaining lower indexes unchanged. With edges
        // 0 to 3 and edges 1 and 3 unselected, edge 3 goes first, then edge 1, leaving 0 and 2.
        for(int i = dataSetFilters.size() - 1; i >= 0; i--) {
            if (!dataSetFilters.get(i).isSelected()) {
                mTempRadarChartDTO.getRadarChartData().getRadarEdges().remove(i);
            }
        }
        tableRanking = RadarChartUtils.convertToTableRanking(mTempRadarChartDTO, true);
        mView.initChart();
    }

    public RadarChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
