package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;

/**
 * Issues the dashboard's network requests. enqueue runs each request asynchronously and reports
 * through the callback passed in.
 */
class DashboardCorpInteractor extends Interactor<DashboardCorpContract.Presenter>
        implements DashboardCorpContract.Interactor {
    DashboardCorpInteractor(DashboardCorpContract.Presenter presenter) {
        super(presenter);
    }

    //ping
    @Override
    public void pingServer(BaseCallback<String> baseCallback) {
        // The ping goes through its own service, separate from the main API.
        ServiceBuilder.getApiServicePing().getCurrentTime().enqueue(baseCallback);
    }

    //comment
    @Override
    public void getListComment(String chartType, String areaCode, String fromDate, String toEndDate, String cycle, String code, BaseCallback<CommentRepply> baseCallback) {
        // A null code is sent as an empty string, so the request never carries null for it.
        GetCommentLIst getCommentLIst = new GetCommentLIst(chartType,areaCode, fromDate, toEndDate, cycle, code == null ? "" : code);
        ServiceBuilder.getApiService(false).getListComment(getCommentLIst).enqueue(baseCallback);
    }

    /***************************************************
     ************************ api  ***********************
     **************************************************/
    @Override
    public void getServiceAspect(String fromDate, String areaCode,
                                 long serviceId, String serviceCode, BaseCallback baseCallback) {

        // The second argument is always sent as 0L, whatever the caller passes.
        ServiceBuilder.getApiService(false).getServiceAspect2(fromDate, 0L, serviceId, areaCode, serviceCode).enqueue(baseCallback);
    }

    @Override
    public void getUnusalAlarmData(String period, String areaCode, String serviceCode, String periodType, BaseCallback baseCallback) {
        ServiceBuilder.getApiService(false).getUnusualAlarmChart(period, areaCode, serviceCode, periodType).enqueue(baseCallback);
    }
}
