/*
 * Issues the dashboard's network requests for the presenter. Each method gets a call from
 * ServiceBuilder and enqueues it with the callback it is given, so results arrive later through
 * BaseCallback rather than as return values. Pings go to a separate ping service, and all other
 * requests use getApiService(false).
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;

class DashboardCorpInteractor extends Interactor<DashboardCorpContract.Presenter>
        implements DashboardCorpContract.Interactor {
    /**
     * The presenter is handed to the base Interactor.
     */
    DashboardCorpInteractor(DashboardCorpContract.Presenter presenter) {
        super(presenter);
    }

    //ping
    @Override
    public void pingServer(BaseCallback<String> baseCallback) {
        // Uses the ping service's current-time call, so the callback receives a String.
        ServiceBuilder.getApiServicePing().getCurrentTime().enqueue(baseCallback);
    }

    //comment
    @Override
    public void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> baseCallback) {
        // A null groupBy is sent as an empty string, so the request never carries null for it.
        GetCommentLIst getCommentLIst = new GetCommentLIst(listServices,listArea, listDrawValue, listPrdId, cycleTime, groupBy == null ? "" : groupBy);
        // The filters travel in one GetCommentLIst request object, not as separate parameters.
        ServiceBuilder.getApiService(false).getListComment(getCommentLIst).enqueue(baseCallback);
    }

    /***************************************************
     ************************ api  ***********************
     **************************************************/
    @Override
    public void getServiceAspect(String serviceId, String areaCode,
                                 long toDate, String cycleTime, BaseCallback baseCallback) {

        // The from date is always sent as 0L.
        ServiceBuilder.getApiService(false).getServiceAspect2(serviceId, 0L, toDate, areaCode, cycleTime).enqueue(baseCallback);
    }

    @Override
    public void getUnusalAlarmData(String screenId, String fromDate, String provinceCode, String districtCode, BaseCallback baseCallback) {
        // The arguments are passed through unchanged and in the same order.
        ServiceBuilder.getApiService(false).getUnusualAlarmChart(screenId, fromDate, provinceCode, districtCode).enqueue(baseCallback);
    }
}
