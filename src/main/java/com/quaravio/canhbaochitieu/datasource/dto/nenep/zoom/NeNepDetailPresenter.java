/*
 * Drives the detail screen. Callers hand in chart data, item service and toolbar title through the
 * chained setters, then start deep-copies the data and asks the view to draw. The view reads the
 * copy through getDataChartDTO, while hasServiceDefine and pushServiceDefine read the data as it
 * was handed in. back and goHome close screens and use the screen counter held by
 * TargetDetailPresenter.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.google.gson.Gson;

public class NeNepDetailPresenter extends Presenter<NeNepDetailContract.View, NeNepDetailContract.Interactor>
        implements NeNepDetailContract.Presenter {

    private BaseItemService itemService;
    private Data mDataChartDTO;
    private Data mTempDataChartDTO;
    private BaseItemService mTempitemService;
    private String toolbarTitle;

    /**
     * Calls TargetDetailPresenter.setCountScreen on creation; back calls setCountScreenWhenBack
     * and goHome reads and resets the same counter.
     */
    public NeNepDetailPresenter(ContainerView containerView) {
        super(containerView);
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public NeNepDetailContract.View onCreateView() {
        return NeNepDetailFragment.getInstance();
    }

    @Override
    public NeNepDetailContract.Interactor onCreateInteractor() {
        return new NeNepDetailInteractor(this);
    }

    public NeNepDetailPresenter setDataDTO(Data piechartModel) {
        this.mDataChartDTO = piechartModel;
        return this;
    }

    public NeNepDetailPresenter setItemService(BaseItemService itemService) {
        this.itemService = itemService;
        return this;
    }

    @Override
    public Data getDataChartDTO() {
        return mTempDataChartDTO;
    }

    @Override
    public BaseItemService getItemService() {
        return itemService;
    }


    public NeNepDetailPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public void showFilterDialog(View anchor) {
    }

    @Override
    public void pushServiceDefine() {
        String serviceId = "";
        if (hasServiceDefine()) serviceId = mDataChartDTO.getFilterMetadata().getServiceId();
        String serviceName = mDataChartDTO.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceName);
    }

    @Override
    public void back() {
        mContainerView.getBaseActivity().onBackPressed();
        mContainerView.getBaseActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public void goHome() {
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(mDataChartDTO);
    }

    @Override
    public void start() {
        copyRadarChartDTO();
        copyChartDTO();
        mView.initChart();
    }

    private void copyRadarChartDTO() {
        // Writing to JSON and parsing back with Gson yields a separate object tree, so chart code
        // that changes the copy does not touch the object passed to setDataDTO.
        Gson gson = new Gson();
        String jsonString = gson.toJson(mDataChartDTO);
        mTempDataChartDTO = new Gson().fromJson(jsonString, Data.class);
    }

    private void copyChartDTO() {
        Gson gson = new Gson();
        String jsonString = gson.toJson(itemService);
        mTempitemService = new Gson().fromJson(jsonString, BaseItemService.class);
    }
}
